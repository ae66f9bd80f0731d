/*
 * Checks signing in: a phone and AES-encoded password stored in SPUtils let MainActivity sign in
 * by itself and open HomeAct, or fall back to LoginAct when the server refuses or is down. On
 * LoginAct it checks password sign-in, which saves both values, and a refused password. It also
 * checks the prompts for empty fields and sign-in with an SMS code.
 */
package com.jaltevik;

import android.os.Looper;
import android.view.View;

import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.LoginAct;
import com.jaltevik.util.AESUtils;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {

    @Test
    public void aStoredSignInSignsInByItselfAndOpensHome() {
        HomeAct home = startSignedIn();
        assertNotNull(home);
        // The user id and name come from the sign-in answer the server gave for the stored
        // details.
        assertEquals("1", LoginUtil.getUserId(home));
        assertEquals("张师傅", LoginUtil.getInfo(home).getS_user_name());
    }

    @Test
    public void aStoredSignInTheServerRefusesFallsBackToLogin() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", PHONE);
        // The password is stored encoded as a real sign-in saves it, so only its value makes the
        // server refuse it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "pwd", AESUtils.encode("wrong"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the refusal starts the launcher's timer, which then opens LoginAct
        waitFor("LoginAct", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        follow(main, LoginAct.class);
    }

    @Test
    public void aStoredSignInWithTheServerDownFallsBackToLogin() {
        storeSignIn();
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("LoginAct", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // Falling back after a network error leaves the network toast as the latest one.
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        follow(main, LoginAct.class);
    }

    private LoginAct openLogin() {
        return Robolectric.buildActivity(LoginAct.class).setup().get();
    }

    @Test
    public void passwordSignInSavesTheSignInAndOpensHome() {
        LoginAct login = openLogin();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login.findViewById(R.id.btn_login));

        follow(login, HomeAct.class);
        assertEquals(PHONE, SPUtils.get(login, "phone", ""));
        // The saved password is stored encoded; decoding it gives the typed one back.
        assertEquals(PASSWORD, AESUtils.decode((String) SPUtils.get(login, "pwd", "")));
        assertEquals("13800000001", LoginUtil.getTel(login));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginAct login = openLogin();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));

        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
        // A refused sign-in saves no password.
        assertEquals("", SPUtils.get(login, "pwd", ""));
    }

    @Test
    public void emptyFieldsGetTheirPromptsWithoutACall() {
        LoginAct login = openLogin();
        click(login.findViewById(R.id.btn_login));
        waitForToast("请输入手机号");
        type(login, R.id.edit_phone, PHONE);
        click(login.findViewById(R.id.btn_login));
        waitForToast("请输入密码");
        // This switches the screen to sign-in by code, so next asks for the code instead of the
        // password.
        click(login.findViewById(R.id.tv_check));
        click(login.findViewById(R.id.btn_login));
        waitForToast("请输入短信验证码");
        type(login, R.id.edit_phone, "12345");
        click(login.findViewById(R.id.btn_send_code));
        waitForToast("手机号格式不正确");
        // The bad phone never reaches the server, which stores no code for it.
        assertNull(server.store.smsCode("12345"));
    }

    @Test
    public void smsCodeSignInSendsACodeThenSignsInWithIt() {
        LoginAct login = openLogin();
        click(login.findViewById(R.id.tv_check));
        assertEquals(View.GONE, login.findViewById(R.id.et_pwd).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        type(login, R.id.edit_phone, PHONE);
        click(login.findViewById(R.id.btn_send_code));
        waitForToast("发送验证码成功");
        assertEquals(false, login.findViewById(R.id.btn_send_code).isEnabled());

        // As in registration, this types a code that differs from the stored one, so the server
        // refuses it.
        type(login, R.id.et_code, "000000".equals(server.store.smsCode(PHONE)) ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        waitForToast("验证码错误");

        type(login, R.id.et_code, server.store.smsCode(PHONE));
        click(login.findViewById(R.id.btn_login));
        follow(login, HomeAct.class);
    }
}
