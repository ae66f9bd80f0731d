/*
 * Shows the reported problem and its handling for one abnormal work order and lets the worker move
 * the order to the next step. initEvent reads the order id from the intent extra "id", sets up the
 * title bar and calls loadResult, which fills tv_question and tv_result from the first returned
 * row. The next button calls abnormalSave; on success it posts an order-status change over
 * EventBus, opens ActionPickAct with the same id and closes this screen. Both requests read
 * order_title_id and store their subscription in mSubscription.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.YCModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandleOrderAct extends BaseActivity {
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_result)
    TextView tv_result;
    /**
     * Set once in initEvent and sent as a string in both requests; stays 0 when the intent carries
     * no id.
     */
    private long order_title_id;

    @Override
    protected int getViewId() {
        return R.layout.act_handle_order;
    }

    @Override
    protected void initEvent() {
        order_title_id = getIntent().getLongExtra("id", 0);
        title.setText("异常工单");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadResult();
    }

    private void loadResult() {
        final ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ELSE_RESULT_LOAD");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        // "yes" here because the descriptions come from the rows list, while the save call only
        // reads the result flag.
        reqJson.setHas_rows("yes");
        showProgressDialog("正在加载");
        mSubscription = ApiImp.get().getYiChangeResult(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YCModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(YCModel model) {
                        dissmisProgressDialog();
                        // Only flag 0 updates the text views; any other flag closes the dialog and
                        // leaves the fields as the layout set them.
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            // Only the first row is read; any further rows are ignored.
                            YCModel.RowsBean row = model.getRows().get(0);
                            tv_question.setText(row.getMarker_description());
                            tv_result.setText(row.getHandler_description());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_next)
    void gotNext() {
        abnormalSave();

    }

    private void abnormalSave() {
        final ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ABNORMAL_SAVE");
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        reqJson.setHas_rows("no");
        showProgressDialog("正在进入");
        // Same endpoint as loadResult; the procedure name in reqJson decides whether the server
        // loads the result or saves the order.
        mSubscription = ApiImp.get().getYiChangeResult(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YCModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(YCModel model) {
                        dissmisProgressDialog();
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            // 进入下一流程
                            EventMessage message = new EventMessage(EventCode.EVENT_ORDER_STATUS_CHANGE, "");
                            // The status-change event is posted before ActionPickAct starts, with
                            // an empty string as its payload, so subscribers hear of it before
                            // this screen finishes.
                            EventBus.getDefault().post(message);

                            Intent intent = new Intent(mContext, ActionPickAct.class);
                            intent.putExtra("id", order_title_id);
                            mContext.startActivity(intent);
                            // finish removes this screen, so going back from ActionPickAct does
                            // not return to the order just saved.
                            finish();

                        } else {
                            // On failure the server's message in Out_nszRtn is shown and the user
                            // stays here and can press next again.
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }
}
