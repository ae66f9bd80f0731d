/*
 * Login screen where the user signs in with a phone number and either a password or an SMS code.
 * initEvent prefills the saved phone and the AES-decoded saved password; onClick handles the four
 * bound buttons by toggling between the password field and the code row, requesting a code,
 * validating input through checkData before login, or opening registration. Both network calls run
 * on an io thread, deliver on the main thread and keep their subscription in mSubscription. A
 * successful code request disables the send button and starts a 60-second countdown; a successful
 * login saves the credentials, stores the first returned user and opens the home screen.
 */
package com.jaltevik.ui.act;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.UserModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.AESUtils;
import com.jaltevik.util.JsonUtil;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.MD5Utils;
import com.jaltevik.util.SPUtils;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginAct extends BaseActivity {

    /**
     * These fields are assigned directly by LoginAct$$ViewBinder in the same package, so they
     * cannot be private.
     */
    @BindView(R.id.title_left)
     TextView titleLeft;
    @BindView(R.id.title)
     TextView title;
    @BindView(R.id.title_right_toolbar)
     TextView titleRightToolbar;
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.et_pwd)
     EditText etPwd;//登录密码
    @BindView(R.id.et_code)
     EditText etCode;//短信验证码
    @BindView(R.id.edit_phone)
     EditText edit_phone;//账号
    @BindView(R.id.ll_code)
     LinearLayout llCode;//短信验证码与获取布局
    @BindView(R.id.tv_check)
     TextView tvCheck;//切换登录方式按钮
    @BindView(R.id.btn_login)
     Button btnLogin;//登陆按钮
    @BindView(R.id.btn_send_code)
     Button mBtnGetCode;//获取验证码

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEvent() {
        title.setText("上家服务");
        tvCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

        //设置账号和密码
        edit_phone.setText((String) SPUtils.get(mContext,"phone",""));
        // login stores the password AES-encoded, so it is decoded here; decoding is skipped when
        // nothing was saved.
        String pwd = (String) SPUtils.get(mContext, "pwd", "");
        if(!StringUtil.isEmpty(pwd))etPwd.setText(AESUtils.decode(pwd));
    }


    @OnClick({R.id.btn_send_code, R.id.tv_check, R.id.btn_login,R.id.btn_register})
    public void onClick(View view) {
        // One method serves all four click bindings, so the view id decides the action.
        switch (view.getId()) {
            case R.id.btn_send_code://获取验证码
                String phone = edit_phone.getText().toString();
                getCode(phone);
                break;
            case R.id.tv_check://切换登录
                // The visibility of etPwd is the only record of the active login mode; checkData
                // applies the same test, so the two must stay in step.
                if (etPwd.getVisibility()==View.GONE) {
                    etPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                    tvCheck.setText("切换到短信验证码登录");
                } else {
                    etPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvCheck.setText("切换到密码登录");
                }
                break;
            case R.id.btn_login://登录
                checkData();
                break;
            case R.id.btn_register://注册
                gotoNewAty(RegisterAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        // The empty check runs before the format check, so a blank field shows the input prompt
        // rather than the format error.
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (!StringUtil.isTel(phone)) {
            showToast("手机号格式不正确");
            return;
        } else {
            // The code request uses the same login endpoint with its own procedure name, a
            // single-space code and has_rows set to no.
            ReqJson reqJson = new ReqJson();
            reqJson.setProc("PROC_APP_S_USER_LOGIN1_ADD");
            reqJson.setS_bind_tel(phone);
            reqJson.setS_smss_code(" ");
            reqJson.setHas_rows("no");

            // Parameters here come from Params.getNetWorkParams, whereas login builds them with
            // the local getNetWorkParams.
            mSubscription = ApiImp.get().login(Params.getNetWorkParams(reqJson))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Base>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络不给力");
                        }

                        @Override
                        public void onNext(Base model) {
                            // Out_Flag 0 is taken as success; any other value shows the server's
                            // message from getOut_nszRtn.
                            int flag = model.getResult().getOut_Flag();
                            if (flag == 0) {
                                // The button stays disabled until the countdown's onFinish
                                // re-enables it, so another code cannot be requested during the 60
                                // seconds.
                                mBtnGetCode.setEnabled(false);
                                mCountDownTimerSingIn.start();
                                showToast("发送验证码成功");

                            } else {
                                showToast(model.getResult().getOut_nszRtn());
                            }
                        }
                    });
        }
    }

    /**
     * 获取请求参数
     *
     * @param jsonObject
     * @return
     */

    private HashMap<String, Object> getNetWorkParams(Object jsonObject, String pwd) {
        // Each request is signed: the MD5 of the timestamp, the sign key and the JSON body goes
        // out as code next to that timestamp and JSON, so all three must come from this one call.
        String tsp = TimeUtil.getCurrentTime();
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("secrets", "YOUR_APP_SECRET");
        params.put("timestamp", tsp);

        // Gson serializes the ReqJson, and the same string is both hashed and sent, so they cannot
        // differ.
        String json = new Gson().toJson(jsonObject);
        String code = tsp + "YOUR_SIGN_KEY" + json;
        code = MD5Utils.md5Password(code);
        params.put("code", code);
        params.put("json", json);
        return params;
    }

    /**
     * 检查数据
     */
    private void checkData() {
        String phone = edit_phone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        // GONE means SMS-code mode; code mode passes an empty password and password mode passes a
        // single-space code, so login always receives both arguments.
        if (etPwd.getVisibility()==View.GONE) {
            // 验证码登陆
            String code = etCode.getText().toString();
            if (StringUtil.isEmpty(code)) {
                showToast("请输入短信验证码");
            } else {
                login(phone, "", code);
            }
        } else {
            String pwd = etPwd.getText().toString();
            if (StringUtil.isEmpty(pwd)) {
                showToast("请输入密码");
            } else {
                phoneNmuber=edit_phone.getText().toString();
                login(phone, pwd, " ");
            }
        }
    }

    private String phoneNmuber; //登陆的手机号

    /**
     * 登陆
     *
     * @param phone
     * @param pwd
     */
    private void login(final String phone, final String pwd, String smsCode) {
        // The dialog is dismissed in both onError and onNext, since onCompleted does nothing.
        showProgressDialog("登录中");
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_S_USER_LOGIN");
        reqJson.setS_bind_tel(phone);
        reqJson.setHas_rows("yes");
        reqJson.setPlatform("android");
        reqJson.setPassword(pwd);
        // The JPush registration id of this device is sent as the audience.
        reqJson.setAudience(JPushInterface.getRegistrationID(this));
        reqJson.setLogin_type("s");
        reqJson.setSmss_code(smsCode);
        mSubscription = ApiImp.get().login(getNetWorkParams(reqJson, pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        Log.i("登陆错误信息",e.toString());
                    }

                    @Override
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            showToast("登录成功！");
                            //保存账号和密码
                            SPUtils.put(mContext,"phone",phone);
                            // Credentials are saved before the user rows are checked, so they
                            // persist even when no user comes back and the screen stays open.
                            SPUtils.put(mContext,"pwd",AESUtils.encode(pwd));

                            // The rows value is turned to a string and parsed as a UserModel list;
                            // only the first entry is used, and for a null or empty list the
                            // success toast shows but no navigation happens.
                            List<UserModel> list = JsonUtil.jsonToArrayList(String.valueOf(model.getRows()).trim(), UserModel.class);
                            if (list != null && list.size() > 0) {
                                // The user is kept both in the static LoginUtil.info and in
                                // storage through saveInfo.
                                LoginUtil.info = list.get(0);
                                LoginUtil.saveInfo(mContext, list.get(0));
                                MobclickAgent.onProfileSignIn(phone);//友盟统计  存用户的账号
                                gotoNewAty(HomeAct.class);
                                finish();
                            }
                        } else {
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    // 获取验证码 倒计时 1分钟
    CountDownTimer mCountDownTimerSingIn = new CountDownTimer(60000, 1000) {
        // Ticks every 1000 ms over 60000 ms; with 42500 ms left the label reads 重新发送42S because
        // the division by 1000 drops the remainder.
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setBackgroundResource(R.drawable.btn_gray);
            mBtnGetCode.setText("重新发送" + millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that getCode's success branch disabled and restores its normal
            // background.
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setBackgroundResource(R.drawable.bg_login_btn_shape);
            mBtnGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating mBtnGetCode after the activity
        // is gone.
        mCountDownTimerSingIn.cancel();
    }
}
