/*
 * Connects a UserInfoAct instance to its layout. bind looks up each required view by id in the
 * source, casts it to the matching field type and stores it on the target. It then attaches click
 * listeners that forward to target.onClick for the bank-code row and the password button. The
 * returned InnerUnbinder keeps references to those two clickable views so it can later detach
 * their listeners and null the target's fields, and it can be unbound only once.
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

/**
 * T is bounded by UserInfoAct so the binder can write that activity's package-private view fields
 * directly.
 */
public class UserInfoAct$$ViewBinder<T extends UserInfoAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws likewise when the view is not of the field's type, so binding stops at the first
    // failure.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
    target.mTvOrgName = finder.castView(view, R.id.tv_org_name, "field 'mTvOrgName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo'");
    target.mTvCardNo = finder.castView(view, R.id.tv_card_no, "field 'mTvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'mTvUserAccount'");
    target.mTvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'mTvUserAccount'");
    view = finder.findRequiredView(source, R.id.tv_living_area, "field 'tvLivingArea'");
    target.tvLivingArea = finder.castView(view, R.id.tv_living_area, "field 'tvLivingArea'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'mAdress'");
    target.mAdress = finder.castView(view, R.id.tv_adress, "field 'mAdress'");
    view = finder.findRequiredView(source, R.id.tv_woker_type, "field 'mWokerType'");
    target.mWokerType = finder.castView(view, R.id.tv_woker_type, "field 'mWokerType'");
    view = finder.findRequiredView(source, R.id.tv_service_ability, "field 'mServiceAbility'");
    target.mServiceAbility = finder.castView(view, R.id.tv_service_ability, "field 'mServiceAbility'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.tv_bank_name, "field 'mBankName'");
    // This view is both a field and a click source, hence the combined description used in error
    // text.
    view = finder.findRequiredView(source, R.id.ll_bank_code, "field 'mLLBankCode' and method 'onClick'");
    target.mLLBankCode = finder.castView(view, R.id.ll_bank_code, "field 'mLLBankCode'");
    // Kept on the unbinder so its listener can still be cleared after the target's field has been
    // nulled.
    unbinder.llBankCodeView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // modify_password has no field on the target, so only the unbinder holds a reference to it.
    view = finder.findRequiredView(source, R.id.modify_password, "method 'onClick'");
    unbinder.modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory hook so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoAct> implements Unbinder {
    private T target;

    View llBankCodeView;

    View modifyPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, any later unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners, so neither view keeps a listener
     * that refers back to the activity.
     */
    protected void unbind(T target) {
      target.titleLeft = null;
      target.title = null;
      target.titleRightToolbar = null;
      target.toolbar = null;
      target.mTvName = null;
      target.mTvOrgName = null;
      target.mTvTel = null;
      target.mTvCardNo = null;
      target.mTvUserAccount = null;
      target.tvLivingArea = null;
      target.mAdress = null;
      target.mWokerType = null;
      target.mServiceAbility = null;
      target.mBankName = null;
      llBankCodeView.setOnClickListener(null);
      target.mLLBankCode = null;
      modifyPasswordView.setOnClickListener(null);
    }
  }
}
