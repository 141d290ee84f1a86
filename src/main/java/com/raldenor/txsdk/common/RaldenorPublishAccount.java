/*
 * The publisher account, passed between Base64-wrapped JSON, plain JSON and Bundle forms with the
 * same twelve keys. createByString decodes Base64 and then calls createByJSON; encodeToString is
 * the reverse path through getJSON. The Bundle pair reads and writes the same fields without
 * validation, so absent keys become null instead of raising errors.
 */
package com.raldenor.txsdk.common;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorPublishAccount {
    public String uid;
    public String username;
    public String name;
    /**
     * Starts as an empty string, but each factory overwrites it with the parsed value.
     */
    public String phone = "";
    public String email;
    public String access_token;
    public String sex;
    public String age;
    public String brithday;
    public String qudao_id;
    public String real_name;
    public String password;

    public static RaldenorPublishAccount createByString(String user) {
        // Base64.DEFAULT tolerates line breaks, so input produced by encodeToString decodes back;
        // bytes become text in the platform default charset.
        byte[] decode = Base64.decode(user, Base64.DEFAULT);
        String data = new String(decode);

        try {
            JSONObject json = new JSONObject(data);
            return createByJSON(json);
        } catch (JSONException e) {
            Log.e("Tianxilib", "解析B64登录数据报错");
            // Malformed JSON or a missing required key yields null instead of an exception, so
            // callers must check for null.
            return null;
        }
    }

    public String encodeToString() {
        String data = getJSON();
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline; an empty
        // JSON string from getJSON encodes to an empty result.
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    /**
     * Every key except password is required, and a missing one throws JSONException; an absent
     * password becomes an empty string, not null.
     */
    public static RaldenorPublishAccount createByJSON(JSONObject data) throws JSONException {
        RaldenorPublishAccount account = new RaldenorPublishAccount();
        account.uid = data.getString("uid");
        account.username = data.getString("username");
        account.name = data.getString("name");
        account.phone = data.getString("phone");
        account.email = data.getString("email");
        account.access_token = data.getString("access_token");
        account.sex = data.getString("sex");
        account.age = data.getString("age");
        account.brithday = data.getString("brithday");
        account.qudao_id = data.getString("qudao_id");
        account.real_name = data.getString("real_name");
        account.password = data.has("password") ? data.getString("password") : "";
        return account;
    }

    public String getJSON() {
        try {
            JSONObject data = new JSONObject();
            // JSONObject.put with a null value drops the key, so a null field is missing from the
            // output; only password then has a default in createByJSON.
            data.put("uid", uid);
            data.put("username", username);
            data.put("name", name);
            data.put("phone", phone);
            data.put("email", email);
            data.put("access_token", access_token);
            data.put("sex", sex);
            data.put("age", age);
            data.put("brithday", brithday);
            data.put("qudao_id", qudao_id);
            data.put("real_name", real_name);
            data.put("password", password);
            return data.toString();
        } catch (Exception e) {
            Log.e("Tianxilib", "帐号转JSON失败");
            return "";
        }
    }

    /**
     * Bundle.getString returns null for absent keys, so unlike createByJSON this never fails and
     * password can end up null.
     */
    public static RaldenorPublishAccount createByBundle(Bundle data) {
        RaldenorPublishAccount account = new RaldenorPublishAccount();
        account.uid = data.getString("uid");
        account.username = data.getString("username");
        account.name = data.getString("name");
        account.phone = data.getString("phone");
        account.email = data.getString("email");
        account.access_token = data.getString("access_token");
        account.sex = data.getString("sex");
        account.age = data.getString("age");
        account.brithday = data.getString("brithday");
        account.qudao_id = data.getString("qudao_id");
        account.real_name = data.getString("real_name");
        account.password = data.getString("password");
        return account;
    }

    /**
     * Writes the same keys that createByBundle reads, so the two round-trip field for field.
     */
    public Bundle getBundle() {
        Bundle data = new Bundle();
        data.putString("uid", uid);
        data.putString("username", username);
        data.putString("name", name);
        data.putString("phone", phone);
        data.putString("email", email);
        data.putString("access_token", access_token);
        data.putString("sex", sex);
        data.putString("age", age);
        data.putString("brithday", brithday);
        data.putString("qudao_id", qudao_id);
        data.putString("real_name", real_name);
        data.putString("password", password);
        return data;
    }
}
