/*
 * Lets the user pick which order items to adjust and submits that adjustment to the server.
 * initEvent reads an item list and an additional-service list from the intent, drops items by
 * receive status into mList1, builds both list adapters and wires the title, next button and
 * checkbox. Next opens AdditionalServicesPopDialog with the selected items and the checked
 * services. On confirm, adjustGoods sends the comma-joined sub ids, and a zero result flag posts
 * EVENT_ORDER_CHANGE and closes the screen. The checkbox is kept unchecked unless the selected
 * count equals the size of the full incoming item list.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.adapter.AdditionalservicesListAdapter;
import com.jaltevik.adapter.ChangeGoodsListAdapter;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.Base;
import com.jaltevik.model.Order;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.AdditionalServicesPopDialog;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务商品 && 附加服务 调整
 */

public class ChangeServiceGoodsAct extends BaseActivity {
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list_view)
    AutoListView mListView;
    @BindView(R.id.list_view_additional_services)
    AutoListView mAddServicrsListView;
    @BindView(R.id.tv_total_service_num)
    TextView mTvTotalServiceNum;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.additional_service_ll)
    LinearLayout additionalServiceLl;
    @BindView(R.id.checkbox_apply_kp_cost)
    CheckBox applyKpCostCB;

    /**
     * The full list from the "bean" extra. Its size is what the selection count is compared
     * against, not the size of the filtered mList1.
     */
    private List<Order.Rows1Bean> mList;
    /**
     * The items actually shown in the goods adapter: those whose rounded-up receive status is not
     * 12.
     */
    private List<Order.Rows1Bean> mList1 = new ArrayList<>();
    private List<Order.Rows4Bean> mServiceList;
    /**
     * A reused buffer that getService clears and refills on each call; the same list object is
     * returned every time.
     */
    private List<Order.Rows4Bean> mSelectService = new ArrayList<>();

    private ChangeGoodsListAdapter mChangeGoodsListAdapter;
    private AdditionalservicesListAdapter additionalservicesListAdapter;

    private long order_title_id;

    @Override
    protected int getViewId() {
        return R.layout.act_change_service_goods;
    }

    @Override
    protected void initEvent() {
        mList = (List<Order.Rows1Bean>) getIntent().getSerializableExtra("bean");
        mServiceList = (List<Order.Rows4Bean>) getIntent().getSerializableExtra("servicebean");

        // With no additional services, the whole services section is hidden.
        if (mServiceList.size() == 0) {
            additionalServiceLl.setVisibility(View.GONE);
        }

        for (int i = 0; i < mList.size(); i++) {
            // The status is turned into a double and rounded up before comparing. For example,
            // 11.2 becomes 12 and is dropped, 12.0 stays 12 and is dropped, and 12.5 becomes 13
            // and is kept.
            if ((int) Math.ceil(Double.valueOf(mList.get(i).getReceive_status())) != 12) {
                mList1.add(mList.get(i));
            }
        }
        order_title_id = getIntent().getLongExtra("id", 0);
        mChangeGoodsListAdapter = new ChangeGoodsListAdapter(mContext, mList1, mServiceList);
        mListView.setAdapter(mChangeGoodsListAdapter);
        order_title_id = getIntent().getLongExtra("id", 0);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText("服务调整");
        mChangeGoodsListAdapter.onOrderSelect(new ChangeGoodsListAdapter.IsHaveSelectOrder() {
            @Override
            public void orderSelect(Boolean flag) {
                // This uses additionalservicesListAdapter, which is assigned further down in
                // initEvent, so the callback must not fire before initEvent has finished.
                additionalservicesListAdapter.notifyDataSetChanged();
                if (flag) {
                    mBtnNext.setBackgroundResource(R.drawable.bg_login_btn_shape);
                    // A partial selection always clears the checkbox, keeping it tied to a
                    // selection that covers the full list.
                    if (mChangeGoodsListAdapter.getSelectList().size() != mList.size()) {
                        applyKpCostCB.setChecked(false);
                    }
                } else {
                    mBtnNext.setBackgroundResource(R.drawable.bg_login_btn_shape_gray);
                    applyKpCostCB.setChecked(false);
                }
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field, so the dialog callback below joins only the
                // selected items.
                List<Order.Rows1Bean> mList = mChangeGoodsListAdapter.getSelectList();
                if (mList.size() == 0) {
                    showToast("请选择调整的商品");
                } else {
                    AdditionalServicesPopDialog additionalServicesPopDialog = new AdditionalServicesPopDialog(ChangeServiceGoodsAct.this, mList, getService(), applyKpCostCB.isChecked());
                    additionalServicesPopDialog.show(mBtnNext);
                    additionalServicesPopDialog.setOnDialogListener(new AdditionalServicesPopDialog.OnDialogListener() {
                        @Override
                        public void onIsConfirm(boolean is) {
                            if (is) {
                                // For sub ids 5 and 9 the builder holds "5,9," and deleteCharAt
                                // trims it to "5,9". The list is non-empty here, so a trailing
                                // comma is always there to remove.
                                StringBuilder sb = new StringBuilder();
                                for (Order.Rows1Bean rows1Bean : mList) {
                                    sb.append(rows1Bean.getOrder_sub_id()).append(",");
                                }
                                // Both branches send the same id string; only the second argument
                                // follows the checkbox state.
                                if (applyKpCostCB.isChecked()) {
                                    adjustGoods(sb.deleteCharAt(sb.length() - 1).toString(), 1);
                                } else {
                                    adjustGoods(sb.deleteCharAt(sb.length() - 1).toString(), 2);
                                }
                            }
                        }
                    });
                }
            }
        });


        // Sums service_count over the full incoming list, including filtered items. Counts of 2.0
        // and 1.5 give 3.5, which the int cast shows as 3.
        double num = 0;
        for (Order.Rows1Bean rows1Bean : mList) {
            num = num + rows1Bean.getService_count();
        }
        mTvTotalServiceNum.setText("共" + (int) num + "项服务");
        additionalservicesListAdapter = new AdditionalservicesListAdapter(mContext, mServiceList);
        mAddServicrsListView.setAdapter(additionalservicesListAdapter);

        // By the time this runs the click has already toggled the checkbox. The handler reverts it
        // when nothing is selected or the selection is partial.
        applyKpCostCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChangeGoodsListAdapter.getSelectList().size() == 0) {
                    showToast("请选择调整的商品");
                    applyKpCostCB.setChecked(false);
                } else if (mChangeGoodsListAdapter.getSelectList().size() != mList.size()) {
                    showToast("未整单取消,不能申请空跑费");
                    applyKpCostCB.setChecked(false);
                }
            }
        });
    }

    /**
     * Builds the request with the order id, sub id string and user id. It runs the call on the io
     * scheduler and delivers the result on the main thread, keeping the subscription in
     * mSubscription.
     */
    private void adjustGoods(String subIds, int kpfflag) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_SUB_LOAD");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setIs_hurry_fee(0);
        reqJson.setHas_rows("no");
        reqJson.setOrder_sub_idStr(subIds);
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        showProgressDialog("正在调整");
        mSubscription = ApiImp.get().action(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress dialog is closed and the screen stays open so
                        // the user can retry.
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        showToast(model.getResult().getOut_nszRtn());
                        // The server's message is shown in every case, but only flag 0 broadcasts
                        // the order change and closes this screen.
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_CHANGE, "");
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        }
                    }
                });
    }

    /**
     * Collects the services whose isCheck is true, in list order, for the confirmation dialog.
     */
    private List<Order.Rows4Bean> getService() {
        mSelectService.clear();
        for (Order.Rows4Bean rows4Bean : mServiceList) {
            if (rows4Bean.isCheck()) {
                mSelectService.add(rows4Bean);
            }
        }
        return mSelectService;
    }
}
