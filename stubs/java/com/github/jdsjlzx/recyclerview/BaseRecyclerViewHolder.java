package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the LRecyclerView library's view holder (jdsjlzx): a holder that finds the views
 * of its row.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's view with this id, or null.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
