/*
 * Shows the home tab pager and drives the version check: initEvent builds the pages, wires the two
 * toolbar labels and starts getVersion. The version response then either shows the server's
 * message as a toast, leads to checkPermission for the update download, or shows the worker-info
 * hint. mModel and mWokerInfoState are written only by a successful version response and are read
 * later by checkPermission and the permission callback, so those paths rely on that response
 * having arrived. The advertisement methods call each other: dismissing a dialog reports the
 * message as seen and requests the next one, and an empty or failed reply falls through to
 * checkPermission.
 */
package com.jaltevik.ui.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.base.TabFragAdapter;
import com.jaltevik.model.AdvertisementModel;
import com.jaltevik.model.VersionModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.dialog.MyAlertDialog;
import com.jaltevik.ui.fragment.FmTodayOrTom;
import com.jaltevik.ui.fragment.FmUtil;
import com.jaltevik.util.AppClassManager;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.UpdateUtils;
import com.jaltevik.util.UpdateWokerInfoUtil;
import com.jaltevik.view.commontablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home screen with a tabbed pager of task lists and toolbar shortcuts to the work-order and
 * profile screens. On creation and on every return from another screen it fetches the server
 * version, then either offers an update or shows the worker-info hint.
 */
public class HomeAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_right_toolbar)
    TextView mTitleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Holds the pages in the order given to the adapter: index 0 and 1 come from FmUtil, and index
     * 2 is an FmTodayOrTom.
     */
    private List<Fragment> mFragments;
    /**
     * Tab titles handed to the adapter; onPageSelected writes the same literals into the toolbar
     * title.
     */
    private final String[] mTitles = {"今日任务", "明日任务"};
    /**
     * Time of the last back press in milliseconds, with 0 meaning there has been none yet.
     */
    private long mCurrentTime;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private static final int PERMISSON_STORGE = 2424;
    private static final String TAG = "HomeAct";
    private VersionModel mModel;
    UpdateWokerInfoUtil updater;
    /**
     * Value from updater.getWokerStatue for the latest successful version response; it is passed
     * on to both the hint and the download dialog.
     */
    private int mWokerInfoState = 0;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it.
     */
    private MyAlertDialog myAlertDialog;
    private String isupDate = "false";


    @Override
    protected int getViewId() {
        return R.layout.act_home;
    }

    @Override
    protected void initEvent() {
        initFragments();
        mTitleLeft.setText(R.string.work_order);
        mTitleRightToolbar.setText(R.string.me);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNewAty(WorkOrderAct.class);
            }
        });
        mTitleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoNewAty(MineAct.class);
            }
        });
        updater = new UpdateWokerInfoUtil(mContext);
        getVersion();
    }

    private void initFragments() {
        mViewPager.setOffscreenPageLimit(0);
        mFragments = new ArrayList<>();
        mFragments.add(FmUtil.getFrag(1, 0));
        mFragments.add(FmUtil.getFrag(2, 0));
        mFragments.add(new FmTodayOrTom());
        TabFragAdapter mTabFragAdapter = new TabFragAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mTabFragAdapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only position 0 gets the first title; any other position, including 2, shows the
                // second.
                if (position == 0) {
                    mTitle.setText("今日任务");
                } else {
                    mTitle.setText("明日任务");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getVersion() {
        // The request names a server procedure and the logged-in user, and is passed through
        // Params.getNetWorkParams before the call.
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_DATA_APP_VERSION_UPDATE");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        // Network work runs on the io scheduler and results come back on the main thread, so
        // onNext may update views and show dialogs.
        mSubscription = ApiImp.get().getVersion(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so neither the update path nor the hint
                        // runs until the next getVersion.
                        Log.i(TAG, e.toString());
                    }

                    @Override
                    public void onNext(VersionModel model) {
                        // An Out_Flag of 0 is the success case; any other value shows the server's
                        // return text as a toast and leaves mModel as it was.
                        if (model.getResult().getOut_Flag() == 0) {
                            mModel = model;
                            //判断是否需要弹窗  挂还是吗起
                            mWokerInfoState = updater.getWokerStatue(mModel);
                            //通过包管理器 获取本地 版本号 然后和服务器version进行匹配
                            PackageManager packageManager = mContext.getPackageManager();
                            PackageInfo packInfo = null;
                            try {
                                // Flag 0 asks only for basic package info, which includes the
                                // versionName compared below.
                                packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            String version = packInfo.versionName;
                            // The versions are compared as strings for equality, not order. A
                            // local 1.2.0 against a server 1.1.9 differs and still goes to
                            // checkPermission, while only an exact match shows the hint. Only the
                            // first row of the response is read.
                            if (!version.equals(model.getRows().get(0).getVersion())) {
                                //弹出来 更新版本
                                checkPermission();
                            } else {
                                updater.showHint(mWokerInfoState);
                            }
                        } else {
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public void onBackPressed() {
        // Two presses within 1500 ms exit. The very first press always re-arms.
        if (mCurrentTime == 0 || (System.currentTimeMillis() - mCurrentTime) > 1500) {
            mCurrentTime = System.currentTimeMillis();
            showToast("再按一次退出应用");
        } else {
            mCurrentTime = System.currentTimeMillis();
            // The analytics agent is notified before AppClassManager is closed and this activity
            // finishes.
            MobclickAgent.onKillProcess(mContext);
            AppClassManager.getAppManager().closeAppClassManager();
            finish();
        }
    }

    /**
     * READ_EXTERNAL_STORAGE is defined from API 16, the level this annotation names.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission() {
        // Without the permission, the download waits for onRequestPermissionsResult; with it, the
        // download dialog opens at once using the first row of mModel.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSON_STORGE);
        } else {
            //开始下载app
            UpdateUtils.alertDownload(mContext, mModel.getRows().get(0), mWokerInfoState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here after the base class has seen them.
        if (requestCode == PERMISSON_STORGE) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UpdateUtils.alertDownload(mContext, mModel.getRows().get(0), mWokerInfoState);
            } else {
                showToast("权限被禁止");
                // A refusal still shows the worker-info hint, matching the branch taken when the
                // version is current.
                updater.showHint(mWokerInfoState);
            }
        }
    }

    private void openAdvertisementDialog(String title, String image, final String msgId, final String msg_content) {
        // The dialog cannot be cancelled, so it closes only through the close button or the image.
        // Both mark the message seen with Y and ask for the next one.
        myAlertDialog = new MyAlertDialog.Builder(mContext)
                .setContentView(R.layout.alertdialog_notice_layou)
                .setCancelable(false)
                .setText(R.id.notice_title, title)
                .setImage(R.id.notice_image, image)
                .setClick(R.id.close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myAlertDialog.dismiss();
                        openNextAdvertisement(msgId,"Y");
                    }
                })
                .setClick(R.id.notice_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image also opens MsgAct, passing the message content under
                        // the url key, before the dialog goes away.
                        Intent intent = new Intent(HomeAct.this, MsgAct.class);
                        intent.putExtra("url", msg_content);
                        startActivity(intent);
                        myAlertDialog.dismiss();
                        openNextAdvertisement(msgId,"Y");
                    }
                }).show();
    }

    /**
     * Reports msgId with the given seen flag and expects the next message in the reply. Each reply
     * that is shown opens a new dialog, so the chain ends only when the list comes back empty or
     * the call fails.
     */
    private void openNextAdvertisement(String msgId,String issee) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_DATA_APP_MSG_UPDATE");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setMsg_id(msgId);
        reqJson.setIssee(issee);
        mSubscription = ApiImp.get().getAdvertisement(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisementModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call ends the advertisement chain and moves on to the update
                        // check.
                        checkPermission();
                        Log.i(TAG, e.toString());
                    }

                    @Override
                    public void onNext(AdvertisementModel advertisementModel) {
                        // Only the first row is shown; an empty list ends the chain the same way
                        // an error does.
                        if (advertisementModel.getRows().size() > 0) {
                            AdvertisementModel.RowsBean rowsBean = advertisementModel.getRows().get(0);
                            openAdvertisementDialog(
                                    rowsBean.getMsg_title(),
                                    rowsBean.getImg_url(),
                                    rowsBean.getMsg_id() + "",
                                    rowsBean.getMsg_content()
                            );
                        } else {
                            checkPermission();
                        }
                    }
                });

    }


    /**
     * Every return from another screen issues a new version request; a pause alone (the permission
     * dialog, the exit press) does not.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getVersion();
    }
}
