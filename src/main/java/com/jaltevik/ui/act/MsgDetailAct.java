/*
 * Shows the detail of one message. initEvent reads msg_id from the intent, sets up the header and
 * hands mViewRoot to the inherited view controller. It then shows a loading state and calls
 * getMsg. getMsg sends the message id and the user id on an io thread and handles the reply on the
 * main thread. A reply hides the loading state and fills the title, time and content from its
 * first row; a network error closes the screen with a toast.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.MsgDetailModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.LoginUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgDetailAct extends BaseActivity {


    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.view_root)
    LinearLayout mViewRoot;
    private int msg_id;

    @Override
    protected int getViewId() {
        return R.layout.act_msg_detail;
    }

    @Override
    protected void initEvent() {
        // A missing extra gives 0, which is still sent as "0" in the request.
        msg_id = getIntent().getIntExtra("msg_id", 0);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText("消息");
        // mViewRoot is registered with the inherited controller before showLoading is called.
        initViewController(mViewRoot);
        showLoading(true, "详情获取中");
        getMsg();
    }

    private void getMsg() {

        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_MSG_DETAIL_LOAD");
        reqJson.setMsg_id(String.valueOf(msg_id));
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        // Set to "yes" here because the rows of the reply are read below.
        reqJson.setHas_rows("yes");
        mSubscription = ApiImp.get().getMsgDetail(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen is finished first, so the loading state is never hidden on
                        // this path.
                        finish();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(MsgDetailModel model) {
                        showLoading(false, "");
                        // Expects at least one row in the reply and uses only the first.
                        MsgDetailModel.RowsBean rowsBean = model.getRows().get(0);
                        // The two full-width spaces indent the first line of the content.
                        mTvContent.setText("　　" + rowsBean.getMsg_content());
                        mTvTitle.setText(rowsBean.getMsg_title());
                        mTvTime.setText(rowsBean.getCreate_time());
                    }
                });
    }

}
