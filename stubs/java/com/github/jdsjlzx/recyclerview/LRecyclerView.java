package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;

/**
 * Stand-in for the LRecyclerView library's list (jdsjlzx): a RecyclerView that calls onRefresh
 * when it is pulled down past its top by PULL_DISTANCE_DP, and onLoadMore when it is scrolled to
 * its end. While a refresh runs the list stays shifted down, until refreshComplete().
 */
public class LRecyclerView extends RecyclerView {

    /**
     * How far past the top a pull must go to refresh.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private final int mPullDistance;
    private OnLRecyclerViewListener mListener;
    private boolean mRefreshing;
    /**
     * Raw y where the pull past the top began, or -1 when no pull is going on.
     */
    private float mPullStartY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A vertical list.
     */
    public void setLinearLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOnRefreshListener(OnLRecyclerViewListener listener) {
        mListener = listener;
    }

    /**
     * Ends the refresh: the list moves back up and can be pulled again.
     */
    public void refreshComplete() {
        mRefreshing = false;
        setTranslationY(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw y, because the list itself moves while it is pulled.
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = canScrollVertically(-1) ? -1 : y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullStartY < 0 && !canScrollVertically(-1)) {
                    mPullStartY = y;
                }
                if (mPullStartY >= 0 && !mRefreshing) {
                    setTranslationY(Math.max(0, y - mPullStartY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mPullStartY >= 0 && y - mPullStartY >= mPullDistance;
                mPullStartY = -1;
                if (mRefreshing) {
                    break;
                }
                if (pulled && mListener != null) {
                    mRefreshing = true;
                    setTranslationY(mPullDistance / 2);
                    mListener.onRefresh();
                } else {
                    setTranslationY(0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && mListener != null) {
            mListener.onLoadMore();
        }
    }
}
