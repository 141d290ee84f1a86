package com.raldenor.txsdk.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JSONUtils {

    /** Numbers and booleans keep their JSON types, other values become strings; nulls are left out. */
    public static JsonObject bundleToJson(Bundle bundle) {
        JsonObject obj = new JsonObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Number) {
                obj.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                obj.addProperty(key, (Boolean) value);
            } else if (value != null) {
                obj.addProperty(key, value.toString());
            }
        }
        return obj;
    }

    public static Bundle jsonToBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                bundle.putString(key, json.getString(key));
            }
        }
        return bundle;
    }

    public static <T> T parseVo(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
