package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's listener (jdsjlzx): told when the list is pulled to
 * refresh or scrolled to its end.
 */
public interface OnLRecyclerViewListener {

    /**
     * The list was pulled down past its top.
     */
    void onRefresh();

    /**
     * The list was scrolled to its last row.
     */
    void onLoadMore();
}
