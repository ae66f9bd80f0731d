/*
 * Builds the signed form fields for a router/rest request. The request object is turned into JSON.
 * An MD5 digest of the timestamp, a fixed salt and that JSON is then added as code, next to the
 * app key, the secret, the timestamp and the JSON itself.
 */
package com.jaltevik.net;

import com.google.gson.Gson;
import com.jaltevik.util.MD5Utils;
import com.jaltevik.util.TLog;
import com.jaltevik.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class Params {

    public static HashMap<String, Object> getNetWorkParams(Object jsonObject) {

        String tsp = TimeUtil.getCurrentTime(); //时间戳
        HashMap<String, Object> params = new HashMap<>();
        String appkey = "YOUR_APP_KEY";
        String key = "YOUR_APP_SECRET";

        params.put("app_key", appkey);

        params.put("secrets", key);

        params.put("timestamp", tsp);
        // Gson serializes the fields of jsonObject by name; a null argument becomes the text null,
        // which still gets signed and sent.
        String json = new Gson().toJson(jsonObject);
        // The concatenation order is timestamp, salt, then JSON. Any check of code must join the
        // parts the same way, so the json field sent must be exactly this string.
        String code = tsp + "YOUR_SIGN_SALT" + json;

        code = MD5Utils.md5Password(code);

        params.put("code", code);


        params.put("json", json);

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // the secret value is masked in the log
            TLog.i("Key = " + entry.getKey() + ", Value = " + ("secrets".equals(entry.getKey()) ? "***" : entry.getValue()));
        }

        return params;
    }
}
