/*
 * Lists goods as a title line of properties and count, and a description line with the model
 * number. BaseListAdapter.getView passes each Rows1Bean here; the recycled row's ViewHolder is
 * read from its tag, then both text views are rewritten so nothing from an earlier goods item
 * remains.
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
 * Goods chosen for adjustment, listed in AdditionalServicesPopDialog for confirmation.
 */
public class popupAdditionalservicesGoodsListAdapter extends BaseListAdapter<Order.Rows1Bean> {

    public popupAdditionalservicesGoodsListAdapter(Activity context, List<Order.Rows1Bean> list) {
        super(context, list);
    }

    class ViewHolder {
        TextView mTvTitle, mTvDesc;
    }

    @Override
    public View initView(Order.Rows1Bean goods, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_goods, null);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_goods_title);
            holder.mTvDesc = convertView.findViewById(R.id.tv_goods_desc);
            // The tag holds both views found once, so later binds of this row skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // service_count is truncated to int for display, so 2.0 shows as "×2".
        holder.mTvTitle.setText(goods.getAuction_sku_properties() + "×" + (int) goods.getService_count());
        // A null or empty model number shows "--", so the line reads "产品型号:--" rather than ending
        // blank.
        String code = StringUtil.isEmpty(goods.getModel_number()) ? "--" : goods.getModel_number();
        holder.mTvDesc.setText("产品型号:" + code);
        return convertView;
    }
}
