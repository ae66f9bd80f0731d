/*
 * Shows the signed-in user's profile screen, with name, phone, app version, cache size, a
 * stop/take-orders toggle and entries to other screens. initEvent fills the static text, then
 * getInfo loads the user record from the server. The first successful load triggers getVersion,
 * whose first success only shows a hint; later results, from the version button, offer a download
 * after a storage permission check. Tapping the toggle sends setPick, which on success reloads
 * through getInfo so the model and toggle follow the server. Network results arrive on the main
 * thread, and each request replaces mSubscription.
 */
package com.jaltevik.ui.act;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.InfoModel;
import com.jaltevik.model.VersionModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.PopDialog;
import com.jaltevik.util.DataCleanManager;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.SPUtils;
import com.jaltevik.util.UpdateUtils;
import com.jaltevik.util.UpdateWokerInfoUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on inherited mContext, mSubscription, showToast and progress-dialog helpers. The layout
 * from getViewId must contain every id the binder looks up.
 */
public class MineAct extends BaseActivity {
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.toolbar)
    Toolbar    toolbar;
    /**
     * 是否接急单的按钮
     */
    @BindView(R.id.ibtn_stop)
    ImageView  ibtnStop;
    /**
     * 用户名
     */
    @BindView(R.id.tv_name)
    TextView   tv_name;
    /**
     * 名字的线性布局
     */
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Latest user record from a successful getInfo. It is null until then, and while it is null
     * the name row and the toggle do nothing.
     */
    private InfoModel    model;
    /**
     * Created on first use by exitDialog and reused for later taps.
     */
    private PopDialog    mDialogExit;
    /**
     * Latest successful version response, read by checkPermission and the permission callback to
     * start the download.
     */
    private VersionModel mModel;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    /**
     * versionName from the package, compared as an exact string with the server's version.
     */
    private String  currentVersion;
    /**
     * 0 until the first successful version response is handled. That response only shows the hint.
     * Every later one, from the version button, offers the download or shows "already latest".
     */
    private int flag = 0;
    private UpdateWokerInfoUtil updater;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Result of updater.getWokerStatue for the latest version response, passed to showHint.
     */
    private int mWokerInfoState = 0;
    /**
     * Request code that ties onRequestPermissionsResult back to the request made in
     * checkPermission.
     */
    private static final int PERMISSON_STORGE = 2424;

    @Override protected int getViewId() {
        return R.layout.activity_mine;
    }

    @Override protected void initEvent() {
        //直接显示
        try {
            // If measuring fails, the label keeps the field's initial "0MB".
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(totalCacheSize);
        title.setText("我");
        titleLeft.setText("返回");
        titleRightToolbar.setText("消息");

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The message screen receives its page address through the "url" extra; the
                // accessories entry below reuses MsgAct the same way.
                Intent intent = new Intent(MineAct.this, MsgAct.class);
                intent.putExtra("url",
                        "http://www.service.example:8080/scs/admin/msg_menu.jsp");
                startActivity(intent);
            }
        });


        //获取软件版本号，对应AndroidManifest.xml下android:versionName
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            //获取包信息
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //获得包名所对应的apk版本号
        currentVersion = packInfo.versionName;
        // Shown as "V" followed by the name, for example "V1.2" for versionName 1.2.
        tv_version.setText("V" + currentVersion);
        //检查更新
        updater = new UpdateWokerInfoUtil(mContext);
        // Must come after updater and currentVersion are set, because a successful load can start
        // getVersion, which uses both.
        getInfo();
    }

    @OnClick({ R.id.ll_name, R.id.view_accounting_order,
            R.id.view_abnormal_order,
            R.id.view_accessories_mall,
            R.id.exam, R.id.ibtn_stop, R.id.view_version, R.id.view_clear_cache,
            R.id.view_exit
    }) public void onClick(View view) {
        // One handler serves every bound click, dispatched by view id.
        switch (view.getId()) {
            case R.id.ll_name:
                //我的详情
                if (model != null) {
                    Intent intent = new Intent(mContext, UserInfoAct.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }

                break;
            case R.id.view_accounting_order:
                //个人记账查询
                gotoNewAty(AccountingOrderAct.class);
                break;
            case R.id.view_abnormal_order:
                //异常单
                gotoNewAty(AbnormalOrderAct.class);
                break;
            case R.id.view_accessories_mall:
                //配件城
                Intent intent1 = new Intent(this, MsgAct.class);
                intent1.putExtra("url", "https://weidian.com/?userid=100000000&infoType=1");
                startActivity(intent1);
                break;
            case R.id.exam:
                //考试
                Intent intent = new Intent(this, ExamAct.class);
                startActivity(intent);
                break;
            case R.id.ibtn_stop:
                //接单停工
                if (model != null) {
                    // Reads the first row's state. 2 means stopped, so the tap asks for 1 (take
                    // orders), and any other value asks for 2. The toggle's look changes only
                    // after the server confirms and getInfo reloads.
                    int taking = model.getRows().get(0).getS_is_taking();
                    if (taking == 2) {
                        setPick(1);
                    } else {
                        setPick(2);
                    }
                }
                break;
            //检测新版本
            case R.id.view_version:
                // Once the automatic check has set flag to 1, this path leads to the download
                // offer or the up-to-date toast. Before that, a successful response here only
                // shows the hint.
                getVersion();
                break;
            case R.id.view_clear_cache:
                clearCache();
                break;
            case R.id.view_exit:
                //退出登录
                exitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录弹框
     */
    private void exitDialog() {
        if (mDialogExit == null) {
            mDialogExit = new PopDialog(this);
            mDialogExit.setTextContentGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            mDialogExit.setText(null, "确认退出该账号？", null);
            mDialogExit.setOnDialogListener(new PopDialog.OnDialogListener() {
                @Override public void onIsConfirm(boolean is) {
                    if (is) {
                        // On confirm the stored preferences are cleared. The login screen then
                        // starts in a new task with the old one cleared, so back cannot return
                        // here.
                        SPUtils.clear(mContext);
                        finish();
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
        // Shown anchored to the right title view.
        mDialogExit.show(titleRightToolbar);
    }

    protected void clearCache() {
        new AlertDialog.Builder(mContext).setTitle(R.string.tip)
                .setMessage(R.string.is_clear_cache)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Empty, because the builder's buttons dismiss the dialog themselves, so
                    // cancelling only closes it.
                    @Override public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DataCleanManager.cleanInternalCache(MineAct.this);
                        // The toast reports the size measured in initEvent, and the label is reset
                        // to "0MB" without measuring again.
                        showToast("已清除" + totalCacheSize + "缓存");
                        totalCacheSize = "0MB";
                        tvCache.setText(totalCacheSize);
                    }
                }).create().show();
    }

    /**
     * Cache size text shown in tvCache, and also its fallback when measuring fails.
     */
    String totalCacheSize = "0MB";

    private void getInfo() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_S_USER_LOAD");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setHas_rows("yes");
        mSubscription = ApiImp.get()
                .info(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoModel>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(InfoModel model) {
                        // Out_Flag 0 marks success. Any other result, and any error, leaves the
                        // model and the screen unchanged with no message.
                        if (model.getResult().getOut_Flag() == 0) {
                            MineAct.this.model = model;
                            // Expects at least one row in the response and treats the first row as
                            // the user.
                            mTvTel.setText(model.getRows().get(0).getS_bind_tel());
                            tv_name.setText(model.getRows().get(0).getS_user_name());
                            setIsPick();

                            // A version check follows the first successful load only; a reload
                            // after setPick checks no version.
                            if (flag == 0) getVersion();
                        }
                    }
                });
    }

    private void setIsPick() {
        // Selected means stopped (2); every other value shows as taking orders.
        if (model.getRows().get(0).getS_is_taking() == 2) {
            //停工
            ibtnStop.setSelected(true);
        } else {
            //接单
            ibtnStop.setSelected(false);
        }
    }

    /**
     * 设置是否接急单
     *
     * @param status 1=接急单 2=停工
     */
    private void setPick(int status) {
        // The progress dialog is closed on both the success and the error path below.
        showProgressDialog("设置中");
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_S_USER_STATUS_EDIT");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setHas_rows("no");
        reqJson.setS_is_taking(String.valueOf(status));
        mSubscription = ApiImp.get()
                .info(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoModel>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override public void onNext(InfoModel model) {
                        dissmisProgressDialog();
                        if (model.getResult().getOut_Flag() == 0) {
                            //从新刷新个人信息
                            getInfo();
                        } else {
                            // A non-zero Out_Flag shows the server's message and leaves the toggle
                            // as it was.
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * 获取版本信息
     */
    private void getVersion() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_DATA_APP_VERSION_UPDATE");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        mSubscription = ApiImp.get()
                .getVersion(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionModel>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        showToast("网络不给力");
                    }

                    @Override public void onNext(VersionModel model) {
                        // Only successful responses are stored, so after a failed one mModel keeps
                        // its previous value.
                        if (model.getResult().getOut_Flag() == 0) {
                            mModel = model;
                            mWokerInfoState = updater.getWokerStatue(mModel);
                            // Any difference in the strings counts as an update, whether the
                            // server's version is newer or older. Example: with current 1.2 and
                            // server 1.3, the first response shows the hint, and a later button
                            // tap goes to checkPermission.
                            if (!currentVersion.equals(model.getRows().get(0).getVersion())) {
                                //更新
                                if (flag == 0) {
                                    updater.showHint(mWokerInfoState);
                                    flag = 1;
                                } else if (1 == flag) {
                                    //显示下载对话框
                                    checkPermission();
                                }
                            } else {
                                // With equal versions, the first response still shows the hint
                                // with the worker status, and later ones report that this is
                                // already the latest version.
                                if (flag == 0) {
                                    updater.showHint(mWokerInfoState);
                                    flag = 1;
                                } else if (1 == flag) {
                                    Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        } else {
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission() {
        // Checked at run time. If the permission is missing, the download offer waits for
        // onRequestPermissionsResult with request code PERMISSON_STORGE.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission
                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Casts mContext to Activity, so mContext must be an Activity for the request to reach
            // this screen's callback.
            ActivityCompat.requestPermissions((Activity) mContext, new String[] {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE }, PERMISSON_STORGE);
        } else {
            // If the permission is already granted, the first version row is offered for download
            // directly.
            UpdateUtils.alertDownload(mContext, mModel.getRows().get(0), 0);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == PERMISSON_STORGE) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //可以正常更新
                UpdateUtils.alertDownload(mContext, mModel.getRows().get(0), 0);
            } else {
                //不可以
                showToast("权限被禁止");
            }
        }
    }

}
