/*
 * Binds eight view fields of ChangeServiceGoodsAct to views in its layout: the title views, two
 * list views, a count text, the next button, the additional-service container and a checkbox. bind
 * finds each view by id, casts it to the field's declared type and assigns it on the target. It
 * then returns an InnerUnbinder that keeps the target. unbind nulls all eight fields and forgets
 * the target, so the views are no longer held through the activity. Binding must finish before the
 * activity's initEvent reads these fields.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;
import com.jaltevik.view.AutoListView;

public class ChangeServiceGoodsAct$$ViewBinder<T extends ChangeServiceGoodsAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created up front so that the returned unbinder refers to the same target whose fields are
    // set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the given field description when no view has the id.
    // castView then types the view for the field, for example an AutoListView for mListView.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.list_view_additional_services, "field 'mAddServicrsListView'");
    target.mAddServicrsListView = finder.castView(view, R.id.list_view_additional_services, "field 'mAddServicrsListView'");
    view = finder.findRequiredView(source, R.id.tv_total_service_num, "field 'mTvTotalServiceNum'");
    target.mTvTotalServiceNum = finder.castView(view, R.id.tv_total_service_num, "field 'mTvTotalServiceNum'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.additional_service_ll, "field 'additionalServiceLl'");
    target.additionalServiceLl = finder.castView(view, R.id.additional_service_ll, "field 'additionalServiceLl'");
    // The checkbox is bound like the other fields; its click rules live in the activity.
    view = finder.findRequiredView(source, R.id.checkbox_apply_kp_cost, "field 'applyKpCostCB'");
    target.applyKpCostCB = finder.castView(view, R.id.checkbox_apply_kp_cost, "field 'applyKpCostCB'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeServiceGoodsAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so calling unbind again throws instead of
      // running silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order they were bound, leaving the activity's views unset.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mListView = null;
      target.mAddServicrsListView = null;
      target.mTvTotalServiceNum = null;
      target.mBtnNext = null;
      target.additionalServiceLl = null;
      target.applyKpCostCB = null;
    }
  }
}
