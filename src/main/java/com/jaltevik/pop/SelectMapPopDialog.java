/*
 * Offers a bottom-anchored list of the navigation apps installed on the device and starts the
 * chosen one with driving directions to a given address. setData should run before show. It calls
 * getMapOption, which probes two package names through checkPackage and adds one label per
 * installed app to mapOptionList, then binds the list and its click handler. Dimming comes from
 * the caller-supplied FrameLayout fm, whose alpha show raises to 0.5 and the dismiss listener
 * drops to 0; the window attributes are left alone.
 */
package com.jaltevik.pop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jaltevik.R;
import com.jaltevik.adapter.SelectMapListAdpter;

import java.util.ArrayList;
import java.util.List;

public class SelectMapPopDialog {

	private PopupWindow mPopupWindow;
	private Activity mContext;
	/**
	 * An overlay view supplied by the caller; its alpha is the only dimming this popup applies.
	 */
	private FrameLayout fm;
	private OnDialogListener mOnDialogListener;

	private Button cancelBtn;
	private ListView optionLv;

	public void setOnDialogListener(OnDialogListener onDialogListener) {
		this.mOnDialogListener = onDialogListener;
	}

	private SelectMapListAdpter selectMapListAdpter;

	/**
	 * Rebuilds the option list on every call, so installs or removals since the last call are
	 * picked up. With neither app installed, a toast shows and the list is emptied.
	 */
	public void setData(final String address) {
		getMapOption();
		Log.i("==========","setData: "+mapOptionList.size());
		if (mapOptionList != null && mapOptionList.size() > 0) {
			selectMapListAdpter = new SelectMapListAdpter(mContext, mapOptionList);
			optionLv.setAdapter(selectMapListAdpter);
			optionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// position indexes mapOptionList, whose labels are added in getMapOption. Each
					// case string must match those labels exactly, or the click falls through to
					// default and does nothing.
					String label = mapOptionList.get(position);
					switch (label) {
						case "百度地图":
							Intent baiduintent = new Intent();
							// Uri.encode keeps spaces, '&' and non-ASCII text of the address
							// inside the destination parameter. With no origin the route starts
							// where the user is.
							baiduintent.setData(Uri.parse("baidumap://map/direction?region=beijing&destination=" + Uri.encode(address) + "&mode=driving"));
							// Dismissed before launch, so the overlay alpha is already back to 0
							// when the other app opens.
							dismiss();
							mContext.startActivity(baiduintent);
							break;
						case "高德地图":
							Intent gaodeintent = new Intent();
							// These literals equal Intent.ACTION_VIEW and Intent.CATEGORY_DEFAULT.
							gaodeintent.setAction("android.intent.action.VIEW");
							gaodeintent.addCategory("android.intent.category.DEFAULT");
							Uri uri = Uri.parse("androidamap://keywordNavi?sourceApplication=softname&keyword=" + Uri.encode(address) + "&style=2");
							gaodeintent.setData(uri);
							dismiss();
							mContext.startActivity(gaodeintent);
							break;
						default:
							break;
					}
				}
			});
		} else {
			// Clearing the adapter drops any options left from an earlier call, so an app removed
			// since then can't be picked.
			optionLv.setAdapter(null);
			Toast.makeText(mContext, "请安装高德地图或者百度地图", Toast.LENGTH_SHORT).show();
		}
	}

	public SelectMapPopDialog(Activity context, FrameLayout fm) {
		this.mContext = context;
		this.fm = fm;
		init();
	}

	protected void init() {
		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.select_map_pop_dialog, null);
		optionLv = (ListView) rootView.findViewById(R.id.map_listview);
		cancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// Full screen width; the height follows the content, and the popup is anchored at the
		// bottom in show.
		mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		mPopupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		mPopupWindow.setBackgroundDrawable(dw);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
               // Runs on every close path (cancel button, item click or dismiss()) and makes the
               // overlay fully transparent again.
               fm.setAlpha(0);

			}
		});

	}

	//设置传入Activity窗口的背景透明度
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// Changes the given Activity's whole window rather than fm: 1.0 is fully opaque, and lower
		// values make the window content translucent.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

	private List<String> mapOptionList;

	/**
	 * The order of the checks fixes the row order. With both packages installed, the
	 * com.baidu.BaiduMap label is row 0 and the com.autonavi.minimap label is row 1; with only the
	 * second installed, its label becomes row 0. With neither, the list is empty.
	 */
	private List<String> getMapOption() {
		mapOptionList = new ArrayList<>();
		if (checkPackage("com.baidu.BaiduMap")) {
			mapOptionList.add("百度地图");
		}

		if (checkPackage("com.autonavi.minimap")) {
			mapOptionList.add("高德地图");
		}
		return mapOptionList;
	}

	public void show(View view) {
		// The overlay is set to 0.5 even when this call ends up closing an open popup; the dismiss
		// listener then resets it to 0.
		fm.setAlpha((float) 0.5);

		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	public void dismiss() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	//判断是否安装目标应用
	public boolean checkPackage(String packageName) {
		// Null or empty names return false without any lookup. Otherwise getApplicationInfo throws
		// NameNotFoundException for a package it can't find, which is caught and leaves the result
		// false.
		boolean installed = false;
		if (packageName == null || "".equals(packageName))
			return installed;
		try {
			mContext.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return installed;
	}

	public interface OnDialogListener {
		void onIsConfirm(boolean isConfirm);
	}

}
