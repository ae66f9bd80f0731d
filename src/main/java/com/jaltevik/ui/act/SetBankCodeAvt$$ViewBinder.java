/*
 * Butter Knife binder for SetBankCodeAvt: bind fills the title, user-name and bank-code fields
 * from the source and attaches a click handler to the complete button, returning an Unbinder that
 * undoes both. The unbinder keeps its own reference to the button because the listener lives on
 * the view, not in an activity field.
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

public class SetBankCodeAvt$$ViewBinder<T extends com.jaltevik.ui.act.SetBankCodeAvt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each required lookup throws when its id is missing, so the layout must contain all of them.
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.bank_code, "field 'mBankCode'");
    target.mBankCode = finder.castView(view, R.id.bank_code, "field 'mBankCode'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    unbinder.btnComplete = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jaltevik.ui.act.SetBankCodeAvt> implements Unbinder {
    private T target;

    View btnComplete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.mUserName = null;
      target.mBankCode = null;
      // Removing the listener releases the anonymous class that holds the activity.
      btnComplete.setOnClickListener(null);
    }
  }
}
