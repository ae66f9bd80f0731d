/*
 * Shows abnormal work orders in two tabs, in progress and handled, and keeps each tab title
 * showing its order count. initEvent wires the tab pager and back button, then requests the
 * counts. Both the server reply and later EventMessage broadcasts rewrite entries of the shared
 * mTitles array. They then push the new text into that tab's title view.
 */
package com.jaltevik.ui.act;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.base.TabFragAdapter;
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
 * 异常工单
 */
public class AbnormalOrderAct extends BaseActivity {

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
     * The array reference is final, but its elements are replaced at runtime. Index 0 is the first
     * tab and index 1 the second, in the order the fragments are added in initFragments.
     */
    private final String[] mTitles = { // tab标题
            "  处理中  \n",
            "  已处理  \n"
    };
    @Override
    protected int getViewId() {
        return R.layout.act_order_abnormal;
    }

    @Override
    protected void initEvent() {
        // Runs before getOrderNum, because the count reply writes into the tab title views that
        // setViewPager wires up.
        initFragments();
        mTitle.setText(R.string.abnormal_work_order);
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

        // The first arguments, 3 and 4, are the same values onEventMainThread accepts as event
        // flags.
        mFragments.add(FmUtil.getFrag(3,0,2));
        mFragments.add(FmUtil.getFrag(4,0,2));

        TabFragAdapter mTabFragAdapter = new TabFragAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mTabFragAdapter);
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Only the order-count action is handled here; any other flag value is ignored. Example:
        // flag 4 with num 7 sets the second title to "已处理\n 7", which puts the count on a line
        // under the label.
        if (event.action == EventCode.EVENT_ABNORMAL_ORDER_NUM_CHANGE) {
            switch (event.flag) {
                case 3:
                    mTitles[0] = "处理中\n " + event.num;
                    setTextTitle(0);
                    break;
                case 4:
                    mTitles[1] = "已处理\n " + event.num;
                    setTextTitle(1);
                    break;
            }
        }


    }

    private void setTextTitle(int pos){
        // pos must be 0 or 1, the shared index into mTitles and the tabs.
        mTabLayout.getTitleView(pos).setText(mTitles[pos]);
    }

    private void getOrderNum() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_COUNT_LOAD");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setHas_rows("yes");
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view updates in onNext require. The subscription is kept in the inherited mSubscription
        // field.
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
                        // Only a reply with Out_Flag 0 updates the titles. Counts come from the
                        // first row: count_1 for the first tab and count_2 for the second.
                        if (model.getResult().getOut_Flag() == 0) {
                            OrderNumModel.RowsBean bean = model.getRows().get(0);
                            mTitles[0] = "   处理中\n " + bean.getCount_1();
                            setTextTitle(0);
                            mTitles[1] = "   已处理\n " + bean.getCount_2();
                            setTextTitle(1);
                            Log.i("===============","onNext: " + bean.getCount_1());
                            Log.i("===============","onNext: " + bean.getCount_2());
                        }
                    }
                });
    }




}
