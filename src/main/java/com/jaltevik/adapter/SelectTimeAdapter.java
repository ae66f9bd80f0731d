/*
 * Shows three fixed time-of-day labels as a single-choice list. Tapping one stores its index,
 * redraws every row so that only that row is highlighted, and then reports the index and label to
 * the listener set with setOnSelectTimeListener.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltevik.R;

public class SelectTimeAdapter extends BaseAdapter {

    private Context mContext;
    private final String[] TIMES = {
            "上午", "下午", "晚上"
    };

    public SelectTimeAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        mOnSelectTimeListener = onSelectTimeListener;
    }

    public interface OnSelectTimeListener {
        void onSelectTime(int position, String time);
    }

    private OnSelectTimeListener mOnSelectTimeListener;

    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int selectIndex = -1;

    @Override
    public int getCount() {
        return TIMES.length;
    }

    @Override
    public Object getItem(int position) {
        return TIMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_time, null);
            holder = new ViewHolder();
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTime.setText(TIMES[position]);
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (selectIndex != position) {
            holder.tvTime.setBackgroundResource(R.drawable.bg_login_edit_shape);
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            holder.tvTime.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            holder.tvTime.setTextColor(Color.WHITE);
        }

        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                // Rebinds all rows first, so the new highlight shows before the listener runs.
                notifyDataSetChanged();
                // A listener is optional; without one, a tap only moves the highlight.
                if (mOnSelectTimeListener != null) {
                    mOnSelectTimeListener.onSelectTime(selectIndex, TIMES[position]);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvTime;
    }
}
