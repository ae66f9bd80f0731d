/*
 * Builds a Dialog on the MyDialogStyleBottom theme around the given view, with back and outside
 * touches cancelling it only when cancelable is set, and places its window by gravity; the caller
 * shows it.
 */
package com.jaltevik.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaltevik.R;

public class DialogUtil {

    /**
     * A dialog holding view, as wide as the screen, at gravity (such as Gravity.BOTTOM).
     */
    public static Dialog getDialog(Context context, View view, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is changed; the height stays as the window's attributes already had it.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }
}
