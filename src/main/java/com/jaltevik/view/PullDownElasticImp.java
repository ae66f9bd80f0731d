/*
 * Builds in code a 60dp-high header row: a 30dp box stacking a text arrow over a hidden progress
 * bar, then a column with the tips and a hidden last-update line. Each show and set method toggles
 * or fills one of these views, and changeElasticState combines them for each pull state.
 * PullDownScrollView places the view from getElasticLayout and sizes it by getElasticHeight.
 */
package com.jaltevik.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header that PullDownScrollView shows while it is pulled: an arrow or a progress bar beside
 * the tips and the time of the last update. Built in code.
 */
public class PullDownElasticImp implements IPullDownElastic {

    /**
     * This is converted to pixels once in the constructor, and the same value sizes the layout and
     * is reported by getElasticHeight, so the two always agree.
     */
    private static final int HEIGHT_DP = 60;

    private LinearLayout mLayout;
    private TextView mArrow;
    private ProgressBar mProgressBar;
    private TextView mTips;
    private TextView mLastUpdate;
    private int mHeight;

    public PullDownElasticImp(Context context) {
        mHeight = dp(context, HEIGHT_DP);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        // PullDownScrollView replaces these params with its own when it adds the header.
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));

        FrameLayout icon = new FrameLayout(context);
        int iconSize = dp(context, 30);
        mArrow = new TextView(context);
        mArrow.setText("↓");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mArrow.setTextColor(Color.DKGRAY);
        mArrow.setGravity(Gravity.CENTER);
        icon.addView(mArrow, new FrameLayout.LayoutParams(iconSize, iconSize));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        // Both children fill the same FrameLayout cell at the same size, so the progress bar takes
        // the arrow's place when their visibilities swap.
        icon.addView(mProgressBar, new FrameLayout.LayoutParams(iconSize, iconSize));
        mLayout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTips = new TextView(context);
        mTips.setTextColor(Color.DKGRAY);
        mTips.setText("下拉刷新");
        texts.addView(mTips);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextColor(Color.GRAY);
        mLastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // It stays hidden until PullDownScrollView shows it from finishRefresh, and it is hidden
        // again when the next pull changes state.
        mLastUpdate.setVisibility(View.GONE);
        texts.addView(mLastUpdate);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(context, 10);
        mLayout.addView(texts, textParams);
    }

    private static int dp(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates: at density
        // 2.75, 60dp gives 165 px and 30dp gives 82.5, which becomes 82.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public View getElasticLayout() {
        return mLayout;
    }

    @Override
    public void showLastUpdate(int visibility) {
        mLastUpdate.setVisibility(visibility);
    }

    @Override
    public void showProgressBar(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

    @Override
    public void showArrow(int visibility) {
        mArrow.setVisibility(visibility);
    }

    @Override
    public void setTips(String reason) {
        mTips.setText(reason);
    }

    @Override
    public void setLastUpdateText(String time) {
        mLastUpdate.setText(time);
    }

    @Override
    public void clearAnimation() {
        mArrow.clearAnimation();
    }

    @Override
    public void startAnimation(Animation anim) {
        mArrow.startAnimation(anim);
    }

    /**
     * Shows the arrow, the progress bar and the tips for state. With addAnimation the arrow turns
     * up (release) or back down (pull).
     */
    @Override
    public void changeElasticState(int state, boolean addAnimation) {
        switch (state) {
            case RELEASE_To_REFRESH:
                showProgressBar(View.GONE);
                showArrow(View.VISIBLE);
                setTips("松开刷新");
                if (addAnimation) {
                    // Turning from 0 to 180 degrees makes the down arrow point up; setFillAfter
                    // keeps it there once the 200 ms end.
                    startAnimation(rotate(0, 180));
                }
                break;
            case PULL_To_REFRESH:
                showProgressBar(View.GONE);
                showArrow(View.VISIBLE);
                setTips("下拉刷新");
                if (addAnimation) {
                    // The arrow turns back from 180 to 0 when the pull falls below the threshold
                    // again; without animation, any held rotation is cleared so the arrow points
                    // down.
                    startAnimation(rotate(180, 0));
                } else {
                    clearAnimation();
                }
                break;
            case REFRESHING:
                // Clearing before hiding drops the held rotation, so the arrow points down the
                // next time it is shown.
                clearAnimation();
                showArrow(View.GONE);
                showProgressBar(View.VISIBLE);
                setTips("正在刷新...");
                break;
            case DONE:
                // The tips stay as they are, so the caller can show how the refresh ended.
                clearAnimation();
                showArrow(View.GONE);
                showProgressBar(View.GONE);
                break;
            default:
                break;
        }
    }

    private static Animation rotate(float from, float to) {
        // The pivot is at half the view's width and height, so the arrow turns in place.
        RotateAnimation anim = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        return anim;
    }

    @Override
    public int getElasticHeight() {
        return mHeight;
    }
}
