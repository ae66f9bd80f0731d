/*
 * Acts as a launch screen that either logs in automatically or sends the user to LoginAct.
 * initEvent reads the stored phone and encoded password through SPUtils. If either value is empty
 * it starts mCountDownTimerSingIn; otherwise it decodes the password and calls autoLogin.
 * autoLogin sends the login request on the io scheduler and handles the reply on the main thread.
 * An Out_Flag of zero with at least one user row saves the credentials and user, then opens
 * HomeAct; any other flag, or a network error, starts the timer, which opens LoginAct after 1400
 * ms.
 */
package com.jaltevik;

import android.content.Intent;
import android.os.CountDownTimer;

import cn.jpush.android.api.JPushInterface;

import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.UserModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.LoginAct;
import com.jaltevik.util.AESUtils;
import com.jaltevik.util.JsonUtil;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.SPUtils;
import com.jaltevik.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    /**
     * Opens LoginAct and closes this screen when it finishes. It starts when no credentials are
     * stored, when the server rejects the login, or when the login request fails.
     */
    CountDownTimer mCountDownTimerSingIn = new CountDownTimer(1400, 1000) {
        // The 1000 ms ticks do nothing; only the end of the 1400 ms span matters.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            startActivity(new Intent(MainActivity.this, LoginAct.class));
            // Finishing right after starting LoginAct drops this launch screen from the back
            // stack, so Back from LoginAct does not return here.
            MainActivity.this.finish();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEvent() {
        MobclickAgent.enableEncrypt(true);//日志加密
        // autoLogin writes both keys after a successful login, with pwd passed through
        // AESUtils.encode, which is why it is decoded before use below.
        String phone = (String) SPUtils.get(this, "phone", "");
        String pwd = (String) SPUtils.get(this, "pwd", "");
        // One empty value is enough to skip the network call and go straight to the delayed
        // LoginAct switch.
        if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(pwd)) {
            mCountDownTimerSingIn.start();
        } else {
            autoLogin(phone, AESUtils.decode(pwd));
        }
    }

    /**
     * Builds a password login request for the given phone and sends the JPush registration id as
     * audience; password must already be plain text here, since it is re-encoded before being
     * stored.
     */
    private void autoLogin(String phone, String password) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_S_USER_LOGIN");
        reqJson.setS_bind_tel(phone);
        reqJson.setHas_rows("yes");
        reqJson.setPlatform("android");
        reqJson.setPassword(password);
        reqJson.setAudience(JPushInterface.getRegistrationID(MainActivity.this));
        reqJson.setLogin_type("s");
        reqJson.setSmss_code("");
        // The request runs on the io scheduler; the callbacks run on the main thread so they can
        // show toasts and start activities.
        mSubscription = ApiImp.get().login(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows a toast and falls back to the login screen
                        // through the timer.
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        mCountDownTimerSingIn.start();
                    }

                    @Override
                    public void onNext(Base model) {

                        dissmisProgressDialog();
                        // Only zero counts as success; any other value falls through to the timer
                        // and LoginAct.
                        int flag = model.getResult().getOut_Flag();

                        if (flag == 0) {

                            showToast("登录成功！");
                            // The pair is stored again, with the plain password re-encoded, so the
                            // saved values match what the server just accepted.
                            SPUtils.put(mContext, "phone", phone);
                            SPUtils.put(mContext, "pwd", AESUtils.encode(password));
                            // The rows are turned to text and parsed as a UserModel list; only the
                            // first entry becomes the signed-in user.
                            final List<UserModel> list = JsonUtil.jsonToArrayList(String.valueOf(model.getRows()), UserModel.class);
                            // With flag zero but no rows, nothing more happens: no timer starts
                            // and this screen stays open.
                            if (null != list && list.size() > 0) {
                                // The user is kept both in the static LoginUtil.info for in-memory
                                // use and in saved storage.
                                LoginUtil.info = list.get(0);
                                LoginUtil.saveInfo(mContext, list.get(0));
                                gotoNewAty(HomeAct.class);
                                MobclickAgent.onProfileSignIn(phone);
                                MainActivity.this.finish();
                            }
                        } else {
                            mCountDownTimerSingIn.start();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from starting LoginAct after this activity is
        // destroyed.
        mCountDownTimerSingIn.cancel();
        mCountDownTimerSingIn = null;
    }

}
