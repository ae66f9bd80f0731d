/*
 * Lets a worker pick service categories. It fetches the service abilities for the city passed in
 * and groups the flat rows by parent into ServiceModel entries for the RecyclerView adapter. On
 * confirm it returns the chosen groups and children as comma-joined strings. initEvent wires the
 * list and adapter before getSiteInfo runs, because the asynchronous response appends to mDataList
 * and refreshes mAdapter.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.ServiceModel;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.view.recycleView.ServiceRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务能力选择
 */

public class ServiceAbilityActivity extends BaseActivity {
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    /**
     * Backing list shared with mAdapter; getServiceContent appends to it and never clears it.
     */
    private List<ServiceModel> mDataList = new ArrayList<>();
    ServiceRecyclerViewAdapter mAdapter;
    RecyclerView mRecyclerView;
    private ReqJson mReqJson;
    private String cityName;
    private List<ServiceModel> mCheckData = new ArrayList<>();
    /**
     * These four fields hold the strings built by getServiceStr and are sent back as result
     * extras.
     */
    private String mServiceAbilityId; //服务类目group Id
    private String mServiceAbilitys; //服务类目group name
    private String mChildAbilityId;//服务类目child Id
    private String mChildAbilitys;//服务类目child name
    private static final String TAG = "ServiceAbilityActivity";

    @Override
    protected int getViewId() {
        return R.layout.act_service_ability;
    }

    @Override
    protected void initEvent() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Both extras are read once here: mReqJson is only passed back in the result, and cityName
        // becomes the site filter in getSiteInfo.
        mReqJson = (ReqJson) getIntent().getSerializableExtra("json");
        cityName = getIntent().getStringExtra("cityName");
        title.setText(getText(R.string.uphome_service));
        titleLeft.setText(getText(R.string.back));
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is created with mDataList before any data arrives, so later updates go
        // through the same list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceRecyclerViewAdapter(mContext, mDataList);
        mRecyclerView.setAdapter(mAdapter);
        titleRightToolbar.setVisibility(View.VISIBLE);
        titleRightToolbar.setText("确定");
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckData = mAdapter.getmCheckData();
                // Only groups flagged as checked count toward the limit; checked children do not
                // add to it.
                int checkedGroups = 0;
                if (mCheckData.size() > 0) {
                    for (int i = 0; i < mCheckData.size(); i++) {
                        if (mCheckData.get(i).isCheck()) {
                            checkedGroups++;
                        }
                    }
                    // More than four checked groups shows a toast and keeps the screen open. One
                    // to four returns the selection with RESULT_OK. None, or an empty list,
                    // finishes without calling setResult, so the caller receives no selection.
                    if (checkedGroups > 4) {
                        showToast("您选择超过了4种类目");
                    } else if (checkedGroups > 0) {
                        mServiceAbilityId = getServiceStr(mCheckData, 1);
                        mServiceAbilitys = getServiceStr(mCheckData, 2);
                        mChildAbilityId = getServiceStr(mCheckData, 3);
                        mChildAbilitys = getServiceStr(mCheckData, 4);
                        Intent intent = new Intent();
                        intent.putExtra("serviceAbilityGroupId", mServiceAbilityId);
                        intent.putExtra("serviceAbilityGroupName", mServiceAbilitys);
                        intent.putExtra("serviceAbilityChildId", mChildAbilityId);
                        intent.putExtra("serviceAbilityChildName", mChildAbilitys);
                        intent.putExtra("json", mReqJson);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        getSiteInfo();//获取网点的信息的方法
    }

    /**
     * 选择的服务项目的属性
     *
     * @param list
     * @param state
     * @return
     */
    private String getServiceStr(List<ServiceModel> list, int state) {
        // Walks every checked group and, for each checked child inside it, appends one entry to
        // all four buffers, so a group's name and id repeat once per checked child and the four
        // strings line up by position. Example: group A (id 1) with children x (10) and z (12)
        // both checked gives state 1 "1,1", 2 "A,A", 3 "10,12", 4 "x,z". Children of unchecked
        // groups are skipped.
        StringBuffer groupAbilityStr = new StringBuffer();
        StringBuffer groupAbilityIdStr = new StringBuffer();
        StringBuffer childAbilityStr = new StringBuffer();
        StringBuffer childAbilityIdStr = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                for (int j = 0; j < list.get(i).getChildModel().size(); j++) {
                    if (list.get(i).getChildModel().get(j).isCheck()) {
                        groupAbilityStr.append(list.get(i).getService_ability_parent_name() + ",");
                        groupAbilityIdStr.append(list.get(i).getService_ability_parent_id() + ",");
                        childAbilityStr.append(list.get(i).getChildModel().get(j).getService_ability_name() + ",");
                        childAbilityIdStr.append(list.get(i).getChildModel().get(j).getService_ability_id() + ",");
                    }
                }
            }
        }
        Log.i(TAG, "groupAbilityStr名字:" + groupAbilityStr);
        Log.i(TAG, "groupAbilityStr名字:" + childAbilityStr);
        // Each entry ends with a comma, so the last character is dropped to remove the trailing
        // separator.
        groupAbilityStr.deleteCharAt(groupAbilityStr.length() - 1);
        groupAbilityIdStr.deleteCharAt(groupAbilityIdStr.length() - 1);
        childAbilityStr.deleteCharAt(childAbilityStr.length() - 1);
        childAbilityIdStr.deleteCharAt(childAbilityIdStr.length() - 1);
        // state picks the output: 1 group ids, 2 group names, 3 child ids, 4 child names; any
        // other value gives an empty string.
        if (1 == state) {
            return String.valueOf(groupAbilityIdStr);
        } else if (2 == state) {
            return String.valueOf(groupAbilityStr);
        } else if (3 == state) {
            return String.valueOf(childAbilityIdStr);
        } else if (4 == state) {
            return String.valueOf(childAbilityStr);
        }
        return "";
    }

    /**
     * 获取网点服务能力
     * PROC_APP_WORKER_SUBSTATION
     */
    private void getSiteInfo() {

        // Asks for the current city's service abilities with procedure PROC_APP_WORKER_SUBSTATION;
        // the call runs on an io thread and results arrive on the main thread, where the adapter
        // is updated.
        ReqJson json = new ReqJson();
        json.setProc("PROC_APP_WORKER_SUBSTATION");
        json.setSubstationStr(cityName);
        mSubscription = ApiImp.get().
                getSiteInfo(Params.getNetWorkParams(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SiteNameModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast and logs the error; the list stays
                        // empty.
                        Toast.makeText(ServiceAbilityActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        Log.i("ServiceAbilityActivity", e.toString());
                    }

                    @Override
                    public void onNext(SiteNameModel siteNameModel) {
                        // Rows are used only when the result flag is 0 and rows2 is present; any
                        // other response is dropped silently.
                        if (siteNameModel.getResult().getOut_Flag() == 0) {
                            if (siteNameModel.getRows2() != null) {
                                getServiceContent(siteNameModel.getRows2());
                            }
                        }
                    }
                });
    }

    /**
     * 父集展示小项目
     *
     * @param rows2
     */
    private void getServiceContent(List<SiteNameModel.Rows2Bean> rows2) {
        // rows2 holds one row per child ability, each carrying its parent's id and name. list is a
        // copy that is cut down to one row per parent name, while rows2 stays complete for
        // collecting children.
        List<SiteNameModel.Rows2Bean> list = new ArrayList<>();
        for (int i = 0; i < rows2.size(); i++) {
            list.add(rows2.get(i));
        }
        for (int i = 0; i < list.size(); i++) {
            List<ServiceModel.ChildModel> listSub = new ArrayList<>();
            // Scanning j from the end down to i+1 removes later rows that share row i's parent
            // name without shifting the indices still to be checked, so the first row for each
            // parent survives in its original order.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getService_ability_parent_name().equals(list.get(j).getService_ability_parent_name())) {
                    list.remove(list.get(j));
                }
            }
            String parentId = list.get(i).getService_ability_parent_id();
            String parentName = list.get(i).getService_ability_parent_name();
            // Children come from the full rows2, so every row with this parent name becomes a
            // child. Example: rows2 A/x, B/y, A/z gives groups A and B, with A holding x and z and
            // B holding y.
            for (int m = 0; m < rows2.size(); m++) {
                if (rows2.get(m).getService_ability_parent_name().equals(parentName)) {
                    String childId = rows2.get(m).getService_ability_id();
                    String childName = rows2.get(m).getService_ability_name();
                    ServiceModel.ChildModel childModel = new ServiceModel.ChildModel(childId, childName);
                    listSub.add(childModel);
                }
            }
            ServiceModel serviceModel = new ServiceModel(false, parentId, parentName, listSub);
            mDataList.add(serviceModel);
        }
        mAdapter.upData(mDataList);
    }
}
