/*
 * Shows an informational popup whose single confirm button only closes it, so nothing is reported
 * back to the caller. The constructor inflates the layout and builds a PopupWindow sized to its
 * content. show dims the host Activity window to alpha 0.7 and centres the popup, and the dismiss
 * listener returns the alpha to 1.0.
 */
package com.jaltevik.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jaltevik.R;

public class PopStatementServiceTime {

	private PopupWindow mPopupWindow;
	private Activity mContext;
	private Button btnConfirm;

	public PopStatementServiceTime(Activity context) {
		this.mContext = context;
		init();
	}

	protected void init() {
		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_about_service_time, null);
		btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
		// Unlike the other pop dialogs, width and height both wrap the content, so the popup is
		// only as wide as its layout.
		mPopupWindow = new PopupWindow(rootView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		mPopupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		// A fully transparent background, so only the inflated layout is drawn.
		mPopupWindow.setBackgroundDrawable(dw);
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();

			}
		});
		// Runs on every close, including the confirm button's dismiss, and undoes the dimming from
		// show.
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
		// Calling show while the popup is open closes it; the dismiss listener then restores alpha
		// 1.0.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

}
