/*
 * Shows service groups as collapsible rows, each with the group name, an arrow state and a
 * comma-joined summary of its checked child names. Tapping a row toggles it. Expanding creates a
 * new ServiceChildRecyclerViewAdapter for that group in the nested list and listens for its check
 * changes. The listener copies the changed group's check flag and child list onto the groups with
 * the same parent name, then rebuilds the summary. Check state lives in the ServiceModel objects,
 * so getmCheckData returns the edited list for callers to read the selection.
 */
package com.jaltevik.view.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecyclerViewAdapter extends RecyclerView.Adapter<ServiceRecyclerViewAdapter.RecViewHolder> {

 private Context mContext;
 /**
  * 数据源
  */
 List<ServiceModel> mData;

 /**
  * Last group reported by a child adapter; overwritten on each check change.
  */
 ServiceModel mServiceModel;

 /**
  * Scratch reference to whichever group's children were summarized last; it is reassigned on every
  * bind and tap rather than belonging to one row.
  */
 List<ServiceModel.ChildModel> mCheckChildData = new ArrayList<>();


 public ServiceRecyclerViewAdapter(Context context, List<ServiceModel> data) {
  this.mContext = context;
  this.mData = data;
 }

 /**
  * Replaces the list reference and rebinds every row, which also collapses them because binding
  * resets the show flag.
  */
 public void upData(List<ServiceModel> data) {
  this.mData = data;
  notifyDataSetChanged();
 }

 public  List<ServiceModel>  getmCheckData(){
  return mData;
 }

 @Override
 public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_group, parent, false);
  return new RecViewHolder(view);
 }


 @Override
 public void onBindViewHolder(final RecViewHolder holder, final int position) {
  holder.groupName.setText(mData.get(position).getService_ability_parent_name());
  // A bound row starts collapsed (below), so its flag and arrow start collapsed too.
  mData.get(position).setShowGroup(false);
  holder.state.setSelected(mData.get(position).isShowGroup());
  mCheckChildData = mData.get(position).getChildModel();
  holder.content.setText(getServiceStr(mCheckChildData));
  //默认不展开
  holder.mRecyclerView.setVisibility(View.GONE);
  holder.llGroup.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Expand path: a new child adapter is built on each expand, so the nested rows bind from the
    // current model state.
    if (!mData.get(position).isShowGroup()) {
     holder.mRecyclerView.setVisibility(View.VISIBLE);
     holder.state.setSelected(!mData.get(position).isShowGroup());
     mData.get(position).setShowGroup(true);

     //二级适配器数据
     holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
     final ServiceChildRecyclerViewAdapter adapter = new ServiceChildRecyclerViewAdapter(mContext, mData.get(position));
     holder.mRecyclerView.setAdapter(adapter);
     adapter.setISetAbilityText(new ServiceChildRecyclerViewAdapter.ISetAbilityText() {
      @Override
      public void setAbilityText(ServiceModel serviceCheckModel) {
       mServiceModel = serviceCheckModel;
       // Groups are matched by parent name, not by position, so every group sharing that name
       // receives the same flag and child list.
       for (int x = 0  ; x < mData.size() ; x++) {
        if (serviceCheckModel.getService_ability_parent_name().equals(mData.get(x).getService_ability_parent_name())) {
         mData.get(x).setCheck(serviceCheckModel.isCheck());
         mData.get(x).setChildModel(serviceCheckModel.getChildModel());
        }
       }
       mCheckChildData = mData.get(position).getChildModel();
       holder.content.setText(getServiceStr(mCheckChildData));
      }
     });
    } else {
     // Collapse path: the summary is rebuilt from the model so it shows checks made while the row
     // was expanded.
     holder.mRecyclerView.setVisibility(View.GONE);
     holder.state.setSelected(!mData.get(position).isShowGroup());
     mData.get(position).setShowGroup(false);
     mCheckChildData = mData.get(position).getChildModel();
     holder.content.setText(getServiceStr(mCheckChildData));
    }
   }
  });
 }

 @Override
 public int getItemCount() {
  return mData.size() > 0 ? mData.size() : 0;
 }

 /**
  * Joins the names of checked children with commas. For example, A checked, B unchecked and C
  * checked gives "A,C". With nothing checked it returns the empty string.
  */
 private String getServiceStr(List<ServiceModel.ChildModel> data) {
  String serviceStr = "";
  StringBuffer stringBuffer = new StringBuffer(serviceStr);
  int checkedCount = 0;
  for (int i = 0 ; i < data.size() ; i++) {
   if (data.get(i).isCheck()) {
    stringBuffer.append(data.get(i).getService_ability_name() + ",");
    checkedCount++;
   }
  }
  // Removes the trailing comma. checkedCount > 0 means at least one name, and so one comma, was appended.
  if (stringBuffer != null && checkedCount > 0) {
   stringBuffer.deleteCharAt(stringBuffer.length() - 1);
   serviceStr = String.valueOf(stringBuffer);
  }
  return serviceStr;
 }

 public class RecViewHolder extends RecyclerViewHolder {
  private LinearLayout llGroup;
  public RecyclerView mRecyclerView;
  public TextView groupName;
  public TextView content;
  public TextView state;

  public RecViewHolder(View itemView) {
   super(itemView);
   // llGroup is the tap target for toggling, and state shows the arrow through its selected flag.
   llGroup = (LinearLayout) itemView.findViewById(R.id.ll_checkBox);
   groupName = (TextView) itemView.findViewById(R.id.group_name);
   content = (TextView) itemView.findViewById(R.id.content);
   state = (TextView) itemView.findViewById(R.id.check);
   mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
  }
 }

}
