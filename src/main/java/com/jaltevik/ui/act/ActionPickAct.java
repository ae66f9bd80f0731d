/*
 * Shows one service work order, loaded by its title id, and carries the worker through taking,
 * booking, signing in, verifying and finishing it. getOrderDetail fetches the order into mOrder.
 * setDetail then fills the buyer, address and goods views, and setStatus picks the main button
 * label and the action grid from the worker status. The main button's text is the state the page
 * runs on: gotoNextAct chooses what to do from it, and the sign-in countdown and the verification
 * step replace it. Each server action goes through action(), which on success posts a
 * status-change event and, for most actions, opens the result screen and closes this page.
 */
package com.jaltevik.ui.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jaltevik.R;
import com.jaltevik.adapter.ActionsAdapter;
import com.jaltevik.adapter.AddImgAdapter;
import com.jaltevik.adapter.AdditionalExpensesListAdapter;
import com.jaltevik.adapter.AdditionalServiceListAdapter;
import com.jaltevik.adapter.FinishImgAdapter;
import com.jaltevik.adapter.SelectTimeAdapter;
import com.jaltevik.adapter.ServiceGoodsListAdapter;
import com.jaltevik.adapter.TimeLineAdapter;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.Base;
import com.jaltevik.model.MSFModel;
import com.jaltevik.model.Order;
import com.jaltevik.model.UpLoadModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.PopDialog;
import com.jaltevik.pop.PopStatementServiceTime;
import com.jaltevik.util.CountDownUtil;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.SyUtil;
import com.jaltevik.util.TLog;
import com.jaltevik.util.TimeUtil;
import com.jaltevik.view.AutoGridView;
import com.jaltevik.view.AutoListView;
import com.jaltevik.view.PullDownElasticImp;
import com.jaltevik.view.PullDownScrollView;
import com.jaltevik.view.datepick.TimeSelector;
import com.umeng.analytics.MobclickAgent;
import com.wq.photo.util.BitmapUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives action-grid taps through onActions and pull-down refreshes through onRefresh. Both work
 * on the order held in mOrder, so they need a detail load to have succeeded first.
 */
public class ActionPickAct extends BaseActivity implements ActionsAdapter.OnActionClickListener, PullDownScrollView.RefreshListener {
    @BindView(R.id.view_root)
    LinearLayout viewRoot;
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_parent_wk_order_type)
    TextView mTvParentWkOrderType;

    @BindView(R.id.tv_parent_wk_order_id)
    TextView mTvParentWkOrderId;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_buyer_address_tag)
    TextView mTvBuyerAddressTag;
    @BindView(R.id.tv_buyer_address)
    TextView mTvBuyerAddress;
    @BindView(R.id.tv_buyer_mobile)
    TextView mTvBuyerMobile;
    @BindView(R.id.auto_list_view)
    AutoListView mAutoListView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.list_view_timeline)
    AutoListView mListViewTimeLine;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.view_add_imgs)
    View mAddImgs;
    @BindView(R.id.tv_order_fail_hint)
    TextView orderFail_tv;
    @BindView(R.id.tv_sign_hint)
    TextView signHint;
    private AddImgAdapter mAddImgAdapter;
    @BindView(R.id.grid_add)
    GridView mAutoGridViewAdd;
    @BindView(R.id.view_service_time)
    View mServiceTime;
    @BindView(R.id.view_question)
    View view_question;
    @BindView(R.id.grid_view_actions)
    AutoGridView mGridViewActions;
    @BindView(R.id.grid_select_service_time)
    AutoGridView mGridSelectServiceTime;
    @BindView(R.id.tv_statement_times)
    TextView mTvStatementTimes;
    @BindView(R.id.tv_service_today_time)
    TextView tv_service_today_time;
    @BindView(R.id.tv_select_day)
    TextView mTvSelectTime;
    @BindView(R.id.tv_subscribe_hint)
    TextView subscribeHint;
    @BindView(R.id.additional_services_listview)
    AutoListView mAdditionalServicesListView;
    @BindView(R.id.additional_expenses_listview)
    AutoListView mAdditionalExpensesListView;
    @BindView(R.id.tv_guide)
    TextView mTvRouteGuide;
    @BindView(R.id.tv_total_service_num)
    TextView mTvTotalServiceNum;
    @BindView(R.id.tv_real_buyer_address_tag)
    TextView reakBuyerAddressTag_tv;
    @BindView(R.id.tv_real_buyer_address)
    TextView realBuyerAddress_tv;
    @BindView(R.id.tv_real_guide)
    TextView mTvRealRouteGuide;
    @BindView(R.id.ll_real_adress)
    LinearLayout realAddress_LL;

    @BindView(R.id.ll_adress)
    LinearLayout llAdress;

    @BindView(R.id.tv_service_address_title)
    TextView serviceAddressTitle_tv;

    @BindView(R.id.view_handle_question)
    View view_handle_question;

    @BindView(R.id.title_right_toolbar)
    TextView mTitleRightToolbar;
    @BindView(R.id.service_code_ll)
    LinearLayout mServiceCodeLL;
    @BindView(R.id.service_people)
    TextView mServiceName;
    @BindView(R.id.service_num)
    TextView mServicePhoneNumTV;
    @BindView(R.id.service_code_et)
    EditText mServiceCodeET;
    @BindView(R.id.reisseu_code)
    TextView reissueTV;
    @BindView(R.id.mPullDownScrllView)
    PullDownScrollView mPullDownScrollView;
    @BindView(R.id.service_tz)
    TextView service_tz;

    @BindView(R.id.additional_services_ll)
    LinearLayout additionalServiceLL;
    @BindView(R.id.additional_expenses_ll)
    LinearLayout additionalExpensesLL;

    /**
     * Holds the whole loaded order and is replaced on each reload. Nearly every method reads its
     * first rows entry, so those methods only work after getOrderDetail, OrderRefresh or
     * getOrderWL has stored a good reply.
     */
    private Order mOrder;
    private PopDialog mDialogCancel;
    private PopDialog mPopDialog;
    private TimeLineAdapter mTimeLineAdapter;

    private PopStatementServiceTime mPopStatementServiceTime;
    private ActionsAdapter mActionsAdapter;
    private FinishImgAdapter mFinishImgAdapter;
    private AdditionalServiceListAdapter mAdditionalServiceListAdapter;
    private AdditionalExpensesListAdapter mAdditionalExpensesListAdapter;
    private ServiceGoodsListAdapter mServiceGoodsListAdapter;
    private String mSelectDay;//预约选中日期
    private PopDialog mDialogCallPhone;

    /**
     * Taken from the "id" extra, and 0 when that extra is absent. It is sent as the order id with
     * every request and passed on to each screen this page opens.
     */
    private long order_title_id;
    /**
     * The buyer tag with its commas turned into spaces by handleTag. When the address is shown,
     * this text is cut out of StrAddress.
     */
    private String StrTag;
    private String StrAddress;
    private boolean isFromPush;//是否是通知栏传来的

    private static final int PERMISSON_LOC = 2441;
    private static final int PERMISSON_STORGE = 2424;
    private boolean isSignIn = false;
    /**
     * Labels for the action grid. setStatus clears the list and refills it for the current state,
     * and onActions matches taps against these same strings.
     */
    List<String> list = new ArrayList<>();

    // 声明AMapLocationClient类对象
    AMapLocationClient mlocationClient;
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private final String[] SELECT_TIMES = {
            "09:00:00",
            "15:00:00",
            "21:00:00"
    };
    /**
     * Display range for each booking period, indexed by selectTime. It is used in the confirm
     * dialog and in the timeStr extra sent to the result screen.
     */
    private final String[] SELECT_TIMES_AREA = {
            "07：10─12：59",
            "13：00─18：59",
            "19：00─23：59"
    };
    /**
     * Stays -1 until a period is picked in the time grid. gotoNextAct refuses to book while it is
     * -1, and editOrder sends the index itself as resv_time.
     */
    private int selectTime = -1;//选中时间段
    private final int CALL_PHONE_CODE = 820;
    private String mWeek;//星期
    private TimeSelector mTimeSelector;
    MSFModel mMSFModel;
    private String selectTimeStr;

    /**
     * Request code passed to MsfSdk.sign and matched in onActivityResult to read the sync result.
     */
    private static final int REQUEST_CODE_MSF = 2457;
    /**
     * Server file names collected in upload order by uploadImg. finishOrder joins them into the
     * finish request.
     */
    private List<String> upLoadImgs = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.act_pick_action;
    }

    @Override
    protected void initEvent() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        // The push flag controls what onDestroy and startResult open beneath or after this page.
        order_title_id = getIntent().getLongExtra("id", 0);
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        initViewController(viewRoot);
        showLoading(true, "加载中，请稍等");
        // The loading view shown just before is hidden in getOrderDetail's onNext. A network error
        // closes the page instead.
        getOrderDetail();
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order whose first row has system_status 1 opens the abnormal-order screen
                // first. The page is closed in every case.
                if (mOrder != null && mOrder.getRows().get(0).getSystem_status() == 1) {
                    Intent intent = new Intent(mContext, AbnormalOrderAct.class);
                    startActivity(intent);
                    finish();
                }
                ActionPickAct.this.finish();
            }
        });
        // The label shows with an empty click handler until setRemark, run from setStatus,
        // replaces both the text and the handler.
        mTitleRightToolbar.setText("备注");
        mTitleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextAct();
            }
        });
    }

    /**
     * Turns a comma-separated tag into space-separated text: "a,b,c" gives "a b c". With two to
     * four parts no trailing space is added. With one part, or five or more, every part is
     * followed by a space, so "a" gives "a " and an empty tag gives " ".
     */
    private String handleTag(String tag) {

        String[] tags = tag.split(",");
        String joined = "";
        if (tags.length == 4) {
            joined = tags[0] + " " + tags[1] + " " + tags[2] + " " + tags[3];
        } else if (tags.length == 2) {
            joined = tags[0] + " " + tags[1];
        } else if (tags.length == 3) {
            joined = tags[0] + " " + tags[1] + " " + tags[2];
        } else {
            for (String t : tags) {
                joined += t + " ";
            }
        }
        return joined;
    }

    /**
     * Fills the page from mOrder: address and tag, masked or full buyer data chosen by status, the
     * goods list and the total count. It then calls setStatus and builds the added-service (rows4)
     * and added-expense (rows3) lists. It runs after every load, so it resets visibility and
     * listeners each time.
     */
    private void setDetail() {
        TLog.i("获取数据正常，开始显示数据");
        Order.RowsBean rowsBean = mOrder.getRows().get(0);
        mTvParentWkOrderType.setText(rowsBean.getParent_wk_order_type());
        mTvParentWkOrderId.setText(rowsBean.getParent_wk_order_id());

        StrTag = handleTag(rowsBean.getTag());
        StrAddress = rowsBean.getBuyer_address();
        realStrAddress = rowsBean.getReal_address();
        // A real address that differs from the buyer address is split on spaces. Its fifth field
        // becomes the address, and the text left after removing that field becomes the tag. For
        // example, "p c d s street" gives address "street" and tag "p c d s ". Equal addresses
        // reuse the buyer tag.
        if (!StringUtil.isEmpty(realStrAddress)) {
            if (StrAddress.equals(realStrAddress)) {
                realStrAddress = StrAddress;
                realTag = StrTag;
            } else {
                realStrAddress = rowsBean.getReal_address().split(" ")[4];
                realTag = rowsBean.getReal_address().replace(realStrAddress, "");
            }
        }

        if (!StringUtil.isEmpty(StrTag)) {
            // StrTag is already space-joined, so this second handleTag sees a single part and
            // appends one space.
            mTvBuyerAddressTag.setText(handleTag(StrTag));
        } else {
            mTvBuyerAddressTag.setText("");
        }
        // With a real address, the original address row is greyed, its tap is disabled and its
        // route guide is hidden, and the real-address row takes over. Without one, the original
        // row is enabled and the real row is hidden.
        if (!StringUtil.isEmpty(realStrAddress)) {
            realAddress_LL.setVisibility(View.VISIBLE);
            llAdress.setEnabled(false);

            mTvRouteGuide.setVisibility(View.GONE);
            reakBuyerAddressTag_tv.setText(realTag);
            serviceAddressTitle_tv.setTextColor(getResources().getColor(R.color.light_black));
            mTvBuyerAddressTag.setTextColor(getResources().getColor(R.color.light_black));
            mTvBuyerAddress.setTextColor(getResources().getColor(R.color.light_black));
        } else {
            llAdress.setEnabled(true);
            realAddress_LL.setVisibility(View.GONE);
            mTvRouteGuide.setVisibility(View.VISIBLE);
            serviceAddressTitle_tv.setTextColor(getResources().getColor(R.color.black));
            mTvBuyerAddressTag.setTextColor(getResources().getColor(R.color.gray_dark));
            mTvBuyerAddress.setTextColor(getResources().getColor(R.color.gray_dark));
        }


        // The settlement status is written onto the row itself. Later reads of getWorker_status,
        // such as in startQ and the result-screen extras, therefore see the settlement state.
        if (rowsBean.getAccount_status() == 1) {
            rowsBean.setWorker_status(WorkerStatus.R_J_NO);
        }
        if (rowsBean.getAccount_status() == 2) {
            rowsBean.setWorker_status(WorkerStatus.R_J_YES);
        }


        // While the order is in the to-be-taken state, buyer data is masked. The name shows its
        // first character plus "**", both addresses show asterisks, and the goods adapter is built
        // with 0 and gets no item clicks.
        if (WorkerStatus.getRealState(rowsBean.getWorker_status()) == WorkerStatus.STATU_J) {
            mTvRealRouteGuide.setVisibility(View.GONE);
            String name = rowsBean.getBuyer_name();
            if (!StringUtil.isEmpty(name)) {
                mTvBuyerName.setText(name.substring(0, 1) + "**");
            } else {
                mTvBuyerName.setText("暂无买家名字信息");
            }
            String phone = rowsBean.getBuyer_mobile();
            String buyer_phone = "暂无买家手机号信息";
            if (!StringUtil.isEmpty(phone)) {
                // Masks the middle four digits of an 11-digit run: "12345678901" becomes
                // "123****8901". A number without such a run stays as it is.
                buyer_phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            mTvBuyerMobile.setText(buyer_phone);
            mTvBuyerAddress.setText("*********");
            realBuyerAddress_tv.setText("*********");
            mServiceGoodsListAdapter = new ServiceGoodsListAdapter(mContext, mOrder.getRows1(), 0);

        } else {
            String name = rowsBean.getBuyer_name();
            if (!StringUtil.isEmpty(name)) {
                mTvBuyerName.setText(rowsBean.getBuyer_name());
            } else {
                mTvBuyerName.setText("暂无买家名字信息");
            }

            String phone = rowsBean.getBuyer_mobile();
            if (!StringUtil.isEmpty(phone)) {
                mTvBuyerMobile.setText(phone);
                // Tapping the full number asks for confirmation, then checks CALL_PHONE before
                // dialing.
                mTvBuyerMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhoneDialog();
                    }
                });
            } else {
                mTvBuyerMobile.setText("暂无买家手机号信息");
            }

            // Both address branches open the same route screen with the buyer tag and the full
            // address. They differ only in whether the tag is cut from the shown text.
            final Intent NaviIntent = new Intent(mContext, CalculateRouteActivity.class);
            NaviIntent.putExtra("tag", StrTag);
            NaviIntent.putExtra("address", StrAddress);
            if (!StringUtil.isEmpty(StrTag)) {
                mTvBuyerAddress.setText(StrAddress.replace(StrTag, ""));
                if (!StringUtil.isEmpty(realStrAddress)) {
                    realBuyerAddress_tv.setText(realStrAddress);
                }
                llAdress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(NaviIntent);
                    }
                });
            } else {
                mTvBuyerAddress.setText(StrAddress);
                llAdress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(NaviIntent);
                    }
                });
            }
            // The real-address row opens the route screen with realTag and realStrAddress, read
            // when the row is tapped.
            if (!StringUtil.isEmpty(realStrAddress)) {
                realAddress_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent realNaviIntent = new Intent(mContext, CalculateRouteActivity.class);
                        realNaviIntent.putExtra("tag", realTag);
                        realNaviIntent.putExtra("address", realStrAddress);
                        startActivity(realNaviIntent);

                    }
                });
            }

            mServiceGoodsListAdapter = new ServiceGoodsListAdapter(mContext, mOrder.getRows1(), 1);
            // A goods item with an auction id opens in the Taobao app if it is installed,
            // otherwise in the Tmall app, otherwise in a web view of the item page. Items without
            // an id do nothing.
            mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.i("===========", "onItemClick: " + i + "-------" + l + "===" + mOrder.getRows1().get(i).getAuction_id());
                    if (!StringUtil.isEmpty(mOrder.getRows1().get(i).getAuction_id())) {
                        if (checkPackage("com.taobao.taobao")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = "taobao://item.taobao.com/item.htm?id=" + mOrder.getRows1().get(i).getAuction_id();
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);

                        } else if (checkPackage("com.tmall.wireless")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String url = "tmall://tmallclient/?{\"action\":\u201ditem:id=" + mOrder.getRows1().get(i).getAuction_id() + "\u201d}";
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);

                        } else {
                            Intent intentweb = new Intent(mContext, TMWebviewAct.class);
                            intentweb.putExtra("weburl", "http://h5.m.taobao.com/awp/core/detail.htm?id=" + mOrder.getRows1().get(i).getAuction_id());
                            startActivity(intentweb);
                        }

                    }

                }
            });
        }
        // The adapter built in either branch is set here, so this covers both the masked and the
        // full view.
        mAutoListView.setAdapter(mServiceGoodsListAdapter);

        // Adds service_count of every uncancelled goods row and service_num of every added
        // service, then truncates the sum: 2 + 1.5 shows 共3项服务.
        Double num = 0.0;
        for (Order.Rows1Bean rows1Bean : mOrder.getRows1()) {
            if (rows1Bean.getCancel_flag() == 0) {
                num += rows1Bean.getService_count();
            }
        }
        for (Order.Rows4Bean rows4Bean : mOrder.getRows4()) {
            num += rows4Bean.getService_num();
        }
        mTvTotalServiceNum.setText("共" + num.intValue() + "项服务");

        // Runs after the row's settlement override, so the title, button and action grid follow
        // the final status.
        setStatus(rowsBean.getWorker_status(), rowsBean.getSystem_status(), rowsBean.getAccount_status());
        //增值服务
        if (mOrder.getRows4() != null && mOrder.getRows4().size() > 0) {
            Log.i("=========getRows", "setDetail: " + mOrder.getRows4().size());
            additionalServiceLL.setVisibility(View.VISIBLE);
            mAdditionalServiceListAdapter = new AdditionalServiceListAdapter(mContext, mOrder.getRows4(), mOrder.getRows1());
            mAdditionalServicesListView.setAdapter(mAdditionalServiceListAdapter);
        } else {
            additionalServiceLL.setVisibility(View.GONE);
        }

        if (mOrder.getRows3() != null && mOrder.getRows3().size() > 0) {
            Log.i("=========getRows", "setDetail: " + mOrder.getRows3().size());
            additionalExpensesLL.setVisibility(View.VISIBLE);
            // The expenses adapter gets a flag that is true only when the first goods row's
            // s_org_show_status is "Y".
            mAdditionalExpensesListAdapter = new AdditionalExpensesListAdapter(mContext, mOrder.getRows3(), "Y".equals(mOrder.getRows1().get(0).getS_org_show_status()));
            mAdditionalExpensesListView.setAdapter(mAdditionalExpensesListAdapter);
        } else {
            additionalExpensesLL.setVisibility(View.GONE);
        }
    }

    /**
     * The sign-in countdown, kept so that setSignIn and onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimerSingIn;

    /**
     * Picks the action from the button's current text, which setStatus, setSignIn, setMSFBtn and
     * setFinsihBtn write. Text containing 之内签到 starts sign-in. Other text containing 签到 and longer
     * than two characters, such as the countdown label, only shows a toast. The exact
     * two-character 签到 falls through to the switch.
     */
    private void gotoNextAct() {
        String text = mBtnNext.getText().toString();
        if (!StringUtil.isEmpty(text) && text.contains("之内签到") && text.length() > 2) {
            isSignIn = true;
            checkPermission(1);
        } else if (!StringUtil.isEmpty(text) && text.contains("签到") && text.length() > 2) {
            showToast("未到签到时间");
        } else {
            switch (text) {
                case "接单":
                    takingOrder();
                    break;
                case "预约":
                    // Booking needs both a picked day and a picked period. Each missing one gets
                    // its own toast.
                    if (StringUtil.isEmpty(mSelectDay)) {
                        showToast("请选择预约日期");
                    } else if (selectTime == -1) {
                        showToast("请选择预约时间段");
                    } else {
                        // TimeUtil reformats the day before it is sent. The confirm dialog shows
                        // the day with its weekday, the period label and the period's range, and
                        // only a confirm calls editOrder.
                        final String time = TimeUtil.castTimeEdit(mSelectDay);
                        String s = time + "  " + SELECT_TIMES[selectTime];
                        TLog.i("预约" + time);
                        mPopDialog = new PopDialog(this);
                        mPopDialog.setText(null, "确认预约时间为：", time + " " + mWeek + selectTimeStr + "  " + SELECT_TIMES_AREA[selectTime]);
                        mPopDialog.setOnDialogListener(new PopDialog.OnDialogListener() {
                            @Override
                            public void onIsConfirm(boolean is) {
                                if (is) {
                                    editOrder(time, selectTime);
                                }

                            }
                        });
                        mPopDialog.show(mTitle);
                    }
                    break;
                case "签到":
                    isSignIn = true;
                    checkPermission(1);
                    break;
                case "同步喵师傅":
                    // The sync flow starts only when both the service order id and the parent
                    // business order id exist. checkPermission(2) then asks for storage and camera
                    // before opening the sync.
                    String outerId = getServiceOrderId();
                    String orderIds = mOrder.getRows().get(0).getParent_biz_order_id();
                    if (outerId != null && orderIds != null) {
                        checkPermission(2);
                    }
                    break;
                case "完工":
                    // Finishing needs at least two picked images. Orders whose parent work order
                    // id contains TM skip the confirmation code; all others need exactly four
                    // characters in it. Earlier file names are cleared, the upload starts at index
                    // 0, and uploadImg chains the rest before calling finishOrder.
                    List<String> imgs = mAddImgAdapter.getList();
                    String code = mServiceCodeET.getText().toString();
                    if (imgs != null && imgs.size() >= 2) {
                        if (mOrder.getRows().get(0).getParent_wk_order_id().contains("TM") || (!StringUtil.isEmpty(code) && code.length() == 4)) {
                            upLoadImgs.clear();
                            uploadImg(imgs.get(0), 0);
                        } else {
                            showToast("请输入正确的服务确认码");
                        }
                    } else {
                        showToast("请上传服务效果图");
                    }
                    break;
            }
        }
    }

    /**
     * Takes the order. The proc name is also the action key, which action() uses for analytics and
     * the result screen.
     */
    private void takingOrder() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_TAKING_EDIT");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        showProgressDialog("正在接单");
        action("PROC_APP_ORDER_TAKING_EDIT", reqJson);
    }

    /**
     * Rejects the order. It runs only after the reject dialog opened from onActions is confirmed.
     */
    private void cancelOrder() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_TAKING_CANCEL");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        showProgressDialog("正在取消此工单");
        action("PROC_APP_ORDER_TAKING_CANCEL", reqJson);
    }

    /**
     * Joins the uploaded file names with commas and drops the last comma: ["a","b"] gives "a,b".
     * With no names the list is sent empty.
     */
    private void finishOrder() {
        StringBuilder sb = new StringBuilder();
        if (upLoadImgs != null && upLoadImgs.size() > 0) {
            for (int i = 0; i < upLoadImgs.size(); i++) {
                String img = upLoadImgs.get(i);
                sb.append(img);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        ReqJson reqJson = new ReqJson();
        // TM orders use one finishing proc. All others use the BD proc and add the entered code.
        // Both pass PROC_APP_ORDER_FINISHING_EDIT as the action key, so action() handles their
        // replies the same way.
        if (mOrder.getRows().get(0).getParent_wk_order_id().contains("TM")) {
            reqJson.setProc("PROC_APP_ORDER_FINISHING_EDIT");
        } else {
            reqJson.setProc("PROC_APP_BDORDER_FINISHING_EDIT");
            reqJson.setIdentify_code(mServiceCodeET.getText().toString());
        }
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        reqJson.setFinished_images(sb.toString());
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        showProgressDialog("正在完工中");
        action("PROC_APP_ORDER_FINISHING_EDIT", reqJson);
    }

    /**
     * Rebooking is handled by a separate screen, which gets the order id and the whole order.
     */
    private void canceTMYuyue() {
        Intent intent = new Intent(mContext, CancelYuYueAct.class);
        intent.putExtra("id", order_title_id);
        intent.putExtra("order", mOrder);
        startActivity(intent);
    }

    /**
     * 预约
     */
    private void editOrder(String day, int resv_time) {
        // Sends the reformatted day and the period index as text, together with the worker name
        // and mobile from the login store and both order ids.
        Order.RowsBean rowsBean = mOrder.getRows().get(0);
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_RESERVING_EDIT");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setParent_biz_order_id(rowsBean.getParent_biz_order_id());
        reqJson.setService_order_id(getServiceOrderId());
        reqJson.setResv_time(String.valueOf(resv_time));
        reqJson.setResv_date(day);
        reqJson.setWorker_name(LoginUtil.getUserName(mContext));
        reqJson.setWorker_mobile(LoginUtil.getTel(mContext));
        reqJson.setHas_rows("no");
        showProgressDialog("正在预约");
        action("PROC_APP_ORDER_RESERVING_EDIT", reqJson);
    }

    /**
     * Reads the first rows entry, so it needs an order to be loaded.
     */
    private String getServiceOrderId() {
        return mOrder.getRows().get(0).getService_order_id();
    }

    /**
     * Repeats the settlement override on the local status, so the title, colour and label follow
     * it. It then clears the action labels and applies the parts for the current state. setActions
     * runs last so the grid shows the labels added here.
     */
    private void setStatus(int status, int system_status, int account_status) {

        if (account_status == 1) {
            status = WorkerStatus.R_J_NO;
        }
        if (account_status == 2) {
            status = WorkerStatus.R_J_YES;
        }

        if (list != null) {
            list.clear();
        }
        mTitle.setText(WorkerStatus.getWorkerStatusTitle(status));
        int color = ContextCompat.getColor(mContext, WorkerStatus.getWorkerStatusColorId(status));
        mBtnNext.setBackgroundColor(color);

        // An order flagged with is_address_correct 1 gets a grey, disabled button. Later setters
        // in the state cases below can still change its text.
        if (mOrder.getRows().get(0).getIs_address_correct() == 1) {
            mBtnNext.setBackgroundColor(getResources().getColor(R.color.light_black));
            mBtnNext.setEnabled(false);
        }

        // The timeline uses the status colour, so it matches the button.
        mTimeLineAdapter = new TimeLineAdapter(mContext, mOrder.getRows2(), color);
        mListViewTimeLine.setAdapter(mTimeLineAdapter);
        mBtnNext.setText(WorkerStatus.getWorkerStatus(status));
        setTotalPrice();
        setRemark();
        switch (WorkerStatus.getRealState(status)) {
            case WorkerStatus.STATU_J:
                list.add("拒接此单");
                break;
            case WorkerStatus.STATU_Y:
                subscribeHint.setVisibility(View.VISIBLE);
                setRemark();
                list.add("预约失败");
                orderFail_tv.setVisibility(View.VISIBLE);
                setServiceTime();
                break;
            case WorkerStatus.STATU_Q:
                signHint.setVisibility(View.VISIBLE);

                if (!StringUtil.isEmpty(realStrAddress)) {
                    signHint.setText(R.string.address_change);
                }else{
                    signHint.setText(R.string.sign_hint);
                }

                list.add("遇到问题");

                // next_time is turned into epoch milliseconds and compared with now. For example,
                // 10 minutes ahead gives 600000, which is under 900000, so the countdown runs.
                // Twenty minutes ahead, or a time already past, uses the SyUtil label instead.
                long current = System.currentTimeMillis();
                long time = TimeUtil.getTongTime(mOrder.getRows().get(0).getNext_time()) - current;
                //距签到时间不足15分钟时开始倒计时
                if (time < 900000 && time > 0) {
                    setSignIn(time);
                } else {
                    String btnText = SyUtil.getStrQ(mOrder.getRows().get(0));
                    mBtnNext.setText(btnText);
                    // The rebooking action is added only outside the countdown window, and only
                    // when the label contains 天.
                    if (btnText.contains("天")) {
                        list.add("改约");
                    }
                }
                setRemark();
                break;
            case WorkerStatus.STATU_W:
                list.add("遇到问题");

                // For TM orders, an unverified worker gets the sync button in place of the status
                // label. The code row is hidden because finishing TM orders skips the code.
                if (mOrder.getRows().get(0).getParent_wk_order_id().contains("TM")) {
                    if (mOrder.getRows().get(0).getWorker_verification_status() == 0) {
                        setMSFBtn();
                    }
                    mServiceCodeLL.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(realStrAddress)) {
                        signHint.setVisibility(View.VISIBLE);
                        signHint.setText(R.string.address_change);

                    }else{
                        signHint.setVisibility(View.GONE);
                        signHint.setText(R.string.sign_hint);
                    }
                } else {
                    signHint.setVisibility(View.GONE);
                    mServiceCodeLL.setVisibility(View.VISIBLE);
                }
                // The code section shows the buyer's mobile and name, and its resend button calls
                // ressiueCode.
                mServicePhoneNumTV.setText(mOrder.getRows().get(0).getBuyer_mobile());
                String nameFormat = getResources().getString(R.string.servicepeople);
                mServiceName.setText(String.format(nameFormat, mOrder.getRows().get(0).getBuyer_name()));

                reissueTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ressiueCode();
                    }
                });
                setRemark();
                // mAddImgAdapter is created only in this state. gotoNextAct's finish step and the
                // photo-permission result both depend on it.
                setAddImgs();
                setTZ();
                break;
            case WorkerStatus.STATU_j_N0:
                setJNo();
                setRemark();
                setFinishImgs();
                break;
            case WorkerStatus.STATU_j_YES:
                setJYES();
                setFinishImgs();
                setRemark();
                break;
        }
        // Built after the state cases, so the grid holds every label they added.
        setActions();
    }

    /**
     * Its text 同步喵师傅 is the switch key in gotoNextAct that starts the sync flow.
     */
    private void setMSFBtn() {
        mBtnNext.setText("同步喵师傅");
        mBtnNext.setBackgroundResource(R.drawable.bg_pick_finsih);
        mBtnNext.setTextColor(ContextCompat.getColor(mContext, R.color.red_dark));
    }

    /**
     * The text 完工 routes the next press to the upload-and-finish flow in gotoNextAct.
     */
    private void setFinsihBtn() {
        mBtnNext.setText("完工");
        mBtnNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_dark));
        mBtnNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * This label and 已结算 match no branch of gotoNextAct, so pressing the button in these states
     * does nothing.
     */
    private void setJNo() {
        mBtnNext.setText("结算中.....");
        mBtnNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light));
    }

    private void setJYES() {
        mBtnNext.setText("已结算");
        mBtnNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light));
    }

    /**
     * Starts high-accuracy fixes with address lookup for sign-in. Failed fixes are only logged, so
     * the progress dialog stays up until a fix succeeds.
     */
    private void getLocation() {
        showProgressDialog("定位中");
        // A sign-in attempted again stops and releases the client of the attempt before.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // 初始化定位
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        // 获取定位类型
                        amapLocation.getLocationType();
                        // 获取纬度
                        amapLocation.getLatitude();
                        // 获取经度
                        amapLocation.getLongitude();
                        // 精度信息
                        amapLocation.getAccuracy();
                        // 地址
                        amapLocation.getAddress();
                        dissmisProgressDialog();
                        // The client repeats a fix every 2000 ms until onDestroy or the next
                        // sign-in attempt. Clearing isSignIn before posting makes one button press
                        // send only one sign-in request, however many fixes arrive.
                        if (isSignIn) {
                            isSignIn = false;
                            startSingInAfterLoc(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress());
                        }
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }

                }
            }
        });
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Hight_Accuracy为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//定位频率
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setNeedAddress(true);
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When opened from a notification, closing this page starts the order list in a fresh
        // task. Back then leads to that list and not to an empty task. A configuration change
        // does not close the page.
        if (isFromPush && isFinishing()) {
            Intent intent = new Intent(mContext, WorkOrderAct.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if (mCountDownTimerSingIn != null) {
            mCountDownTimerSingIn.cancel();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

    }

    /**
     * 申请权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission(int state) {
        // State 1 is for sign-in location. The request is sent only when both fine and coarse
        // location are denied, so either grant goes straight to getLocation. State 2 is for the
        // sync: if storage or camera is missing, both are requested; otherwise showMSF runs.
        // Answers arrive in onRequestPermissionsResult.
        switch (state) {
            case 1:
                if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSON_LOC);
                } else {
                    //已经授权
                    getLocation();
                }
                break;
            case 2:
                //检查存储和相机权限
                if (ContextCompat.checkSelfPermission(
                        mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，编写申请权限代码
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSON_STORGE);
                } else {
                    //已经授权
                    showMSF();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Latitude is sent as logged_x and longitude as logged_y, with the address from the same fix.
     */
    private void startSingInAfterLoc(double logged_x, double logged_y, String address) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_LOGGING_EDIT");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        reqJson.setLogged_x(String.valueOf(logged_x));
        reqJson.setLogged_y(String.valueOf(logged_y));
        reqJson.setLogged_address(address);
        showProgressDialog("正在签到");
        action("PROC_APP_ORDER_LOGGING_EDIT", reqJson);
    }

    /**
     * Replaces the toolbar handler so it opens remarks with the memo, its update time and the
     * order id. setStatus calls it again in several states, which only resets the same handler.
     */
    private void setRemark() {
        mTitleRightToolbar.setText(R.string.remark);

        mTitleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RemarksAct.class);
                intent.putExtra("remark", mOrder.getRows().get(0).getReserv_memo());
                intent.putExtra("updatetime", mOrder.getRows().get(0).getMemo_updatetime());
                intent.putExtra("id", order_title_id);
                startActivity(intent);
            }
        });

    }

    /**
     * Empty unless the order has a separate service address. setDetail and setStatus check whether
     * it is empty to choose the address views and the address-change hint.
     */
    private String realStrAddress;
    private String realTag;

    /**
     * The question area is made visible even when no label was added.
     */
    private void setActions() {
        view_question.setVisibility(View.VISIBLE);
        mActionsAdapter = new ActionsAdapter(mContext, list);
        mActionsAdapter.setOnActionClickListener(this);
        mGridViewActions.setAdapter(mActionsAdapter);
    }

    private void setServiceTime() {
        mServiceTime.setVisibility(View.VISIBLE);
        tv_service_today_time.setText("今天是" + TimeUtil.getDayAndWeek());
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(mContext);
        // Picking a period stores its index and label text. Both are read when booking and when
        // building the result screen's time text.
        selectTimeAdapter.setOnSelectTimeListener(new SelectTimeAdapter.OnSelectTimeListener() {
            @Override
            public void onSelectTime(int p, String text) {
                selectTime = p;
                selectTimeStr = text;
            }
        });
        mGridSelectServiceTime.setAdapter(selectTimeAdapter);
        mTvStatementTimes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvStatementTimes.getPaint().setAntiAlias(true);//抗锯齿
        mTvStatementTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopStatementServiceTime == null) {
                    mPopStatementServiceTime = new PopStatementServiceTime(ActionPickAct.this);
                }
                mPopStatementServiceTime.show(mTvStatementTimes);
            }
        });
        mTvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker is created once, bounded by the two TimeUtil values passed. Its
                // result fills mSelectDay and mWeek and restyles the day button.
                if (mTimeSelector == null) {
                    mTimeSelector = new TimeSelector(ActionPickAct.this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time, String week) {
                            mSelectDay = time;
                            mWeek = week;
                            setSelectBtn();
                        }
                    }, TimeUtil.getAfterDay(), TimeUtil.getDayCNNextYear());
                }
                mTimeSelector.show(mTvSelectTime);
            }
        });
    }

    /**
     * With a day picked, the button is filled and shows the day and weekday. Otherwise it shows
     * the outlined prompt.
     */
    private void setSelectBtn() {
        if (!StringUtil.isEmpty(mSelectDay)) {
            mTvSelectTime.setBackgroundResource(R.drawable.bg_login_btn_shape);
            mTvSelectTime.setTextColor(Color.WHITE);
            mTvSelectTime.setText(mSelectDay + " " + mWeek);
        } else {
            mTvSelectTime.setBackgroundResource(R.drawable.bg_login_edit_shape);
            mTvSelectTime.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mTvSelectTime.setText(R.string.pls_select_time);
        }
    }

    /**
     * The dialog and its text are built once, with the number shown at that time. Later calls
     * reuse the same dialog.
     */
    private void callPhoneDialog() {
        if (mDialogCallPhone == null) {
            mDialogCallPhone = new PopDialog(this);
            mDialogCallPhone.setTextContentGravity(Gravity.CENTER);
            mDialogCallPhone.setText(null, "确认向" + mTvBuyerMobile.getText().toString() + "拨打电话", null);
            mDialogCallPhone.setOnDialogListener(new PopDialog.OnDialogListener() {
                @Override
                public void onIsConfirm(boolean is) {
                    if (is) {
                        checkPermissionPhone();
                    }
                }
            });
        }
        mDialogCallPhone.show(mTvBuyerMobile);
    }

    /**
     * The keys are the labels setStatus puts in list. The reject dialog is built once and reused.
     */
    @Override
    public void onActions(String action) {
        switch (action) {
            case "拒接此单":
                if (mDialogCancel == null) {
                    mDialogCancel = new PopDialog(this);
                    mDialogCancel.setTextContentGravity(Gravity.CENTER);
                    mDialogCancel.setText(null, "确认拒接此工单", null);
                    mDialogCancel.setOnDialogListener(new PopDialog.OnDialogListener() {
                        @Override
                        public void onIsConfirm(boolean is) {
                            if (is) {
                                cancelOrder();
                            }
                        }
                    });
                }
                mDialogCancel.show(mTitle);
                break;
            case "预约失败":
                Intent intent1 = new Intent(mContext, OrderFailAct.class);
                intent1.putExtra("id", order_title_id);
                intent1.putExtra("order", mOrder);
                mContext.startActivity(intent1);
                break;

            case "改约":
                canceTMYuyue();
                break;
            case "遇到问题":
                startQ();
                break;
        }
    }

    /**
     * Passes the real state of the row's worker status, which setDetail may have replaced with a
     * settlement status, plus the whole row.
     */
    private void startQ() {
        Intent intent = new Intent(mContext, QuestionAct.class);
        intent.putExtra("from", WorkerStatus.getRealState(mOrder.getRows().get(0).getWorker_status()));
        intent.putExtra("bean", mOrder.getRows().get(0));
        intent.putExtra("level", 1);
        startActivity(intent);
    }

    /**
     * A new empty picker replaces any earlier one, so each reload in this state drops previously
     * picked images.
     */
    private void setAddImgs() {
        mAddImgs.setVisibility(View.VISIBLE);
        mAddImgAdapter = new AddImgAdapter(mContext, null);
        mAutoGridViewAdd.setAdapter(mAddImgAdapter);
    }

    /**
     * Only an order with stored finished images shows them, in the same grid the picker uses.
     */
    private void setFinishImgs() {
        String imgs = mOrder.getRows().get(0).getFinished_images();
        if (!StringUtil.isEmpty(imgs)) {
            mAddImgs.setVisibility(View.VISIBLE);
            mFinishImgAdapter = new FinishImgAdapter(mContext, imgs);
            mAutoGridViewAdd.setAdapter(mFinishImgAdapter);
        }

    }

    /**
     * Passes only the uncancelled goods rows, together with all added services, to the
     * change-goods screen. When every row is cancelled, the link's visibility is left unchanged.
     */
    private void setTZ() {
        if (mOrder.getRows1() != null) {
            List<Order.Rows1Bean> list = new ArrayList<>();
            for (Order.Rows1Bean bean : mOrder.getRows1()) {
                if (bean.getCancel_flag() == 0) {
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                service_tz.setVisibility(View.VISIBLE);
                service_tz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                service_tz.getPaint().setAntiAlias(true);//抗锯齿
                service_tz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChangeServiceGoodsAct.class);
                        intent.putExtra("id", order_title_id);
                        intent.putExtra("bean", (Serializable) list);
                        intent.putExtra("servicebean", (Serializable) mOrder.getRows4());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Sums service_money of uncancelled rows, skipping empty values. Each value must parse as a
     * number: "120.5" and "79.5" show "200.0". A sum of 0 or less clears the field.
     */
    private void setTotalPrice() {
        if (mOrder.getRows1() != null) {
            List<Double> list = new ArrayList<>();
            double price = 0;
            for (Order.Rows1Bean bean : mOrder.getRows1()) {
                if (bean.getCancel_flag() == 0) {
                    if (!StringUtil.isEmpty(bean.getService_money())) {
                        price += Double.valueOf(bean.getService_money());
                    }
                }
            }

            if (price > 0) {
                tv_total_price.setText(String.valueOf(price));
            } else {
                tv_total_price.setText("");
            }
        }
    }

    /**
     * Only the first grant result is checked, so for the paired requests the first permission
     * listed decides. The adapter's storage code is compared before this class's own codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AddImgAdapter.PERMISSON_STORGE) {
            if (null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mAddImgAdapter.selectPhoto();
            } else {
                showToast("权限被禁止，无法选取图片");
            }
        } else if (requestCode == CALL_PHONE_CODE) {
            if (null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showToast("未获取到权限，无法拨打电话");
            }
        } else if (requestCode == PERMISSON_LOC) {
            if (null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                showToast("权限被禁止，无法获取位置信息");
            }
        } else if (requestCode == PERMISSON_STORGE) {
            if (null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMSF();
            } else {
                showToast("请授予权限");
            }
        }
    }

    private void setSignIn(long time) {
        // The timer ticks every 1000 ms. On finish it sets the exact label "签到", which the switch
        // in gotoNextAct turns into the sign-in flow.
        // A reload within the 15 minutes replaces the running countdown.
        if (mCountDownTimerSingIn != null) {
            mCountDownTimerSingIn.cancel();
        }
        mCountDownTimerSingIn = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnNext.setText("距离签到时间还有" + CountDownUtil.getCountDownSTR(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mBtnNext.setText("签到");
            }
        };
        mCountDownTimerSingIn.start();
    }

    /**
     * Dials at once when CALL_PHONE is granted; otherwise it requests it under CALL_PHONE_CODE,
     * and a grant dials from onRequestPermissionsResult.
     */
    private void checkPermissionPhone() {
        //检查拨号权限
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(this
                    , new String[]{Manifest.permission.CALL_PHONE}
                    , CALL_PHONE_CODE);
        } else {
            //已经授权
            callPhone();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number shown in the view. The start still requires
     * CALL_PHONE to be granted and does nothing otherwise.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvBuyerMobile.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    /**
     * Sends one proc request on an IO thread and handles the reply on the main thread. A network
     * error only shows a toast. For a reply, taking, rejecting, finishing and sign-in each log an
     * analytics event before the result flag is read.
     */
    private void action(final String action, ReqJson reqJson) {
        mSubscription = ApiImp.get().action(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        if (action.equals("PROC_APP_ORDER_TAKING_EDIT")) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("type", "接单");
                            MobclickAgent.onEventValue(mContext, "2", map, 1);
                        }
                        if (action.equals("PROC_APP_ORDER_TAKING_CANCEL")) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("type", "拒接单");
                            MobclickAgent.onEventValue(mContext, "3", map, 1);
                        }
                        if (action.equals("PROC_APP_ORDER_FINISHING_EDIT")) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("type", "完工");
                            MobclickAgent.onEventValue(mContext, "6", map, 1);
                        }
                        if (action.equals("PROC_APP_ORDER_LOGGING_EDIT")) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("type", "签到");
                            MobclickAgent.onEventValue(mContext, "4", map, 1);
                        }
                        // Out_Flag 0 means success. The status-change event is posted for every
                        // action, and the verification action stops there, leaving this page open
                        // with its finish button.
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            notifyOrderStatusChange();
                            if (!action.equals("PROC_APP_WORKER_VERIFICATION_EDIT")) {
                                if (action.equals("PROC_APP_ORDER_LOGGING_EDIT")) {
                                    // A TM sign-in opens the result screen but keeps this page
                                    // open. Other sign-ins and every other action close this page
                                    // after startResult.
                                    if (mOrder.getRows().get(0).getParent_wk_order_id().contains("TM")) {
                                        Intent intent = new Intent(mContext, ActionResultAct.class);
                                        intent.putExtra("action", action);
                                        intent.putExtra("id", order_title_id);
                                        intent.putExtra("isTM", true);
                                        intent.putExtra("status", mOrder.getRows().get(0).getWorker_status());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, ActionResultAct.class);
                                        intent.putExtra("action", action);
                                        intent.putExtra("id", order_title_id);
                                        intent.putExtra("status", mOrder.getRows().get(0).getWorker_status());
                                        startResult(intent);
                                        ActionPickAct.this.finish();
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, ActionResultAct.class);
                                    intent.putExtra("action", action);
                                    intent.putExtra("id", order_title_id);
                                    intent.putExtra("status", mOrder.getRows().get(0).getWorker_status());
                                    // Booking adds the picked day, weekday, period label and
                                    // period range for the result screen.
                                    if (action.equals("PROC_APP_ORDER_RESERVING_EDIT")) {
                                        intent.putExtra("timeStr", mSelectDay + " " + mWeek + selectTimeStr + "  " + SELECT_TIMES_AREA[selectTime]);
                                    }
                                    startResult(intent);
                                    ActionPickAct.this.finish();
                                }
                            }

                        } else {
                            // Any other flag shows the server message and leaves the page
                            // unchanged.
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * Starts the result screen of an action after which this page closes. Opened from a
     * notification, the order list goes under it in a fresh task, as closing this page would start
     * it, so onDestroy's launch does not clear the result screen away.
     */
    private void startResult(Intent intent) {
        if (isFromPush) {
            isFromPush = false;
            Intent list = new Intent(mContext, WorkOrderAct.class);
            list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivities(new Intent[]{list, intent});
        } else {
            startActivity(intent);
        }
    }

    /**
     * Posts an order-status change on the default EventBus for other screens to react to. It sends
     * an empty payload.
     */
    private void notifyOrderStatusChange() {
        EventMessage message = new EventMessage(EventCode.EVENT_ORDER_STATUS_CHANGE, "");
        EventBus.getDefault().post(message);
    }

    /**
     * Sends the same request as getOrderDetail. A good reply also ends the pull-down refresh with
     * 刷新成功. An error or a non-zero flag closes the page.
     */
    private void OrderRefresh() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_DETAIL_LOAD");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("yes");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        mSubscription = ApiImp.get().getDetail(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("数据异常");
                        ActionPickAct.this.finish();
                    }

                    @Override
                    public void onNext(Order model) {
                        showLoading(false, "加载中，请稍等");
                        if (model.getResult().getOut_Flag() != 0 || model.getRows() == null) {
                            showToast(model.getResult().getOut_nszRtn());
                            ActionPickAct.this.finish();
                        } else {
                            mOrder = model;
                            setDetail();
                            mPullDownScrollView.finishRefresh("刷新成功");
                        }
                    }
                });

    }

    /**
     * Detail load used at start and on order events. A non-zero flag or missing rows shows the
     * server message and closes the page, and a network error closes it too.
     */
    private void getOrderDetail() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_DETAIL_LOAD");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("yes");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        mSubscription = ApiImp.get().getDetail(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i("=====throwable", "onError: " + e.getMessage());
                        showToast("数据异常");
                        ActionPickAct.this.finish();
                    }

                    @Override
                    public void onNext(Order model) {
                        showLoading(false, "加载中，请稍等");
                        if (model.getResult().getOut_Flag() != 0 || model.getRows() == null) {
                            showToast(model.getResult().getOut_nszRtn());
                            ActionPickAct.this.finish();
                        } else {
                            mOrder = model;
                            setDetail();
                        }
                    }
                });

    }

    /**
     * Sends the same request and handles the reply the same way as getOrderDetail.
     */
    private void getOrderWL() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_DETAIL_LOAD");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("yes");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        mSubscription = ApiImp.get().getDetail(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("数据异常");
                        ActionPickAct.this.finish();
                    }

                    @Override
                    public void onNext(Order model) {
                        showLoading(false, "加载中，请稍等");
                        if (model.getResult().getOut_Flag() != 0 || model.getRows() == null) {
                            showToast(model.getResult().getOut_nszRtn());
                            ActionPickAct.this.finish();
                        } else {
                            mOrder = model;
                            setDetail();
                        }
                    }
                });

    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // An order change hides the image, question and change-goods sections before reloading, so
        // a reload into another state does not leave them showing.
        if (EventCode.EVENT_ORDER_CHANGE == event.action) {
            mAddImgs.setVisibility(View.GONE);
            view_question.setVisibility(View.GONE);
            view_handle_question.setVisibility(View.GONE);
            service_tz.setVisibility(View.INVISIBLE);
            getOrderDetail();
        } else if (EventCode.EVENT_START_MSF == event.action) {
            getOrderDetail();
            String outerId = getServiceOrderId();
            String orderIds = mOrder.getRows().get(0).getParent_biz_order_id();
            if (outerId != null && orderIds != null) {
                checkPermission(2);
            }
        } else if (EventCode.EVENT_ORDER_SET_FAIL == event.action) {
            // A failed-booking event closes this page.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10607 returns the picked image paths for the add-image grid. The sync request code
        // returns a JSON string in ResultToPartner, and an empty string counts as a failed sync.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            mAddImgAdapter.addAllUpdate(paths);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MSF) {
            String msg = data.getStringExtra("ResultToPartner");
            if (StringUtil.isEmpty(msg)) {
                showToast("同步失败");
            } else {
                // Only a parsed model reporting a successful verify switches the button to finish
                // and reports verification.
                mMSFModel = new Gson().fromJson(msg, MSFModel.class);
                setMsfSuccess();
            }
            TLog.i(msg);
        }
    }

    private void setMsfSuccess() {

        if (mMSFModel != null && mMSFModel.isVerifysuccess()) {
            setFinsihBtn();
            onVerifySuccess();
        }
    }

    /**
     * Reports verification status 1 with the current time and an empty code. The analytics event
     * is sent when the request is made, before any reply.
     */
    private void onVerifySuccess() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_WORKER_VERIFICATION_EDIT");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        reqJson.setVerification_code("");
        reqJson.setWorker_verification_status(1);
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setWorker_verification_time(TimeUtil.getCurrentTime());
        action("PROC_APP_WORKER_VERIFICATION_EDIT", reqJson);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "核销");
        MobclickAgent.onEventValue(mContext, "5", map, 1);
    }

    /**
     * Calls the SDK's sign with the service order id and the parent business order id. The result
     * comes back in onActivityResult under REQUEST_CODE_MSF. Nothing happens before an order has
     * loaded.
     */
    private void showMSF() {
        if (mOrder != null) {
            String outerId = getServiceOrderId();
            String orderIds = mOrder.getRows().get(0).getParent_biz_order_id();
            if (outerId != null && orderIds != null) {

                MsfSdk.sign("YOUR_MSF_APP_KEY", outerId, orderIds, 3, ActionPickAct.this, REQUEST_CODE_MSF);
            }
        }
    }

    /**
     * Locks resending the code for 60 seconds, the label counting down whole seconds.
     */
    private CountDownTimer mCountDownTimersendcode = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick. Integer division drops the remainder, so 59500 ms
            // left shows 重新发送59S.
            reissueTV.setEnabled(false);
            reissueTV.setBackgroundResource(R.drawable.btn_gray);
            reissueTV.setText("重新发送" + millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            reissueTV.setEnabled(true);
            reissueTV.setBackgroundResource(R.color.red_dark);
            reissueTV.setText("重新发送");
        }
    };

    /**
     * Compresses one image and posts it as multipart field workimg with the name image.png. An
     * error shows a toast and ends the chain without finishing.
     */
    private void uploadImg(String img, final int inex) {
        showProgressDialog("上传图片");
        String url = BitmapUtils.INSTANCE.compress(img);
        File file = new File(url);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("workimg", "image.png", photoRequestBody);
        mSubscription = ApiImp.get().uploadWorkImg(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadModel>() {
                    @Override
                    public void onCompleted() {
                        if (!ActionPickAct.this.isFinishing()) {
                            dissmisProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UpLoadModel model) {
                        TLog.i(String.valueOf(model));
                        upLoadImgs.add(model.getFilename());
                        // Continues while index + 1 is below size - 1, otherwise calls
                        // finishOrder. With 3 entries, indexes 0 and 1 are uploaded and then the
                        // order is finished; with 2 entries, only index 0 is uploaded.
                        if (inex + 1 < mAddImgAdapter.getList().size() - 1) {
                            uploadImg(mAddImgAdapter.getList().get(inex + 1), inex + 1);
                        } else {
                            finishOrder();
                        }
                    }
                });
    }

    /**
     * Returns true when the package manager knows the package, including apps uninstalled with
     * their data kept, which GET_UNINSTALLED_PACKAGES includes. A null or empty name gives false.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A pull-down reloads the order through OrderRefresh, which ends the refresh on success.
     */
    @Override
    public void onRefresh(PullDownScrollView view) {
        OrderRefresh();
    }

    /**
     * Asks the server to resend the confirmation code to the buyer's mobile, reusing the detail
     * endpoint and reading only its message. Any reply, whatever its flag, starts the 60-second
     * lock and shows the server message.
     */
    private void ressiueCode() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_IDENTIFYCODE_AGAIN");
        reqJson.setBuyer_mobile(mOrder.getRows().get(0).getBuyer_mobile());
        reqJson.setOrder_title_id(mOrder.getRows().get(0).getOrder_title_id() + "");
        reqJson.setHas_rows("no");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        mSubscription = ApiImp.get().getDetail(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Order>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The page stays, with its picked photos and entered code.
                        showToast("数据异常");
                    }

                    @Override
                    public void onNext(Order model) {
                        mCountDownTimersendcode.start();
                        showToast(model.getResult().getOut_nszRtn());
                    }
                });


    }

}
