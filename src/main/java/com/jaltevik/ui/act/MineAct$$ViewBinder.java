/*
 * Wires a MineAct's views to its fields and click handler. bind looks up each view by id in the
 * source, casts it and stores it on the target. For each clickable view it installs a listener
 * that forwards to target.onClick. The InnerUnbinder that bind returns keeps a reference to every
 * clickable view. Its unbind can later remove each listener and null the target's view fields, and
 * it may be called only once after bind.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

/**
 * Generic over subclasses of MineAct, so the same binder also fills these inherited fields on a
 * subclass.
 */
public class MineAct$$ViewBinder<T extends MineAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is both a field and a click target. It is stored on the target and also kept on
    // the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.ibtn_stop, "field 'ibtnStop' and method 'onClick'");
    target.ibtnStop = finder.castView(view, R.id.ibtn_stop, "field 'ibtnStop'");
    unbinder.ibtnStopView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then routes the view to the
    // target's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    unbinder.llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // From here on the views have no field on the target. The reference kept on the unbinder is
    // the only handle left, and it is needed to clear their listeners.
    view = finder.findRequiredView(source, R.id.view_accounting_order, "method 'onClick'");
    unbinder.accountingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_abnormal_order, "method 'onClick'");
    unbinder.abnormalOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_exit, "method 'onClick'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_clear_cache, "method 'onClick'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_version, "method 'onClick'");
    unbinder.checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_accessories_mall, "method 'onClick'");
    unbinder.accessoriesMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam, "method 'onClick'");
    unbinder.examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus one reference for each view that received a click listener
   * in bind.
   */
  protected static class InnerUnbinder<T extends MineAct> implements Unbinder {
    private T target;

    View ibtnStopView;

    View llNameView;

    View accountingOrderView;

    View abnormalOrderView;

    View exitView;

    View clearCacheView;

    View checkVersionView;

    View accessoriesMallView;

    View examView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the activity be collected and arms the check above.
      target = null;
    }

    /**
     * Undoes everything bind set up. Each target field is nulled, and each recorded clickable view
     * has its listener removed so it no longer holds the target.
     */
    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.titleRightToolbar = null;
      target.tvCache = null;
      target.toolbar = null;
      ibtnStopView.setOnClickListener(null);
      target.ibtnStop = null;
      llNameView.setOnClickListener(null);
      target.llName = null;
      target.mTvTel = null;
      target.tv_name = null;
      target.tv_version = null;
      accountingOrderView.setOnClickListener(null);
      abnormalOrderView.setOnClickListener(null);
      exitView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
      checkVersionView.setOnClickListener(null);
      accessoriesMallView.setOnClickListener(null);
      examView.setOnClickListener(null);
    }
  }
}
