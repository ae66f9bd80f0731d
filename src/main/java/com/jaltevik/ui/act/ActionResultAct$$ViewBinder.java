/*
 * Binds five views of ActionResultAct into its fields and routes clicks on the result image to its
 * onEdit method. The returned InnerUnbinder keeps the clicked view, so that unbind can null the
 * fields and detach the listener. unbind may run only once.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class ActionResultAct$$ViewBinder<T extends ActionResultAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.tv_result_flag, "field 'mTvResultFlag'");
    target.mTvResultFlag = finder.castView(view, R.id.tv_result_flag, "field 'mTvResultFlag'");
    // This view is not stored in the activity, so the quoted text names the bound method for the
    // error message instead.
    view = finder.findRequiredView(source, R.id.img_result, "method 'onEdit'");
    // Kept in the unbinder because the activity has no field for it and unbind must reach it to
    // remove the listener.
    unbinder.imgResultView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ActionResultAct> implements Unbinder {
    private T target;

    View imgResultView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mToolbar = null;
      target.mTvResult = null;
      target.mTvResultFlag = null;

      // Removing the listener breaks the link from the view back to the target captured by the
      // anonymous listener.
      imgResultView.setOnClickListener(null);
    }
  }
}
