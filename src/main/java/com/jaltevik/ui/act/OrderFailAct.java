/*
 * Lets a worker record why an order's appointment failed and, for some reasons, book the next
 * visit. initEvent reads the order and id from the intent and wires the back action, the reason
 * list, and the date and time-slot pickers, whose callbacks fill mSelectDay, mWeek, selectTime and
 * selectTimeStr. The confirm button checks that a day, a slot and a reason are chosen, then shows
 * a PopDialog worded for the reason. On confirmation, doAction sends the failure request, and a
 * zero out flag in the reply opens ActionResultAct and closes this screen.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.adapter.FailReasonAdapter;
import com.jaltevik.adapter.SelectTimeAdapter;
import com.jaltevik.base.BaseActivity;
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
import com.jaltevik.view.AutoListView;
import com.jaltevik.view.datepick.TimeSelector;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFailAct extends BaseActivity {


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
    @BindView(R.id.auto_list_reason)
    AutoListView mAutoListReason;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Created on the first tap of the day field and reused for later taps.
     */
    TimeSelector mTimeSelector;
    private FailReasonAdapter mFailReasonAdapter;
    private String mSelectDay;
    private String mWeek;
    /**
     * Order passed in the intent; only its first row is read, for the ids and the worker status.
     */
    private Order mOrder;
    private PopDialog mPopDialog;


    @Override
    protected int getViewId() {
        return R.layout.act_order_fail;
    }


    /**
     * Both arrays are indexed by the slot position from SelectTimeAdapter, so positions are
     * expected to be 0 to 2, and the two arrays keep the same order.
     */
    private final String SELECT_TIMES[] = new String[]{"09:00:00", "15:00:00", "21:00:00"};
    private final String SELECT_TIMES_AREA[] = new String[]{"07：10─12：59", "13：00─18：59", "19：00─23：59"};
    private String selectTimeStr;
    /**
     * Read from the intent extra "id", defaulting to 0, and sent both in the request and to the
     * result screen.
     */
    private long order_title_id;

    @Override
    protected void initEvent() {

        mOrder = (Order) getIntent().getSerializableExtra("order");
        order_title_id = getIntent().getLongExtra("id", 0);
        mTitle.setText(R.string.order_failed);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mFailReasonAdapter = new FailReasonAdapter(mContext);
        mFailReasonAdapter.setFailReasonSelect(new FailReasonAdapter.FailReasonSelect() {
            @Override
            public void onFailReasonSelect() {
                // Switches the confirm button to its active background once any reason is picked;
                // nothing here switches it back.
                mBtnConfirm.setBackgroundResource(R.drawable.bg_login_btn_shape);
            }
        });
        mAutoListReason.setAdapter(mFailReasonAdapter);

        setServiceTime();
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in the order day, then slot, then reason, and stop with a toast
                // at the first missing choice.
                if (StringUtil.isEmpty(mSelectDay)) {
                    showToast("请选择日期");
                    return;
                }
                if (selectTime == -1) {
                    showToast("请选择时间段");
                    return;
                }

                if (mFailReasonAdapter.getSelectIndex() == -1) {
                    showToast("请选择原因");
                    return;
                }
                final String time = TimeUtil.castTimeEdit(mSelectDay);
                String timeTips = time + "  " + SELECT_TIMES[selectTime];
                TLog.i("预约"+time);
                // Reason texts are split at the first full-width opening parenthesis: for "A（B）",
                // reason is "A" and title is "（B）", bracket included.
                String allReason = FailReasonAdapter.REASON[mFailReasonAdapter.getSelectIndex()];
                int index = allReason.indexOf("（");
                final String reason = allReason.substring(0,index);
                final String title = allReason.substring(index, allReason.length());
                TLog.i("reason"+reason);
                // Reason positions 0 to 2 ask the worker to confirm the next appointment, shown as
                // date, weekday, slot label and time range. Position 3 confirms cancelling the
                // installation, position 4 uses a fixed address-problem message, and higher
                // positions confirm the title text.
                if (mFailReasonAdapter.getSelectIndex() < 3) {
                    mPopDialog =new PopDialog(OrderFailAct.this);
                    mPopDialog.setText(reason
                            , "确认下次预约时间为：", time + " " + mWeek + selectTimeStr + "  " + SELECT_TIMES_AREA[selectTime]);
                } else if (mFailReasonAdapter.getSelectIndex() == 3) {
                    mPopDialog =new PopDialog(OrderFailAct.this);
                    mPopDialog.setText(reason
                            , "确认取消安装" + title, null);
                } else if (mFailReasonAdapter.getSelectIndex() == 4) {
                    mPopDialog =new PopDialog(OrderFailAct.this);
                    mPopDialog.setText("地址异常"
                            , "确认地址异常无法胜任此工单，请求总部改派？", null);
                } else {
                    mPopDialog =new PopDialog(OrderFailAct.this);
                    mPopDialog.setText(reason, "确认" + title, null);
                }
                mPopDialog.setOnDialogListener(new PopDialog.OnDialogListener() {
                    @Override
                    public void onIsConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // Only a confirmed dialog sends the request. The slot is passed as its
                            // index, so position 1 becomes "1", and the reserved result is left
                            // empty.
                            doAction(time, String.valueOf(selectTime), "", time + selectTimeStr + "  " + SELECT_TIMES_AREA[selectTime], mFailReasonAdapter.getSelectIndex());

                        }
                    }
                });
                mPopDialog.show(mTitle);
            }
        });
    }

    /**
     * Takes the service order id from the first row of the order.
     */
    private String getServiceOrderId() {
        return mOrder.getRows().get(0).getService_order_id();
    }

    /**
     * Slot position chosen in the time grid; -1 means no slot has been chosen yet and blocks
     * confirmation.
     */
    private int selectTime = -1;


    /**
     * Builds the reserving-fail request from the order's first row. fail_code is the reason
     * position plus one, so position 0 sends "1"; next_resv_time carries the slot index and
     * next_resv_date the formatted day. nextTime and questIndex are not sent; they are forwarded
     * to ActionResultAct on success.
     */
    private  void doAction( final String day, final String time, String iinputKey, final String nextTime, final int questIndex) {

        Order.RowsBean rowsBean = mOrder.getRows().get(0);

        final ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_RESERVING_FAIL");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setParent_biz_order_id(rowsBean.getParent_biz_order_id());
        reqJson.setService_order_id(getServiceOrderId());
        reqJson.setFail_code(String.valueOf(mFailReasonAdapter.getSelectIndex()+1));
        reqJson.setReserved_result(iinputKey);
        reqJson.setNext_resv_time(time);
        reqJson.setNext_resv_date(day);
        reqJson.setWorker_name(LoginUtil.getUserName(mContext));
        reqJson.setWorker_mobile(LoginUtil.getTel(mContext));
        reqJson.setHas_rows("no");

        showProgressDialog("正在预约");
        // The call runs on an IO thread and delivers its result on the main thread, where the
        // callbacks touch views and start activities. The progress dialog is dismissed in both
        // onError and onNext, while onCompleted does nothing.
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
                    public void onNext(Base baseModel) {
                        dissmisProgressDialog();
                        // Out_Flag 0 means success; any other value shows the server's returned
                        // message and leaves the screen open for another attempt.
                        int flag = baseModel.getResult().getOut_Flag();
                        if (flag == 0) {
                            Intent intent = new Intent(mContext, ActionResultAct.class);
                            intent.putExtra("action", "PROC_APP_ORDER_RESERVING_FAIL");
                            intent.putExtra("id", order_title_id);
                            intent.putExtra("status", mOrder.getRows().get(0).getWorker_status());
                            intent.putExtra("nextTime", nextTime);
                            intent.putExtra("questIndex", questIndex);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(baseModel.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * Shows the chosen day and weekday on a highlighted button, or restores the placeholder style
     * and text when no day is set.
     */
    private void setSelectBtn() {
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

    /**
     * Attaches a new SelectTimeAdapter without a selection listener, so choices made in it do not
     * update selectTime.
     */
    private void setTimes() {
        SelectTimeAdapter mAdapter = new SelectTimeAdapter(mContext);
        mGridSelectServiceTime.setAdapter(mAdapter);
    }

    /**
     * Shows today's date and sets up both pickers: the slot grid stores its position and label
     * into selectTime and selectTimeStr, and the day field opens the date picker.
     */
    private void setServiceTime() {
        mTvServiceTodayTime.setText("今天是" + TimeUtil.getDayAndWeek());
        SelectTimeAdapter mAdapter = new SelectTimeAdapter(mContext);
        mAdapter.setOnSelectTimeListener(new SelectTimeAdapter.OnSelectTimeListener() {
            @Override
            public void onSelectTime(int position, String time) {
                selectTime = position;
                selectTimeStr = time;
            }
        });
        mGridSelectServiceTime.setAdapter(mAdapter);
        mTvSelectDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimeSelector == null) {
                    // The picker's range lies between the bounds returned by TimeUtil.getAfterDay
                    // and TimeUtil.getDayCNNextYear. Its handler stores the day and weekday, then
                    // refreshes the day button.
                    mTimeSelector = new TimeSelector(OrderFailAct.this, new TimeSelector.ResultHandler() {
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
}
