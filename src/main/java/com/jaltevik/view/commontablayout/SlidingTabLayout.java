/*
 * Puts one padded TextView per adapter page into a LinearLayout inside a horizontal scroll view
 * and keeps it in step with a ViewPager. The pager's scroll callbacks store the current page and
 * fraction, which dispatchDraw uses to slide and stretch the line between two tabs while the user
 * swipes. Page selection recolors the titles and scrolls the row so the chosen tab is centred.
 * setViewPager needs a pager that already has its adapter.
 */
package com.jaltevik.view.commontablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles for a ViewPager, with a line under the current one. The titles come from
 * the pager adapter's getPageTitle; tapping one shows its page. The row scrolls sideways when the
 * titles do not fit.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Package-wide colors, also used by CommonTabLayout for its titles and line.
     */
    static final int COLOR_SELECTED = Color.rgb(0x21, 0x96, 0xF3);
    static final int COLOR_UNSELECTED = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport makes the row at least as wide as this view, so the weights can
        // spread spare width across the tabs when the titles fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Makes one tab per page of the pager's adapter and follows the pager's page.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 15dp side padding in pixels keeps space between titles when the row is wider than the
        // view.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; tab colors and scrolling follow through
                    // onPageSelected, not from here.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Wrap content with weight 1: each tab is at least as wide as its title, and spare
            // width is shared out equally.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of what is visible and positionOffset how far,
                // from 0 to under 1, the pager has moved toward the next page; dispatchDraw reads
                // both.
                mCurrentTab = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener only reports later changes, so the pager's present page is selected once
        // here.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * The title view of the tab at position; its text may be changed, e.g. to show a count.
     */
    public TextView getTitleView(int position) {
        return (TextView) mTabsContainer.getChildAt(position);
    }

    private void selectTab(int position) {
        mCurrentTab = position;
        // Clearing the offset puts the line squarely under the chosen tab until the next scroll
        // event.
        mOffset = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scroll x that centres the tab: its left minus half the space around it; e.g. a 100
            // px tab at left 500 in a 400 px view gives 500 - 150 = 350, leaving it at 150 to 250
            // on screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Both edges move toward the next tab in proportion; e.g. tab 100..200, next 200..350 and
        // offset 0.5 give 150..275. The last tab has no next, and offset 0 leaves the line where
        // it is.
        if (next != null && mOffset > 0) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
