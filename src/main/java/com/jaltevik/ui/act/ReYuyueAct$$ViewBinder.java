/*
 * Connects nine views of the ReYuyueAct layout, including the AutoGridView of time slots, to the
 * activity's fields through ButterKnife's Finder. It returns an Unbinder that sets the same nine
 * fields back to null. The binding must finish before the activity's initEvent reads any of these
 * fields.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;
import com.jaltevik.view.AutoGridView;

public class ReYuyueAct$$ViewBinder<T extends ReYuyueAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target from the start, so the object that bind returns can clear
    // these fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, naming the quoted field, if the id is not in the inflated layout;
    // castView checks that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    target.mTitleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
    target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    view = finder.findRequiredView(source, R.id.tv_service_today_time, "field 'mTvServiceTodayTime'");
    target.mTvServiceTodayTime = finder.castView(view, R.id.tv_service_today_time, "field 'mTvServiceTodayTime'");
    view = finder.findRequiredView(source, R.id.tv_select_day, "field 'mTvSelectDay'");
    target.mTvSelectDay = finder.castView(view, R.id.tv_select_day, "field 'mTvSelectDay'");
    view = finder.findRequiredView(source, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
    // The view found by this id must be an AutoGridView, or the cast check fails.
    target.mGridSelectServiceTime = finder.castView(view, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReYuyueAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the nine fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mTitleRightToolbar = null;
      target.mToolbar = null;
      target.mTvAction = null;
      target.mTvServiceTodayTime = null;
      target.mTvSelectDay = null;
      target.mGridSelectServiceTime = null;
      target.mBtnConfirm = null;
    }
  }
}
