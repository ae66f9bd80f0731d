package com.jaltevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;

import java.util.List;

/**
 * Timeline of an order: the time and text of each step. The first row, the latest step as the
 * server lists them, is drawn in the given colour; the others in grey.
 */
public class TimeLineAdapter extends BaseListAdapter<Order.Rows2Bean> {

    private int color;
    private int colorGray;

    public TimeLineAdapter(Context context, List<Order.Rows2Bean> list, int color) {
        super(context, list);
        this.color = color;
        this.colorGray = ContextCompat.getColor(context, R.color.gray);
    }

    class ViewHolder {
        View mDot;
        TextView mTvContent, mTvTime;
    }

    @Override
    public View initView(Order.Rows2Bean step, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line, null);
            holder = new ViewHolder();
            holder.mDot = convertView.findViewById(R.id.view_dot);
            holder.mTvContent = convertView.findViewById(R.id.tv_content);
            holder.mTvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvContent.setText(step.getOpt_content());
        holder.mTvTime.setText(step.getOpt_real_time());
        // Recycled rows carry the other state, so every colour is set on each bind.
        int rowColor = step == list.get(0) ? color : colorGray;
        holder.mDot.setBackgroundColor(rowColor);
        holder.mTvContent.setTextColor(rowColor);
        holder.mTvTime.setTextColor(rowColor);
        return convertView;
    }
}
