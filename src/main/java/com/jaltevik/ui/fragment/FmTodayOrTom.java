/*
 * Shows a pull-to-refresh list of work orders fetched for a flag and worker status read from the
 * fragment arguments. init picks the adapter mode from those values and starts the first load;
 * getOrderList sends the request on an IO thread and fills the adapter on the main thread,
 * reporting the row count through EventBus to the page named by formWhere. In the today case it
 * then chains getOrderTomorrow, which appends a second list before the empty view is decided.
 * Order events only mark the list stale, and the reload runs in onResume.
 */
package com.jaltevik.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jaltevik.R;
import com.jaltevik.adapter.HomeListAdpater;
import com.jaltevik.base.BaseFragment;
import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.OrderList;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.ui.act.SearchAct;
import com.jaltevik.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FmTodayOrTom extends BaseFragment implements OnLRecyclerViewListener {


    @BindView(R.id.recycle_view)
    LRecyclerView mRecycleView;


    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    private HomeListAdpater mHomeListAdpater;

    @OnClick(R.id.view_search)
    void onClick() {
        startActivity(SearchAct.class);
    }


    @Override
    protected int getViewId() {
        return R.layout.frag_list_with_search;
    }

    /**
     * Sent as the request's flag and worker status, and also used to pick the adapter mode and the
     * event payload.
     */
    private int flag;
    private int status;
    //来自哪个页面
    private int formWhere;

    @Override
    protected void init() {
        // Keys missing from the Bundle read as 0, so flag and formWhere are 0 when
        // FmUtil.getFrag(status) built the fragment.
        flag = getArguments().getInt("flag");
        status = getArguments().getInt("status");
        formWhere = getArguments().getInt("formWhere");

        initViewController(mRecycleView);
        mHomeListAdpater = new HomeListAdpater(mContext);
        // These checks run in order and more than one can match, so the adapter may get several
        // values: flag 3 with status R_J_NO sets 3 and then 5. With flag 0 and no matching status,
        // setFlag is not called.
        if (flag == 3 || flag == 4) {
            mHomeListAdpater.setFlag(flag);
        }
        if (status == WorkerStatus.R_J_NO) {
            mHomeListAdpater.setFlag(5);
        }

        if (status == WorkerStatus.R_J_YES) {
            mHomeListAdpater.setFlag(6);
        }
        if (flag == 1 && status == 0) {//今天

            mHomeListAdpater.setFlag(1);
        }
        if (flag == 2 && status == 0) {//明天
            mHomeListAdpater.setFlag(2);
        }

        mRecycleView.setLinearLayout();
        mRecycleView.setOnRefreshListener(this);
        mRecycleView.setAdapter(mHomeListAdpater);
        // Hidden again in onNext of the first response.
        showLoading(true, "加载中");
        getOrderList();
    }

    /**
     * Click handler of the empty view: shows a refreshing dialog and repeats the load.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog("刷新中");
            getOrderList();
        }
    };

    /**
     * Builds the request from the current flag and status; each call replaces mSubscription with
     * the new request.
     */
    private void getOrderList() {


        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_LOAD");
        reqJson.setHas_rows("yes");
        reqJson.setFlag(flag + "");
        reqJson.setWorker_status(status + "");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setOrder_tag("");
        mSubscription = ApiImp.get().getOrderList(Params.getNetWorkParams(reqJson)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<OrderList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the dialog and the pull header so a failed load can be retried; an
                        // empty list gets the empty view, whose click retries.
                        Log.i("工单列表错误信息", e.toString());
                        dissmissDialog();
                        mRecycleView.refreshComplete();
                        showEmpty(mHomeListAdpater.getItemCount() == 0, "暂无相关工单(点击刷新)", mOnClickListener);
                        showToast("网络不给力");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderList model) {
                        dissmissDialog();
                        showLoading(false, "");
                        mRecycleView.refreshComplete();
                            // Today case: rows are added without an empty check or count event,
                            // and the tomorrow request follows, whose handler decides the empty
                            // view. A null model still triggers the tomorrow request.
                            if (flag == 1 && status == 0) {
                                if (model != null) {
                                    mHomeListAdpater.addItems(model.getRows(), model.getRows1());
                                }
                                getOrderTomorrow();
                            } else {
                                if (model != null) {
                                    // Rows present: hide the empty view, add them and post their
                                    // count. Null or empty rows take the other branches, which
                                    // give the adapter nulls, show the empty view and post 0.
                                    if (model.getRows()!=null&&model.getRows().size()!=0) {
                                        showEmpty(false, "暂无相关工单(点击刷新)", mOnClickListener);
                                        mHomeListAdpater.addItems(model.getRows(), model.getRows1());
                                        notifNumChange(model.getRows().size());
                                    } else {
                                        mHomeListAdpater.addItems(null, null);
                                        showEmpty(true, "暂无相关工单(点击刷新)", mOnClickListener);
                                        notifNumChange(0);
                                    }
                                } else {
                                    mHomeListAdpater.addItems(null, null);
                                    showEmpty(true, "暂无相关工单(点击刷新)", mOnClickListener);
                                    notifNumChange(0);
                                }
                        }
                    }
                });
    }

    /**
     * Set by order events and consumed in onResume, so a change made while another screen is on
     * top reloads the list once when this fragment returns.
     */
    private boolean isOrderStatusChange = false;

    //部分订单需要刷新，特殊处理
    @Override
    public void onResume() {
        super.onResume();
        if (isOrderStatusChange) {
            getOrderList();
            isOrderStatusChange = false;
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Both events have the same effect; other actions reach only the base handler.
        if (EventCode.EVENT_ORDER_STATUS_CHANGE == event.action) {
            isOrderStatusChange = true;
        } else if (EventCode.EVENT_ORDER_SET_FAIL == event.action) {
            isOrderStatusChange = true;
        }
    }

    /**
     * Posts the row count to the page named by formWhere: 1 and 3 send status as the key, 2 sends
     * flag, and any other value, such as the default 0, posts nothing. For example, formWhere 2,
     * flag 3 and 7 rows posts EVENT_ABNORMAL_ORDER_NUM_CHANGE with 3 and 7.
     */
    private void notifNumChange(int num) {
        if (formWhere == 1) {
            EventMessage message = new EventMessage(EventCode.EVENT_ORDER_NUM_CHANGE, status, num);
            EventBus.getDefault().post(message);
        } else if (formWhere == 2) {
            EventMessage message = new EventMessage(EventCode.EVENT_ABNORMAL_ORDER_NUM_CHANGE, flag, num);
            EventBus.getDefault().post(message);

        } else if (formWhere == 3) {
            EventMessage message = new EventMessage(EventCode.EVENT_ACCOUNTING_ORDER_NUM_CHANGE, status, num);
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onRefresh() {
        getOrderList();

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init() builds a new adapter, and starts its timer, when the view is made again.
        mHomeListAdpater.cancelCountDown();
    }

    /**
     * Fixed request for flag 2 and status 0, run only after the today list; rows are appended with
     * addItemsForTodayOrder, and the empty view depends on the adapter's total count, so today's
     * rows alone keep it hidden.
     */
    private void getOrderTomorrow() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_LOAD");
        reqJson.setHas_rows("yes");
        reqJson.setFlag("2");
        reqJson.setWorker_status("0");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setOrder_tag("");
        mSubscription = ApiImp.get().getOrderList(Params.getNetWorkParams(reqJson)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new rx.Observer<OrderList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error here keeps today's rows already added and shows no empty view.
                        dissmissDialog();
                        mRecycleView.refreshComplete();
                        showToast("网络不给力");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderList model) {
                        if (model != null) {
                            if (model.getRows()!=null&&model.getRows().size()!=0){
                                mHomeListAdpater.addItemsForTodayOrder(model.getRows(), model.getRows1());
                            }
                           if (mHomeListAdpater.getItemCount()==0){
                               showEmpty(true, "暂无相关工单(点击刷新)", mOnClickListener);
                           }else {
                               showEmpty(false, "暂无相关工单(点击刷新)", mOnClickListener);
                           }

                        }else {
                            if (mHomeListAdpater.getItemCount()==0){
                                showEmpty(true, "暂无相关工单(点击刷新)", mOnClickListener);
                            }else {
                                showEmpty(false, "暂无相关工单(点击刷新)", mOnClickListener);
                            }
                        }
                    }
                });
    }
}
