/*
 * Gives every fragment the same view set-up and tear-down plus helpers for toasts, a progress
 * dialog, loading and empty overlays and starting activities. onCreateView inflates getViewId()
 * without attaching it, binds it with ButterKnife, registers with the EventBus if not yet
 * registered and then calls init(), so the subclass sees bound views. onDestroyView reverses this:
 * it ends a live mSubscription, closes the dialog, unregisters from the EventBus and unbinds the
 * views.
 */
package com.jaltevik.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltevik.event.EventMessage;
import com.jaltevik.view.varyhelperview.VaryViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Every fragment: inflates getViewId(), binds it, listens on the EventBus, then calls init().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Subscription mSubscription;
    private ProgressDialog mDialog;
    private VaryViewHelper mVaryViewHelper;
    /**
     * Kept from bind so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;

    protected abstract int getViewId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity; the dialog, toasts and intents are built from it.
        mContext = getActivity();
        // false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        View view = inflater.inflate(getViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // EventBus throws when a subscriber registers twice, so registration happens only when it
        // is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
    }

    protected void initViewController(View view) {
        mVaryViewHelper = new VaryViewHelper(view);
    }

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

    /**
     * Made on first use and reused; a dialog already showing only gets the new text.
     */
    protected void showDialog(String text) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
        }
        mDialog.setMessage(text);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    protected void dissmissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload takes a class; the inner call resolves to Fragment's startActivity taking an
     * Intent.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dissmissDialog();
        EventBus.getDefault().unregister(this);
        // mUnbinder is set in onCreateView, which runs before onDestroyView whenever the fragment
        // has a view.
        mUnbinder.unbind();
    }
}
