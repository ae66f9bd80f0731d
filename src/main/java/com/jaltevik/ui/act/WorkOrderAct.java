/*
 * Shows the work-order screen: a toolbar linking to HomeAct and MineAct, and five tabs kept in
 * step with a ViewPager of order-list fragments, one per order status. initEvent builds the
 * fragments and adapter first, then the tab data, then links page and tab selection. Each onResume
 * fetches order counts from the server and writes them into the tab labels, and an EventMessage
 * with a status flag and count updates a single label the same way. In mTitles, index i is both
 * the label of tab i and the title of page i.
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
import com.jaltevik.view.commontablayout.CommonTabLayout;
import com.jaltevik.view.commontablayout.CustomTabEntity;
import com.jaltevik.view.commontablayout.OnTabSelectListener;
import com.jaltevik.view.commontablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderAct extends BaseActivity {
    /**
     * These fields are assigned directly by WorkOrderAct$$ViewBinder in the same package, so they
     * must stay non-private and keep these ids.
     */
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_right_toolbar)
    TextView mTitleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    private TabFragAdapter mTabFragAdapter;
    private List<Fragment> mFragments;
    /**
     * Each label is a status name, a newline and a space; a count is appended after the space, so
     * a tab reads as two lines with the count below, blank until a count arrives.
     */
    private String[] mTitles = {"全部\n ", "待接单\n ", "待预约\n ", "待签到\n ", "待完工\n "};


    @Override
    protected int getViewId() {
        return R.layout.act_work_order;
    }

    private boolean isOrderStatusChange = false;

    @Override
    protected void initEvent() {
        initFragments();
        mTitle.setText(R.string.work_order_manage);
        mTitleRightToolbar.setText(R.string.me);
        mTitleLeft.setText(R.string.today);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNewAty(HomeAct.class);
            }
        });
        mTitleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoNewAty(MineAct.class);
            }
        });
        mTabLayout.setTabData(genTabEntity());
        mTabLayout.setCurrentTab(0);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one stay created.
        mViewPager.setOffscreenPageLimit(0);
        // Page swipes move the tab highlight and tab taps move the pager, which keeps both indexes
        // equal.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Fragment order must match mTitles and the indexes used in onEventMainThread and getOrderNum:
     * all orders first, then R_J, R_Y, R_Q and R_W.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(FmUtil.getFrag(5, WorkerStatus.R_ALL, 1));
        mFragments.add(FmUtil.getFrag(0, WorkerStatus.R_J, 1));
        mFragments.add(FmUtil.getFrag(0, WorkerStatus.R_Y, 1));
        mFragments.add(FmUtil.getFrag(0, WorkerStatus.R_Q, 1));
        mFragments.add(FmUtil.getFrag(0, WorkerStatus.R_W, 1));

        mTabFragAdapter = new TabFragAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mTabFragAdapter);
    }

    /**
     * 刷新
     **/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the counts are reloaded whenever the
        // screen returns to the foreground.
        getOrderNum();
    }

    private ArrayList<CustomTabEntity> genTabEntity() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        return mTabEntities;
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        if (EventCode.EVENT_ORDER_STATUS_CHANGE == event.action) {
            isOrderStatusChange = true;
        } else if (event.action == EventCode.EVENT_ORDER_NUM_CHANGE) {
            // event.flag picks the tab: for example, flag R_J with num 3 sets mTitles[1] to its
            // label plus "\n 3" and redraws tab 1; flags outside the five cases change nothing.
            switch (event.flag) {
                case WorkerStatus.R_ALL:
                    mTitles[0] = "全部\n " + event.num;
                    setTextTitle(0);
                    break;
                case WorkerStatus.R_J:
                    mTitles[1] = "待接单\n " + event.num;
                    setTextTitle(1);
                    break;
                case WorkerStatus.R_Y:
                    mTitles[2] = "待预约\n " + event.num;
                    setTextTitle(2);
                    break;
                case WorkerStatus.R_Q:
                    mTitles[3] = "待签到\n " + event.num;
                    setTextTitle(3);
                    break;
                case WorkerStatus.R_W:
                    mTitles[4] = "待完工\n " + event.num;
                    setTextTitle(4);
            }
        }
    }

    private void setTextTitle(int pos) {
        // Writes straight to the tab's title view because the TabEntity objects still hold the
        // strings from genTabEntity, so changing mTitles alone would not change what is shown.
        mTabLayout.getTitleView(pos).setText(mTitles[pos]);
    }

    private void getOrderNum() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_COUNT_LOAD");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setHas_rows("yes");

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // tab views may be touched.
        mSubscription = ApiImp.get().getOrderNum(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderNumModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are ignored, so the tabs keep whatever labels they last had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OrderNumModel model) {
                        // Labels change only when the response's out flag is 0; the first row
                        // carries all five counts, mapped in tab order to count_all, count_44,
                        // count_55, count_56 and count_57.
                        if (model.getResult().getOut_Flag() == 0) {
                            OrderNumModel.RowsBean bean = model.getRows().get(0);
                            mTitles[0] = "全部\n " + bean.getCount_all();
                            setTextTitle(0);
                            mTitles[1] = "待接单\n " + bean.getCount_44();
                            setTextTitle(1);
                            mTitles[2] = "待预约\n " + bean.getCount_55();
                            setTextTitle(2);
                            mTitles[3] = "待签到\n " + bean.getCount_56();
                            setTextTitle(3);
                            mTitles[4] = "待完工\n " + bean.getCount_57();
                            setTextTitle(4);
                        }

                    }
                });
    }


}
