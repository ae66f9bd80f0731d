/*
 * Connects ModifyPasswordAct's annotated fields to views looked up in the given source, and sends
 * clicks on the complete button to target.onClick through ButterKnife's DebouncingOnClickListener.
 * bind must run first: it fills the five fields and returns an InnerUnbinder that holds the button
 * view. Calling unbind later nulls those fields and removes the button's listener. A second call
 * to unbind throws instead of repeating the work.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class ModifyPasswordAct$$ViewBinder<T extends ModifyPasswordAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the button view can be stored in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.phone_number, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.new_psw, "field 'mEtNewPsw'");
    target.mEtNewPsw = finder.castView(view, R.id.new_psw, "field 'mEtNewPsw'");
    view = finder.findRequiredView(source, R.id.again_psw, "field 'mEtAgainPsw'");
    target.mEtAgainPsw = finder.castView(view, R.id.again_psw, "field 'mEtAgainPsw'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    // The target has no field for the button, so the unbinder keeps the view to detach its
    // listener during unbind.
    unbinder.btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass and clear extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordAct> implements Unbinder {
    private T target;

    View btnComplete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first run makes this one-shot: a repeat call hits the null check
     * and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.mTvPhoneNum = null;
      target.mEtNewPsw = null;
      target.mEtAgainPsw = null;

      btnComplete.setOnClickListener(null);
    }
  }
}
