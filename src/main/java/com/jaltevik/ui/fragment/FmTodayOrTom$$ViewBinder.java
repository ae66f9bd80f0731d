/*
 * Binds FmTodayOrTom's list, root layout and search view from its layout, storing the first two in
 * the target's fields and attaching a click handler to the third. The returned unbinder clears
 * those fields and the listener, and may be used only once.
 */
package com.jaltevik.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jaltevik.R;

public class FmTodayOrTom$$ViewBinder<T extends FmTodayOrTom> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout; the text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.view_search, "method 'onClick'");
    unbinder.viewSearch = view;
    // Debounced, so a rapid second tap is dropped; it forwards to the fragment's onClick, which
    // opens SearchAct.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FmTodayOrTom> implements Unbinder {
    private T target;

    View viewSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecycleView = null;
      target.mActivityMain = null;

      viewSearch.setOnClickListener(null);
    }
  }
}
