package com.jaltevik.ui.act;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

/**
 * Image of the "url" extra over the whole screen; a tap closes it. A null url shows nothing.
 */
public class FullScreenImgAct extends BaseActivity {
    ImageView mImgFull;

    @Override
    protected int getViewId() {
        return R.layout.act_full_screen_img;
    }

    @Override
    protected void initEvent() {
        mImgFull = findViewById(R.id.img_full);
        Glide.with(this).load(getIntent().getStringExtra("url")).fitCenter().into(mImgFull);
        mImgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
