/*
 * Binds RemarksAct's view fields and its edit-button click handler through ButterKnife's Finder,
 * and returns an unbinder that undoes both. bind looks up each id in source, casts the view to the
 * field's declared type and stores it on the target. It then wires the button to onEdit through a
 * debouncing listener. The button view is kept on the unbinder so that unbind can remove that
 * listener later. The unbinder is single-use: after the first unbind its target reference is null,
 * and a second call throws.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class RemarksAct$$ViewBinder<T extends RemarksAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the button view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // In each pair, findRequiredView fails with the quoted description when source has no view
    // with that id, and castView returns the view as the field's type. A layout missing any of
    // these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_fen_content, "field 'mTvFenContent'");
    target.mTvFenContent = finder.castView(view, R.id.tv_fen_content, "field 'mTvFenContent'");
    view = finder.findRequiredView(source, R.id.tv_fen_persion, "field 'mTvFenPersion'");
    target.mTvFenPersion = finder.castView(view, R.id.tv_fen_persion, "field 'mTvFenPersion'");
    view = finder.findRequiredView(source, R.id.tv_fen_time, "field 'mTvFenTime'");
    target.mTvFenTime = finder.castView(view, R.id.tv_fen_time, "field 'mTvFenTime'");
    view = finder.findRequiredView(source, R.id.view_fen, "field 'mViewFen'");
    target.mViewFen = finder.castView(view, R.id.view_fen, "field 'mViewFen'");
    // The description names a method, not a field, because this view is never stored on the
    // activity; only the unbinder keeps it.
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'onEdit'");
    unbinder.btnEditView = view;
    // The debouncing listener filters taps that come in quick succession before it calls doClick,
    // so a double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RemarksAct> implements Unbinder {
    private T target;

    /**
     * Package-private so that bind can assign it; it is used only to detach the click listener in
     * unbind.
     */
    View btnEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the "already cleared" marker: it is nulled after the first unbind,
      // so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, and removes the button's listener so that a later tap no
     * longer reaches onEdit.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mTvTime = null;
      target.tv_remark = null;
      target.mToolbar = null;
      target.mTvFenContent = null;
      target.mTvFenPersion = null;
      target.mTvFenTime = null;
      target.mViewFen = null;
      btnEditView.setOnClickListener(null);
    }
  }
}
