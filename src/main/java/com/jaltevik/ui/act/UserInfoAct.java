/*
 * Shows a user's profile from an InfoModel passed in the launching intent under "model". initEvent
 * fills each detail row from the first entry of getRows, except service ability, which comes from
 * getRows1. Phone, identity and account numbers are masked, and empty values fall back to the zw
 * string resource. Tapping the password row opens ModifyPasswordAct. Tapping the bank-code row
 * opens SetBankCodeAvt for a result, and the returned "bankCode" replaces the account row using
 * the same 16/19-length masking.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.InfoModel;
import com.jaltevik.util.StringUtil;

public class UserInfoAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_user_account)
    TextView mTvUserAccount;
    @BindView(R.id.tv_living_area)
    TextView tvLivingArea;
    @BindView(R.id.tv_adress)
    TextView mAdress;
    @BindView(R.id.tv_woker_type)
    TextView mWokerType;
    @BindView(R.id.tv_service_ability)
    TextView mServiceAbility;
    @BindView(R.id.tv_bank_name)
    TextView mBankName;
    @BindView(R.id.ll_bank_code)
    LinearLayout mLLBankCode;
    private InfoModel model;
    /**
     * Request code that ties the SetBankCodeAvt launch to its result in onActivityResult.
     */
    private final int REQUEST_BANK_CODE=0x01;
    @Override
    protected int getViewId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initEvent() {
        // The extra must be present and hold at least one row in both getRows and getRows1, since
        // both lists are read at index 0 below.
        model = (InfoModel) getIntent().getSerializableExtra("model");
        title.setText("个人信息");
        titleLeft.setText("返回");
        // The left header text acts as a back button.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        InfoModel.RowsBean rowsBean = model.getRows().get(0);
        mTvName.setText(rowsBean.getS_user_name());
        // Each row below follows one pattern: show the value when StringUtil.isEmpty returns
        // false, otherwise show the zw string resource.
        if (!StringUtil.isEmpty(rowsBean.getS_org_short())) {
            mTvOrgName.setText(rowsBean.getS_org_short());
        } else {
            mTvOrgName.setText(R.string.zw);
        }
        if (!StringUtil.isEmpty(rowsBean.getS_bind_tel())) {
            // Masks the middle four digits of an 11-digit run, e.g. 12345678901 becomes
            // 123****8901. Text without such a run is shown unchanged.
            String tel = rowsBean.getS_bind_tel().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1" + "****" + "$2");//手机号
            mTvTel.setText(tel);
        } else {
            mTvTel.setText(R.string.zw);
        }
        if (!StringUtil.isEmpty(rowsBean.getS_idcard_no())) {
            // Keeps the first 6 and last 4 of an 18-character number whose last character is a
            // digit or the check letter X. Other text is shown unchanged.
            String cardNo = rowsBean.getS_idcard_no().replaceAll("(\\d{6})\\d{8}(\\d{3}[\\dXx])", "$1" + "********" + "$2");//身份证号
            mTvCardNo.setText(cardNo);
        } else {
            mTvCardNo.setText(R.string.zw);
        }
        if (!StringUtil.isEmpty(rowsBean.getS_user_account())) {
            String bankCode = rowsBean.getS_user_account();
            int length = bankCode.length();
            // Only lengths 19 and 16 are masked. Any other length is shown as is. The length
            // counts characters, so a non-digit inside the text stops the pattern from matching.
            if (length == 19) {
                // Keeps the first 6 and last 4 digits, e.g. 1234567890123456789 becomes
                // 123456*********6789.
                bankCode = bankCode.replaceAll("(\\d{6})\\d{9}(\\d{4})", "$1" + "*********" + "$2");//银行卡
            }
            if (length == 16) {
                // For 16 digits, 1234567812345678 becomes 123456******5678.
                bankCode = bankCode.replaceAll("(\\d{6})\\d{6}(\\d{4})", "$1" + "******" + "$2");//银行卡
            }
            mTvUserAccount.setText(bankCode);
        } else {
            mTvUserAccount.setText(R.string.zw);
        }

        if (!StringUtil.isEmpty(rowsBean.getS_region_tag())) {
            tvLivingArea.setText(rowsBean.getS_region_tag());
        } else {
            tvLivingArea.setText(R.string.zw);
        }

        if (!StringUtil.isEmpty(rowsBean.getS_address())) {
            mAdress.setText(rowsBean.getS_address());
        } else {
            mAdress.setText(R.string.zw);
        }

        if (!StringUtil.isEmpty(rowsBean.getWorker_type_name())) {
            mWokerType.setText(rowsBean.getWorker_type_name());
        } else {
            mWokerType.setText(R.string.zw);
        }

        // Service ability is the only value read from getRows1 rather than from rowsBean.
        if (!StringUtil.isEmpty(model.getRows1().get(0).getService_ability_name())) {
            mServiceAbility.setText(model.getRows1().get(0).getService_ability_name());
        } else {
            mServiceAbility.setText(R.string.zw);
        }

        if (!StringUtil.isEmpty(rowsBean.getS_bank_account())) {
            mBankName.setText(rowsBean.getS_bank_account());
        } else {
            mBankName.setText(R.string.zw);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "bankCode" must be present in the returned intent, or length() throws. It is masked
        // the same way as in initEvent.
        if(resultCode == RESULT_OK  && requestCode == REQUEST_BANK_CODE){
            String bankCode = data.getStringExtra("bankCode");
            int length = bankCode.length();
            if (length == 19) {
                bankCode = bankCode.replaceAll("(\\d{6})\\d{9}(\\d{4})", "$1" + "*********" + "$2");//银行卡
            }
            if (length == 16) {
                bankCode = bankCode.replaceAll("(\\d{6})\\d{6}(\\d{4})", "$1" + "******" + "$2");//银行卡
            }
            // Only the displayed text changes. model still holds the earlier account value, so a
            // later initEvent would show the old one.
            mTvUserAccount.setText(bankCode);
        }
    }

    /**
     * The view binder attaches this method to both ids, and the switch routes by the clicked
     * view's id.
     */
    @OnClick({R.id.modify_password, R.id.ll_bank_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_password:
                Intent intent = new Intent(mContext, ModifyPasswordAct.class);
                InfoModel.RowsBean rowsBean = model.getRows().get(0);
                // If the first row is null, a toast is shown instead of opening the screen.
                if (rowsBean != null) {
                    intent.putExtra("rowsBean", rowsBean);
                    startActivity(intent);
                } else {
                    showToast("请稍候再试");
                }
                break;
            case R.id.ll_bank_code:
                Intent intent1 = new Intent(mContext,SetBankCodeAvt.class);
                InfoModel.RowsBean bankRowsBean = model.getRows().get(0);
                if(bankRowsBean != null){
                    intent1.putExtra("rowsBean",bankRowsBean);
                    // Launched for a result so onActivityResult can refresh the masked account
                    // row.
                    startActivityForResult(intent1,REQUEST_BANK_CODE);
                } else {
                    showToast("请稍候再试");
                }
                break;
        }
    }
}
