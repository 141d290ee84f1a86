/*
 * Bridge object whose @JavascriptInterface methods can be called from the WebView's JavaScript.
 * Device-info getters read fields from the JsonObject that RaldenorHelper.getDevInfo returns,
 * calling it on every request. Most action methods forward a JSEventType code and the raw string
 * to the WebGameController captured when the bridge is built, so the event handling lives in that
 * controller. A few calls go straight to controller methods or to RaldenorSDK instead.
 */
package com.raldenor.txsdk;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldenor.txsdk.controller.WebGameController;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.RaldenorHelper;

/**
 * 接口文件中的所有方法不可以被混淆
 * Description: 接收来自H5的调用
 */

public class TxJSInterface {

    /**
     * Read once at construction, so the SDK's gameController must be set before this bridge is
     * created, and a later replacement isn't seen here.
     */
    private WebGameController controller = RaldenorSDK.ins().gameController;

    private JsonObject getDeviceInfo() {
        return RaldenorHelper.getDevInfo();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getDeviceInfoStr() {
        return getDeviceInfo().toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getExtend() {
        // Each part is JSON text, so string values keep their quotes, for example os="..."; the
        // joined query is then Base64-encoded, and Base64.DEFAULT ends the output with a newline.
        String deviceParams = "os=" + os() + "&brand=" + brand() + "&model=" + model();
        return Base64.encodeToString(deviceParams.getBytes(), Base64.DEFAULT);
    }

    @JavascriptInterface
    public String session() {
        return RaldenorSDK.ins().toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String mac() {
        JsonObject jsonObject = getDeviceInfo();
        JsonElement macElement = jsonObject.get("mac");
        // toString returns JSON text, so a string MAC comes back wrapped in quotes, and a missing
        // key gives an empty string.
        return macElement != null ? macElement.toString() : "";
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String os() {
        JsonObject jsonObject = getDeviceInfo();
        JsonElement osElement = jsonObject.get("os");
        // This works like mac but has no null fallback: the os key must be present, or toString on
        // null throws; brand, model and browser below follow the same rule with their own keys.
        return osElement.toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String brand() {
        JsonObject jsonObject = getDeviceInfo();
        JsonElement brandElement = jsonObject.get("b_brand");
        return brandElement.toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String model() {
        JsonObject jsonObject = getDeviceInfo();
        JsonElement modelElement = jsonObject.get("b_model");
        return modelElement.toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String browser() {
        JsonObject jsonObject = getDeviceInfo();
        JsonElement browserElement = jsonObject.get("browser");
        return browserElement.toString();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getPayFlag() {
        return controller.getPayFlag();
    }

    @JavascriptInterface
    public void playVideo(String path) {
        controller.handlerJSEvent(JSEventType.APK_PLAY_VIDEO, path);
    }


    @SuppressWarnings("unused")
    @JavascriptInterface
    public void postMessage(int eventID, String event) {
        // Generic entry: any int the page passes is forwarded as-is, with no check against
        // JSEventType, so it reaches the same handler as the dedicated wrappers.
        controller.handlerJSEvent(eventID, event);
    }

    @JavascriptInterface
    public void askPay(String gameData) {
        MyLogger.i("==============js call askpay==============");
        controller.handlerJSEvent(JSEventType.APK_START_PAY, gameData);
    }

    @JavascriptInterface
    public void loginout() {
        // Sends an empty string as the payload, as clearCache and uploadLog also do.
        controller.handlerJSEvent(JSEventType.APK_ACCOUNT_LOGINOUT, "");
    }

    @JavascriptInterface
    public void txLinkToBrowserURL(String url) {
        controller.handlerJSEvent(JSEventType.APK_LINK_BROWSER, url);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void txSavaGameScreen(final String fileName, final String url) {
        // Keeps what follows the first comma, which strips a header such as
        // 'data:image/png;base64,'; with no comma, indexOf is -1, so the whole string is kept.
        String dataStr = url.substring(url.indexOf(",") + 1, url.length());
        JsonObject data = new JsonObject();
        data.addProperty("path", fileName);
        data.addProperty("data", dataStr);
        controller.handlerJSEvent(JSEventType.APK_SAVE_FILE, data.toString());
    }

    @JavascriptInterface
    public void backToLogin(final String msg) {
        controller.handlerJSEvent(JSEventType.APK_BACKTOLOGIN,msg);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void txDoSomethingWithArgs(int type, String json) {
    }

    @JavascriptInterface
    public void audioRecord(final int type) {
        controller.audioRecord(type);
    }

    @JavascriptInterface
    public void mediaUrl(final String url) {
        // Only stores the URL on the controller and triggers nothing here.
        controller.mediaUrl = url;
    }

    /*
     *游戏上报接口
     */
    @JavascriptInterface
    public void enterLogin(String params){
        MyLogger.i("-------------------- enter login --------------------");
        MyLogger.i(params);
        controller.handlerJSEvent(JSEventType.GAME_ENTER_LOGIN, params);
    }

    @JavascriptInterface
    public void enterGame(String params){
        // enterGame and enterServer both send GAME_ENTER_SERVER, so the controller can't tell them
        // apart.
        controller.handlerJSEvent(JSEventType.GAME_ENTER_SERVER, params);
    }

    @JavascriptInterface
    public void enterServer(String params){
        controller.handlerJSEvent(JSEventType.GAME_ENTER_SERVER, params);
    }

    @JavascriptInterface
    public void createNewRole(String params){
        controller.handlerJSEvent(JSEventType.GAME_CREATE_ROLE, params);
    }

    @JavascriptInterface
    public void roleLevelUp(String params){
        controller.handlerJSEvent(JSEventType.GAME_ROLE_LEVELUP, params);
    }

    //玩家分享
    @JavascriptInterface
    public void playerShare(String url) {
        controller.txPlayerShare(url);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void exitApp(){
        // Bypasses the controller and asks RaldenorSDK to exit directly; the APK_EXIT_APP code is
        // never sent from this class.
        RaldenorSDK.ins().reqExit();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void clearCache(){
        controller.handlerJSEvent(JSEventType.APK_CLEAR_CACHE,"");
    }

    // 公共上报log接口
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void uploadLog(){
        controller.handlerJSEvent(JSEventType.APK_LOG_UPLOAD,"");
    }

}
