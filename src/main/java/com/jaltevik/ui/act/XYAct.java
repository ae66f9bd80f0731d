/*
 * Shows a plain titled page whose left title text goes back to the previous screen through
 * onBackPressed.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

public class XYAct extends BaseActivity {
    /**
     * XYAct$$ViewBinder in this package assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getViewId() {
        return R.layout.act_xy;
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
    }
}
