/*
 * Lists the child abilities of one ServiceModel as rows, each with a name and a check box, and
 * keeps the check state in the models themselves. The child list is read from the parent once, at
 * construction, and a toggled box edits that ChildModel in place. After each change the parent's
 * own check flag is recomputed. The parent is then handed to the registered ISetAbilityText
 * listener so the outer adapter can refresh its summary.
 */
package com.jaltevik.view.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.model.ServiceModel;

import java.util.List;

public class ServiceChildRecyclerViewAdapter extends RecyclerView.Adapter<ServiceChildRecyclerViewAdapter.RecViewHolder> {

 private Context mContext;
 /**
  * 数据源
  */
 List<ServiceModel.ChildModel> mData;

 private ISetAbilityText mISetAbilityText;

 /**
  * Group whose children are shown here; its check flag is kept true while any child is checked.
  */
 ServiceModel mParent;



 public ServiceChildRecyclerViewAdapter(Context context, ServiceModel parent) {
  this.mContext = context;
  mParent = parent;
  this.mData = mParent.getChildModel();
 }


 @Override
 public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_child_name, parent, false);
  return new RecViewHolder(view);
 }

 @Override
 public void onBindViewHolder(final RecViewHolder holder, final int position) {
  holder.childName.setText(mData.get(position).getService_ability_name());
  // detach the listener of a recycled holder so setChecked does not touch another item
  holder.childCheckBox.setOnCheckedChangeListener(null);
  holder.childCheckBox.setChecked(mData.get(position).isCheck());
  holder.childCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checking any child marks the parent checked at once, so no scan is needed on this path.
    if (isChecked) {
     mData.get(position).setCheck(true);
     mParent.setCheck(true);
     if (mISetAbilityText != null) {
      mISetAbilityText.setAbilityText(mParent);
     }
    } else {
     mData.get(position).setCheck(false);
     // Clears the parent flag first, then the loop sets it back if another child is still checked.
     // For example, with A and B checked, unchecking A leaves the parent checked because B is.
     mParent.setCheck(false);
     for (int i = 0 ; i < mData.size() ; i++) {
      if (mData.get(i).isCheck()) {
       mParent.setCheck(true);
      }
     }

     if (mISetAbilityText != null) {
      mISetAbilityText.setAbilityText(mParent);
     }
    }
   }
  });
 }

 @Override
 public int getItemCount() {
  return mData.size() > 0 ? mData.size() : 0;
 }

 public interface ISetAbilityText {
  void setAbilityText(ServiceModel serviceCheckModel);
 }

 /**
  * Optional; when it is null, check changes still update the models but nobody is notified.
  */
 public void setISetAbilityText(ISetAbilityText listener) {
  mISetAbilityText = listener;
 }

 public class RecViewHolder extends RecyclerViewHolder {
  public TextView childName;
  public CheckBox childCheckBox;

  public RecViewHolder(View itemView) {
   super(itemView);
   childName = (TextView) itemView.findViewById(R.id.tv_site_name);
   childCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
  }
 }
}
