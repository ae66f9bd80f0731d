/*
 * Turns each label string of the list into a tappable row and reports taps to one registered
 * listener. BaseListAdapter.getView passes each label to initView, which reuses a recycled row
 * through the ViewHolder in its tag, writes the label and attaches a new click handler that
 * forwards that row's own label. The listener may be set before or after rows are drawn, because
 * the handler reads mOnActionClickListener only at the moment of the tap.
 */
package com.jaltevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.base.BaseListAdapter;

import java.util.List;

/**
 * Grid of action buttons on the order detail. A tap hands the button's label to the listener.
 */
public class ActionsAdapter extends BaseListAdapter<String> {

    /**
     * Null until setOnActionClickListener is called; until then taps are ignored.
     */
    private OnActionClickListener mOnActionClickListener;

    public ActionsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    /**
     * Gets the label of the tapped button.
     */
    public interface OnActionClickListener {
        void onActions(String action);
    }

    class ViewHolder {
        TextView tvAction;
    }

    @Override
    public View initView(final String s, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, null);
            holder = new ViewHolder();
            holder.tvAction = convertView.findViewById(R.id.tv_action);
            // The tag holds the views found once, so later binds of this recycled row skip the
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvAction.setText(s);
        // A new handler is attached on every bind so a recycled row reports its current label, not
        // the label it was first made for.
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onActions(s);
                }
            }
        });
        return convertView;
    }
}
