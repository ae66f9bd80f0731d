/*
 * Tests the "mine" screen and the screens it opens: profile and the order-taking switch, the
 * version row, cache clearing, masked user info, password change, bank card, web pages and
 * sign-out. openMine reaches MineAct through the home screen's toolbar button and waits until the
 * profile name has loaded; openUserInfo goes one screen further. worker() gives the live store
 * record, so tests can seed it before opening a screen and check afterwards what a submit wrote.
 * Activities are followed with the base's follow helper, and results between activities are handed
 * back by hand with receiveResult.
 */
package com.jaltevik;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevik.ui.act.AbnormalOrderAct;
import com.jaltevik.ui.act.AccountingOrderAct;
import com.jaltevik.ui.act.ExamAct;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.LoginAct;
import com.jaltevik.ui.act.MineAct;
import com.jaltevik.ui.act.ModifyPasswordAct;
import com.jaltevik.ui.act.MsgAct;
import com.jaltevik.ui.act.SetBankCodeAvt;
import com.jaltevik.ui.act.UserInfoAct;
import com.jaltevik.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject worker() {
        return server.store.data.getAsJsonArray("workers").get(0).getAsJsonObject();
    }

    /** Home's "me" opens Mine, which loads the profile. */
    private MineAct openMine() {
        HomeAct home = startSignedIn();
        click(home.findViewById(R.id.title_right_toolbar));
        MineAct mine = follow(home, MineAct.class);
        // Waiting for the seeded worker name means the profile request has been answered and bound
        // before any assertion.
        waitFor("the profile", () -> "张师傅".equals(text(mine, R.id.tv_name)));
        return mine;
    }

    @Test
    public void profileShowsAndTakingOrdersTurnsOffAndOn() {
        MineAct mine = openMine();
        assertEquals(PHONE, text(mine, R.id.tv_tel));
        // Unselected means taking orders is on; each tap sends the change and the store's
        // s_is_taking goes 1 to 2 and back to 1.
        assertFalse(mine.findViewById(R.id.ibtn_stop).isSelected());

        click(mine.findViewById(R.id.ibtn_stop));
        waitFor("taking off", () -> mine.findViewById(R.id.ibtn_stop).isSelected());
        assertEquals(2, worker().get("s_is_taking").getAsInt());

        click(mine.findViewById(R.id.ibtn_stop));
        waitFor("taking on", () -> !mine.findViewById(R.id.ibtn_stop).isSelected());
        assertEquals(1, worker().get("s_is_taking").getAsInt());
    }

    @Test
    public void versionRowSaysLatestOrOffersTheUpdateAfterAskingForStorage() {
        MineAct mine = openMine();
        assertEquals("V1.0.0", text(mine, R.id.tv_version));
        // With the server's version equal to the app's, the row only shows a toast.
        click(mine.findViewById(R.id.view_version));
        waitForToast("已经是最新版本");

        server.store.data.getAsJsonArray("version").get(0).getAsJsonObject().addProperty("version", "1.1.0");
        click(mine.findViewById(R.id.view_version));
        // The permission request follows the version answer from the network, so it is polled for.
        waitFor("the storage request", () -> shadowOf(mine).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(mine).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test delivers the permission result itself, with the recorded request code and a
        // grant; the update dialog is then already showing.
        mine.onRequestPermissionsResult(shadowOf(mine).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.version)).getText().toString());
        click(update.findViewById(R.id.cancel));
        assertFalse(update.isShowing());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        // A 3072-byte file in the cache directory: 3072 / 1024 = 3, shown as "3KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        MineAct mine = openMine();
        assertEquals("3KB", text(mine, R.id.tv_cache));

        click(mine.findViewById(R.id.view_clear_cache));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms; the toast reports the cleared 3KB, and the row then reads
        // "0MB".
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已清除3KB缓存", ShadowToast.getTextOfLatestToast());
        assertEquals("0MB", text(mine, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    private UserInfoAct openUserInfo() {
        MineAct mine = openMine();
        click(mine.findViewById(R.id.ll_name));
        return follow(mine, UserInfoAct.class);
    }

    @Test
    public void userInfoMasksPhoneIdAndCard() {
        // An 18-character ID is seeded so its mask can be checked: the first 6 and last 4
        // characters stay and the 8 between become asterisks.
        worker().addProperty("s_idcard_no", "33010619900101112X");
        UserInfoAct info = openUserInfo();
        assertEquals("138****0001", text(info, R.id.tv_tel));
        assertEquals("330106********112X", text(info, R.id.tv_card_no));
        // The stored account keeps its first 6 and last 4 digits, with 9 asterisks for the
        // 19-digit number.
        assertEquals("622202*********3445", text(info, R.id.tv_user_account));
        assertEquals("西湖站", text(info, R.id.tv_org_name));
        assertEquals("空调安装,热水器安装", text(info, R.id.tv_service_ability));
        assertEquals("中国工商银行", text(info, R.id.tv_bank_name));
    }

    @Test
    public void changedPasswordSignsOutAndOnlyTheNewOneSignsIn() {
        UserInfoAct info = openUserInfo();
        click(info.findViewById(R.id.modify_password));
        ModifyPasswordAct modify = follow(info, ModifyPasswordAct.class);
        assertEquals(PHONE, text(modify, R.id.phone_number));
        // Empty new password, then an empty repeat, then a mismatch: each is stopped with its own
        // toast, and the stored password stays unchanged.
        click(modify.findViewById(R.id.btn_complete));
        waitForToast("请输入登录密码");
        type(modify, R.id.new_psw, "654321");
        click(modify.findViewById(R.id.btn_complete));
        waitForToast("请重复输入登录密码");
        type(modify, R.id.again_psw, "654320");
        click(modify.findViewById(R.id.btn_complete));
        waitForToast("两次密码不一致");
        assertEquals(PASSWORD, worker().get("password").getAsString());

        // A matching repeat saves the password, signs out to LoginAct and clears the saved "pwd".
        type(modify, R.id.again_psw, "654321");
        click(modify.findViewById(R.id.btn_complete));
        LoginAct login = follow(modify, LoginAct.class);
        assertEquals("", SPUtils.get(login, "pwd", ""));
        type(login, R.id.edit_phone, PHONE);
        // The old password is now refused and only the new one reaches the home screen.
        type(login, R.id.et_pwd, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        waitForToast("账号或密码错误");
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        follow(login, HomeAct.class);
    }

    @Test
    public void bankCardOf16Or19DigitsIsSavedAndShownMasked() {
        UserInfoAct info = openUserInfo();
        click(info.findViewById(R.id.ll_bank_code));
        SetBankCodeAvt bank = follow(info, SetBankCodeAvt.class);
        assertEquals("张师傅", text(bank, R.id.userName));
        // Seventeen digits are refused with the re-check toast.
        type(bank, R.id.bank_code, "62220202001122334");
        click(bank.findViewById(R.id.btn_complete));
        waitForToast("请重新核对卡号");

        // Sixteen digits are accepted, saved to s_user_account, and the screen finishes with
        // RESULT_OK.
        type(bank, R.id.bank_code, "6222020200112233");
        click(bank.findViewById(R.id.btn_complete));
        waitFor("the card saved", bank::isFinishing);
        assertEquals("6222020200112233", worker().get("s_user_account").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        // The result is handed back by hand so UserInfoAct refreshes; its mask keeps 6 and 4
        // digits of the 16, with 6 asterisks.
        shadowOf(info).receiveResult(bank.getIntent(), Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        assertEquals("622202******2233", text(info, R.id.tv_user_account));
    }

    private static String loadedUrl(Activity activity, int webViewId) {
        // The URL comes from the WebView's shadow, which records the last loadUrl call.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void examLoadsTheServersPageAndMineOpensItsScreens() {
        MineAct mine = openMine();
        click(mine.findViewById(R.id.exam));
        ExamAct exam = follow(mine, ExamAct.class);
        // The exam URL is built with the user id after the screen opens, so it is polled for.
        waitFor("the exam page", () -> loadedUrl(exam, R.id.wenView_exam) != null);
        assertEquals("http://www.service.example:8080/scs/exam/paper.jsp?user_id=1", loadedUrl(exam, R.id.wenView_exam));
        // a link in the page, e.g. to a file, is loaded by the page itself
        WebView page = exam.findViewById(R.id.wenView_exam);
        // The proxy answers getUrl only and gives null for any other method, so the client must
        // ask the request for nothing but its URL.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse("http://www.service.example:8080/scs/exam/a.doc") : null);
        // false means the WebView loads the link itself rather than handing it elsewhere.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));

        click(mine.findViewById(R.id.view_accessories_mall));
        // Each follow consumes the started activity, so every following click's intent is checked
        // on its own.
        assertEquals("https://weidian.com/?userid=100000000&infoType=1", loadedUrl(follow(mine, MsgAct.class), R.id.web_view_msg));
        click(mine.findViewById(R.id.title_right_toolbar));
        assertEquals("http://www.service.example:8080/scs/admin/msg_menu.jsp", loadedUrl(follow(mine, MsgAct.class), R.id.web_view_msg));
        click(mine.findViewById(R.id.view_accounting_order));
        follow(mine, AccountingOrderAct.class);
        click(mine.findViewById(R.id.view_abnormal_order));
        follow(mine, AbnormalOrderAct.class);
    }

    @Test
    public void signOutClearsTheSignInAndTheNextStartWaitsForLogin() {
        MineAct mine = openMine();
        click(mine.findViewById(R.id.view_exit));
        // The sign-out question is a PopupWindow, not a dialog, so it is read from the
        // application's shadow.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        click(ask.getContentView().findViewById(R.id.btn_confirm));

        Intent next = shadowOf(mine).peekNextStartedActivity();
        // The flags are exactly NEW_TASK and CLEAR_TASK, so the login screen replaces the whole
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        follow(mine, LoginAct.class);
        assertTrue(mine.isFinishing());
        // Both saved sign-in values are cleared, which is what makes the next start wait for
        // login.
        assertEquals("", SPUtils.get(mine, "phone", ""));
        assertEquals("", SPUtils.get(mine, "pwd", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1500 ms of looper time runs MainActivity's delayed launch; with no saved sign-in it
        // opens LoginAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        follow(main, LoginAct.class);
    }
}
