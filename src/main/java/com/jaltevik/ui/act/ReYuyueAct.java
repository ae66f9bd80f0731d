/*
 * Lets the user pick a new date and one of three time slots for an order's next visit, then
 * submits the rescheduling. initEvent reads the order, its id and a remark from the Intent, and
 * setServiceTime wires the slot grid and the date picker; these callbacks fill mSelectDay, mWeek,
 * selectTime and selectTimeStr. The confirm button needs both a date and a slot, then shows a
 * PopDialog with the chosen time. Only a positive answer calls reserveAgain, which builds the
 * request and passes it to action. A zero reply flag posts EVENT_ORDER_CHANGE and closes the
 * screen.
 */
package com.jaltevik.ui.act;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.adapter.SelectTimeAdapter;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.Base;
import com.jaltevik.model.Order;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.PopDialog;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TLog;
import com.jaltevik.util.TimeUtil;
import com.jaltevik.view.AutoGridView;
import com.jaltevik.view.datepick.TimeSelector;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReYuyueAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_right_toolbar)
    TextView mTitleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_service_today_time)
    TextView mTvServiceTodayTime;
    @BindView(R.id.tv_select_day)
    TextView mTvSelectDay;
    @BindView(R.id.grid_select_service_time)
    AutoGridView mGridSelectServiceTime;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private final String[] SELECT_TIMES = {"09:00:00", "15:00:00", "21:00:00"};
    /**
     * Range labels indexed by selectTime, so the index must be 0 to 2; for example, position 1
     * shows "13：00─18：59" in the confirm dialog.
     */
    private final String[] SELECT_TIMES_AREA = {"07：10─12：59", "13：00─18：59", "19：00─23：59"};
    private String selectTimeStr;
    /**
     * -1 means no slot is chosen yet; only the adapter's selection callback changes it.
     */
    private int selectTime = -1;

    private Order mOrder;
    private long order_title_id;
    private String remark;

    @Override
    protected int getViewId() {
        return R.layout.act_re_yuyue;
    }

    @Override
    protected void initEvent() {
        mOrder = (Order) getIntent().getSerializableExtra("order");
        // Falls back to 0 when the caller passes no "id" extra; this value, not the order object,
        // is sent as the order title id.
        order_title_id = getIntent().getLongExtra("id", 0);
        // The caller's remark is passed unchanged as reserv_memo when the user confirms.
        remark = getIntent().getStringExtra("remark");
        mTitle.setText(R.string.re_yuyue);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setServiceTime();

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass before the dialog is built, because the dialog text
                // indexes SELECT_TIMES_AREA with selectTime.
                if (StringUtil.isEmpty(mSelectDay)) {
                    showToast("请选择日期");
                    return;
                }
                if (selectTime == -1) {
                    showToast("请选择时间段");
                    return;
                }
                // The converted day string is both shown in the dialog and sent as resv_date, so
                // the user confirms exactly what is sent.
                final String time = TimeUtil.castTimeEdit(mSelectDay);
                TLog.i("预约" + time);
                mPopDialog = new PopDialog(ReYuyueAct.this);
                // The message is the converted day, then the slot text from the adapter, two
                // spaces, and the range label of the chosen index.
                mPopDialog.setText(null, "确认下次上门服务时间为：", time+selectTimeStr+"  "+SELECT_TIMES_AREA[selectTime]);
                mPopDialog.setOnDialogListener(new PopDialog.OnDialogListener() {

                    @Override
                    public void onIsConfirm(boolean is) {
                        // A negative answer does nothing, so the screen stays open with its
                        // choices kept.
                        if (is) {
                            reserveAgain(remark, time, selectTime);
                        }
                    }
                });
                mPopDialog.show(mBtnConfirm);
            }
        });
    }

    private PopDialog mPopDialog;

    private void reserveAgain(String reserv_memo, String day, int resv_time) {
        // Uses only the first row of the order, so the order passed in must have at least one row.
        Order.RowsBean rowsBean = mOrder.getRows().get(0);
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_RESERVING_AGAIN");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setReserv_memo(reserv_memo);
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setParent_biz_order_id(rowsBean.getParent_biz_order_id());
        reqJson.setService_order_id(getServiceOrderId());
        // The slot is sent as its grid position, not as a clock time; position 2, for example, is
        // sent as "2".
        reqJson.setResv_time(String.valueOf(resv_time));
        reqJson.setResv_date(day);
        reqJson.setWorker_name(LoginUtil.getUserName(mContext));
        reqJson.setWorker_mobile(LoginUtil.getTel(mContext));
        reqJson.setHas_rows("no");
        showProgressDialog("正在改约");
        action(reqJson);
    }


    private String getServiceOrderId() {
        // Reads the same first row that reserveAgain uses for the parent order id.
        return mOrder.getRows().get(0).getService_order_id();
    }

    private void action(ReqJson reqJson) {
        // The request runs on an io thread and the reply is handled on the main thread, where the
        // dialog and toasts are updated.
        mSubscription = ApiImp.get().action(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Base>() {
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
                        showToast(model.getResult().getOut_nszRtn());
                        int flag = model.getResult().getOut_Flag();
                        // Any other flag leaves the screen open with the server's message, so the
                        // user can change the choice and try again.
                        if (flag == 0) {
                            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_CHANGE, "");
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        }
                    }
                });
    }


    /**
     * Set together with mWeek by the TimeSelector handler; null or empty means no date has been
     * picked yet.
     */
    private String mSelectDay;
    private String mWeek;


    /**
     * 对按钮进行设置
     */
    private void setSelectBtn() {
        // A picked date shows as a filled button with white date-and-weekday text; otherwise the
        // button returns to the outlined prompt style.
        if (!StringUtil.isEmpty(mSelectDay)) {
            mTvSelectDay.setBackgroundResource(R.drawable.bg_login_btn_shape);
            mTvSelectDay.setTextColor(Color.WHITE);
            mTvSelectDay.setText(mSelectDay + " " + mWeek);
        } else {
            mTvSelectDay.setBackgroundResource(R.drawable.bg_login_edit_shape);
            mTvSelectDay.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mTvSelectDay.setText(R.string.pls_select_time);
        }
    }

    private void setTimes() {
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(mContext);
        mGridSelectServiceTime.setAdapter(selectTimeAdapter);
    }

    private void setServiceTime() {
        mTvServiceTodayTime.setText("今天是" + TimeUtil.getDayAndWeek());
        final SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(mContext);
        // This listener is the only place selectTime and selectTimeStr change, so the confirm
        // check depends on this adapter being the one attached to the grid.
        selectTimeAdapter.setOnSelectTimeListener(new SelectTimeAdapter.OnSelectTimeListener() {
            @Override
            public void onSelectTime(int position, String text) {
                selectTime = position;
                selectTimeStr = text;
            }
        });
        mGridSelectServiceTime.setAdapter(selectTimeAdapter);
        mTvSelectDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created on the first tap and reused afterwards, so its range, from
                // TimeUtil.getAfterDay to getDayCNNextYear, is fixed at that first tap.
                if (mTimeSelector == null) {
                    mTimeSelector = new TimeSelector(ReYuyueAct.this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time, String week) {
                            mSelectDay = time;
                            mWeek = week;
                            setSelectBtn();
                        }
                    }, TimeUtil.getAfterDay(), TimeUtil.getDayCNNextYear());

                }
                mTimeSelector.show(mTvSelectDay);
            }
        });
    }

    /**
     * Stays null until the first tap on the date button creates it.
     */
    TimeSelector mTimeSelector;

}
