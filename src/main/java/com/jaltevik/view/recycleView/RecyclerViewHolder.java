/*
 * Shared base holder that passes the row view to RecyclerView.ViewHolder unchanged.
 */
package com.jaltevik.view.recycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

 public RecyclerViewHolder(View itemView) {
  super(itemView);
 }

}
