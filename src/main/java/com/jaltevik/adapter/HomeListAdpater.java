/*
 * Binds work orders into RecyclerView rows, with a per-order countdown, a SKU count, address and
 * tag text, buyer details, and an action button. One CountDownTimer, started in both constructors,
 * lowers every row's countdown by a second and redraws the list. Callers must stop it with
 * cancelCountDown. The list is loaded through a constructor, addItems or addItemsForTodayOrder,
 * and each of these converts near_time minutes to milliseconds. The flag set by setFlag, together
 * with each order's system_status, worker_status and is_address_correct, decides the button's
 * label, colour and enabled state, and which screen a tap opens.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.BaseRecyclerViewHolder;
import com.jaltevik.R;
import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.model.OrderList;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.HandleOrderAct;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.SyUtil;
import com.jaltevik.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdpater extends BaseRecyclerAdapter<OrderList.RowsBean> {
    /**
     * Per-order SKU entries, looked up by order_title_id in showData rather than by index.
     * addItemsForTodayOrder appends to it in step with mList.
     */
    List<OrderList.Rows1Bean> listSku;
    public Context mContext;
    private final long ONE_MINUTE = 60 * 1000;
    private final long MINUTE_15 = 60 * 1000 * 15;
    /**
     * -1 means the private status helpers derive a status from the position. Any other value
     * forces that status for every row.
     */
    private int status = -1;
    /**
     * Screen mode. 3, 4, 5 and 6 give fixed button labels and leave buyer data unmasked; 4 also
     * sends taps to HandleOrderAct; 1 changes the check-in button text.
     */
    private int flag;
    // Ticks every second and decrements each order's countdown
    private CountDownTimer mCountDownTimerSingIn = new CountDownTimer(360000000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mList != null) {
                for (OrderList.RowsBean model : mList) {
                    model.setCountDown(model.getCountDown() - 1000);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * This constructor sets no list, so rows come later from addItems. The timer starts now
     * regardless.
     */
    public HomeListAdpater(Context context) {
        mContext = context;
        mCountDownTimerSingIn.start();
    }

    public HomeListAdpater(Context context, List<OrderList.RowsBean> listOrder, List<OrderList.Rows1Bean> listSku) {
        if (listOrder != null) {
            for (OrderList.RowsBean model : listOrder) {
                // near_time is in minutes.
                model.setCountDown(model.getNear_time() * ONE_MINUTE);
            }
        }
        mContext = context;
        mList = listOrder;
        this.listSku = listSku;
        mCountDownTimerSingIn.start();
    }

    /**
     * Stops the shared timer; the list's screen calls it when its view goes.
     */
    public void cancelCountDown() {
        mCountDownTimerSingIn.cancel();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it twice.
        View view = LayoutInflater.from(mContext).inflate(getListLayoutId(), viewGroup, false);
        return createViewHolder(view);
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_home_list;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new StoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return getDataList() != null ? getDataList().size() : 0;
    }

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, final int position, final List<OrderList.RowsBean> mItemDataList) {
        final OrderList.RowsBean model = mList.get(position);
        StoreViewHolder holder = (StoreViewHolder) viewHolder;
        // The status text is read once and reused below. It is the masking check and the default
        // button label.
        String statusText = WorkerStatus.getWorkerStatus(model.getWorker_status());
        model.getCountDown();
        // The time-flag text is built from the order by SyUtil. Later branches compare it with the
        // check-in string to override the button.
        String text = SyUtil.getSyStr(model, model.getWorker_status());
        holder.tv_time_flag.setText(text);
        // The SKU count is matched by order_title_id, not by position. If several entries match,
        // the last one wins. The size check still requires listSku to be longer than position.
        // Cleared first, because holders are reused across rows.
        holder.serviceNum.setText("");
        if (listSku != null && listSku.size() > position) {
            for (int i = 0; i < listSku.size(); i++) {
                if (listSku.get(i).getOrder_title_id() == model.getOrder_title_id()) {
                    holder.serviceNum.setText("x" + listSku.get(i).getService_count());
                }
            }
        }
        holder.tv_time.setText(TimeUtil.getDay(TimeUtil.getTongTime(model.getThis_time())) + model.getThis_opt());


        String tag = model.getTag();

        String address = model.getBuyer_address();
        String realAddress = model.getReal_address();

        // When the real address differs from the buyer address, it replaces both the tag and the
        // shown address. Five parts "a b c d e" give the tag "a b c d" and the address "e"; three
        // or four give the tag "abc" from the first three, and the full real address is shown.
        // One or two parts keep the order's tag and show the full real address.
        if (!StringUtil.isEmpty(realAddress) && !StringUtil.isEmpty(address)) {
            if (!address.equals(realAddress)) {
                String[] adressses = realAddress.split(" ");
                if (adressses.length > 4) {
                    // replace removes every occurrence of the fifth part, wherever it appears.
                    // Only the fifth part becomes the address, so parts after it show up only in
                    // the tag.
                    tag = realAddress.replace(realAddress.split(" ")[4], "");
                    address = realAddress.split(" ")[4];
                } else {
                    if (adressses.length > 2)
                        tag = adressses[0] + adressses[1] + adressses[2];
                    address = realAddress;
                }
            }
        }
        if (!StringUtil.isEmpty(tag)) {
            holder.tag.setText(handleTag(tag));
        } else
            holder.tag.setText("");
        // Buyer details are masked until the order is accepted
        if (statusText.equals("接单") && flag != 5 && flag != 6 && flag != 3 && flag != 4) {
            String buyerName = model.getBuyer_name();
            if (!StringUtil.isEmpty(buyerName)) {
                holder.tv_buyer_name.setText(model.getBuyer_name().substring(0, 1) + "**");
            } else
                holder.tv_buyer_name.setText("暂无买家名字信息");
            String phone = model.getBuyer_mobile();
            String mobileText = "暂无买家手机号信息";
            if (!StringUtil.isEmpty(phone)) {
                mobileText = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            holder.tv_buyer_mobile.setText(mobileText);
            holder.tv_buyer_address.setText("*********");
        } else {
            // Unmasked branch: the full name and phone are shown, and the address is the one
            // possibly rewritten from real_address above.
            if (!StringUtil.isEmpty(model.getBuyer_name()))
                holder.tv_buyer_name.setText(model.getBuyer_name());
            else
                holder.tv_buyer_name.setText("暂无买家名字信息");
            if (!StringUtil.isEmpty(address))
                holder.tv_buyer_address.setText(address);
            else
                holder.tv_buyer_address.setText("");
            String buyer_phone = model.getBuyer_mobile();
            if (!StringUtil.isEmpty(buyer_phone))
                holder.tv_buyer_mobile.setText(buyer_phone);
            else
                holder.tv_buyer_mobile.setText("暂无买家手机号信息");
        }
        // Both branches make the time flag visible. Because holders are reused, this resets any
        // GONE from an earlier bind; only flags 5 and 6 hide it again below.
        if (flag == 3 || flag == 4) {
            holder.tv_time_flag.setVisibility(View.VISIBLE);
        } else
            holder.tv_time_flag.setVisibility(View.VISIBLE);
        // system_status 1 takes priority over every flag. Flags 3 to 6 then give fixed labels and
        // colours, and any other flag uses the worker status text and its colour resource.
        if (model.getSystem_status() == 1) {
            holder.tv_time_flag.setVisibility(View.VISIBLE);
            holder.btnAction.setText("处理中");
            holder.btnAction.setBackgroundColor(Color.parseColor("#ed5566"));
        } else if (flag == 3) {
            holder.btnAction.setText("处理中");
            holder.btnAction.setBackgroundColor(Color.parseColor("#ed5566"));
        } else if (flag == 4) {
            holder.btnAction.setText("已处理");
            holder.btnAction.setBackgroundColor(Color.parseColor("#339999"));
        } else if (flag == 5) {
            holder.tv_time_flag.setVisibility(View.GONE);
            holder.btnAction.setText("结算中");
            holder.btnAction.setBackgroundColor(Color.parseColor("#9933cc"));
        } else if (flag == 6) {
            holder.tv_time_flag.setVisibility(View.GONE);
            holder.btnAction.setText("查看");
            holder.btnAction.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        else {
            holder.btnAction.setText(statusText);
            holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                    WorkerStatus.getWorkerStatusColorId(model.getWorker_status())));
        }
        // Row and button taps open the same screen. The order id is read from mList at tap time,
        // at the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag==4) {
                    Intent intent = new Intent(mContext, HandleOrderAct.class);
                    intent.putExtra("id", mList.get(position).getOrder_title_id());
                    mContext.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(mContext, ActionPickAct.class);
                    intent.putExtra("id", mList.get(position).getOrder_title_id());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag==4) {
                    Intent intent = new Intent(mContext, HandleOrderAct.class);
                    intent.putExtra("id", mList.get(position).getOrder_title_id());
                    mContext.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(mContext, ActionPickAct.class);
                    intent.putExtra("id", mList.get(position).getOrder_title_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // Overrides the button for orders whose flag text is the check-in string, while the flag
        // is still visible, so flags 5 and 6 never get here. With flag 1 the button reads "签到复查".
        // With other flags the time text becomes "请于明日签到" and the button "签到", all in orange.
        if (text.equals("请于今日签到复查") && holder.tv_time_flag.getVisibility() == View.VISIBLE && model.getSystem_status() != 1) {
            if (flag == 1) {
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
                holder.btnAction.setText("签到复查");
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
            } else {
                holder.tv_time_flag.setText("请于明日签到");
                holder.btnAction.setText("签到");
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
            }
        }
        // Same check-in case when system_status is 1: the label stays "处理中", but the colour is
        // switched from the red set above to orange.
        if (text.equals("请于今日签到复查") && holder.tv_time_flag.getVisibility() == View.VISIBLE && model.getSystem_status() == 1) {
            if (flag == 1) {
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
                holder.btnAction.setText("处理中");
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
            } else {
                holder.tv_time_flag.setText("请于明日签到");
                holder.btnAction.setText("处理中");
                holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.orange));
            }
        }
        // Both badges are reset on every bind, since a reused holder may carry the state of
        // another order.
        if (model.getReceive_status() == 0) {
            holder.tv_yes_no_goods.setVisibility(View.GONE);
        }
        else
            holder.tv_yes_no_goods.setVisibility(View.VISIBLE);
        if (model.getReminderStatus() == 0) {
            holder.tv_yes_no_urge.setVisibility(View.GONE);
        }
        else
            holder.tv_yes_no_urge.setVisibility(View.VISIBLE);

        // This runs last, so the grey colour overrides any colour set above. The enabled state is
        // always set again, because a reused holder may still be disabled.
        if (model.getIs_address_correct() == 1) {
            holder.btnAction.setBackgroundColor(ContextCompat.getColor(mContext,R.color.light_black));
            holder.btnAction.setEnabled(false);
        } else {
            holder.btnAction.setEnabled(true);

        }
    }


    /**
     * Joins comma-separated parts for display. Four parts "a,b,c,d" give "a b cd", with the last
     * two joined without a space. Two or three parts are joined with single spaces. One part, or
     * five or more, each get a trailing space, so "x" gives "x ".
     */
    private String handleTag(String tag) {
        String joined = "";
        String[] tags = tag.split(",");
        if (tags.length == 4) {
            joined = tags[0] + " " + tags[1] + " " + tags[2] + tags[3];
        } else if (tags.length == 2) {
            joined = tags[0] + " " + tags[1];
        } else if (tags.length == 3) {
            joined = tags[0] + " " + tags[1] + " " + tags[2];
        } else {
            for (String t : tags) {
                joined = joined + t + " ";
            }
        }
        return joined;
    }

    /**
     * Replaces the current list rather than appending to it. A null list resets both mList and
     * listSku to empty lists, so later appends in addItemsForTodayOrder have lists to add to.
     */
    public void addItems(List<OrderList.RowsBean> list, List<OrderList.Rows1Bean> listSku) {
        mList = list;
        this.listSku = listSku;
        if (list != null) {
            for (OrderList.RowsBean model : mList) {
                model.setCountDown(model.getNear_time() * ONE_MINUTE);
            }
        } else {
            mList = new ArrayList<>();
            this.listSku = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends only orders with worker status R_Q whose flag text is the check-in string. Each
     * match also appends listSku.get(i), so listSku must have at least as many entries as list.
     * mList and listSku must already be non-null.
     */
    public void addItemsForTodayOrder(List<OrderList.RowsBean> list, List<OrderList.Rows1Bean> listSku) {
        if (list != null && listSku != null) {
            if (list.size() > 0) {
                 for (int i = 0; i < list.size(); i++) {
                     OrderList.RowsBean item = list.get(i);
                     item.setCountDown(item.getNear_time() * ONE_MINUTE);
                     String text = SyUtil.getSyStr(item, item.getWorker_status());
                     if (item.getWorker_status() == WorkerStatus.R_Q)
                         if (text.equals("请于今日签到复查")) {
                             mList.add(item);
                             this.listSku.add(listSku.get(i));
                         }
                 }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With status -1, the position modulo 5 picks the status, so position 7 maps to status 2.
     */
    private String getStatusStr(int p) {
        return status == -1 ? WorkerStatus.getWorkerStatus(p % 5) :
                WorkerStatus.getWorkerStatus(status);
    }

    private int getStatusColorId(int p) {
        return status == -1 ? WorkerStatus.getWorkerStatusColorId(p % 5) :
                WorkerStatus.getWorkerStatusColorId(status);
    }

    private int getStatus(int p){
        return status == -1 ? p % 5 :
                status;
    }

    /**
     * Looks up every row view once per holder, so showData only sets text, colours and visibility.
     */
    public static class StoreViewHolder extends BaseRecyclerViewHolder {
        Button btnAction;
        TextView tv_time_flag;
        TextView tv_order_type;
        TextView serviceNum;
        TextView tv_time;
        TextView tag;
        TextView tv_buyer_name;
        TextView tv_buyer_mobile;
        TextView tv_buyer_address;
        TextView tv_yes_no_goods;
        TextView tv_yes_no_urge;

        StoreViewHolder(View view) {
            super(view);
            btnAction = (Button) findView(R.id.btn_action);
            tv_time_flag = (TextView) findView(R.id.tv_time_flag);
            tv_order_type = (TextView) findView(R.id.tv_order_type);
            serviceNum = (TextView) findView(R.id.tv_service_num);
            tv_time = (TextView) findView(R.id.text_time);
            tag = (TextView) findView(R.id.tv_tag);
            tv_buyer_name = (TextView) findView(R.id.tv_buyer_name);
            tv_buyer_mobile = (TextView) findView(R.id.tv_buyer_mobile);
            tv_buyer_address = (TextView) findView(R.id.tv_buyer_address);
            tv_yes_no_goods = (TextView) findView(R.id.yes_no_good);
            tv_yes_no_urge = (TextView) findView(R.id.yes_no_urge);
        }
    }

}
