/*
 * Lists an order's additional services with name, unit price and count, and colours each row by
 * the state of its goods line. Whether the unit price column is visible depends on the first goods
 * row's S_org_show_status. The row colour comes from scanning the goods rows for a matching
 * Order_sub_id. A checked service is then drawn in gray regardless of that result.
 */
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
import com.jaltevik.util.StringUtil;

import java.util.List;

public class AdditionalServiceListAdapter extends BaseListAdapter<Order.Rows4Bean> {

    private Boolean showUnitPrice;
    private List<Order.Rows1Bean> rows1list;
    private int colorBlack;
    private int colorGray;

    public AdditionalServiceListAdapter(Context context, List<Order.Rows4Bean> list, List<Order.Rows1Bean> rows1list) {
        super(context, list);
        // Reads the first goods row, so rows1list must hold at least one entry; only the exact
        // value Y shows prices.
        showUnitPrice = "Y".equals(rows1list.get(0).getS_org_show_status());//附加服务成本价是否可见
        this.rows1list = rows1list;
        // Both colours are resolved once here rather than on every bind.
        this.colorBlack = ContextCompat.getColor(context, R.color.black);
        this.colorGray = ContextCompat.getColor(context, R.color.gray_light);
    }

    class ViewHolder {
        TextView mLeftTV, mRightTV, mServiceNum;
    }

    @Override
    public View initView(Order.Rows4Bean service, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_list, null);
            holder = new ViewHolder();
            holder.mLeftTV =  convertView.findViewById(R.id.additional_left_tv);
            holder.mRightTV = convertView.findViewById(R.id.additional_right_tv);
            holder.mServiceNum = convertView.findViewById(R.id.additional_service_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mLeftTV.setText(StringUtil.isEmpty(service.getService_name()) ? "暂无" : service.getService_name());
        // Visibility is set on every bind, so recycled rows stay consistent with showUnitPrice.
        if (showUnitPrice)
            holder.mRightTV.setVisibility(View.VISIBLE);
        else
            holder.mRightTV.setVisibility(View.INVISIBLE);

        // Price and count are turned to text by concatenation before the emptiness check; a count
        // of 2 shows as ×2.
        holder.mRightTV.setText(StringUtil.isEmpty("" + service.getUnit_price()) ? "暂无" : "" + service.getUnit_price());
        holder.mServiceNum.setText(StringUtil.isEmpty(service.getService_num() + "") ? "×1" : "×" + service.getService_num() + "");


        // Goods rows are walked in order. Each non-matching row sets the colour from its own
        // cancel flag, overwriting what earlier rows set. The first row with the same Order_sub_id
        // decides and stops the loop; without a match, the last goods row decides. Example: a
        // cancelled row A followed by a matching active row B gives black.
        for (Order.Rows1Bean goods : this.rows1list) {
            if (goods.getOrder_sub_id() == service.getOrder_sub_id()) {
                // The status is rounded up to an int, so 11.2 is treated as 12.
                int receiveStatus = (int) Math.ceil(Double.valueOf(goods.getReceive_status()));
                // A matching goods row that is cancelled, or whose status is 12, grays out the
                // service.
                if (goods.getCancel_flag() != 0 || receiveStatus == 12) {
                    holder.mLeftTV.setTextColor(colorGray);
                    holder.mRightTV.setTextColor(colorGray);
                    holder.mServiceNum.setTextColor(colorGray);
                } else {
                    holder.mLeftTV.setTextColor(colorBlack);
                    holder.mRightTV.setTextColor(colorBlack);
                    holder.mServiceNum.setTextColor(colorBlack);
                }
                break;
            } else {
                if (goods.getCancel_flag() == 0) {
                    holder.mLeftTV.setTextColor(colorBlack);
                    holder.mRightTV.setTextColor(colorBlack);
                    holder.mServiceNum.setTextColor(colorBlack);
                } else {
                    holder.mLeftTV.setTextColor(colorGray);
                    holder.mRightTV.setTextColor(colorGray);
                    holder.mServiceNum.setTextColor(colorGray);
                }
            }
        }


        // This runs after the loop, so a checked service shows in R.color.gray, a resource
        // distinct from colorGray, whatever its goods state.
        if (service.isCheck()) {
            holder.mLeftTV.setTextColor(context.getResources().getColor(R.color.gray));
            holder.mRightTV.setTextColor(context.getResources().getColor(R.color.gray));
            holder.mServiceNum.setTextColor(context.getResources().getColor(R.color.gray));
        }


        return convertView;
    }
}
