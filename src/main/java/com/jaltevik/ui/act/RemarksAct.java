/*
 * Shows a remark and its last update time, both taken from the launching Intent, with a second
 * block below that is filled from a network request keyed by the same id. initEvent sets up the
 * title bar and the remark text, hides that block, then calls getFen. The block becomes visible
 * only when the reply's flag is 0 and its first row has a non-empty S_org_remark. Tapping the edit
 * button forwards the same three values to RemarksEditAct and closes this screen.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.FenModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemarksAct extends BaseActivity {
    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_fen_content)
    TextView mTvFenContent;
    @BindView(R.id.tv_fen_persion)
    TextView mTvFenPersion;
    @BindView(R.id.tv_fen_time)
    TextView mTvFenTime;
    @BindView(R.id.view_fen)
    LinearLayout mViewFen;
    /**
     * Read from the "id" extra, and 0 when that extra is absent. It is sent to the server as a
     * string and forwarded to the editor.
     */
    private long order_title_id;
    /**
     * Kept in fields, not only displayed, so that onEdit can pass remark and updatetime on
     * unchanged.
     */
    private String remark;
    private String updatetime;
    private String time;
    private String userName;

    @Override
    protected int getViewId() {
        return R.layout.act_remarks;
    }

    @Override
    protected void initEvent() {
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText(R.string.remark);
        order_title_id = getIntent().getLongExtra("id", 0);
        remark = getIntent().getStringExtra("remark");
        updatetime = getIntent().getStringExtra("updatetime");
        // When StringUtil.isEmpty reports the remark empty, fallback text is shown instead. The
        // time row is then made INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (!StringUtil.isEmpty(remark)) {
            tv_remark.setText(remark);
            mTvTime.setText("最近更新时间：" + updatetime);
        } else {
            tv_remark.setText("暂无备注信息");
            mTvTime.setVisibility(View.INVISIBLE);
        }
        // Hidden up front so that the block appears only once getFen's reply fills it. A failed
        // request or a non-zero flag leaves it hidden.
        mViewFen.setVisibility(View.GONE);
        getFen();
    }

    private void getFen() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORG_MARK_LOAD"); //PROC_APP_ORG_MARK_LOAD
        reqJson.setOrder_title_id(String.valueOf(order_title_id));
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // views may be changed. The subscription is kept in the base-class field mSubscription.
        mSubscription = ApiImp.get().getFen(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FenModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FenModel fenModel) {
                        // A flag of 0 is the only case this code treats as success, and only then
                        // is the first row read.
                        if (fenModel.getResult().getOut_Flag() == 0) {
                            FenModel.RowsBean rowsBean = fenModel.getRows().get(0);
                            // Only a non-empty value reveals the block. The operator id and the
                            // time are shown after fixed prefixes.
                            if (!StringUtil.isEmpty(rowsBean.getS_org_remark())) {
                                mViewFen.setVisibility(View.VISIBLE);
                                mTvFenContent.setText(rowsBean.getS_org_remark());
                                mTvFenPersion.setText("操作人：" + rowsBean.getRemark_operator_id());
                                mTvFenTime.setText("操作时间：" + rowsBean.getRemark_time());
                            }
                        }
                    }
                });

    }

    @OnClick(R.id.btn_edit)
    void onEdit() {
        // The three values are written under the same extra keys this screen read, so
        // RemarksEditAct reads them the same way. finish() closes this screen, so leaving the
        // editor does not return here.
        Intent intent = new Intent(mContext, RemarksEditAct.class);
        intent.putExtra("remark", remark);
        intent.putExtra("updatetime", updatetime);
        intent.putExtra("id", order_title_id);
        startActivity(intent);
        finish();
    }
}
