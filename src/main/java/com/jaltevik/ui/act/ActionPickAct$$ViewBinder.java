/*
 * Copies views from a layout source into the fields of an ActionPickAct and later clears them.
 * bind looks up each id through the Finder, casts the view to the field's declared type and
 * assigns it, then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same fields so the activity stops holding view references. bind must therefore run
 * before unbind, and unbind may run only once per bind.
 */
package com.jaltevik.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;
import com.jaltevik.view.AutoGridView;
import com.jaltevik.view.AutoListView;
import com.jaltevik.view.PullDownScrollView;

/**
 * The type parameter lets the same binder serve ActionPickAct and any subclass of it, since every
 * assignment goes through a T.
 */
public class ActionPickAct$$ViewBinder<T extends ActionPickAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first through an overridable hook, so a subclass binder can supply
    // its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each value is consumed by the line right after it.
    View view;
    // findRequiredView fails with an IllegalStateException when the id is absent from the source,
    // and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    // castView converts the found view to the declared type of mTitleLeft, and the same id and
    // text identify the field if the cast fails.
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'mTvRouteGuide'");
    target.mTvRouteGuide = finder.castView(view, R.id.tv_guide, "field 'mTvRouteGuide'");
    view = finder.findRequiredView(source, R.id.tv_real_guide, "field 'mTvRealRouteGuide'");
    target.mTvRealRouteGuide = finder.castView(view, R.id.tv_real_guide, "field 'mTvRealRouteGuide'");
    // Custom widgets are bound exactly like platform widgets; the cast target comes from each
    // field's declared type, not from anything passed in this call.
    view = finder.findRequiredView(source, R.id.auto_list_view, "field 'mAutoListView'");
    target.mAutoListView = finder.castView(view, R.id.auto_list_view, "field 'mAutoListView'");
    view = finder.findRequiredView(source, R.id.list_view_timeline, "field 'mListViewTimeLine'");
    target.mListViewTimeLine = finder.castView(view, R.id.list_view_timeline, "field 'mListViewTimeLine'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
    target.mGridSelectServiceTime = finder.castView(view, R.id.grid_select_service_time, "field 'mGridSelectServiceTime'");
    view = finder.findRequiredView(source, R.id.grid_view_actions, "field 'mGridViewActions'");
    target.mGridViewActions = finder.castView(view, R.id.grid_view_actions, "field 'mGridViewActions'");
    view = finder.findRequiredView(source, R.id.tv_statement_times, "field 'mTvStatementTimes'");
    target.mTvStatementTimes = finder.castView(view, R.id.tv_statement_times, "field 'mTvStatementTimes'");
    view = finder.findRequiredView(source, R.id.tv_select_day, "field 'mTvSelectTime'");
    target.mTvSelectTime = finder.castView(view, R.id.tv_select_day, "field 'mTvSelectTime'");
    view = finder.findRequiredView(source, R.id.grid_add, "field 'mAutoGridViewAdd'");
    target.mAutoGridViewAdd = finder.castView(view, R.id.grid_add, "field 'mAutoGridViewAdd'");
    view = finder.findRequiredView(source, R.id.tv_parent_wk_order_type, "field 'mTvParentWkOrderType'");
    target.mTvParentWkOrderType = finder.castView(view, R.id.tv_parent_wk_order_type, "field 'mTvParentWkOrderType'");
    view = finder.findRequiredView(source, R.id.tv_parent_wk_order_id, "field 'mTvParentWkOrderId'");
    target.mTvParentWkOrderId = finder.castView(view, R.id.tv_parent_wk_order_id, "field 'mTvParentWkOrderId'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'mTvBuyerName'");
    target.mTvBuyerName = finder.castView(view, R.id.tv_buyer_name, "field 'mTvBuyerName'");
    view = finder.findRequiredView(source, R.id.tv_buyer_mobile, "field 'mTvBuyerMobile'");
    target.mTvBuyerMobile = finder.castView(view, R.id.tv_buyer_mobile, "field 'mTvBuyerMobile'");
    view = finder.findRequiredView(source, R.id.tv_buyer_address, "field 'mTvBuyerAddress'");
    target.mTvBuyerAddress = finder.castView(view, R.id.tv_buyer_address, "field 'mTvBuyerAddress'");
    view = finder.findRequiredView(source, R.id.tv_buyer_address_tag, "field 'mTvBuyerAddressTag'");
    target.mTvBuyerAddressTag = finder.castView(view, R.id.tv_buyer_address_tag, "field 'mTvBuyerAddressTag'");
    view = finder.findRequiredView(source, R.id.tv_total_service_num, "field 'mTvTotalServiceNum'");
    target.mTvTotalServiceNum = finder.castView(view, R.id.tv_total_service_num, "field 'mTvTotalServiceNum'");
    // Field names here are used exactly as declared in the activity, so renaming a field there
    // means changing both the assignment and the quoted text here.
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_service_today_time, "field 'tv_service_today_time'");
    target.tv_service_today_time = finder.castView(view, R.id.tv_service_today_time, "field 'tv_service_today_time'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    target.mTitleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'mTitleRightToolbar'");
    view = finder.findRequiredView(source, R.id.service_tz, "field 'service_tz'");
    target.service_tz = finder.castView(view, R.id.service_tz, "field 'service_tz'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_hint, "field 'subscribeHint'");
    target.subscribeHint = finder.castView(view, R.id.tv_subscribe_hint, "field 'subscribeHint'");
    view = finder.findRequiredView(source, R.id.tv_sign_hint, "field 'signHint'");
    target.signHint = finder.castView(view, R.id.tv_sign_hint, "field 'signHint'");
    // These four fields are assigned the found View without castView, so no cast is checked for
    // them and the field takes whatever view sits under the id.
    view = finder.findRequiredView(source, R.id.view_service_time, "field 'mServiceTime'");
    target.mServiceTime = view;
    view = finder.findRequiredView(source, R.id.view_add_imgs, "field 'mAddImgs'");
    target.mAddImgs = view;
    view = finder.findRequiredView(source, R.id.view_handle_question, "field 'view_handle_question'");
    target.view_handle_question = view;
    view = finder.findRequiredView(source, R.id.view_question, "field 'view_question'");
    target.view_question = view;
    // viewRoot is cast, unlike the four plain views before it, so its declared type must match
    // what the layout holds under view_root.
    view = finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewRoot = finder.castView(view, R.id.view_root, "field 'viewRoot'");
    view = finder.findRequiredView(source, R.id.ll_adress, "field 'llAdress'");
    target.llAdress = finder.castView(view, R.id.ll_adress, "field 'llAdress'");
    // The resource id spelling differs from the field name; the id must match the layout exactly,
    // while the quoted text follows the field.
    view = finder.findRequiredView(source, R.id.mPullDownScrllView, "field 'mPullDownScrollView'");
    target.mPullDownScrollView = finder.castView(view, R.id.mPullDownScrllView, "field 'mPullDownScrollView'");
    view = finder.findRequiredView(source, R.id.service_code_ll, "field 'mServiceCodeLL'");
    target.mServiceCodeLL = finder.castView(view, R.id.service_code_ll, "field 'mServiceCodeLL'");
    view = finder.findRequiredView(source, R.id.service_num, "field 'mServicePhoneNumTV'");
    target.mServicePhoneNumTV = finder.castView(view, R.id.service_num, "field 'mServicePhoneNumTV'");
    view = finder.findRequiredView(source, R.id.service_people, "field 'mServiceName'");
    target.mServiceName = finder.castView(view, R.id.service_people, "field 'mServiceName'");
    view = finder.findRequiredView(source, R.id.service_code_et, "field 'mServiceCodeET'");
    target.mServiceCodeET = finder.castView(view, R.id.service_code_et, "field 'mServiceCodeET'");
    view = finder.findRequiredView(source, R.id.reisseu_code, "field 'reissueTV'");
    target.reissueTV = finder.castView(view, R.id.reisseu_code, "field 'reissueTV'");
    view = finder.findRequiredView(source, R.id.additional_services_ll, "field 'additionalServiceLL'");
    target.additionalServiceLL = finder.castView(view, R.id.additional_services_ll, "field 'additionalServiceLL'");
    view = finder.findRequiredView(source, R.id.additional_services_listview, "field 'mAdditionalServicesListView'");
    target.mAdditionalServicesListView = finder.castView(view, R.id.additional_services_listview, "field 'mAdditionalServicesListView'");
    view = finder.findRequiredView(source, R.id.additional_expenses_ll, "field 'additionalExpensesLL'");
    target.additionalExpensesLL = finder.castView(view, R.id.additional_expenses_ll, "field 'additionalExpensesLL'");
    view = finder.findRequiredView(source, R.id.additional_expenses_listview, "field 'mAdditionalExpensesListView'");
    target.mAdditionalExpensesListView = finder.castView(view, R.id.additional_expenses_listview, "field 'mAdditionalExpensesListView'");
    // The real-address and additional-service sections below are still required lookups, so a
    // layout lacking any of them makes bind throw.
    view = finder.findRequiredView(source, R.id.tv_order_fail_hint, "field 'orderFail_tv'");
    target.orderFail_tv = finder.castView(view, R.id.tv_order_fail_hint, "field 'orderFail_tv'");
    view = finder.findRequiredView(source, R.id.ll_real_adress, "field 'realAddress_LL'");
    target.realAddress_LL = finder.castView(view, R.id.ll_real_adress, "field 'realAddress_LL'");
    view = finder.findRequiredView(source, R.id.tv_real_buyer_address_tag, "field 'reakBuyerAddressTag_tv'");
    target.reakBuyerAddressTag_tv = finder.castView(view, R.id.tv_real_buyer_address_tag, "field 'reakBuyerAddressTag_tv'");
    view = finder.findRequiredView(source, R.id.tv_real_buyer_address, "field 'realBuyerAddress_tv'");
    target.realBuyerAddress_tv = finder.castView(view, R.id.tv_real_buyer_address, "field 'realBuyerAddress_tv'");
    view = finder.findRequiredView(source, R.id.tv_service_address_title, "field 'serviceAddressTitle_tv'");
    target.serviceAddressTitle_tv = finder.castView(view, R.id.tv_service_address_title, "field 'serviceAddressTitle_tv'");
    // Returned only after all 47 lookups succeed; the caller keeps it to release the views later.
    return unbinder;
  }

  /**
   * Hook that bind calls once per binding; overriding it is the way to attach extra cleanup
   * without changing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Releases the bindings made by bind. The public unbind is final so the null check and the
   * clearing order cannot be skipped, while the protected unbind(T) stays overridable.
   */
  protected static class InnerUnbinder<T extends ActionPickAct> implements Unbinder {
    /**
     * Non-null between construction and the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, so each Unbinder can clear its fields only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears the fields through the overridable method before dropping the reference, so an
      // override still sees the target.
      unbind(target);
      // Dropping the reference lets the activity be collected even if this Unbinder outlives it.
      target = null;
    }

    /**
     * Nulls the same 47 fields that bind assigned, in the same order; a field added to bind needs
     * a matching line here or the activity keeps holding that view.
     */
    protected void unbind(T target) {
      target.mTitleLeft = null;
      target.mTitle = null;
      target.mTvRouteGuide = null;
      target.mTvRealRouteGuide = null;
      target.mAutoListView = null;
      target.mListViewTimeLine = null;
      target.mBtnNext = null;
      target.mScrollView = null;
      target.mGridSelectServiceTime = null;
      target.mGridViewActions = null;
      target.mTvStatementTimes = null;
      target.mTvSelectTime = null;
      target.mAutoGridViewAdd = null;
      target.mTvParentWkOrderType = null;
      target.mTvParentWkOrderId = null;
      target.mTvBuyerName = null;
      target.mTvBuyerMobile = null;
      target.mTvBuyerAddress = null;
      target.mTvBuyerAddressTag = null;
      target.mTvTotalServiceNum = null;
      target.tv_total_price = null;
      target.tv_service_today_time = null;
      target.mTitleRightToolbar = null;
      target.service_tz = null;
      target.subscribeHint = null;
      target.signHint = null;
      // The four fields assigned without a cast are cleared like the others.
      target.mServiceTime = null;
      target.mAddImgs = null;
      target.view_handle_question = null;
      target.view_question = null;
      target.viewRoot = null;
      target.llAdress = null;
      target.mPullDownScrollView = null;
      target.mServiceCodeLL = null;
      target.mServicePhoneNumTV = null;
      target.mServiceName = null;
      target.mServiceCodeET = null;
      target.reissueTV = null;
      target.additionalServiceLL = null;
      target.mAdditionalServicesListView = null;
      target.additionalExpensesLL = null;
      target.mAdditionalExpensesListView = null;
      target.orderFail_tv = null;
      target.realAddress_LL = null;
      target.reakBuyerAddressTag_tv = null;
      target.realBuyerAddress_tv = null;
      target.serviceAddressTitle_tv = null;
    }
  }
}
