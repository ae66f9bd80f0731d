package com.jaltevik.ui.act;

/**
 * Goods page of the "weburl" extra, opened from the order detail when no shop app is installed.
 */
public class TMWebviewAct extends MsgAct {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("weburl");
    }
}
