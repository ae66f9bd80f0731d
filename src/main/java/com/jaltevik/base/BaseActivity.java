/*
 * Gives every screen a fixed start-up and shut-down order plus shared helpers for toasts, a
 * progress dialog, loading and empty overlays and starting other screens. onCreate records the
 * activity with AppClassManager, sets and binds the layout, registers with the EventBus and only
 * then calls initEvent, so bound views and event delivery are ready when the subclass starts.
 * onDestroy undoes these steps: it ends a live mSubscription, closes the dialog, unregisters from
 * the EventBus and removes the activity from AppClassManager.
 */
package com.jaltevik.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevik.event.EventMessage;
import com.jaltevik.util.AppClassManager;
import com.jaltevik.view.varyhelperview.VaryViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Every screen: sets the view of getViewId(), binds it, listens on the EventBus, then calls
 * initEvent().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and null before it, so the helpers work only from then on.
     */
    protected Context mContext;
    /**
     * A subclass stores its running request here so onDestroy can unsubscribe it.
     */
    protected Subscription mSubscription;
    /**
     * Made on first use and reused; a touch outside does not close it.
     */
    private ProgressDialog mProgressDialog;
    private VaryViewHelper mVaryViewHelper;

    protected abstract int getViewId();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppClassManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind looks up its views.
        setContentView(getViewId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog already showing only gets the new message instead of a second dialog opening.
     */
    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dissmisProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void gotoNewAty(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * The view that showLoading and showEmpty cover.
     */
    protected void initViewController(View view) {
        mVaryViewHelper = new VaryViewHelper(view);
    }

    /**
     * Does nothing until initViewController has been called.
     */
    protected void showLoading(boolean toggle, String msg) {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showLoading(toggle, msg);
        }
    }

    protected void showEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showEmpty(toggle, msg, onClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a subscription that is still live is unsubscribed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dissmisProgressDialog();
        EventBus.getDefault().unregister(this);
        AppClassManager.getAppManager().removeActivity(this);
    }
}
