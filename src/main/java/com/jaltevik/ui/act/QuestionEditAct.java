/*
 * Lets the user write a free-text problem note about one order row and submit it to the server.
 * initEvent reads the question text and the serialized row from the Intent, sets the title, and
 * wires the back and submit buttons. Submitting checks that the text is not empty, then
 * remarkOrder builds the request and shows a progress dialog. action sends the request on the io
 * scheduler and handles the reply on the main thread. When the reply flag is zero, it posts an
 * order-status-change event, calls AppClassManager with HomeAct, opens ActionPickAct for the same
 * order id and closes this screen.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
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
import com.jaltevik.model.Order;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.AppClassManager;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionEditAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    @BindView(R.id.edit_question)
    EditText mEditText;
    @BindView(R.id.tv_qustion)
    TextView tv_qustion;
    /**
     * initEvent fills this from the "bean" extra; remarkOrder and the success branch both read it,
     * so it must be set before either runs.
     */
    private Order.RowsBean mRowsBean;


    @Override
    protected int getViewId() {
        return R.layout.act_question_edit;
    }

    @Override
    protected void initEvent() {
        // Shows the question passed in by the caller as read-only text above the input box.
        tv_qustion.setText(getIntent().getStringExtra("question"));
        mRowsBean = (Order.RowsBean) getIntent().getSerializableExtra("bean");
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }

        });
        mTitle.setText("遇到问题");

        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String question = mEditText.getText().toString();
                // Empty input stops here with a toast, so no request is built and no progress
                // dialog opens.
                if (StringUtil.isEmpty(question)) {
                    showToast("请输入问题");
                    return;
                }
                remarkOrder(question);

            }
        });
    }

    private void remarkOrder(String remark) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_ELSE_EDIT");
        // The row's worker status and order title id are sent as strings alongside the typed note.
        reqJson.setAccident_status(String.valueOf(mRowsBean.getWorker_status()));
        reqJson.setOrder_title_id(String.valueOf(mRowsBean.getOrder_title_id()));
        reqJson.setMarker_description(remark);
        reqJson.setHas_rows("no");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        // The dialog opened here is dismissed only by onError or onNext in action.
        showProgressDialog("请稍等");
        action(reqJson);
    }


    private void action(ReqJson reqJson) {
        // The call runs on an io thread and its callbacks run on the main thread, because they
        // update dialogs and start activities; the subscription is kept in the inherited field.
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
                        // The server's message is shown whatever the flag is; only a flag of 0
                        // leads to navigation.
                        showToast(model.getResult().getOut_nszRtn());
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_STATUS_CHANGE, "");
                            EventBus.getDefault().post(eventMessage);
                            AppClassManager.getAppManager().finishOtherActivity(HomeAct.class);
                            Intent intent = new Intent(mContext, ActionPickAct.class);
                            // ActionPickAct gets the same order title id that was just submitted.
                            intent.putExtra("id", mRowsBean.getOrder_title_id());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
