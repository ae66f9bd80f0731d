/*
 * Lets a user set a new login password. initEvent reads the serialized rowsBean extra and shows
 * its bound phone number. Pressing complete runs checkData, and only when that passes does
 * requestModify send the new password with the user id. The request runs on an io thread and its
 * reply is handled on the main thread. A zero out flag in the reply clears stored preferences and
 * reopens the login screen as a fresh task; the reply's message is toasted either way.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.InfoModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.SPUtils;
import com.jaltevik.util.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordAct extends BaseActivity {


    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_number)
    TextView mTvPhoneNum;
    @BindView(R.id.new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.again_psw)
    EditText mEtAgainPsw;
    private InfoModel.RowsBean rowsBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initEvent() {
        // The caller must put a serializable InfoModel.RowsBean under "rowsBean"; it is
        // dereferenced on the next line.
        rowsBean = (InfoModel.RowsBean) getIntent().getSerializableExtra("rowsBean");
        mTvPhoneNum.setText(rowsBean.getS_bind_tel());
        title.setText("个人信息");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        // Only btn_complete is handled; any other view id passed in falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_complete:
                if (checkData()) {
                    requestModify();
                }
                break;
        }

    }

    /**
     * Returns true only when both fields are non-empty and equal, toasting the first failing
     * check. For example, "abc" and "" gives the repeat-entry toast, while "abc" and "abd" gives
     * the mismatch toast; both return false.
     */
    private boolean checkData() {
        boolean result = false;
        String pwd = mEtNewPsw.getText().toString();
        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入登录密码");
        } else {
            String pwdAgain = mEtAgainPsw.getText().toString();
            if (StringUtil.isEmpty(pwdAgain)) {
                showToast("请重复输入登录密码");
            } else if (!pwd.equals(pwdAgain)) {
                showToast("两次密码不一致");
            } else {
                result = true;
            }
        }
        return result;
    }

    private void requestModify() {
        ReqJson json = new ReqJson();
        // Without rowsBean there is no user id to send, so the user is told to try again instead.
        if (rowsBean != null) {
            json.setPassword(mEtNewPsw.getText().toString());
            json.setProc("PROC_APP_WORKER_PASSWORD_EDIT");
            // Appending "" turns the user id into the String the request field takes.
            json.setS_user_id(rowsBean.getS_user_id() + "");
            json.setHas_rows("no");


            // The subscription is kept in the inherited mSubscription field; the reply is
            // delivered on the main thread so the toasts and activity calls run on the UI thread.
            mSubscription = ApiImp.get().modifyPsw(Params.getNetWorkParams(json))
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
                        public void onNext(Base base) {
                            // An out flag of 0 is treated as success: exit runs first, and the
                            // server's message is still toasted afterwards.
                            if (base.getResult().getOut_Flag() == 0) {
                                exit();
                            }
                            Log.i("===========", "onNext: " + base.getResult().getOut_nszRtn());
                            showToast(base.getResult().getOut_nszRtn());
                        }
                    });
        } else {
            showToast("请稍候再试");
        }
    }

    /**
     * Clears what SPUtils stores for mContext and finishes this screen. NEW_TASK together with
     * CLEAR_TASK makes LoginAct the root of a new task and removes the activities already in it.
     */
    private void exit() {
        SPUtils.clear(mContext);
        finish();

        Intent intent = new Intent(mContext, LoginAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
