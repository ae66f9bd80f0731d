package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.PhotoPickActivity;
import com.yalantis.ucrop.UCrop;

/**
 * Stand-in for the photo picker library's settings (com.wq.photo): Builder(activity) ... build()
 * opens PhotoPickActivity for result PICK_REQUEST_CODE, which returns the chosen file paths as the
 * string list "data". The stand-in picks from the device's pictures folder only: it offers no
 * camera tile and no cropping, so isneedcamera, isneedcrop, isSqureCrop, setUropOptions and
 * spanCount are taken and not used.
 */
public class PickConfig {

    public static final int PICK_REQUEST_CODE = 10607;

    /**
     * One image, whatever maxPickSize says.
     */
    public static final int MODE_SINGLE_PICK = 1;
    /**
     * Up to maxPickSize images.
     */
    public static final int MODE_MULTIP_PICK = 2;

    public static final String EXTRA_MAX_SIZE = "max_size";
    public static final String EXTRA_ACTIONBAR_COLOR = "actionbar_color";
    public static final String EXTRA_STATUSBAR_COLOR = "statusbar_color";

    public static class Builder {
        private final Activity activity;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = 1;
        private int actionBarcolor;
        private int statusBarcolor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            actionBarcolor = color;
            return this;
        }

        public Builder statusBarcolor(int color) {
            statusBarcolor = color;
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder maxPickSize(int size) {
            maxPickSize = size;
            return this;
        }

        public Builder spanCount(int count) {
            return this;
        }

        public Builder pickMode(int mode) {
            pickMode = mode;
            return this;
        }

        /**
         * Opens the picker for result PICK_REQUEST_CODE.
         */
        public void build() {
            Intent intent = new Intent(activity, PhotoPickActivity.class);
            intent.putExtra(EXTRA_MAX_SIZE, pickMode == MODE_SINGLE_PICK ? 1 : maxPickSize);
            intent.putExtra(EXTRA_ACTIONBAR_COLOR, actionBarcolor);
            intent.putExtra(EXTRA_STATUSBAR_COLOR, statusBarcolor);
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
