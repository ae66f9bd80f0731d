/*
 * Shows the goods lines of an order. Each row has the receive flag, the price, the SKU text with
 * its count, the model number, an image, and a text colour that is black for an active line and
 * grey otherwise. Tapping the image opens FullScreenImgAct with its URL.
 */
package com.jaltevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.ui.act.FullScreenImgAct;
import com.jaltevik.util.StringUtil;

import java.util.List;

public class ServiceGoodsListAdapter extends BaseListAdapter<Order.Rows1Bean> {
    private int colorBlack;
    private int colorGray;
    /**
     * 0 masks the model number with asterisks; any other value shows it.
     */
    private int flag = 1;

    public ServiceGoodsListAdapter(Context context, List<Order.Rows1Bean> list, int flag) {
        super(context, list);
        this.flag = flag;

        // The two colours are resolved once here instead of on every bind.
        colorBlack = ContextCompat.getColor(context, R.color.black);
        colorGray = ContextCompat.getColor(context, R.color.gray_light);
    }

    @Override
    public View initView(final Order.Rows1Bean goods, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_goods_list, null);

            holder = new ViewHolder();
            holder.imgView = convertView.findViewById(R.id.img);
            holder.mTvTitle = convertView.findViewById(R.id.title);
            holder.mTvDesc = convertView.findViewById(R.id.desc);
            holder.mRecFlag =  convertView.findViewById(R.id.tv_receive_flag);
            holder.price = convertView.findViewById(R.id.price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!StringUtil.isEmpty(goods.getReceive_flag())){
            holder.mRecFlag.setText(goods.getReceive_flag());
        } else {
            holder.mRecFlag.setText("");
        }
        // The price shows only when the service money is not empty and S_org_show_status is
        // exactly "Y"; otherwise it is cleared, so a recycled row shows no old price.
        if (!StringUtil.isEmpty(goods.getService_money()) && "Y".equals(goods.getS_org_show_status())){
            holder.price.setText(goods.getService_money());
        } else {
            holder.price.setText("");
        }
        // The count is cast to int, so a count of 3.0 shows as "×3".
        holder.mTvTitle.setText(goods.getAuction_sku_properties() + "×" + (int) goods.getService_count());
        if (flag == 0) {
            holder.mTvDesc.setText("型号:************");
        } else {
            if (goods.getModel_number() != null) {

                holder.mTvDesc.setText("型号:" + goods.getModel_number());
            } else {

                holder.mTvDesc.setText("型号:--");
            }
        }
        // No image is loaded for an empty URL, and the row's last image is cleared.
        if (!StringUtil.isEmpty(goods.getImg_url())){
            Glide.with(context).load(goods.getImg_url()).centerCrop().into(holder.imgView);
        } else {
            Glide.clear(holder.imgView);
        }
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) context;
                activity.startActivity(new Intent(context, FullScreenImgAct.class)
                        .putExtra("url", StringUtil.isEmpty(goods.getImg_url()) ? null : goods.getImg_url()));
                // The new screen opens with the zoom_enter animation, and 0 means no exit
                // animation for this one.
                activity.overridePendingTransition(R.anim.zoom_enter, 0);
            }
        });

        if (goods.getReceive_status() != null) {
            // The receive status is parsed as a number and rounded up, so "11.2" becomes 12 and
            // greys the row like 12 does. Text that is not a number throws NumberFormatException.
            int receiveStatus = (int) Math.ceil(Double.valueOf(goods.getReceive_status()));
            // The row stays black only when cancel_flag is 0 and the rounded status is not 12.
            // With no receive status, only cancel_flag decides the colour.
            if (goods.getCancel_flag() == 0 && receiveStatus != 12) {
                holder.mTvTitle.setTextColor(colorBlack);
                holder.mTvDesc.setTextColor(colorBlack);
                holder.mRecFlag.setTextColor(colorBlack);
                holder.price.setTextColor(colorBlack);
            } else {
                holder.mTvTitle.setTextColor(colorGray);
                holder.mTvDesc.setTextColor(colorGray);
                holder.mRecFlag.setTextColor(colorGray);
                holder.price.setTextColor(colorGray);
            }
        } else if (goods.getCancel_flag() == 0) {
            holder.mTvTitle.setTextColor(colorBlack);
            holder.mTvDesc.setTextColor(colorBlack);
            holder.mRecFlag.setTextColor(colorBlack);
            holder.price.setTextColor(colorBlack);
        } else {
            holder.mTvTitle.setTextColor(colorGray);
            holder.mTvDesc.setTextColor(colorGray);
            holder.mRecFlag.setTextColor(colorGray);
            holder.price.setTextColor(colorGray);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imgView;
        TextView mTvTitle, mTvDesc, mRecFlag,price;
    }
}
