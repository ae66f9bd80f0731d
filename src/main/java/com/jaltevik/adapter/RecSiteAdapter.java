/*
 * Lists site names from SiteNameModel rows, in a mode chosen by requestCode. Modes 1 and 2 only
 * set the name, and any other code leaves the row's views as they were. Mode 3 also shows a
 * checkbox and records checked rows in mCheckBoxList, which the caller reads back through
 * getMCheckBoxList.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecSiteAdapter extends BaseListAdapter<SiteNameModel.RowsBean> {

    private static final String TAG = "RecSiteAdapter";

    private int mRequestCode;

    /**
     * Checked rows in the order they were checked. contains and remove use RowsBean.equals, so
     * rows that compare equal count as one selection.
     */
    List<SiteNameModel.RowsBean> mCheckBoxList;

    public RecSiteAdapter(Context context, List<SiteNameModel.RowsBean> list, int requestCode) {
        super(context, list);
        this.mRequestCode = requestCode;
        mCheckBoxList = new ArrayList<>();
    }

    public List<SiteNameModel.RowsBean> getMCheckBoxList() {
        // Returns the adapter's own list, so a caller that changes it also changes which rows bind
        // as checked.
        return mCheckBoxList;
    }

    @Override
    public View initView(final SiteNameModel.RowsBean rowsBean, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_name, null);
            holder = new ViewHolder();
            holder.ll_checkBox = convertView.findViewById(R.id.ll_checkBox);
            holder.tvName = convertView.findViewById(R.id.tv_site_name);
            holder.mCheckBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (mRequestCode) {
            case 1:
                // An empty name leaves the TextView's current text, which on a recycled row is the
                // name of the row it showed before.
                if (!StringUtil.isEmpty(rowsBean.getS_org_name())) {
                    holder.tvName.setText(rowsBean.getS_org_name());
                }
                break;
            case 2:
                if (!StringUtil.isEmpty(rowsBean.getS_org_name())) {
                    holder.tvName.setText(rowsBean.getS_org_name());
                }
                break;
            case 3:
                // Only mode 3 changes the checkbox's visibility; the other modes keep whatever the
                // inflated or recycled view has.
                holder.mCheckBox.setVisibility(View.VISIBLE);
                // A recycled checkbox first shows whether the row it now shows is checked, with no
                // listener attached; the listener is then replaced, so it updates that row.
                // Unchecking removes the row by equals.
                holder.mCheckBox.setOnCheckedChangeListener(null);
                holder.mCheckBox.setChecked(mCheckBoxList.contains(rowsBean));
                holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The add runs only on a user change from unchecked to checked,
                            // because the setChecked call above runs with no listener attached.
                            // Rebinding a row therefore never adds a duplicate.
                            mCheckBoxList.add(rowsBean);
                        } else {
                            mCheckBoxList.remove(rowsBean);
                        }
                    }
                });
                if (!StringUtil.isEmpty(rowsBean.getS_org_name())) {
                    holder.tvName.setText(rowsBean.getS_org_name());
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        CheckBox mCheckBox;
        LinearLayout ll_checkBox;
    }
}
