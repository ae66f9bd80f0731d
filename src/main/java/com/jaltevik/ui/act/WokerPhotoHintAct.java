/*
 * Shows a hint screen that has only a header, whose title and left label text are set in
 * initEvent.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

public class WokerPhotoHintAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getViewId() {
        return R.layout.act_woker_photo_hint;
    }
    @Override
    protected void initEvent() {
        title.setText("上家服务");
        titleLeft.setText("返回");
        // Tapping the left label behaves like the system back action by calling onBackPressed.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
