/*
 * Collects a worker's bank card number. It shows the user name from the RowsBean passed in and
 * checks the typed number's length when the complete button is pressed, then sends it to the
 * server. On a success flag it returns the number to the caller under "bankCode" with RESULT_OK
 * and closes.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.InfoModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置银行卡号
 */

public class SetBankCodeAvt extends BaseActivity {

    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.bank_code)
    EditText mBankCode;
    private InfoModel.RowsBean rowsBean;
    private String banKCode;

    @Override
    protected int getViewId() {
        return R.layout.activity_set_bank_code;
    }

    @Override
    protected void initEvent() {
        // The "rowsBean" extra is expected to be present; its user id is later sent with the
        // request.
        rowsBean = (InfoModel.RowsBean) getIntent().getSerializableExtra("rowsBean");
        mUserName.setText(rowsBean.getS_user_name());
        title.setText("个人信息");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // The trimmed text is both the value whose length is checked and the value that is
                // sent.
                banKCode = mBankCode.getText().toString().trim();
                int length = banKCode.length();
                // 卡号长度须为16位或19位
                if (length == 19 || length == 16) {
                    setBankCode();
                } else {
                    Toast.makeText(mContext, "请重新核对卡号", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 设置银行卡号
     */
    private void setBankCode() {
        // The request carries the card number, the user id converted to a string, and has_rows
        // "no"; without a RowsBean the user only sees a retry toast and nothing is sent.
        ReqJson json = new ReqJson();
        if (rowsBean != null) {
            json.setS_user_account(banKCode);
            json.setProc("PROC_APP_WORKER_BRANK_MSG");
            json.setS_user_id(rowsBean.getS_user_id() + "");
            json.setHas_rows("no");
            // The call runs on an io thread and its callbacks run on the main thread, so they can
            // show toasts and finish the activity.
            mSubscription = ApiImp.get().
                    setBankCode(Params.getNetWorkParams(json))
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
                            // Only flag 0 closes the screen, after showing the server's message;
                            // any other flag leaves the screen open with no feedback.
                            if (base.getResult().getOut_Flag() == 0) {
                                showToast(base.getResult().getOut_nszRtn());
                                Intent intent = new Intent(mContext, UserInfoAct.class);
                                intent.putExtra("bankCode", banKCode);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
        } else {
            showToast("请稍候再试");
        }
    }
}
