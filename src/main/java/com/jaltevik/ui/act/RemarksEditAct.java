/*
 * Lets the user edit a remark and save it to the server. initEvent reads the id, remark and update
 * time from the launching Intent, fills the text box and the time row, and wires the save button.
 * Non-empty input goes to remarkOrder, which builds the request and shows a progress dialog, and
 * then to action, which sends it. Every reply shows the server's message. A flag of 0 also posts
 * EVENT_ORDER_CHANGE on the default EventBus and closes the screen. Any other flag keeps the
 * screen open with the typed text intact.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.Base;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemarksEditAct extends BaseActivity {

    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These use the same extra keys that RemarksAct.onEdit writes; the id is 0 when its extra is
     * missing.
     */
    private long order_title_id;
    private String remark;
    private String updatetime;

    @Override
    protected int getViewId() {
        return R.layout.act_remarks_edit;
    }

    @Override
    protected void initEvent() {
        order_title_id = getIntent().getLongExtra("id", 0);
        updatetime = getIntent().getStringExtra("updatetime");
        remark = getIntent().getStringExtra("remark");
        // The box is prefilled only with a non-empty remark; otherwise it starts as the layout
        // defines it.
        if (!StringUtil.isEmpty(remark)) {
            edit_remark.setText(remark);
        }
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText(R.string.edit);
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is read at click time. This local shadows the field, so the field keeps
                // the remark the screen opened with.
                String remark = edit_remark.getText().toString();
                // Empty input is rejected with a toast and nothing is sent, so a remark cannot be
                // saved as empty from here.
                if (StringUtil.isEmpty(remark)) {
                    showToast("请输入备注内容");
                } else {
                    remarkOrder(remark);
                }
            }
        });
        // Without an update time, tv_time keeps the text the layout gives it.
        if (!StringUtil.isEmpty(updatetime)) {
            tv_time.setText("最近更新时间：" + updatetime);
        }
    }

    private void remarkOrder(String remark) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_RESERVING_MEMO");
        reqJson.setReserv_memo(remark);
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        // Set to "no" here, and action reads only getResult from the reply.
        reqJson.setHas_rows("no");
        // The logged-in user's id comes from LoginUtil on each save.
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        // Shown before the request is sent. Both onNext and onError in action dismiss it, so it
        // closes on either outcome.
        showProgressDialog("正在保存");
        action(reqJson);
    }

    private void action(ReqJson reqJson) {
        // Sent on the io scheduler, with the reply handled on the main thread so that toasts and
        // finish() run there. The subscription is stored in the base-class field mSubscription.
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
                    public void onNext(Base base) {
                        dissmisProgressDialog();
                        // The server's message is shown whatever the flag, so on a failed save the
                        // user sees the reason the server gave.
                        showToast(base.getResult().getOut_nszRtn());
                        int outFlag = base.getResult().getOut_Flag();
                        // A flag of 0 counts as success. The event tells EventBus subscribers that
                        // order data changed, and finish() closes the editor. Because RemarksAct
                        // finished itself before opening this screen, the user returns to the
                        // screen below it.
                        if (outFlag == 0) {
                            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_CHANGE, "");
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        }
                    }

                });
    }
}
