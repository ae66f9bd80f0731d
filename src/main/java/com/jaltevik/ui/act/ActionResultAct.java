/*
 * Shows the outcome of a work-order action and then leaves. initEvent reads the intent extras,
 * picks the message text from the action string and questIndex, and starts a four-second timer.
 * When the timer ends or the result image is tapped, gotoNextAct either posts an EventBus message
 * and closes, or opens ActionPickAct for the same order id.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.constant.WorkerStatus;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class ActionResultAct extends BaseActivity {

    private String action;  //用于获取各状态状态
    private boolean isTM;
    private int status;

    private long order_title_id;
    /**
     * Only read for the reserving-fail action, where it selects the follow-up text; the default 0
     * leads to the next-time message.
     */
    private int questIndex;
    private String timeStr;

    @Override
    protected int getViewId() {
        return R.layout.act_action_result;
    }

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.title_left)
    TextView mTitleLeft;

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.tv_result_flag)
    TextView mTvResultFlag;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @OnClick(R.id.img_result)
    @SuppressWarnings("unused")
    void onEdit() {
        gotoNextAct();
    }

    @Override
    protected void initEvent() {
        // The caller must supply the action extra, since this method and gotoNextAct call equals
        // on it directly.
        action = getIntent().getStringExtra("action");
        isTM = getIntent().getBooleanExtra("isTM",false);
        status = getIntent().getIntExtra("status", WorkerStatus.R_J);
        order_title_id = getIntent().getLongExtra("id",0);
        questIndex = getIntent().getIntExtra("questIndex",0);
        timeStr = getIntent().getStringExtra("timeStr");

        String statu = WorkerStatus.getWorkerStatus(status);
        mTitle.setText(WorkerStatus.getWorkerStatusTitle(status));
        if (action.equals("PROC_APP_ORDER_TAKING_CANCEL")) {
            mTvResult.setText("拒接此工单成功");
        }else if (action.equals("PROC_APP_ORDER_RESERVING_FAIL")) {
            // For example, 3 shows only the success text, and 4 adds the frozen-for-review note.
            // Any other value, such as the default 0, asks to book again at the nextTime extra.
            switch (questIndex) {
                case 3:
                    mTvResult.setText("操作成功");
                    break;
                case 4:
                    mTvResult.setText("操作成功");
                    mTvResultFlag.setText("工单将被冻结，转交总部复核");
                    break;
                default:
                    mTvResult.setText("操作成功");
                    mTvResultFlag.setText("请于" + getIntent().getStringExtra("nextTime") + "再次预约");
                    break;
            }
        }else if (action.equals("PROC_APP_ORDER_RESERVING_EDIT")) {
            mTvResult.setText("预约成功");
            mTvResultFlag.setText("预约时间为" + timeStr);
        }else {
            mTvResult.setText(statu + "成功");
        }

        // Started after the texts are set, so the screen is filled before the countdown runs.
        mCountDownTimerSingIn.start();
    }

    // Moves on automatically after a few seconds
    private CountDownTimer mCountDownTimerSingIn = new CountDownTimer(4000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            gotoNextAct();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling gotoNextAct after the activity is gone.
        mCountDownTimerSingIn.cancel();
        mCountDownTimerSingIn = null;
    }

    private void gotoNextAct() {
        // Both the cancel and the reserving-fail actions tell listeners through
        // EVENT_ORDER_SET_FAIL with an empty payload before closing.
        if (action.equals("PROC_APP_ORDER_TAKING_CANCEL") || action.equals("PROC_APP_ORDER_RESERVING_FAIL")) {
            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_SET_FAIL, "");
            EventBus.getDefault().post(eventMessage);

            finish();
        } else if (action.equals("PROC_APP_ORDER_TAKING_CANCEL")) {
            finish();
        } else if (action.equals("PROC_APP_ORDER_LOGGING_EDIT") && isTM) {
            EventMessage eventMessage = new EventMessage(EventCode.EVENT_START_MSF, "");
            EventBus.getDefault().post(eventMessage);

            showToast("同步喵师傅签到/完工");
            finish();
        } else {
            //跳转
            Intent intent = new Intent(mContext,ActionPickAct.class);
            // Passes the order id on under the same "id" key it arrived with.
            intent.putExtra("id",order_title_id);
            startActivity(intent);
            // Finishing keeps this result screen out of the back stack.
            finish();
        }
    }
}
