/*
 * Connects ModifyPortAct's modifyEt field to its view and sends clicks on the confirm view to
 * target.confirm through a debouncing listener. The returned InnerUnbinder keeps the confirm view.
 * unbind nulls modifyEt and removes that listener, and works only once.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class ModifyPortAct$$ViewBinder<T extends ModifyPortAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.modify_et, "field 'modifyEt'");
    target.modifyEt = finder.castView(view, R.id.modify_et, "field 'modifyEt'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    // The target has no field for the confirm view, so the unbinder holds it in order to clear its
    // click listener later.
    unbinder.confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.confirm(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPortAct> implements Unbinder {
    private T target;

    View confirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a repeat call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.modifyEt = null;

      confirm.setOnClickListener(null);
    }
  }
}
