package com.jaltevik.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

/**
 * Plain stand-in for a maps SDK's route screen: shows the address ("tag" is its region, "address"
 * the rest) and hands it to an installed map app.
 */
public class CalculateRouteActivity extends BaseActivity {
    TextView mTitleLeft;
    TextView mTitle;
    TextView mTvTag;
    TextView mTvAddress;
    Button mBtnOpenMap;

    @Override
    protected int getViewId() {
        return R.layout.act_calculate_route;
    }

    @Override
    protected void initEvent() {
        mTitleLeft = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title);
        mTvTag = findViewById(R.id.tv_route_tag);
        mTvAddress = findViewById(R.id.tv_route_address);
        mBtnOpenMap = findViewById(R.id.btn_open_map);
        mTitle.setText("路线");
        mTitleLeft.setText("返回");
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final String tag = getIntent().getStringExtra("tag");
        final String address = getIntent().getStringExtra("address");
        mTvTag.setText(tag);
        mTvAddress.setText(address);
        mBtnOpenMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's address may already start with its region; the region is added
                // only when it is not there.
                String query = address.contains(tag) ? address : tag + " " + address;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    showToast("请安装地图应用");
                }
            }
        });
    }
}
