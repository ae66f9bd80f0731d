package com.jaltevik.pop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltevik.R;

/**
 * A dialog showing one layout, made by its Builder:
 * {@code new MyAlertDialog.Builder(context).setContentView(id).setText(...).show()}.
 */
public class MyAlertDialog extends Dialog {

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the click listener of the view viewId in the dialog's layout.
     */
    public void setClick(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    public void setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }

    public static class Builder {
        private Context context;
        private int themeResId;
        private View contentView;
        private boolean cancelable = true;
        private boolean fullWidth;
        private boolean bottomAnimation;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * The layout to show; call it first, the other setters fill its views.
         */
        public Builder setContentView(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * Whether back and a touch outside close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        /**
         * Loads the image at url into the ImageView viewId.
         */
        public Builder setImage(int viewId, String url) {
            Glide.with(context).load(url).into((ImageView) contentView.findViewById(viewId));
            return this;
        }

        public Builder setClick(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * Makes the dialog as wide as the screen.
         */
        public Builder setFullWith() {
            fullWidth = true;
            return this;
        }

        /**
         * With bottomAnimation the dialog sits at the bottom and slides in and out.
         */
        public Builder setBottomAnimation(boolean bottomAnimation) {
            this.bottomAnimation = bottomAnimation;
            return this;
        }

        /**
         * Creates the dialog, shows it and returns it.
         */
        public MyAlertDialog show() {
            MyAlertDialog dialog = new MyAlertDialog(context, themeResId);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (fullWidth) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            if (bottomAnimation) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popwin_anim_style);
            }
            dialog.show();
            return dialog;
        }
    }
}
