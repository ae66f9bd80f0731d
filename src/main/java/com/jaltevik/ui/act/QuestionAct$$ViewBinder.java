/*
 * Binds the question screen's back text, title and list view into QuestionAct's fields and clears
 * them again. bind finds each required id, casts it to the field's type and returns an
 * InnerUnbinder. That unbinder's unbind nulls the three fields and the held target, so a second
 * call throws.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class QuestionAct$$ViewBinder<T extends QuestionAct>

    implements ViewBinder<T> {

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
          view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
          target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
      }
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null value means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends QuestionAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind sets; adding a binding means adding a line here.
     */
    protected void unbind(T target) {
        target.mTitleLeft = null;
        target.mTitle = null;
        target.mListView = null;
    }
  }
}
