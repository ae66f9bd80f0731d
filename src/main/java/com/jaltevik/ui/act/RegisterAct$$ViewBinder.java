/*
 * Binds eight view fields of a RegisterAct and wires clicks on `btn_next` and `tv_xy` to the
 * activity's `onClick`. Both clicks go through ButterKnife's `DebouncingOnClickListener`, which
 * ignores a click arriving while the previous one is still being handled. The returned unbinder
 * keeps the two clicked views so that `unbind` can detach their listeners as well as null the
 * fields. It may be used once.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class RegisterAct$$ViewBinder<T extends com.jaltevik.ui.act.RegisterAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws with the quoted description if the layout lacks the id. A missing view
    // therefore fails at bind time, not at first use.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.cb_xiyi, "field 'mCbXiYi'");
    target.mCbXiYi = finder.castView(view, R.id.cb_xiyi, "field 'mCbXiYi'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditTextCode'");
    target.mEditTextCode = finder.castView(view, R.id.edit_code, "field 'mEditTextCode'");
    // The description says "method" because this view exists only to deliver clicks to `onClick`.
    // It is not stored on the activity.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // The activity has no field for this view, so the unbinder holds it to clear the listener
    // later.
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures `target`, so the activity stays reachable from the view until
        // `unbind` removes the listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xy, "method 'onClick'");
    unbinder.tvXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jaltevik.ui.act.RegisterAct> implements Unbinder {
    private T target;

    View btnNextView;

    View tvXyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second `unbind` throws, because `target` was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.titleRightToolbar = null;
      target.toolbar = null;
      target.mEditPhone = null;
      target.mCbXiYi = null;
      target.mBtnGetCode = null;
      target.mEditTextCode = null;

      // Removing the listeners drops the anonymous classes that hold the activity, so the views no
      // longer reference it.
      btnNextView.setOnClickListener(null);

      tvXyView.setOnClickListener(null);
    }
  }
}
