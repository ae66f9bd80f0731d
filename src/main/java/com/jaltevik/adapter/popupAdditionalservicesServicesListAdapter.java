/*
 * Lists each additional service as a name and a count, without the check box of
 * AdditionalservicesListAdapter. Rows are recycled through a ViewHolder in the view's tag and both
 * texts are set again on each bind.
 */
package com.jaltevik.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.util.StringUtil;

import java.util.List;

/**
 * Additional services cancelled with the chosen goods, listed in AdditionalServicesPopDialog for
 * confirmation.
 */
public class popupAdditionalservicesServicesListAdapter extends BaseListAdapter<Order.Rows4Bean> {

    public popupAdditionalservicesServicesListAdapter(Activity context, List<Order.Rows4Bean> list) {
        super(context, list);
    }

    class ViewHolder {
        TextView mTvName, mTvNum;
    }

    @Override
    public View initView(Order.Rows4Bean service, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_services, null);
            holder = new ViewHolder();
            holder.mTvName = convertView.findViewById(R.id.tv_service_name);
            holder.mTvNum = convertView.findViewById(R.id.tv_service_num);
            // The tag keeps the found views for reuse when this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty service name shows "暂无".
        holder.mTvName.setText(StringUtil.isEmpty(service.getService_name()) ? "暂无" : service.getService_name());
        // Shown as a multiplication sign and the count, so a count of 2 reads "×2".
        holder.mTvNum.setText("×" + service.getService_num());
        return convertView;
    }
}
