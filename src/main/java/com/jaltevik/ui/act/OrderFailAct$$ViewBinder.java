/*
 * Binds the ten views of the order-failure screen into the activity's fields and clears them
 * again. bind looks up each id in the source through Finder, casts the view to the field's
 * declared type and assigns it, then returns an InnerUnbinder that holds the activity. Calling
 * unbind on that object nulls the same ten fields and drops its reference, so it can succeed only
 * once.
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
import com.jaltevik.view.AutoListView;

public class OrderFailAct$$ViewBinder<T extends OrderFailAct>

    implements ViewBinder<T> {

  /**
   * Each lookup is required, so a missing id fails the bind, and the quoted field name is the
   * description used in that failure. The unbinder is created first and returned only after all
   * ten fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
      {
          View view;
          view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
          target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
          target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
          target.mTitleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
          target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
          target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.tv_service_today_time, "field 'mTvServiceTodayTime'");
          target.mTvServiceTodayTime = finder.castView(view, R.id.tv_service_today_time, "field 'mTvServiceTodayTime'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.tv_select_day, "field 'mTvSelectDay'");
          target.mTvSelectDay = finder.castView(view, R.id.tv_select_day, "field 'mTvSelectDay'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
          target.mGridSelectServiceTime = finder.castView(view, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.auto_list_reason, "field 'mAutoListReason'");
          target.mAutoListReason = finder.castView(view, R.id.auto_list_reason, "field 'mAutoListReason'");
      }
      {
          View view;
          view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
          target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
      }
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder returned from bind, so a subclass can return its
   * own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends OrderFailAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order; any newly bound field needs a
     * matching line here.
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
        target.mAutoListReason = null;
        target.mBtnConfirm = null;
    }
  }
}
