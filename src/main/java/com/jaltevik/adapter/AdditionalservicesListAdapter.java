/*
 * Shows each additional service of the order as a check box, a name and a count. Rows are recycled
 * through a ViewHolder kept in the view's tag, and each bind rewrites all three views from the
 * bean, so a rebind puts the box back to isCheck whatever a touch left on it.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.util.StringUtil;

import java.util.List;

/**
 * Additional services on the service adjustment screen. The check box only shows isCheck, which
 * ChangeGoodsListAdapter sets together with the goods row of the same order_sub_id.
 */
public class AdditionalservicesListAdapter extends BaseListAdapter<Order.Rows4Bean> {

    public AdditionalservicesListAdapter(Context context, List<Order.Rows4Bean> list) {
        super(context, list);
    }

    class ViewHolder {
        CheckBox mCheckBox;
        TextView mTvName, mTvNum;
    }

    @Override
    public View initView(Order.Rows4Bean service, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_services, null);
            holder = new ViewHolder();
            holder.mCheckBox = convertView.findViewById(R.id.cb_service);
            holder.mTvName = convertView.findViewById(R.id.tv_service_name);
            holder.mTvNum = convertView.findViewById(R.id.tv_service_num);
            // The tag keeps the three views found once, so a recycled row is rebound without new
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row still carries the previous service's check
        // state.
        holder.mCheckBox.setChecked(service.isCheck());
        // A null or empty name shows "暂无" instead of a blank line.
        holder.mTvName.setText(StringUtil.isEmpty(service.getService_name()) ? "暂无" : service.getService_name());
        // The count follows a multiplication sign, so a count of 3 shows as "×3".
        holder.mTvNum.setText("×" + service.getService_num());
        return convertView;
    }
}
