/*
 * Shows message rows with title and creation time from MsgModel rows. Tapping a row opens
 * MsgDetailAct with that message's msg_id. The layout, context and list come through the
 * BaseRecyclerAdapter contract: getListLayoutId, createViewHolder, and the inherited mContext and
 * mList.
 */
package com.jaltevik.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.BaseRecyclerViewHolder;
import com.jaltevik.R;
import com.jaltevik.model.MsgModel;
import com.jaltevik.ui.act.MsgDetailAct;

import java.util.List;

public class MsgAdpater extends BaseRecyclerAdapter<MsgModel.RowsBean> {

    class StoreViewHolder extends BaseRecyclerViewHolder {

        TextView tv_time;
        TextView tv_title;

        StoreViewHolder(View view) {
            super(view);
            tv_time = (TextView) findView(R.id.tv_time);
            tv_title = (TextView) findView(R.id.tv_title);
        }
    }

    @Override
    public void showData(final BaseRecyclerViewHolder viewHolder, final int position, List<MsgModel.RowsBean> mItemDataList) {
        // Text comes from the list passed in for binding, while the tap handler reads the
        // inherited mList at the same position. Both must hold the same rows in the same order.
        MsgModel.RowsBean model = mItemDataList.get(position);
        StoreViewHolder holder = (StoreViewHolder) viewHolder;
        holder.tv_title.setText(model.getMsg_title());
        holder.tv_time.setText(model.getCreate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MsgDetailAct.class);
                // The position is captured when the row is bound, so the id is looked up in mList
                // only when the row is tapped.
                intent.putExtra("msg_id", mList.get(position).getMsg_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_msg;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new StoreViewHolder(view);
    }
}
