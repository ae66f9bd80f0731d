package com.jaltevik.util;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern TEL = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null, blank and the text "null" (what "" + null gives) count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isTel(String s) {
        return s != null && TEL.matcher(s).matches();
    }
}
