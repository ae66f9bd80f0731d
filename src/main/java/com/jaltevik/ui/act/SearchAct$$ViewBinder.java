/*
 * Binds SearchAct's five view fields: each id is looked up in source, cast to the field's declared
 * type and assigned on the target. The returned unbinder later nulls those same fields. No
 * listeners are set here, because SearchAct wires its own. The unbinder is single-use; its target
 * is cleared after the first unbind, and a repeat call throws.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jaltevik.R;

public class SearchAct$$ViewBinder<T extends SearchAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The layout id is edit but the field is etSearch; the description names the field, so a
    // missing view is reported as etSearch.
    view = finder.findRequiredView(source, R.id.edit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.edit, "field 'etSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected hook so that a subclass binder can return its own InnerUnbinder.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases all five view references so that the activity no longer holds its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mRecycleView = null;
      target.mActivityMain = null;
      target.mTitleLeft = null;
      target.mTitle = null;
      target.etSearch = null;
    }
  }
}
