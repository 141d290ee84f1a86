package com.raldenor.frxxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.TxJSInterface;
import com.raldenor.txsdk.common.RaldenorGameAccount;
import com.raldenor.txsdk.webView.RaldenorWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void firstStartGoesThroughAgreementPermissionAndLoginToTheGame() throws Exception {
        AppRunner app = agreeAndAnswerPermission(new AppRunner().launch());
        assertTrue(app.screen(), app.waitForScreen("[RaldenorLoginFragment]"));
        register("flowuser", "pass1234");
        app.type(R.id.login_name_ipt, "flowuser");
        app.type(R.id.login_pw_ipt, "pass1234");
        app.click(R.id.login_signin_btn);
        ViewGroup host = app.view(com.raldenor.frxxz.R.id.tx_main_layout);
        assertTrue(app.waitFor(() -> host.getChildAt(0) instanceof RaldenorWebView, 15000));
        WebView web = (WebView) ((RaldenorWebView) host.getChildAt(0)).getView();
        assertTrue(app.screen(), app.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 15000));
        RaldenorGameAccount user = RaldenorSDK.ins().pub.loginUser;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://127.0.0.1:18443/game/index.html?uid=" + user.uid + "&"));
        assertTrue(url, url.contains("&token=" + user.token + "&"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getJavascriptInterface("txApp") instanceof TxJSInterface);
    }

    @Test
    public void secondStartSkipsTheAcceptedAgreement() {
        agreeAndAnswerPermission(new AppRunner().launch());
        AppRunner again = AppRunner.restart();
        assertTrue(again.screen(), again.waitForScreen("[PermissionFragment]"));
    }

    @Test
    public void queueWithoutStepTwoSkipsThePermissionStep() {
        InitConfig.settingMap.put("QUEUE_START", "1,3,4,6,7,9");
        AppRunner app = new AppRunner().launch();
        assertTrue(app.screen(), app.waitForScreen("[AgreementFragment]"));
        app.click(R.id.btn_agree_confirm);
        assertTrue(app.screen(), app.waitForScreen("[RaldenorLoginFragment]"));
    }

    @Test
    public void updateStepOffersRetryWithoutVersionFileAndStopsAtANewerVersion() {
        String update = InitConfig.getSetting("AUTO_UPDATE_URL");
        InitConfig.settingMap.put("AUTO_UPDATE_URL", "https://127.0.0.1:18443/game/none.json");
        AppRunner app = new AppRunner().launch();
        app.server.latestVersion = "20990101";
        try {
            agreeAndAnswerPermission(app);
            assertTrue(app.screen(), app.waitForScreen("获取版本信息失败"));
            InitConfig.settingMap.put("AUTO_UPDATE_URL", update);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(app.screen(), app.waitForScreen("发现新版本"));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.pump(300);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://127.0.0.1:18443/game/download.html", page.getDataString());
            assertTrue(app.screen(), app.screen().contains("发现新版本"));
            assertEquals(1, RaldenorSDK.ins().updateController.getState());
            assertEquals(0, RaldenorSDK.ins().pub.getState());
        } finally {
            app.server.latestVersion = "20240101";
        }
    }

    /** Accepts the agreement, confirms the permission screen and answers the request as denied. */
    private static AppRunner agreeAndAnswerPermission(AppRunner app) {
        assertTrue(app.screen(), app.waitForScreen("[AgreementFragment]"));
        app.click(R.id.btn_agree_confirm);
        assertTrue(app.screen(), app.waitForScreen("[PermissionFragment]"));
        app.click(R.id.btn_permi_confirm);
        // answered as the system would, under the request's own code
        ShadowActivity.PermissionsRequest asked = shadowOf(app.main).getLastRequestedPermission();
        assertEquals("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", Arrays.toString(asked.requestedPermissions));
        app.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return app;
    }

    /** Registers an account on the stand-in through its register API. */
    private static void register(String name, String pw) throws Exception {
        URL url = new URL("https://127.0.0.1:18443/api/user/register");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"username\":\"" + name + "\",\"password\":\"" + pw + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
