/*
 * Decides, for each resource request a WebView makes, whether to answer it from local data or hand
 * it back to the page. shouldInterceptRequest is the entry point. It lets through the first game
 * script (after deriving the CDN base and updating the loading steps) and extension-less URLs.
 * Every other request tries the OBB expansion zip, then files on internal storage, then APK assets
 * (plain, then AES-encrypted), and finally a synchronous OkHttp download. Local copies are keyed
 * by the MD5 of the versioned resource name and checked with MyResourceHelper.isFileValid before
 * createResponse wraps them. Shared state is the static RaldenorConfig fields and the SDK's
 * BaseController, which shows the loading text and progress.
 */
package com.raldenor.txsdk.res;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebResourceResponse;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.controller.BaseController;
import com.raldenor.txsdk.net.MyHttpUtil;
import com.raldenor.txsdk.utils.AESUtils;
import com.raldenor.txsdk.utils.AssetFileUtils;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.MyMD5Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Holds no fields of its own; every decision reads static settings from InitConfig and
 * RaldenorConfig, so one instance can serve all requests.
 */
public class MyResourceClient {

    /**
     * 拦截资源请求，如果返回null，请求交回页面自行通过网络处理。
     * @param urlStr URL of resource
     * @return return null if load by system, else return WebResourceResponse
     */
    public WebResourceResponse shouldInterceptRequest(String urlStr) {
        // Interception is on only when the setting equals exactly "1"; a missing or different
        // value returns null for every request, so the WebView loads everything itself.
        if(!"1".equals(InitConfig.getSetting("GAME_LOCAL_CACHE"))){
            return null;
        }

        String indexJsName = InitConfig.getSetting("GAME_FIRST_JS");
        // A plain substring test, so query parameters after the script name still match. Example:
        // with name "web.js", "host/game/web.js?v=3" gives a CDN base of "host/game/".
        if (urlStr.indexOf(indexJsName)!=-1) { // 首个js文件的请求
            MyLogger.i("RES: 需要初始化Version.vs文件");
            showEnterGameStep(2);
            // The CDN base is taken from this URL only while it is still empty, so a value set
            // earlier is kept.
            if(RaldenorConfig.cdnUrl.isEmpty()) {
                RaldenorConfig.cdnUrl = urlStr.substring(0, urlStr.indexOf(indexJsName));
                MyLogger.w("-------------------->重要<--------------------");
                MyLogger.w("使用web.js的路径当cdn:" + RaldenorConfig.cdnUrl);
                MyLogger.w("-------------------->重要<--------------------");
            }
            // The step-2 text and progress are shown, then cleared again at once by showGameView,
            // and the script itself is left to the WebView.
            showGameView();
            return null;
        }
        // Requests whose last path segment has no dot (API calls, directory paths) or whose URL
        // cannot be parsed are not intercepted.
        if(checkRequestUrl(urlStr)){
            MyLogger.i("RES: API请求交给页面自行处理 :" + urlStr);
            return null;
        }


        boolean ifIndexJs = false;//这个判断代码无法把IP加动态参数的情况筛选出来
        if(ifIndexJs){//第一个js文件交给webview自行处理
            MyLogger.i("RES: js文件交由页面自行处理 :" + urlStr);
            return null;
        }
        // Only element 0 of the helper's result is used. When it is null, every local lookup is
        // skipped and the request goes straight to the network with a null pure URL.
        String resPureUrl = MyResourceHelper.getPureResUrl(urlStr)[0];
        if (resPureUrl != null) {
            // Any pure URL containing "version.vs" is always downloaded and never looked up in the
            // OBB or assets.
            boolean ifIndexVersion = resPureUrl.indexOf("version.vs")>-1;
            if(ifIndexVersion){//version.vs文件包内不再处理
                MyLogger.i("RES: version.vs文件包内不再处理 :" + urlStr);
                return downloadResFromNetWork(urlStr, resPureUrl);
            }
            // A null OBB result falls through to the internal-storage and asset lookups below.
            if (RaldenorConfig.isObbValid) {
                MyLogger.i("尝试从obb文件中读取");
                WebResourceResponse response_obb = tryGetResFromObb(urlStr, resPureUrl);
                if(response_obb != null) return response_obb;
            }
            WebResourceResponse response_assets = tryGetResFromAssets(urlStr, resPureUrl);
            if (response_assets != null) {
                return response_assets;
            }
        }
        // Also reached when every local source missed; a failed or non-200 download returns null,
        // so the page fetches the resource itself.
        WebResourceResponse networkResponse = downloadResFromNetWork(urlStr, resPureUrl);
        if(networkResponse != null) {
            return networkResponse;
        }
        MyLogger.i("没有正常获取资源名称，交给页面自行处理!");
        return null;
    }

    public void onReceivedError(String urlStr, String description) {
        MyLogger.e("error:" + description);
        MyLogger.e("at:" + urlStr);
        if(urlStr != null){
            urlStr.indexOf("api/door?");
        }
    }

    /**
     * Examples: path "/api/login" has segment "login" with no dot, so true; "/res/a.png" gives
     * "a.png", so false; "/" gives an empty segment, so true. The boxed result is unboxed at the
     * call site.
     */
    private Boolean checkRequestUrl(String url){
        try {
            URL parsedUrl = new URL(url);
            String path = parsedUrl.getPath();
            int indexStart = path.lastIndexOf('/');
            String subName = path.substring(indexStart+1);
            if(subName.contains(".")){
                return false;
            }
        } catch (MalformedURLException e) {
            return true;
        }
        return true;
    }

    /**
     * Every response allows any origin. Text, JavaScript and JSON types get "; charset=utf-8"
     * appended, both in the MIME type and in an explicit Content-Type header; e.g.
     * "application/json" becomes "application/json; charset=utf-8". Other types, or null, pass
     * through with no Content-Type header, and the status is always 200 OK.
     */
    public WebResourceResponse createResponse(String mimeType, InputStream stream) {
        Map<String, String> map = new HashMap<>();
        map.put("Access-Control-Allow-Origin", "*");
        if(mimeType!=null && (mimeType.startsWith("text/") || mimeType.contains("javascript") || mimeType.contains("json"))) {
            mimeType += "; charset=utf-8";
            map.put("Content-Type", mimeType);
        }
        return new WebResourceResponse(mimeType,"utf-8", 200, "OK", map, stream);
    }

    private WebResourceResponse tryGetResFromObb(String urlStr, String resPureUrl){
        MyLogger.d("try get res from Obb --> " + resPureUrl);
        // OBB entries are named by the same MD5 of the versioned name used for internal files and
        // assets.
        String resName = MyResourceHelper.getResVersionName(urlStr);
        String resMD5 = MyMD5Util.getStrMD5(resName);
        ZipResourceFile zipResourceFile = MyResourceHelper.getObbZipFile();
        if(zipResourceFile==null){
            MyLogger.d("读取不到obb");
            return null;
        }
        InputStream inputStream = null;
        try {
            // A null stream means the zip has no such entry. The entry is read fully into memory
            // so it can be validated before serving, and the stream is closed in finally on every
            // path.
            inputStream = zipResourceFile.getInputStream(resMD5);
            if (inputStream != null) {
                byte[] buffer = FileUtils.readInputSteam(inputStream);
                if (MyResourceHelper.isFileValid(resPureUrl, buffer)) {
                    MyLogger.d("资源从obb加载 :" + resPureUrl);
                    return createResponse(MyResourceHelper.getMimeType(urlStr), new ByteArrayInputStream(buffer));
                }else {
                    MyLogger.d("obb文件MD5与资源服务器记录不一致,文件交由crosswalk自行处理0 :" + resPureUrl);
                }
            } else {
                MyLogger.d("资源从网络加载7 :" + resPureUrl);
            }
        } catch (Exception e) {
            // Any read or validation exception returns null, so the caller moves on to the asset
            // lookups.
            e.printStackTrace();
        }finally {
            FileUtils.close(inputStream);
        }
        return null;
    }

    /**
     * Tries four sources in order, returning the first hit: a downloaded core file (skipped when
     * the resource is flagged for download), a copy in the save folder, a plain asset under
     * coreRes/, and an encrypted asset. A null result sends the caller to the network.
     */
    private WebResourceResponse tryGetResFromAssets(String urlStr, String resPureUrl) {
        WebResourceResponse webResourceResponse = null;
        String resName = MyResourceHelper.getResVersionName(urlStr);
        String resMD5 = MyMD5Util.getStrMD5(resName);
        boolean forceDownload = MyResourceHelper.isResNeedDownload(resPureUrl);//是否跳过本地安装包
        if (MyResourceHelper.isFileExistsByMd5(resMD5) && !forceDownload) {//判断已经下载并存放到应用内部目录里的文件
            byte[] buffer = FileUtils.readFile(ResPath.getCoreResourceFilePath(resMD5));
            if (MyResourceHelper.isFileValid(resPureUrl, buffer)) {
                MyLogger.d("资源从本地加载 :" + resPureUrl);
                webResourceResponse = createResponse(MyResourceHelper.getMimeType(urlStr), new ByteArrayInputStream(buffer));
                if(webResourceResponse!=null) return webResourceResponse;
            }else {
                MyLogger.d("coreRes中的文件与资源服务器记录不一致,文件交由crosswalk自行处理1 :" + resPureUrl);
            }
        }

        // The save-folder copy is used whatever forceDownload says and is not checked with
        // isFileValid; only a null read is skipped.
        String resFilename_MD5 = ResPath.getSaveFolderPath() + File.separator + resMD5;
        File file = new File(resFilename_MD5);
        if (file.exists()) {
            byte[] buffer = FileUtils.readFile(resFilename_MD5);
            if (buffer != null) {
                webResourceResponse = createResponse(MyResourceHelper.getMimeType(urlStr), new ByteArrayInputStream(buffer));
                if(webResourceResponse!=null) return webResourceResponse;
            }
        }

        Context context = RaldenorSDK.ins().base.context;
        byte[] buffer = AssetFileUtils.readFile(context, "coreRes/" + resMD5);// 包体内的资源
        // When the plain asset exists but forceDownload is true, neither branch runs and the
        // method returns null. The encrypted lookup is reached only when no plain asset exists and
        // downloading is not forced.
        if (buffer != null && !forceDownload) {//包体内有资源且不需要强制下载
            if (MyResourceHelper.isFileValid(resPureUrl, buffer)) {
                MyLogger.d("资源从ASSET加载 :" + resPureUrl);
                webResourceResponse = createResponse(MyResourceHelper.getMimeType(urlStr), new ByteArrayInputStream(buffer));
                if(webResourceResponse!=null) {
                    return webResourceResponse;
                }
            } else {
                MyLogger.d("Assets文件MD5与资源服务器记录不一致,文件交由crosswalk自行处理3 :" + resPureUrl);
                // An invalid plain asset returns here, so the encrypted copy is not tried for that
                // resource.
                return null;
            }
        } else if (!forceDownload) { // 为了使用加密资源数据
            try {
                // Encrypted assets are found by encrypting the versioned name itself, not its MD5,
                // under the folder named by AESUtils.keystr, with an ".aes" suffix. The decrypted
                // bytes must pass the same validity check.
                String encrypt = AESUtils.encryptText(resName);
                String resource_name = AESUtils.keystr + "/" + encrypt + ".aes";
                buffer = AssetFileUtils.readFile(context, resource_name);// assets中的资源
                if (buffer != null) {
                    MyLogger.d("资源从加密AST加载 :" + resPureUrl);
                    byte[] decrypt = AESUtils.decrypt(buffer);
                    if (MyResourceHelper.isFileValid(resPureUrl, decrypt)) {
                        webResourceResponse = createResponse(MyResourceHelper.getMimeType(urlStr), new ByteArrayInputStream(decrypt));
                        if(webResourceResponse!=null) {
                            return webResourceResponse;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while encrypting, reading or decrypting returns null rather than
                // trying further sources.
                return null;
            }
        }

        return null;
    }

    /**
     * Fetches a page synchronously and buffers the whole body in 256-byte reads. If the home check
     * is on, the body's MD5 must equal a custom response header, else an inline error page is
     * served and a reload is scheduled. A null or non-200 response reloads the WebView with the
     * URL right away and returns null.
     */
    private WebResourceResponse downloadIndexDataFromNetWork(String url){
        MyLogger.i("downloadIndexDataFromNetWork ---===== ");
        Response response;
        try {
            response = MyHttpUtil.getInstance().getSyncResponse(url);
        } catch (IOException e){
            return null;
        }

        if(response != null && response.code() == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = response.body().byteStream();
            try {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                int len;
                while ((len = inputStream.read(buffer)) > -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.flush();
                byte[] pageData = outStream.toByteArray();
                if(RaldenorConfig.isEnableHomeCheck){
                    String headerMd5 = response.header("Txitech");
                    String resMD5 = MyMD5Util.getFileMD5(pageData);
                    System.out.println("myTest md5-----:"+resMD5+" "+ headerMd5+" "+url);
                    // A missing header counts as a mismatch, so the error page is served.
                    if (headerMd5 != null && resMD5.equals(headerMd5)) {
                        return createResponse("text/html",
                                new ByteArrayInputStream(pageData));
                    } else {//自定义错误页面
                        // The page's script counts down from 6, once per second. The actual reload
                        // comes from the native delayed call below, not from the page.
                        String errorPage = "<!DOCTYPE html><html>"
                                + "  <head>"
                                + "    <title>Md5CheckError</title>"
                                + "    <meta charset=\"UTF-8\">"
                                + "    <meta content=\"width=device-width, initial-scale=1,maximum-scale=1.0,user-scalable=no\" name=\"viewport\" />"
                                + "    <meta content=\"yes\" name=\"apple-mobile-web-app-capable\" />"
                                + "    <meta content=\"black\" name=\"apple-mobile-web-app-status-bar-style\" />"
                                + "    <meta content=\"telephone=no\" name=\"format-detection\" />"
                                + "  </head>"
                                + "  <body onload=\"clock()\">"
                                + "    <div align='center'>"
                                + "      <h1 style='color:red'>网络可能被劫持！</h1>"
                                + "      <p id='countDown'>程序将自动在4秒后进行刷新重试!</p>"
                                + "        <h2>您可以通过以下方式尝试登录：</h2>"
                                + "        <div align=\"left\">"
                                + "          <ol style=\"margin: 0 auto; color: orangered\">"
                                + "            <li>切换网络，从4G切换成wifi.</li>"
                                + "            <li>断开网络，重新连接.</li>"
                                + "            <li>更换wifi网络.</li>"
                                + "            <li>切换电信/联通网络.</li>"
                                + "          </ol>"
                                + "        </div>"
                                + "    </div>"
                                + "  <script type='text/javascript'>"
                                + "    var tmpTime = " + 6 + ";"
                                + "    function clock() {"
                                + "      console.log(tmpTime);"
                                + "      document.getElementById('countDown').innerHTML = '程序将自动在'+ tmpTime +'秒后进行刷新重试!';"
                                + "      tmpTime = tmpTime - 1;"
                                + "      setTimeout(clock, 1000);"
                                + "    }"
                                + "  window.onload = clock;"
                                + "  </script>"
                                + "  </body></html>";
                        // The background image is hidden so the error page is visible; the delayed
                        // call reopens the same URL after 6000 ms.
                        RaldenorSDK.ins().base.hideBgImage();
                        RaldenorSDK.ins().delayCall(
                                new RaldeNorCallBackListener() {
                                    @Override
                                    public void onCallback(Object arg) {
                                        RaldenorSDK.ins().gameController.showWebView(url);
                                    }
                                },
                                6000,
                                true
                        );
                        return createResponse("text/html", new ByteArrayInputStream(errorPage.getBytes("UTF-8")));
                    }
                }
                //网络校验结束
                return createResponse("text/html",
                        new ByteArrayInputStream(pageData));
            } catch (Exception e) {
                // A read failure returns null so the WebView fetches the page itself; the body
                // stream is closed either way.
                return null;
            } finally {
                FileUtils.close(inputStream);
            }
        }else{
            RaldenorSDK.ins().gameController.showWebView(url);
        }
        return null;
    }

    /**
     * Runs the request synchronously on the calling thread. Any exception, a null response or a
     * non-200 code returns null; in the non-200 case the response is closed first.
     */
    private WebResourceResponse downloadResFromNetWork(String urlStr, String resPureUrl){
        Response response;
        MyLogger.i("okhttp开始下载："+urlStr);
        try {
            response = MyHttpUtil.getInstance().getSyncResponse(urlStr);
        } catch (Exception e){
            return null;
        }
        if (response == null || response.code() != HttpURLConnection.HTTP_OK) {
            FileUtils.close(response);
            return null;
        }
        // A successful response also hands the same URL to MyDownloadManager, while the body
        // itself is streamed to the WebView.
        MyDownloadManager.getInstance().startDownload(urlStr);

        // Missing headers default to "application/octet-stream" and "UTF-8". The body stream is
        // handed to the WebView unread.
        String contentType = response.header("Content-Type", "application/octet-stream");
        String encoding = response.header("Content-Encoding", "UTF-8");

        // The three-argument constructor sets no status or headers, so these responses carry none
        // of the CORS or charset headers that createResponse adds.
        return new WebResourceResponse(contentType, encoding, response.body().byteStream());
    }

    // 模拟进入game的步骤计数
    private void showGameView(){
        // Step 6 sets progress to 83, then the text is emptied and the progress set to null, which
        // leaves the loading UI cleared.
        MyLogger.i("showGameView");
        showEnterGameStep(6);
        BaseController controller = RaldenorSDK.ins().base;
        controller.hideBgImage();
        controller.setTxUpdateText("");
        controller.setMyUpdateProgress(null);
    }

    /**
     * Steps 1 to 6 map to their string resources; any other value shows empty text.
     */
    public void showEnterGameStep(final int step){
        final Activity activity = RaldenorSDK.ins().getActivity();
        String stepStr = "";
        if(step==1){
            stepStr = activity.getString(R.string.enter_game_step_1);
        }else if(step==2){
            stepStr = activity.getString(R.string.enter_game_step_2);
        }else if(step==3){
            stepStr = activity.getString(R.string.enter_game_step_3);
        }else if(step==4){
            stepStr = activity.getString(R.string.enter_game_step_4);
        }else if(step==5){
            stepStr = activity.getString(R.string.enter_game_step_5);
        }else if(step==6){
            stepStr = activity.getString(R.string.enter_game_step_6);
        }
        // Request interception runs off the main thread; the controller's setters post to uiHandler
        // themselves, so they reach the views in call order, before showGameView's clearing.
        BaseController controller = RaldenorSDK.ins().base;
        controller.setTxUpdateText(stepStr);
        // Progress is (step - 1) / 6 of 100, truncated to an int and passed as a string. Examples:
        // step 1 gives "0", step 2 gives "16", step 6 gives "83", so this method never reports
        // 100.
        controller.setMyUpdateProgress(""+(int)((step-1)*1.0/6.0*100.0));
    }

}
