package com.jaltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A vertical layout around a ScrollView (its last child) that refreshes when pulled down. A pull
 * while the ScrollView is at its top shows the elastic header above it; released once the header
 * is fully shown, it calls the RefreshListener and keeps the header until finishRefresh.
 */
public class PullDownScrollView extends LinearLayout {

    /**
     * Told when the user has pulled far enough and let go.
     */
    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }

    /**
     * How long the text given to finishRefresh stays before the header hides.
     */
    private static final int HIDE_DELAY = 500;

    private RefreshListener mRefreshListener;
    private IPullDownElastic mElastic;
    private View mHeader;
    private int mHeaderHeight;
    private int mState = IPullDownElastic.DONE;
    private int mTouchSlop;
    private float mDownY;
    private boolean mPulling;

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            setHeaderOffset(0);
        }
    };

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Puts the elastic's header first in this layout, hidden above the top.
     */
    public void setPullDownElastic(IPullDownElastic elastic) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mElastic = elastic;
        mHeader = elastic.getElasticLayout();
        mHeaderHeight = elastic.getElasticHeight();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight);
        params.topMargin = -mHeaderHeight;
        addView(mHeader, 0, params);
        mElastic.changeElasticState(IPullDownElastic.DONE, false);
    }

    /**
     * Ends a refresh: the header shows text and the time, then hides.
     */
    public void finishRefresh(String text) {
        if (mElastic == null) {
            return;
        }
        mState = IPullDownElastic.DONE;
        mElastic.changeElasticState(IPullDownElastic.DONE, false);
        mElastic.setTips(text);
        mElastic.setLastUpdateText("更新于 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        mElastic.showLastUpdate(View.VISIBLE);
        removeCallbacks(mHideHeader);
        postDelayed(mHideHeader, HIDE_DELAY);
    }

    /**
     * How much of the header shows, from 0 (hidden) to its height (all of it).
     */
    private void setHeaderOffset(int offset) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.topMargin = offset - mHeaderHeight;
        mHeader.setLayoutParams(params);
    }

    private boolean contentAtTop() {
        View content = getChildAt(getChildCount() - 1);
        return content == null || content == mHeader || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mElastic == null || mState == IPullDownElastic.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && contentAtTop()) {
                    mPulling = true;
                    mDownY = ev.getY();
                    removeCallbacks(mHideHeader);
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mElastic == null || mState == IPullDownElastic.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = contentAtTop();
                return mPulling;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    return false;
                }
                // Half the finger's way, so the header feels elastic.
                int offset = Math.max(0, (int) (ev.getY() - mDownY) / 2);
                setHeaderOffset(offset);
                int state = offset >= mHeaderHeight
                        ? IPullDownElastic.RELEASE_To_REFRESH : IPullDownElastic.PULL_To_REFRESH;
                if (state != mState) {
                    // The arrow turns only between pull and release, not on the first pull.
                    boolean turn = mState == IPullDownElastic.RELEASE_To_REFRESH
                            || state == IPullDownElastic.RELEASE_To_REFRESH;
                    mState = state;
                    mElastic.showLastUpdate(View.GONE);
                    mElastic.changeElasticState(state, turn);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) {
                    return false;
                }
                mPulling = false;
                if (mState == IPullDownElastic.RELEASE_To_REFRESH) {
                    mState = IPullDownElastic.REFRESHING;
                    setHeaderOffset(mHeaderHeight);
                    mElastic.changeElasticState(IPullDownElastic.REFRESHING, false);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else {
                    mState = IPullDownElastic.DONE;
                    mElastic.changeElasticState(IPullDownElastic.DONE, false);
                    setHeaderOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
