/*
 * Collects a cancellation reason for an order and passes it on to ReYuyueAct. initEvent reads the
 * order and its id from the launching intent, sets the title texts and wires three click handlers.
 * Confirm checks the reason text, and only when it is non-empty does canceTMYuyue forward the id,
 * order and reason as extras and close this screen. The back text and the cancel button both just
 * call onBackPressed.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Order;
import com.jaltevik.util.StringUtil;

public class CancelYuYueAct extends BaseActivity {
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;


    /**
     * Taken from the "order" extra and only carried forward to the next screen.
     */
    private Order mOrder;

    /**
     * Falls back to 0 when the launching intent has no "id" extra.
     */
    private long order_title_id;

    @Override
    protected int getViewId() {
        return R.layout.act_cancel_yuyue;
    }

    @Override
    protected void initEvent() {
        mOrder = (Order) getIntent().getSerializableExtra("order");
        order_title_id = getIntent().getLongExtra("id", 0);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText(R.string.cancel_yu_yue);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = edit_remark.getText().toString();
                // An empty reason shows a prompt and leaves the user on this screen with nothing
                // sent.
                if (StringUtil.isEmpty(remark)) {
                    showToast("请输入原因");
                } else {
                    canceTMYuyue(remark);
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void canceTMYuyue(String remark) {
        Intent intent = new Intent(mContext, ReYuyueAct.class);
        intent.putExtra("id",order_title_id);
        intent.putExtra("order",mOrder);
        intent.putExtra("remark",remark);
        startActivity(intent);
        // Finishing after the start means that pressing back in ReYuyueAct skips this screen.
        finish();
    }
}
