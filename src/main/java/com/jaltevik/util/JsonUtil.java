package com.jaltevik.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtil {

    /**
     * Reads a JSON array into a list of clazz; anything but an array (such as "null") gives null.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonArray()) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            list.add(gson.fromJson(item, clazz));
        }
        return list;
    }
}
