/*
 * Connects MsgDetailAct's six annotated fields to views in the given source, each looked up as
 * required and cast to its field type. No click handlers are bound here, so the returned
 * InnerUnbinder holds only the target. unbind nulls all six fields and must not be called twice.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class MsgDetailAct$$ViewBinder<T extends MsgDetailAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder needs only the target, since there are no listeners to detach.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // view_root is cast to the LinearLayout field type, so the layout must declare it as one.
    view = finder.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mViewRoot = finder.castView(view, R.id.view_root, "field 'mViewRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MsgDetailAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing makes unbind one-shot: a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mTvTitle = null;
      target.mTvTime = null;
      target.mTvContent = null;
      target.mViewRoot = null;
    }
  }
}
