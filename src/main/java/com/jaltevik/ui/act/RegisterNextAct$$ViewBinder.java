/*
 * Wires the views of a RegisterNextAct to its fields and its click handler, and later undoes that
 * wiring. bind looks up each required view by id in the source through the Finder and casts it
 * into the matching target field. For six clickable views it also sets a debouncing listener that
 * forwards to target.onClick, and it stores those views in an InnerUnbinder, which it returns.
 * Calling unbind on that object nulls the fields and removes the listeners; a second call throws
 * IllegalStateException.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class RegisterNextAct$$ViewBinder<T extends RegisterNextAct>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is bound; unbind later needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises when the id is not
    // found in source, so a layout that lacks any of these ids fails here rather than leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_address_result, "field 'mTvAddressResult'");
    target.mTvAddressResult = finder.castView(view, R.id.tv_address_result, "field 'mTvAddressResult'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'mEtPwdAgain'");
    target.mEtPwdAgain = finder.castView(view, R.id.et_pwd_again, "field 'mEtPwdAgain'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.et_bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'mCordNumber'");
    target.mCordNumber = finder.castView(view, R.id.et_card_number, "field 'mCordNumber'");
    // rel_rec_site is both a field and a click target, so its description names both uses, and the
    // same View is also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.rel_rec_site, "field 'mRelativeLayout' and method 'onClick'");
    target.mRelativeLayout = finder.castView(view, R.id.rel_rec_site, "field 'mRelativeLayout'");
    unbinder.relRecSiteView = view;
    // Butter Knife's debouncing listener ignores further clicks posted in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTVSiteName'");
    target.mTVSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTVSiteName'");
    view = finder.findRequiredView(source, R.id.tv_street_result, "field 'mTVStreetResult'");
    target.mTVStreetResult = finder.castView(view, R.id.tv_street_result, "field 'mTVStreetResult'");
    view = finder.findRequiredView(source, R.id.tv_woker_type_name, "field 'mTVWokerTypeResult'");
    target.mTVWokerTypeResult = finder.castView(view, R.id.tv_woker_type_name, "field 'mTVWokerTypeResult'");
    view = finder.findRequiredView(source, R.id.tv_service_ability_name, "field 'mTVServiceAbilityResult'");
    target.mTVServiceAbilityResult = finder.castView(view, R.id.tv_service_ability_name, "field 'mTVServiceAbilityResult'");
    // btn_next and the four views after it are bound only for clicks. No target field holds them,
    // so the unbinder's reference is the only way to detach their listeners.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_address, "method 'onClick'");
    unbinder.relAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_street, "method 'onClick'");
    unbinder.relStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_rec_woker_type, "method 'onClick'");
    unbinder.relRecWorkerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_rec_service_ability, "method 'onClick'");
    unbinder.relRecServiceAbilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterNextAct> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is the "already cleared" marker checked on later
     * calls.
     */
    private T target;

    /**
     * Clickable views are kept only so their listeners can be set back to null in unbind.
     */
    View relRecSiteView;

    View btnNextView;

    View relAddressView;

    View relStreetView;

    View relRecWorkerTypeView;

    View relRecServiceAbilityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws instead of clearing an activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after every field and listener has been reset, which marks this unbinder as
      // spent.
      target = null;
    }

    /**
     * Reverses bind: nulls each view field of the target and detaches all six click listeners, so
     * the views no longer refer to the activity.
     */
    protected void unbind(T target) {
      target.titleLeft = null;

      target.title = null;

      target.mTvAddressResult = null;

      target.mTvPhone = null;

      target.titleRightToolbar = null;

      target.toolbar = null;

      target.mEtAddress = null;

      target.mEtPwd = null;

      target.mEtPwdAgain = null;

      target.mEtUserName = null;

      target.mBankName = null;

      target.mCordNumber = null;

      // This listener is removed beside its field; the other five clickable views have no field
      // and are cleared at the end.
      relRecSiteView.setOnClickListener(null);
      target.mRelativeLayout = null;

      target.mTVSiteName = null;

      target.mTVStreetResult = null;

      target.mTVWokerTypeResult = null;

      target.mTVServiceAbilityResult = null;
      btnNextView.setOnClickListener(null);
      relAddressView.setOnClickListener(null);
      relStreetView.setOnClickListener(null);
      relRecWorkerTypeView.setOnClickListener(null);
      relRecServiceAbilityView.setOnClickListener(null);
    }
  }
}
