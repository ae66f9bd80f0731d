/*
 * Remembers the managed view's parent, index and layout params at construction, then swaps views
 * in and out of that one slot of the parent. showLoading and showEmpty inflate a fresh layout, set
 * its message and pass it to showLayout; restoreView puts the original view back.
 */
package com.jaltevik.view.varyhelperview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.R;

/**
 * Puts a loading or empty layout in the place of a view inside its parent, and puts the view back.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    /**
     * The view must already be in a parent: its parent and index are read once here and reused for
     * every swap.
     */
    public VaryViewHelper(View view) {
        this.view = view;
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public void showLayout(View view) {
        // Showing the view already in the slot does nothing.
        if (currentView == view) {
            return;
        }
        currentView = view;
        // Removes whatever fills the slot now, then adds the new view at the same index with the
        // original params so it takes the same place.
        parentView.removeViewAt(viewIndex);
        // A view may have only one parent, so it is detached from any other first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parentView.addView(view, viewIndex, params);
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent; the slot's params are applied when showLayout adds it.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    public void showLoading(boolean toggle, String msg) {
        if (toggle) {
            View layout = inflate(R.layout.view_loading);
            ((TextView) layout.findViewById(R.id.vary_msg)).setText(msg);
            showLayout(layout);
        } else {
            restoreView();
        }
    }

    public void showEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            View layout = inflate(R.layout.view_empty);
            ((TextView) layout.findViewById(R.id.vary_msg)).setText(msg);
            // The whole empty layout takes the click.
            layout.setOnClickListener(onClickListener);
            showLayout(layout);
        } else {
            restoreView();
        }
    }
}
