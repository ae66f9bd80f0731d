/*
 * Shows a centred confirm/cancel popup with a title, body text and a remark, and reports the
 * chosen button as true or false through OnDialogListener. The constructor inflates the layout and
 * builds the PopupWindow in init. setText and setTextContentGravity can be called after that,
 * before or between show calls. show dims the host Activity window to alpha 0.7, and the dismiss
 * listener returns it to 1.0.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltevik.R;
import com.jaltevik.util.StringUtil;

public class PopDialog {

	private PopupWindow mPopupWindow;
	private Activity mContext;
	private Button btnConfirm;
	private Button btnCancel;
	private TextView mTvTitle;
	private TextView mTvContent;
	private TextView mTvRemark;

	/**
	 * Optional; when it is null, the buttons only close the popup.
	 */
	private OnDialogListener mOnDialogListener;

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}

	public PopDialog(Activity context) {
		this.mContext = context;
		init();
	}

	/**
	 * Any argument that StringUtil.isEmpty reports as empty leaves its view unchanged. For
	 * example, passing null for remark keeps the layout's text or whatever an earlier call set.
	 */
	public void setText(String title, String content, String remark) {
		if (!StringUtil.isEmpty(title)) {
			mTvTitle.setText(title);
		}
		if (!StringUtil.isEmpty(content)) {
			mTvContent.setText(content);

		}
		if (!StringUtil.isEmpty(remark)) {
			mTvRemark.setText(remark);

		}
	}

	/**
	 * Takes a Gravity value such as Gravity.CENTER. Only the content view changes; the title and
	 * remark keep their layout gravity.
	 */
	public void setTextContentGravity(int gravity) {
		mTvContent.setGravity(gravity);
	}

	protected void init() {
		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_dialog, null);
		btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
		btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
		mTvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
		mTvContent = (TextView) rootView.findViewById(R.id.tv_dialog_content);
		mTvRemark = (TextView) rootView.findViewById(R.id.tv_dialog_remark);
		// Full screen width; the height follows the inflated content.
		mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		mPopupWindow.setFocusable(true);
		// Alpha 0 gives a fully transparent background, so only the inflated layout shows.
		ColorDrawable dw = new ColorDrawable(0x00);
		mPopupWindow.setBackgroundDrawable(dw);
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The popup is closed before the callback reports true; the cancel handler does
				// the same and reports false.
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

		// Runs on every dismissal, so the window returns to full opacity whichever button or
		// dismiss() call closed the popup.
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
		// A second show while the popup is open closes it instead. The dismiss listener then
		// resets the 0.7 alpha set above to 1.0.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		// The guard makes the call a no-op when the popup is already closed.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public interface OnDialogListener {
		void onIsConfirm(boolean isConfirm);
	}

}
