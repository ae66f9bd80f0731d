/*
 * Searches orders by text typed into a box and lists the results. Pressing the keyboard's search
 * action with non-empty text stores the text as lastQuery, shows a progress dialog and calls
 * getOrderList, which sends the text as order_tag. Pull-to-refresh repeats the request with
 * lastQuery. Each reply passes the rows and rows1 lists to the adapter through addItems, or two
 * nulls when there are no rows, and shows or hides the empty view to match. Both reply callbacks
 * end the refresh indicator and dismiss the dialog. When the screen is destroyed, the adapter's
 * countdown is cancelled.
 */
package com.jaltevik.ui.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jaltevik.R;
import com.jaltevik.adapter.HomeListAdpater;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.OrderList;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAct extends BaseActivity implements OnLRecyclerViewListener {

    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edit)
    TextView etSearch;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.recycle_view)
    LRecyclerView mRecycleView;
    private HomeListAdpater mHomeListAdpater;
    private int mWorkStatus;
    /**
     * Set only when a search is accepted. A refresh therefore repeats the last search that was
     * sent, not any unsent text still in the box.
     */
    private String lastQuery;

    @Override
    protected int getViewId() {
        return R.layout.act_search;
    }

    @Override
    protected void initEvent() {
        mTitle.setText(R.string.search);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViewController(mRecycleView);
        mHomeListAdpater = new HomeListAdpater(mContext);
        mRecycleView.setLinearLayout();
        // This activity is the refresh listener, so pulling the list down calls onRefresh.
        mRecycleView.setOnRefreshListener(this);
        mRecycleView.setAdapter(mHomeListAdpater);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the search action marks the event as handled, so the keyboard
                // skips its default handling. Other actions return false and keep the default.
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString();
                    // Empty text only shows a toast; lastQuery is left unchanged and nothing is
                    // sent.
                    if (StringUtil.isEmpty(text)) {
                        showToast("请输入搜索内容");
                    } else {
                        // remembered for pull-to-refresh
                        lastQuery = text;
                        showProgressDialog("正在查询中");
                        getOrderList(text);
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    private void getOrderList(String text) {
        ReqJson reqJson = new ReqJson();
        // The proc, has_rows, flag and worker_status values are the same on every search; only
        // user_id and order_tag vary.
        reqJson.setProc("PROC_APP_ORDER_LOAD");
        reqJson.setHas_rows("yes");
        reqJson.setFlag("5");
        reqJson.setWorker_status("0");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setOrder_tag(text);
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the list and dialogs are changed.
        mSubscription = ApiImp.get().getOrderList(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        // The refresh indicator is ended here too, because this method serves both
                        // the search action and onRefresh.
                        mRecycleView.refreshComplete();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(OrderList data) {
                        dissmisProgressDialog();
                        showLoading(false, "");
                        mRecycleView.refreshComplete();
                        if (data != null) {
                            // A null reply, null rows and zero rows all take the empty path, where
                            // the adapter gets two nulls and the empty message is shown. For
                            // example, a reply with 3 rows hides the empty view and hands rows and
                            // rows1 to addItems.
                            if (data.getRows() == null || data.getRows().size() == 0) {
                                mHomeListAdpater.addItems(null, null);
                                showEmpty(true, "暂无相关工单", null);
                            } else {
                                showEmpty(false, "暂无相关工单", null);
                                // The empty view is hidden before the items are added. rows1 is
                                // passed as the adapter's second list next to rows.
                                mHomeListAdpater.addItems(data.getRows(), data.getRows1());
                            }
                        } else {
                            mHomeListAdpater.addItems(null, null);
                            showEmpty(true, "暂无相关工单", null);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
       // No progress dialog is shown here; the list's own refresh indicator covers it, and both
       // callbacks end that indicator.
       getOrderList(lastQuery);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's countdown is stopped with the screen, so it does not keep running for a
        // list that no longer exists.
        mHomeListAdpater.cancelCountDown();
    }
}
