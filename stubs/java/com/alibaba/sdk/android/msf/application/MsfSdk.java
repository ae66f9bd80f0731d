package com.alibaba.sdk.android.msf.application;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the partner's verification service (MSF SDK): sign(...) opens MsfSignActivity for
 * result requestCode, which answers with the verification result as JSON under
 * "ResultToPartner".
 */
public class MsfSdk {

    static final String EXTRA_APP_KEY = "appKey";
    static final String EXTRA_OUTER_ID = "outerId";
    static final String EXTRA_ORDER_IDS = "orderIds";
    static final String EXTRA_SERVICE_TYPE = "serviceType";

    public static void sign(String appKey, String outerId, String orderIds, int serviceType,
                            Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MsfSignActivity.class);
        intent.putExtra(EXTRA_APP_KEY, appKey);
        intent.putExtra(EXTRA_OUTER_ID, outerId);
        intent.putExtra(EXTRA_ORDER_IDS, orderIds);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
        activity.startActivityForResult(intent, requestCode);
    }
}
