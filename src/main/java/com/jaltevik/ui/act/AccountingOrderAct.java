/*
 * Shows settlement work orders in two tabs, settling and settled, and keeps each tab title showing
 * its order count. initEvent wires the tab pager and back button, then requests the counts. The
 * server reply and later EventMessage broadcasts both overwrite entries of mTitles. Each change is
 * then pushed into the matching tab's title view.
 */
package com.jaltevik.ui.act;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.base.TabFragAdapter;
import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.OrderNumModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.ui.fragment.FmUtil;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.view.commontablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 结算工单
 */
public class AccountingOrderAct extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle; // Toolbar 标题

    @BindView(R.id.toolbar)
    Toolbar mToolbar; // Toolbar
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout; // TabLayout
    @BindView(R.id.view_pager)
    ViewPager mViewPager; // ViewPager
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title_right_toolbar)
    TextView mTitleRightToolbar;

    private List<Fragment> mFragments; // fragment集合

    /**
     * Element 0 belongs to the first tab and element 1 to the second; both are replaced once
     * counts are known.
     */
    private final String[] mTitles = { // tab标题
            "结算中  \n",
            "已结算  \n"
    };

    @Override
    protected int getViewId() {
        // Reuses the abnormal-order layout, which carries every id the view binder requires.
        return R.layout.act_order_abnormal;
    }

    @Override
    protected void initEvent() {
        // Must run before getOrderNum, whose reply writes into the tab title views that
        // setViewPager wires up.
        initFragments();
        mTitle.setText(R.string.accounting_order);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getOrderNum();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();

        // The status constants passed here are the same values onEventMainThread switches on as
        // event flags.
        mFragments.add(FmUtil.getFrag(6, WorkerStatus.R_J_NO, 3));
        mFragments.add(FmUtil.getFrag(7, WorkerStatus.R_J_YES, 3));

        TabFragAdapter mTabFragAdapter = new TabFragAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mTabFragAdapter);
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Any other action, or a flag that matches neither status, changes nothing. Example: flag
        // R_J_YES with num 12 sets the second title to "已结算\n 12", with the count on the line
        // under the label.
        if (event.action == EventCode.EVENT_ACCOUNTING_ORDER_NUM_CHANGE) {
            switch (event.flag) {
                // Used as switch labels, so these WorkerStatus values must be compile-time
                // constants.
                case WorkerStatus.R_J_NO:
                    mTitles[0] = "结算中\n " + event.num;
                    setTextTitle(0);
                    break;
                case WorkerStatus.R_J_YES:
                    mTitles[1] = "已结算\n " + event.num;
                    setTextTitle(1);
                    break;
            }
        }

    }

    private void setTextTitle(int pos) {
        // pos must be 0 or 1, indexing both mTitles and the tab title views.
        mTabLayout.getTitleView(pos).setText(mTitles[pos]);
    }

    /**
     * 接口调用：获取结算中、已结算的工单数量
     * [PROC_APP_ORDER_COUNT_LOAD]  参数： 操作员ID
     */
    private void getOrderNum() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_COUNT_LOAD");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setHas_rows("yes");
        // Fetched on the io scheduler and delivered on the main thread, where the title views may
        // be changed. The subscription is kept in the inherited mSubscription field.
        mSubscription = ApiImp.get().getOrderNum(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderNumModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OrderNumModel model) {
                        // Uses the same count procedure as the abnormal-order screen but different
                        // reply fields. Only Out_Flag 0 updates the titles: count_68 from the
                        // first row goes to the first tab and count_69 to the second.
                        if (model.getResult().getOut_Flag() == 0) {
                            OrderNumModel.RowsBean bean = model.getRows().get(0);
                            mTitles[0] = "   结算中\n " + bean.getCount_68();
                            setTextTitle(0);
                            mTitles[1] = "   已结算\n " + bean.getCount_69();
                            setTextTitle(1);
                        }
                    }
                });
    }


}
