package com.jaltevik.view.commontablayout;

/**
 * Told when the user taps a tab: another one (onTabSelect) or the one already selected
 * (onTabReselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
