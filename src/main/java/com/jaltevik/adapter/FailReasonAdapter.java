/*
 * Shows a fixed list of five failure reasons and tracks one selected index. Tapping a reason
 * records its position, rebinds all rows so only that one is highlighted with the accent
 * background and white text, and then calls FailReasonSelect. getSelectIndex lets the caller read
 * the choice.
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

public class FailReasonAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Positions in this array are the values getSelectIndex returns, so the order matters to
     * callers.
     */
    public static final String REASON [] = {
            "电话未接通（设置下次再约时间）",
            "未收到货（设置下次再约时间）",
            "客户暂不需要安装（设置下次再约时间）",
            "客户无需安装（回应总部复核）",
            "地址异常无法胜任（请求总部改派）"
    };

    /**
     * -1 means no reason has been tapped yet, so no row is highlighted.
     */
    private int selectIndex = -1;
    private FailReasonSelect failReasonSelect;

    public int getSelectIndex() {
        return selectIndex;
    }

    public FailReasonAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return REASON.length;
    }

    @Override
    public Object getItem(int position) {
        return REASON[position];
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvReason;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fail_reason, null);
            holder = new ViewHolder();
            holder.tvReason = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvReason.setText(REASON[position]);
        // Both branches set the background and the text colour, because a recycled view may still
        // carry the highlight from another position.
        if (selectIndex != position) {
            holder.tvReason.setBackgroundResource(R.drawable.bg_login_edit_shape);
            holder.tvReason.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        } else {
            holder.tvReason.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorAccent));
            holder.tvReason.setTextColor(Color.WHITE);
        }

        holder.tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFailReasonSelect must be called before the first tap, because the callback is
                // invoked without a null check.
                selectIndex = position;
                notifyDataSetChanged();
                failReasonSelect.onFailReasonSelect();
            }
        });

        return convertView;
    }

    public void setFailReasonSelect(FailReasonSelect failReasonSelect){
        this.failReasonSelect = failReasonSelect;
    }

    public interface FailReasonSelect{
        void onFailReasonSelect();
    }
}
