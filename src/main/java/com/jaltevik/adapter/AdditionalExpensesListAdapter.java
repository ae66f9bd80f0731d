/*
 * Lists additional fee rows in three columns: parent fee name, subclass name and amount, with 暂无
 * in place of empty values. Whether the amount column is shown is fixed per adapter by showFee.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.util.StringUtil;

import java.util.List;

public class AdditionalExpensesListAdapter extends BaseListAdapter<Order.Rows3Bean> {

    private Boolean showFee;

    public AdditionalExpensesListAdapter(Context context, List<Order.Rows3Bean> list, boolean showFee) {
        super(context, list);
        this.showFee = showFee;

    }

    class ViewHolder {
        TextView mLeftTV, mCenterTV, mRightTV;
    }

    @Override
    public View initView(Order.Rows3Bean fee, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row; reused rows reach them through the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_list, null);
            holder = new ViewHolder();
            holder.mLeftTV = (TextView) convertView.findViewById(R.id.additional_left_tv);
            holder.mCenterTV = (TextView) convertView.findViewById(R.id.additional_center_tv);
            holder.mRightTV = (TextView) convertView.findViewById(R.id.additional_right_tv);

            // Visibility is set only when a row is inflated. This holds for recycled rows because
            // showFee is fixed per adapter. INVISIBLE keeps the column's space.
            if (showFee)
                holder.mRightTV.setVisibility(View.VISIBLE);
            else
                holder.mRightTV.setVisibility(View.INVISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every bind sets all three texts, so a recycled row never keeps the text of the fee it
        // showed before.
        holder.mLeftTV.setText(StringUtil.isEmpty(fee.getFee_parent_name()) ? "暂无" : fee.getFee_parent_name());
        holder.mCenterTV.setText(StringUtil.isEmpty(fee.getFee_subclass_name()) ? "暂无" : fee.getFee_subclass_name());
        holder.mRightTV.setText(StringUtil.isEmpty(fee.getFee()) ? "暂无" : fee.getFee());
        return convertView;
    }
}
