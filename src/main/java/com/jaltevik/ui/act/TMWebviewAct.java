package com.jaltevik.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

/**
 * Goods page of the "weburl" extra, opened from the order detail when no shop app is installed.
 */
public class TMWebviewAct extends BaseActivity {
    TextView mTitleLeft;
    TextView mTitle;
    WebView mWebView;

    @Override
    protected int getViewId() {
        return R.layout.act_tm_webview;
    }

    @Override
    protected void initEvent() {
        mTitleLeft = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title);
        mWebView = findViewById(R.id.web_view_goods);
        mTitle.setText("商品详情");
        mTitleLeft.setText("返回");
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
