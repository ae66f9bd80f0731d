/*
 * Binds RemarksEditAct's six view fields through ButterKnife's Finder and returns an unbinder that
 * nulls them again. Each id is looked up in source, cast to the field's declared type and assigned
 * on the target. No click handlers are attached here, because the activity wires its button
 * itself. The unbinder works once; a second unbind throws because target is cleared after the
 * first.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class RemarksEditAct$$ViewBinder<T extends RemarksEditAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, but unlike RemarksAct's binder nothing is stored on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // In each pair, findRequiredView fails with the quoted description when the id is absent from
    // source, and castView gives the field's type.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'edit_remark'");
    target.edit_remark = finder.castView(view, R.id.edit_remark, "field 'edit_remark'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Bound as a field, not a method, so the save handling lives in RemarksEditAct.initEvent.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit'");
    target.mBtnEdit = finder.castView(view, R.id.btn_edit, "field 'mBtnEdit'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RemarksEditAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a repeat unbind throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields need clearing, since bind attached no listeners.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.tv_time = null;
      target.edit_remark = null;
      target.mToolbar = null;
      target.mBtnEdit = null;
    }
  }
}
