/*
 * Binds the six toolbar, tab-strip and pager views of a HomeAct by looking each one up by resource
 * id in the given source and casting it into the matching target field. It returns an unbinder
 * that clears the same six fields. bind must run before those fields are read, and the returned
 * unbinder can be used once.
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
import com.jaltevik.view.commontablayout.SlidingTabLayout;

public class HomeAct$$ViewBinder<T extends HomeAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps only the target reference; it is
    // returned unchanged after all six fields are set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail at once, and the quoted field name is what the failure
    // message reports; castView uses the same text if the view has another type.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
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
