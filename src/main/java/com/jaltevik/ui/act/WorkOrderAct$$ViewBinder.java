/*
 * Wires the six views of WorkOrderAct's layout into its fields and returns an unbinder that clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on target. createUnbinder supplies the InnerUnbinder, which holds target
 * until its single unbind call.
 */
package com.jaltevik.ui.act;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;
import com.jaltevik.view.commontablayout.CommonTabLayout;

public class WorkOrderAct$$ViewBinder<T extends WorkOrderAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup goes through findRequiredView, so a layout without one of these ids makes
    // binding fail instead of leaving a null field; the quoted field name is used in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    target.mTitleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkOrderAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: the first call nulls the six fields and then target, so
      // any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mTitleRightToolbar = null;
      target.mToolbar = null;
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
