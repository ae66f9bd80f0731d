/*
 * Turns one comma-separated string of image names into grid cells. Each cell loads its picture
 * with Glide from HttpService's work-image base plus the name. Tapping a cell opens
 * FullScreenImgAct with that same URL and a zoom-in transition. The names are split once in the
 * constructor, so a new string needs a new adapter.
 */
package com.jaltevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltevik.R;
import com.jaltevik.net.HttpService;
import com.jaltevik.ui.act.FullScreenImgAct;
import com.jaltevik.util.StringUtil;

/**
 * Shows a comma-separated list of image names in a grid. Each cell loads its image from the
 * server's work-image path plus the name.
 */
public class FinishImgAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mList;

    /**
     * An empty img leaves mList null, and getCount then reports 0 cells. Otherwise "a.jpg,b.jpg"
     * gives two cells. A trailing comma adds no extra cell, because String.split drops trailing
     * empty strings.
     */
    public FinishImgAdapter(Context mContext, String img) {
        this.mContext = mContext;
        if (!StringUtil.isEmpty(img)) {
            mList = img.split(",");
        }
    }

    @Override
    public int getCount() {
        return mList != null && mList.length != 0 ? mList.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with a null root, so it gets no layout params from the grid
            // parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_img, null);
            holder = new ViewHolder();
            holder.imgViewAdd = (ImageView) convertView.findViewById(R.id.grid_img_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The URL is the base with the name appended and no separator added. The base must
        // therefore end in whatever the server path expects before the name.
        Glide.with(mContext).load(HttpService.getWorkImgUrl() + mList[position])
                .centerCrop()
                .into(holder.imgViewAdd);
        holder.imgViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException on tap.
                Activity activity = (Activity) mContext;
                Intent intent = new Intent(mContext, FullScreenImgAct.class);
                intent.putExtra("url", HttpService.getWorkImgUrl() + mList[position]);
                activity.startActivity(intent);
                // Passing 0 as the exit animation leaves the current screen without an animation
                // while the full-screen view zooms in.
                activity.overridePendingTransition(R.anim.zoom_enter, 0);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imgViewAdd;
    }

}
