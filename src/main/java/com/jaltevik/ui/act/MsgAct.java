package com.jaltevik.ui.act;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

/**
 * Web page of the "url" extra (messages, the accessories shop, a notice), under a title bar with
 * back. The page's own title becomes the bar's title.
 */
public class MsgAct extends BaseActivity {
    TextView mTitleLeft;
    TextView mTitle;
    WebView mWebView;

    @Override
    protected int getViewId() {
        return R.layout.act_msg;
    }

    @Override
    protected void initEvent() {
        mTitleLeft = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title);
        mWebView = findViewById(R.id.web_view_msg);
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
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setText(title);
            }
        });
        mWebView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
