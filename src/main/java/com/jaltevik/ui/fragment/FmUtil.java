/*
 * Builds FmTodayOrTom instances with their arguments in a Bundle; each overload sets fewer keys,
 * and any key left out reads as 0 in init.
 */
package com.jaltevik.ui.fragment;

import android.os.Bundle;

public class FmUtil {
    public static FmTodayOrTom getFrag(int status) {
        FmTodayOrTom fm = new FmTodayOrTom();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fm.setArguments(bundle);
        return fm;
    }

    public static FmTodayOrTom getFrag(int flag, int status) {
        FmTodayOrTom fm = new FmTodayOrTom();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("flag", flag);
        fm.setArguments(bundle);
        return fm;
    }

    /**
     * formWhere selects which count event the fragment posts; the shorter overloads leave it 0, so
     * those fragments post none.
     */
    public static FmTodayOrTom getFrag(int flag, int status, int formWhere) {
        FmTodayOrTom fm = new FmTodayOrTom();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("flag", flag);
        bundle.putInt("formWhere", formWhere);
        fm.setArguments(bundle);
        return fm;
    }
}
