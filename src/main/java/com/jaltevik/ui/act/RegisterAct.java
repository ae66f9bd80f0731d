/*
 * First screen of phone registration: the user requests an SMS code for a phone number, enters it,
 * and submits. A successful check moves on to RegisterNextAct. Both steps build a `ReqJson` and
 * serialize it with Gson. They sign it as MD5 of timestamp + salt + JSON and post the key,
 * timestamp, signature and JSON through `ApiImp.login`. The send button is guarded by `isCheck`
 * while a request is in flight, and by being disabled during a 60-second countdown. Only the
 * second step's request and params are kept in fields, because its reply handler forwards them.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.MD5Utils;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TimeUtil;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;

    /**
     * True from a code-button tap until that request's reply or error. Every path out of
     * `getCode`, including validation failures, sets it back to false.
     */
    private boolean isCheck = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.cb_xiyi)
    CheckBox mCbXiYi;
    /**
     * Starts true and changes only through the checkbox listener below.
     */
    private boolean isAgree = true;
    /**
     * Step two's request and params, read back in its `onNext`. A second submit before the first
     * reply replaces them.
     */
    ReqJson reqJson;
    HashMap<String, Object> params ;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edit_code)
    EditText mEditTextCode;

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEvent() {
        title.setText("上家服务");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a new send while one is pending. During the countdown the button is
                // disabled, so `isEnabled` stops sends then.
                if (!isCheck) {
                    isCheck = true;
                    if (mBtnGetCode.isEnabled()) {
                        getCode(mEditPhone.getText().toString());
                    }
                }
            }
        });
        mCbXiYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAgree = isChecked;
            }
        });

    }

    @OnClick({R.id.btn_next, R.id.tv_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Reads both fields at tap time. All validation happens in `checkCode`.
                checkCode(mEditPhone.getText().toString(), mEditTextCode.getText().toString());
                break;
            case R.id.tv_xy:
                gotoNewAty(XYAct.class);
                break;
        }
    }

    /**
     * The 60 s resend countdown, started only after a successful send; onFinish re-enables the
     * button.
     */
    CountDownTimer mCountDownTimerSingIn = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setBackgroundResource(R.drawable.btn_gray);
            mBtnGetCode.setText("重新发送" + millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setBackgroundResource(R.drawable.bg_login_btn_shape);
            mBtnGetCode.setText("重新发送");
        }
    };


    /**
     * Each validation failure clears `isCheck` right away, so the button can be tapped again after
     * the toast.
     */
    private void getCode(String phone) {
        if (StringUtil.isEmpty(phone)) {
            isCheck = false;
            showToast("请输入手机号");
        } else if (!StringUtil.isTel(phone)) {
            isCheck = false;
            showToast("手机号格式不正确");
        } else {

            // Step one's request and params stay local, so a step two still waiting for its answer
            // forwards its own.
            ReqJson reqJson = new ReqJson();
            reqJson.setProc("PROC_APP_S_USER_STEP1_ADD");
            reqJson.setS_bind_tel(phone);
            // Step one carries a single space as the code, since no code exists yet.
            reqJson.setS_smss_code(" ");
            reqJson.setHas_rows("no");

            String tsp = TimeUtil.getCurrentTime();
            HashMap<String, Object> params = new HashMap<>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("secrets", "YOUR_APP_SECRET");
            params.put("timestamp", tsp);
            // The JSON is serialized once. The same string is signed and sent, so the signature
            // matches the body exactly.
            String json = new Gson().toJson(reqJson);
            // Salt concatenation example: timestamp "T" and JSON "{...}" give "T" + salt +
            // "{...}", which `MD5Utils` then hashes.
            String code = tsp + "YOUR_SIGN_SALT" + json;
            code = MD5Utils.md5Password(code);
            params.put("code", code);
            params.put("json", json);

            Log.i("RegisterAct", json);
            mSubscription = ApiImp.get().login(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Base>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            isCheck = false;
                            showToast("网络不给力");
                        }

                        @Override
                        public void onNext(Base model) {
                            int flag = model.getResult().getOut_Flag();
                            if (flag == 0) {
                                isCheck = false;
                                // Disabled before the timer starts. Only the timer's `onFinish`
                                // enables it again.
                                mBtnGetCode.setEnabled(false);
                                mCountDownTimerSingIn.start();
                                showToast("发送验证码成功");
                            } else {
                                isCheck = false;
                                // The server's own message is shown. The button stays enabled, so
                                // the user can retry at once.
                                showToast(model.getResult().getOut_nszRtn());
                            }
                        }
                    });
        }
    }

    private void checkCode(String phone, String msgCode) {

        // Checks run in order and stop at the first failure: agreement, then phone presence, then
        // phone format, then code presence.
        if(!isAgree){
            showToast("您还未同意注册协议");
        }else if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!StringUtil.isTel(phone)) {
            showToast("手机号格式不正确");
        } else if (StringUtil.isEmpty(msgCode)) {
            showToast("请输入验证码");
        } else {
            reqJson = new ReqJson();
            reqJson.setProc("PROC_APP_S_USER_STEP2_ADD");
            reqJson.setS_bind_tel(phone);
            reqJson.setS_smss_code(msgCode);
            reqJson.setHas_rows("no");

            String tsp = TimeUtil.getCurrentTime();
            params = new HashMap<>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("secrets", "YOUR_APP_SECRET");
            params.put("timestamp", tsp);
            String json = new Gson().toJson(reqJson);
            String code = tsp + "YOUR_SIGN_SALT" + json;
            code = MD5Utils.md5Password(code);
            params.put("code", code);
            params.put("json", json);
            // The network call itself is identical to step one. Only the procedure and the code in
            // the JSON differ.
            mSubscription = ApiImp.get().login(params)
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
                            int flag = model.getResult().getOut_Flag();
                            if (flag == 0) {
                                // Before forwarding, the code currently in the edit field and the
                                // current time are stamped onto the stored request.
                                reqJson.setS_smss_code(mEditTextCode.getText().toString());
                                reqJson.setS_smss_time(TimeUtil.getCurrentTime());
                                Intent intent = new Intent(mContext,RegisterNextAct.class);
                                // `ReqJson` is read back with `getSerializableExtra` elsewhere.
                                // `HashMap` is `Serializable`, so both fit in the intent.
                                intent.putExtra("json",reqJson);
                                intent.putExtra("params",params);
                                startActivity(intent);
                                // Closing this screen means Back from RegisterNextAct does not
                                // return to the code entry step.
                                finish();
                            } else {
                                showToast(model.getResult().getOut_nszRtn());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep updating the button after the
        // activity is gone.
        mCountDownTimerSingIn.cancel();
    }
}
