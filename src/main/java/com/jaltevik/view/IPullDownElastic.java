/*
 * Defines the contract for a pull-down refresh header view, which the host drives through
 * visibility toggles, text setters, animations and four state codes.
 */
package com.jaltevik.view;

import android.view.View;
import android.view.animation.Animation;

public interface IPullDownElastic {
    public View getElasticLayout();

    public void showLastUpdate(int visibility);

    public void showProgressBar(int visibility);

    public void showArrow(int visibility);

    public void setTips(String reason);

    public void setLastUpdateText(String time);

    public void clearAnimation();

    public void startAnimation(Animation anim);

    /**
     * state is expected to be one of the constants below, from RELEASE_To_REFRESH 0 to DONE 3.
     */
    public void changeElasticState(int state, boolean addAnimation);

    public int getElasticHeight();

    /**
     * 下拉刷新
     */
    int PULL_To_REFRESH = 1;
    /**
     * 松开刷新
     */
    int RELEASE_To_REFRESH = 0;
    /**
     * 正在刷新
     */
    int REFRESHING = 2;
    /**
     * 刷新完成
     */
    int DONE = 3;
}
