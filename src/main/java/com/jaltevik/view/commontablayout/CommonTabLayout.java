/*
 * Lays tabs out as equal-weight TextViews in a horizontal row and draws the selection line itself
 * after the children. setTabData builds the tabs and keeps the entity list, which setCurrentTab
 * reads by index to pick each tab's color and top icon. dispatchDraw uses mCurrentTab to place the
 * line. A tap goes through the same setCurrentTab before the listener hears of it.
 */
package com.jaltevik.view.commontablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs of equal width, each a title with an optional icon above it, with a line under
 * the current one. Tapping a tab selects it and tells the OnTabSelectListener; setCurrentTab does
 * not tell it.
 */
public class CommonTabLayout extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    /**
     * Line thickness in pixels: 2dp converted once with the display density, e.g. 6 px at density
     * 3.
     */
    private final int mIndicatorHeight;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(SlidingTabLayout.COLOR_SELECTED);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Makes one tab per entity, replacing any earlier tabs.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // The caller's list itself is kept, not a copy; setCurrentTab reads entity i for child i,
        // so the list must match the tabs built from it.
        mTabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Each click listener captures its own final copy of the index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        // Selection is updated before onTabSelect, so the listener already sees
                        // the new tab colored and underlined.
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old selection when it still exists, else moves to the last tab; e.g. with
        // mCurrentTab 4 and three tabs, min(4, 2) selects 2. An empty list gives 0 and leaves
        // nothing to color.
        setCurrentTab(Math.min(mCurrentTab, Math.max(0, tabEntities.size() - 1)));
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            TextView tab = getTitleView(i);
            tab.setTextColor(selected ? SlidingTabLayout.COLOR_SELECTED : SlidingTabLayout.COLOR_UNSELECTED);
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        // Redraws so dispatchDraw moves the line to the new tab.
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * The title view of the tab at position; its text may be changed, e.g. to show a count.
     */
    public TextView getTitleView(int position) {
        return (TextView) getChildAt(position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null for a position past the tabs, so no line is drawn then; otherwise
        // the line, drawn after the children, spans the tab's full width at the bottom edge.
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
