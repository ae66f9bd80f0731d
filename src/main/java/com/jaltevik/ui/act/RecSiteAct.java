/*
 * A picker screen that fetches a list for the city named in the launching intent and returns the
 * tapped row to its caller. The `requestCode` extra (1, 2 or 3) decides three things that must
 * agree: which row list of `SiteNameModel` the adapter shows, which row type the tap handler casts
 * to, and which extras go back. The fetch runs on an IO thread and its result arrives on the main
 * thread, where the adapter is set. The incoming `json` extra is never changed here; it is
 * returned with the choice.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.adapter.WorkerInfoAdapter;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecSiteAct extends BaseActivity{
    private static final String TAG = "RecSiteAct";
    @BindView(R.id.lv_rec_site)
    ListView mListView;
    private WorkerInfoAdapter mWorkerInfoAdapter;
    private SiteNameModel mSiteNameModel;
    private List<SiteNameModel.Rows2Bean> mDataList = new ArrayList<>();
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    private String serviceAbilitys = "";
    private String serviceAbilityId = "";
    private ReqJson mReqJson;
    private String cityName;
    private int requestCode;

    @Override
    protected int getViewId() {
        return R.layout.act_rec_site;
    }

    @Override
    protected void initEvent() {
        // The request the caller is building, read with `getSerializableExtra`. It is handed back
        // unchanged in every result intent.
        mReqJson = (ReqJson) getIntent().getSerializableExtra("json");
        cityName = getIntent().getStringExtra("cityName");
        // A missing extra gives 0. With 0, no adapter is ever set, and the tap handler's default
        // branch returns no result.
        requestCode = getIntent().getIntExtra("requestCode",0);
        Log.i(TAG, requestCode+"");
        title.setText(getText(R.string.uphome_service));
        titleLeft.setText(getText(R.string.back));
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Log.i("requestCode",requestCode+"");
        // The reply is delivered later on the main thread, so the item listener set just below is
        // in place before any rows can appear.
        getSiteInfo();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The cast must match the row type the adapter was built from for the same
                // requestCode: RowsBean for 1, Rows1Bean for 2, Rows2Bean for 3. Any other type
                // throws ClassCastException on tap.
                switch (requestCode){
                    case 1:
                        SiteNameModel.RowsBean rowBean = (SiteNameModel.RowsBean) adapterView.getAdapter().getItem(i);
                        intent.putExtra("siteId",rowBean.getS_org_id());
                        intent.putExtra("siteName",rowBean.getS_org_name());
                        // Returns the caller's own request alongside the chosen site, so the
                        // caller gets it back with the choice.
                        intent.putExtra("json",mReqJson);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    case 2:
                        SiteNameModel.Rows1Bean row1Bean = (SiteNameModel.Rows1Bean) adapterView.getAdapter().getItem(i);
                        intent.putExtra("workerTypeId",row1Bean.getWorker_type_id());
                        intent.putExtra("workerTypeName",row1Bean.getWorker_type_name());
                        intent.putExtra("json",mReqJson);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    // Returned under the keys ServiceAbilityActivity uses, which callers read for
                    // code 3.
                    case 3:
                        SiteNameModel.Rows2Bean row2Bean = (SiteNameModel.Rows2Bean) adapterView.getAdapter().getItem(i);
                        intent.putExtra("serviceAbilityChildId",row2Bean.getService_ability_id());
                        intent.putExtra("serviceAbilityChildName",row2Bean.getService_ability_name());
                        intent.putExtra("serviceAbilityGroupId",row2Bean.getService_ability_parent_id());
                        intent.putExtra("serviceAbilityGroupName",row2Bean.getService_ability_parent_name());
                        intent.putExtra("json",mReqJson);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    default:

                        // No `setResult` happens on this path, so the caller receives
                        // `RESULT_CANCELED`.
                        break;
                }
                // Runs after every branch, including the default one. Any tap therefore closes the
                // screen.
                finish();
            }
        });
    }

    /**
     * Sends the same procedure for every `requestCode`, filtered only by `cityName`. The code only
     * decides which list of the reply is displayed.
     */
    private void getSiteInfo() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_WORKER_SUBSTATION");
        // `cityName` may be null if the launching intent lacked it. It is sent as the substation
        // string as-is.
        reqJson.setSubstationStr(cityName);
        mSubscription = ApiImp.get().getSiteInfo(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SiteNameModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast appears. The list stays empty and the
                        // screen stays open.
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(SiteNameModel siteNameModel) {
                        // An `Out_Flag` of 0 means success in these handlers. Any other flag is
                        // ignored silently, leaving the list empty.
                        if (siteNameModel.getResult().getOut_Flag() == 0){
                            switch (requestCode){
                                case 1:
                                    if (siteNameModel.getRows() != null) {
                                        // The adapter receives the whole model plus the same
                                        // `requestCode`, so it draws from the list whose null
                                        // check passed here. For example, code 2 checks
                                        // `getRows1()` and the tap handler then casts to
                                        // `Rows1Bean`.
                                        mWorkerInfoAdapter = new WorkerInfoAdapter(mContext, siteNameModel, requestCode);
                                        mListView.setAdapter(mWorkerInfoAdapter);
                                    }
                                    break;
                                case 2:
                                    if (siteNameModel.getRows1() != null) {
                                        mWorkerInfoAdapter = new WorkerInfoAdapter(mContext, siteNameModel, requestCode);
                                        mListView.setAdapter(mWorkerInfoAdapter);
                                    }
                                    break;
                                case 3:
                                    if (siteNameModel.getRows2() != null) {
                                        mWorkerInfoAdapter = new WorkerInfoAdapter(mContext, siteNameModel, requestCode);
                                        mListView.setAdapter(mWorkerInfoAdapter);
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                });
    }
}
