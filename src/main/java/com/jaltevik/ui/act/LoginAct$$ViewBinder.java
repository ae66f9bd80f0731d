/*
 * Wires the login screen's views into a LoginAct instance and later undoes that wiring. bind looks
 * up each view by its resource id in the source through the Finder and stores the cast view in the
 * matching target field. For the four clickable views it attaches a debouncing listener that
 * forwards to target.onClick and records the view on an InnerUnbinder. That unbinder is returned
 * to the caller; calling unbind on it once nulls the fields and removes the listeners, and a
 * second call throws.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description is
    // what Butter Knife reports for that failure, so it names the field being bound.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    // tvCheck is both a field and a click target, so the raw view is also kept on the unbinder to
    // let unbind detach its listener later.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    unbinder.tvCheckView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap reaches onClick once; all
    // four listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_send_code, "field 'mBtnGetCode'");
    unbinder.btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // btn_register has no field in LoginAct, only a click binding, so nothing is cast and only the
    // unbinder keeps a reference to the view.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses: an override can return an InnerUnbinder subclass whose unbind(T) clears
   * further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginAct> implements Unbinder {
    /**
     * Nulled after the first unbind; that null is the only marker that the bindings were already
     * cleared.
     */
    private T target;

    View tvCheckView;

    View btnLoginView;

    View btnSendCodeView;

    View btnRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is treated as an error rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field bind assigned and removes the four listeners, since each anonymous
     * listener holds the target and would keep the activity reachable through its views.
     */
    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.titleRightToolbar = null;
      target.toolbar = null;
      target.etPwd = null;
      target.etCode = null;
      target.edit_phone = null;
      target.llCode = null;
      tvCheckView.setOnClickListener(null);
      target.tvCheck = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      btnSendCodeView.setOnClickListener(null);
      target.mBtnGetCode = null;
      btnRegisterView.setOnClickListener(null);
    }
  }
}
