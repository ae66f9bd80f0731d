/*
 * Lists an order's goods lines, each with a checkbox. Checking a goods row copies the same state
 * to every service in the shared service list with the same Order_sub_id. It then reports through
 * IsHaveSelectOrder whether any goods row is now checked. The selection lives in the model
 * objects' check flags, and getSelectList reads it back from the list.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeGoodsListAdapter extends BaseListAdapter<Order.Rows1Bean> {
    private IsHaveSelectOrder isHaveSelectOrder;

    /**
     * The caller's list is held by reference, so check changes made here appear in its elements.
     */
    private List<Order.Rows4Bean> mServiceList;

    public ChangeGoodsListAdapter(Context context, List<Order.Rows1Bean> list, List<Order.Rows4Bean> serviceList) {
        super(context, list);
        mServiceList = serviceList;
    }

    class ViewHolder {
        CheckBox mCheckBox;
        TextView mTvTitle;
        TextView mTvDesc;
    }

    @Override
    public View initView(final Order.Rows1Bean goods, View convertView, ViewGroup parent) {
        final ChangeGoodsListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_service_goods_list, null);
            holder = new ChangeGoodsListAdapter.ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.title);
            holder.mTvDesc = convertView.findViewById(R.id.desc);
            holder.mCheckBox = convertView.findViewById(R.id.cb_goods);
            convertView.setTag(holder);
        } else {
            holder = (ChangeGoodsListAdapter.ViewHolder) convertView.getTag();
        }
        // Service_count is cut to an int for display, so 2.0 shows as ×2.
        holder.mTvTitle.setText(goods.getAuction_sku_properties() + "×" + (int) goods.getService_count());
        String code = StringUtil.isEmpty(goods.getModel_number()) ? "--" : goods.getModel_number();
        holder.mTvDesc.setText("产品型号:" + code);
        // The recycled view's listener belongs to the row it showed before: it must not hear this.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(goods.isCheck());
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goods.setCheck(isChecked);
                // Every service tied to this goods line follows its check state; services of other
                // lines are left alone.
                for (Order.Rows4Bean service : mServiceList) {
                    if (service.getOrder_sub_id() == goods.getOrder_sub_id()) {
                        service.setCheck(isChecked);
                    }
                }
                // onOrderSelect must have registered a listener before any box is toggled, because
                // the callback is invoked without a null check.
                if (getSelectList().size() > 0) {
                    isHaveSelectOrder.orderSelect(true);
                } else {
                    isHaveSelectOrder.orderSelect(false);
                }
            }
        });
        return convertView;
    }

    //取出选的单子
    public List<Order.Rows1Bean> getSelectList() {
        // The selection is rebuilt by a full scan on each call, in adapter order.
        List<Order.Rows1Bean> selected = new ArrayList<>();
        for (Order.Rows1Bean row : list) {
            if (row.isCheck()) {
                selected.add(row);
            }
        }
        return selected;
    }

    public void onOrderSelect(IsHaveSelectOrder isHaveSelectOrder) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (isHaveSelectOrder != null) {
            this.isHaveSelectOrder = isHaveSelectOrder;
        }
    }

    public interface IsHaveSelectOrder {
        void orderSelect(Boolean hasSelectedOrder);
    }
}
