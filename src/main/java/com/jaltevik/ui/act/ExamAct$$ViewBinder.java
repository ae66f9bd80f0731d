/*
 * Binds the exam screen's WebView into ExamAct.mWebView through a Butter Knife Finder and returns
 * an unbinder that later clears that field; each unbinder can be used only once.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class ExamAct$$ViewBinder<T extends ExamAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the bound layout has no view with this id, so wenView_exam must
    // exist in that layout.
    view = finder.findRequiredView(source, R.id.wenView_exam, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wenView_exam, "field 'mWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExamAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and fails here, so each binding is released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
    }
  }
}
