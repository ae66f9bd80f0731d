/*
 * Backs list adapters with a list of items: getCount, getItem and getView read list, and getView
 * hands the item at the position to the subclass's initView together with any recycled row. A
 * row's id is its position.
 */
package com.jaltevik.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over list; each row is made by initView. A null list shows no rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount this does not check for a null list; with a null list getCount is 0, so
        // the list view asks for no position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(list.get(position), convertView, parent);
    }

    public abstract View initView(T t, View convertView, ViewGroup parent);
}
