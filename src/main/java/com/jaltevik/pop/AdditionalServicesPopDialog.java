/*
 * Shows a centred confirm/cancel popup that lists goods rows and additional-service rows from an
 * Order, then reports the user's choice through OnDialogListener. The constructor runs init to
 * inflate the layout, build the PopupWindow and wire the buttons. It then runs setDatas to attach
 * the two list adapters and choose which sections are visible, which only works because init has
 * already looked up those views. show dims the host Activity window to alpha 0.7, and the dismiss
 * listener sets it back to 1.0 however the popup closes.
 */
package com.jaltevik.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jaltevik.R;
import com.jaltevik.adapter.popupAdditionalservicesGoodsListAdapter;
import com.jaltevik.adapter.popupAdditionalservicesServicesListAdapter;
import com.jaltevik.model.Order;
import com.jaltevik.view.AutoListView;

import java.util.List;

public class AdditionalServicesPopDialog {

	private PopupWindow mPopupWindow;
	private Activity mContext;
	private Button btnConfirm;
	private Button btnCancel;
	private AutoListView mServiceGoodsLv;
	private AutoListView mAdditionalServicesLv;
	/**
	 * Optional; when it is null, the buttons still close the popup but report nothing.
	 */
	private OnDialogListener mOnDialogListener;
	private LinearLayout mServicesll;
	private LinearLayout mOtherServicesll;
	
	private popupAdditionalservicesGoodsListAdapter popupAdditionalservicesListAdapter_goods;
	private popupAdditionalservicesServicesListAdapter popupAdditionalservicesListAdapter_services;
	
	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}

	/**
	 * Call order matters: setDatas uses views that are assigned only inside init.
	 */
	public AdditionalServicesPopDialog(Activity context,List<Order.Rows1Bean> mList,List<Order.Rows4Bean> mServiceList,Boolean isChack) {
		this.mContext = context;
		init();
		setDatas(mList,mServiceList,isChack);
	}
	
	/**
	 * Both lists must be non-null, because a null list throws at size() or inside the adapter.
	 * isChack must be non-null too, since unboxing null throws NullPointerException. The goods
	 * list is shown whatever its size.
	 */
	private void setDatas(List<Order.Rows1Bean> mList,List<Order.Rows4Bean> mServicesList,Boolean isChack){
		
		popupAdditionalservicesListAdapter_goods = new popupAdditionalservicesGoodsListAdapter(mContext,mList);
		mServiceGoodsLv.setAdapter(popupAdditionalservicesListAdapter_goods);
		
		// The services section is hidden when its list is empty, but the adapter is still attached
		// below, so the list holds zero rows rather than having no adapter.
		if(mServicesList.size() == 0){
			mServicesll.setVisibility(View.GONE);
		}else{
			mServicesll.setVisibility(View.VISIBLE);
		}
		
		//是否显示其他费用
		if(isChack){
			mOtherServicesll.setVisibility(View.VISIBLE);
		}else{
			mOtherServicesll.setVisibility(View.GONE);
		}
		
		popupAdditionalservicesListAdapter_services = new popupAdditionalservicesServicesListAdapter(mContext,mServicesList);
		mAdditionalServicesLv.setAdapter(popupAdditionalservicesListAdapter_services);
		
		
	}
	protected void init() {
		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.additional_services_pop_dialog, null);
		
		btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
		
		btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
		
		mServiceGoodsLv = (AutoListView)rootView.findViewById(R.id.service_goods_listview);
		
		mAdditionalServicesLv = (AutoListView)rootView.findViewById(R.id.additional_service_listview);
		
		mServicesll = (LinearLayout)rootView.findViewById(R.id.additional_service_ll);
		mOtherServicesll = (LinearLayout)rootView.findViewById(R.id.other_coast_ll);
		
		
		// Full screen width; the height follows the inflated content.
		mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		mPopupWindow.setFocusable(true);
		// Alpha 0 makes the background fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00);
		mPopupWindow.setBackgroundDrawable(dw);
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The popup is closed first and then true is reported; the cancel handler mirrors
				// this with false.
				dismiss();

				if (mOnDialogListener != null) {

					mOnDialogListener.onIsConfirm(true);
				}

			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();

				if (mOnDialogListener != null) {

					mOnDialogListener.onIsConfirm(false);
				}

			}
		});

		// PopupWindow calls this on every dismissal, whether from either button or from dismiss(),
		// so the 0.7 dimming set in show is always undone.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mContext.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mContext.getWindow().setAttributes(lp);
			}
		});

	}
	
	
	public void show(View view) {
		WindowManager.LayoutParams lp = mContext.getWindow()
				.getAttributes();
		lp.alpha = 0.7f;
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mContext.getWindow().setAttributes(lp);
		// Works as a toggle. Calling show while the popup is open closes it, and the dismiss
		// listener then moves alpha from the 0.7 set just above back to 1.0.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		// The guard makes a call on a closed popup do nothing, so onDismiss does not run again.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public interface OnDialogListener {
		void onIsConfirm(boolean isConfirm);
	}

}
