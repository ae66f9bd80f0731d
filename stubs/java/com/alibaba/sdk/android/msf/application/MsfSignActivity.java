package com.alibaba.sdk.android.msf.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the partner's verification screen (MSF SDK): it shows nothing and answers at once
 * with RESULT_OK and "ResultToPartner", a JSON object that marks the order as signed and verified
 * and repeats the outerId, orderIds and serviceType it was given.
 */
public class MsfSignActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("verifysuccess", true);
        result.put("siginsuccess", true);
        result.put("outerId", intent.getStringExtra(MsfSdk.EXTRA_OUTER_ID));
        result.put("orderIds", intent.getStringExtra(MsfSdk.EXTRA_ORDER_IDS));
        result.put("serviceType", intent.getIntExtra(MsfSdk.EXTRA_SERVICE_TYPE, 0));
        Intent data = new Intent();
        data.putExtra("ResultToPartner", new Gson().toJson(result));
        setResult(RESULT_OK, data);
        finish();
    }
}
