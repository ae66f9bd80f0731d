/*
 * Backs a list view with one of three lists held in a SiteNameModel, chosen by the request code
 * given at construction: 1 uses getRows, 2 uses getRows1 and 3 uses getRows2. getCount, getItem
 * and getView all switch on that same code, so they always read the same list, and any other code
 * gives a count of 0 and a null item. Each row shows one name field of its item. Only with code 3
 * does a row show a check box, and its ticks are gathered in a list that callers read through
 * getMCheckBoxList.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkerInfoAdapter extends BaseAdapter {

    private static final String TAG = "WorkerInfoAdapter";
    private Context mContext;
    private SiteNameModel mdata;
    /**
     * Fixed for the adapter's life and read by every switch below; for example, 2 makes getCount
     * return getRows1().size() and getView show each item's worker_type_name.
     */
    private int mRequestCode;
    //选中工种
    List<SiteNameModel.Rows2Bean> mCheckBoxList;


    public WorkerInfoAdapter(Context context, SiteNameModel data, int requestCode) {
        this.mContext = context;
        this.mdata = data;
        this.mRequestCode = requestCode;
        this.mCheckBoxList = new ArrayList<>();
    }

    /**
     * Returns the field itself, not a copy, so it reflects ticks made later, and any change a
     * caller makes alters which boxes getView shows as checked.
     */
    public List<SiteNameModel.Rows2Bean> getMCheckBoxList() {
        return mCheckBoxList;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A code outside 1 to 3 matches no case and leaves count at 0, so the view shows no rows.
        // With codes 1 to 3 the chosen list must not be null, because its size is read for the log
        // before any check.
        switch (mRequestCode) {
            case 1:
                Log.i(TAG, "mdata.getRows().size() =" + mdata.getRows().size());
                if (mdata.getRows().size() != 0) {
                    count = mdata.getRows().size();
                }
                break;
            case 2:
                Log.i(TAG, "mdata.getRows1().size() =" + mdata.getRows1().size());
                if (mdata.getRows1().size() != 0) {
                    count = mdata.getRows1().size();
                }
                break;
            case 3:
                Log.i(TAG, "mdata.getRows2().size() =" + mdata.getRows2().size());
                if (mdata.getRows2().size() != 0) {
                    count = mdata.getRows2().size();
                }
                break;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // Uses the same list as getCount, so any position below that count is in range for get.
        switch (mRequestCode) {
            case 1:
                item = mdata.getRows().get(position);
                break;
            case 2:
                item = mdata.getRows1().get(position);
                break;
            case 3:
                item = mdata.getRows2().get(position);
                break;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the row's place in the list rather than the item
        // itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list view offers none to reuse; the holder kept as the
        // view's tag saves the findViewById lookups on later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_site_name, null);
            holder = new ViewHolder();
            holder.ll_checkBox = (LinearLayout) convertView.findViewById(R.id.ll_checkBox);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_site_name);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set only for a non-empty name. Only case 3 makes the check box visible and wires
        // it; cases 1 and 2 leave it as the layout defines it.
        switch (mRequestCode) {
            case 1:
                if (!StringUtil.isEmpty(mdata.getRows().get(position).getS_org_name())) {
                    holder.tvName.setText(mdata.getRows().get(position).getS_org_name());
                }
                break;
            case 2:
                if (!StringUtil.isEmpty(mdata.getRows1().get(position).getWorker_type_name())) {
                    holder.tvName.setText(mdata.getRows1().get(position).getWorker_type_name());
                }
                break;
            case 3:
                if (!StringUtil.isEmpty(mdata.getRows2().get(position).getService_ability_name())) {
                    holder.tvName.setText(mdata.getRows2().get(position).getService_ability_name());
                }
                holder.mCheckBox.setVisibility(View.VISIBLE);
                // A recycled row first shows whether its current item is checked, with no listener
                // attached; a new listener is then set, so it always refers to the current
                // position. Unchecking removes the first element equal to this row's item.
                holder.mCheckBox.setOnCheckedChangeListener(null);
                holder.mCheckBox.setChecked(mCheckBoxList.contains(mdata.getRows2().get(position)));
                holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mCheckBoxList.add(mdata.getRows2().get(position));
                        } else {
                            // Uses equals on the row item, the same as the contains check above,
                            // so ticking and unticking one row keeps the list balanced.
                            mCheckBoxList.remove(mdata.getRows2().get(position));
                        }
                    }
                });
                break;
        }


        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        LinearLayout ll_checkBox;
        CheckBox mCheckBox;
    }
}
