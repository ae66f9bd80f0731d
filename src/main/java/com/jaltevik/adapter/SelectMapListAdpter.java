/*
 * Shows each item of an untyped list as one line of text taken from its toString().
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;

import java.util.List;

public class SelectMapListAdpter extends BaseListAdapter {


    public SelectMapListAdpter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View initView(Object item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_option, null);
            holder = new ViewHolder();
            holder.option = convertView.findViewById(R.id.option_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Logs every item each time a row is bound.
        Log.i("==========", "initView: " + item);
        // The item must be non-null, since toString() is called on it directly.
        holder.option.setText(item.toString());
        return convertView;
    }

    class ViewHolder {
        TextView option;
    }
}
