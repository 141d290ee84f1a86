/*
 * Holds a flat set of integer flags plus two strings, and converts them to and from JSON and into
 * an Android Bundle. createByJSON reads the same keys that getJSON writes, so a string from
 * getJSON parsed back into a JSONObject rebuilds equal values, while getBundle exposes the same
 * keys to Android components. All three converters list their keys by hand, so a field added to
 * one but not the others is lost in that direction.
 */
package com.raldenor.txsdk.publish;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and mutable, and nothing checks their ranges, so any int read from JSON is
 * stored as is.
 */
public class PublishSetting {

    public int qq;
    public int fcm;
    public int log;
    public int vip;
    public int gift;
    public int share;
    public int follow;
    public int desktop;
    public int qq_group;
    public int sdk_show;
    public int wx_group;
    public int bind_phone;
    public int pay_status;
    public int idcard_auth;
    public int login_status;
    public int user_agreement;
    public int customer_service;
    public int privacy_agreement;
    /**
     * Starts at 3 in the constructor rather than 0, so an instance not filled by createByJSON
     * reports 3 here.
     */
    public int qudao_id;
    public String qudao_name;
    /**
     * The only optional key: createByJSON leaves it as the empty string when the JSON lacks it.
     */
    public String cs_info;

    /**
     * Sets every int to 0 except qudao_id, and both strings to empty rather than null, so getJSON
     * and getBundle never write null values from a fresh instance.
     */
    public PublishSetting(){
        qq = 0;
        fcm = 0;
        log = 0;
        vip = 0;
        gift = 0;
        share = 0;
        follow = 0;
        desktop = 0;
        qq_group = 0;
        sdk_show = 0;
        wx_group = 0;
        bind_phone = 0;
        pay_status = 0;
        idcard_auth = 0;
        login_status = 0;
        user_agreement = 0;
        customer_service = 0;
        privacy_agreement = 0;
        qudao_id = 3;
        qudao_name = "";
        cs_info = "";
    }

    /**
     * Builds a fresh JSONObject on each call, so the returned string is a snapshot and later field
     * changes need another call.
     */
    public String getJSON() throws JSONException {
        JSONObject settingJsonObject = new JSONObject();
        settingJsonObject.put("qq", qq);
        settingJsonObject.put("fcm", fcm);
        settingJsonObject.put("log", log);
        settingJsonObject.put("vip", vip);
        settingJsonObject.put("gift", gift);
        settingJsonObject.put("share", share);
        settingJsonObject.put("follow", follow);
        settingJsonObject.put("desktop", desktop);
        settingJsonObject.put("qq_group", qq_group);
        settingJsonObject.put("sdk_show", sdk_show);
        settingJsonObject.put("wx_group", wx_group);
        settingJsonObject.put("bind_phone", bind_phone);
        settingJsonObject.put("pay_status", pay_status);
        settingJsonObject.put("idcard_auth", idcard_auth);
        settingJsonObject.put("login_status", login_status);
        settingJsonObject.put("user_agreement", user_agreement);
        settingJsonObject.put("customer_service", customer_service);
        settingJsonObject.put("privacy_agreement", privacy_agreement);
        settingJsonObject.put("qudao_id", qudao_id);
        settingJsonObject.put("qudao_name", qudao_name);
        settingJsonObject.put("cs_info", cs_info);
        return settingJsonObject.toString();
    }

    /**
     * Every key except cs_info is required: getInt and getString throw JSONException when a key is
     * missing or cannot be coerced, so one absent field aborts the parse and no partial object is
     * returned. getInt coerces numbers and numeric strings, so 1.9 and "1" both give 1.
     */
    public static PublishSetting createByJSON(JSONObject jsonObject) throws JSONException {
        PublishSetting publishSetting = new PublishSetting();
        publishSetting.qq = jsonObject.getInt("qq");
        publishSetting.fcm = jsonObject.getInt("fcm");
        publishSetting.log = jsonObject.getInt("log");
        publishSetting.vip = jsonObject.getInt("vip");
        publishSetting.gift = jsonObject.getInt("gift");
        publishSetting.share = jsonObject.getInt("share");
        publishSetting.follow = jsonObject.getInt("follow");
        publishSetting.desktop = jsonObject.getInt("desktop");
        publishSetting.qq_group = jsonObject.getInt("qq_group");
        publishSetting.sdk_show = jsonObject.getInt("sdk_show");
        publishSetting.wx_group = jsonObject.getInt("wx_group");
        publishSetting.bind_phone = jsonObject.getInt("bind_phone");
        publishSetting.pay_status = jsonObject.getInt("pay_status");
        publishSetting.idcard_auth = jsonObject.getInt("idcard_auth");
        publishSetting.login_status = jsonObject.getInt("login_status");
        publishSetting.user_agreement = jsonObject.getInt("user_agreement");
        publishSetting.customer_service = jsonObject.getInt("customer_service");
        publishSetting.privacy_agreement = jsonObject.getInt("privacy_agreement");
        publishSetting.qudao_id = jsonObject.getInt("qudao_id");
        publishSetting.qudao_name = jsonObject.getString("qudao_name");
        // has() guards this key so payloads without it still parse, and the constructor's empty
        // string remains.
        if (jsonObject.has("cs_info")) {
            publishSetting.cs_info = jsonObject.getString("cs_info");
        }
        return publishSetting;
    }

    /**
     * Mirrors getJSON key for key, with qudao_name and cs_info as strings and the rest as ints, so
     * a receiver reads them back with getInt and getString.
     */
    public Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("qq", qq);
        bundle.putInt("fcm", fcm);
        bundle.putInt("log", log);
        bundle.putInt("vip", vip);
        bundle.putInt("gift", gift);
        bundle.putInt("share", share);
        bundle.putInt("follow", follow);
        bundle.putInt("desktop", desktop);
        bundle.putInt("qq_group", qq_group);
        bundle.putInt("sdk_show", sdk_show);
        bundle.putInt("wx_group", wx_group);
        bundle.putInt("bind_phone", bind_phone);
        bundle.putInt("pay_status", pay_status);
        bundle.putInt("idcard_auth", idcard_auth);
        bundle.putInt("login_status", login_status);
        bundle.putInt("user_agreement", user_agreement);
        bundle.putInt("customer_service", customer_service);
        bundle.putInt("privacy_agreement", privacy_agreement);
        bundle.putInt("qudao_id", qudao_id);
        bundle.putString("qudao_name", qudao_name);
        bundle.putString("cs_info", cs_info);
        return bundle;
    }

}
