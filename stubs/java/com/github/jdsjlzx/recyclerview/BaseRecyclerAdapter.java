package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the LRecyclerView library's adapter (jdsjlzx): one row per entry of mList, made
 * from getListLayoutId() by createViewHolder and filled by showData. A null mList shows no rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mList;

    public List<T> getDataList() {
        return mList;
    }

    /**
     * Inflates the row layout. mContext, when no subclass set it, becomes the list's context.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(getListLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showData(holder, position, mList);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Fills the row at position from list.
     */
    public abstract void showData(BaseRecyclerViewHolder holder, int position, List<T> list);

    public abstract int getListLayoutId();

    public abstract BaseRecyclerViewHolder createViewHolder(View view);
}
