/*
 * Sends GET and POST calls through RequestHelper and turns each reply into exactly one callback
 * outcome. The transport reports an int code and a body text; code 0 means a reply arrived, and
 * its body is then read as JSON with "code", "message" and "data" fields. A string "code" of "0"
 * passes "data" to onSuccess. Transport errors, server error codes and exceptions all end in
 * onFailed. When needPopup is true, a toast is shown first through showFailRequest, using -998 for
 * transport errors and -999 for exceptions.
 */
package com.raldenor.txsdk.net;

import com.raldenor.txsdk.common.RaldeNorCallBack;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.ToastUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestAPI {
    /**
     * The DEV and FORMAL pairs are fixed choices; baseDataUrl and baseSDKUrl start equal to the
     * FORMAL pair and, being public and non-final, can be reassigned at run time.
     */
    public static String DEV_DATA_URL = "https://devdata.vendor.example";
    public static String DEV_BASESDK_URL = "https://devsdk.vendor.example/api";
    public static String FORMAL_DATA_URL = "https://data.vendor.example";
    public static String FORMAL_BASESDK_URL = "https://sdk.vendor.example/api";
    public static String baseDataUrl = "https://data.vendor.example";
    public static String baseSDKUrl = "https://sdk.vendor.example/api";

    /**
     * headers go to the four-argument sendPhpPost as its headKV array; callback may be null, in
     * which case only logging and the optional toast happen.
     */
    public static void post(String url, String[] headers,  RequestBody body, final Boolean needPopup, final RaldeNorCallBack callback) {
        RequestHelper.sendPhpPost(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reson) {
                MyLogger.i("request 'post' api result: code" + code + "reson:" + reson);
                try {
                    // The body is parsed before code is checked, so on a transport error whose
                    // text is not JSON the catch block runs and the toast uses -999 instead of
                    // -998.
                    JSONObject result = new JSONObject(reson);

                    if (code == 0) {
                        Object data = null;
                        String errCode = "";
                        String message = "";

                        // A JSON reply without a "code" key fails quietly, with no toast; with
                        // "code" present, a missing "message" makes getString throw and lands in
                        // the catch block.
                        if (result.has("code")) {
                            errCode = result.getString("code");
                            message = result.getString("message");
                            if (result.has("data")) {
                                data = result.get("data");
                            }
                            MyLogger.i("request success1: errCode" + errCode + "message:" + message);
                            if ("0".equals(errCode)) {
                                if (callback != null) {
                                    // Only an absent "data" key leaves data null here, and
                                    // onSuccess then gets an empty JSONObject; an explicit JSON
                                    // null arrives as JSONObject.NULL and is passed as it is.
                                    if (data == null) {
                                        data = new JSONObject();
                                    }
                                    callback.onSuccess(data);
                                }
                            } else {
                                MyLogger.i("request success2: errCode:" + errCode + "message:" + message);
                                if (needPopup) {
                                    showFailRequest(errCode, message);
                                }
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        } else if (callback != null) {
                            callback.onFailed();
                        }
                    } else {
                        MyLogger.i("请求报错:code" + code + "reason" + reson);
                        if (needPopup) {
                            showFailRequest("-998", "请求报错:code" + code + "reason" + reson);
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                } catch (Exception e) {
                    MyLogger.e("e:"+e);
                    if (needPopup) {
                        RequestAPI.showFailRequest("-999", "JSON parse Exception" + e);
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        }, body, headers);
    }

    /**
     * Unlike post, the body is parsed only when code is 0, and "code", "message" and "data" are
     * all required: a reply lacking "data" throws in result.get and is reported as -999 with
     * onFailed.
     */
    public static void get(String url, String[] headers, final Boolean needPopup, final RaldeNorCallBack callback) {
        RequestHelper.sendPhpGet(url, new NetRequestListener() {
            @Override
            public void OnCallBack(int code, String reason) {
                MyLogger.i("request 'get' api result: code" + code + "reson:" + reason);
                try {
                    if (code == 0) {
                        JSONObject result = new JSONObject(reason);
                        String errCode = result.getString("code");
                        String message = result.getString("message");
                        Object data = result.get("data");
                        MyLogger.i("request success: errCode" + errCode + "message:" + message);
                        MyLogger.i("request success: data" + data);
                        if ("0".equals(errCode)) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else {
                            MyLogger.i("errCode:" + errCode + "message:" + message);
                            if (needPopup) {
                                showFailRequest(errCode, message);
                            }
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    } else {
                        MyLogger.i("请求报错:code" + code + "reason" + reason);
                        if (needPopup) {
                            showFailRequest("-998", "请求报错:code" + code + "reason" + reason);
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                } catch (Exception e) {
                    MyLogger.e("e:"+e);
                    if (needPopup) {
                        showFailRequest("-999", "JSON parse Exception" + e);
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        }, headers);
    }

    /**
     * A non-empty message is toasted as it stands; an empty one falls back to a generic text with
     * the code, e.g. code "12" and message "" gives "error!! code:12".
     */
    public static void showFailRequest(String code, String message) {
        if (!message.isEmpty()) {
            ToastUtil.show(message);
        } else {
            ToastUtil.show("error!! code:" + code);
        }
    }
}
