/*
 * Calls TxJSInterface methods directly on the object registered as txApp in an app that
 * AppRunner.toGame brought to the game page. Each test then checks the Android-side effect:
 * dialogs, toasts, intents, written files, fragments, the video overlay, or the JavaScript the SDK
 * loads back into the page. postMessage takes a numeric code that selects the action and a string
 * argument. lastJs reads the page's last loaded URL after a pump, so page callbacks are compared
 * as whole javascript: strings.
 */
package com.raldenor.txsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.stub.StandInServer;
import com.raldenor.txsdk.controller.BaseController;
import com.raldenor.txsdk.controller.TxGameData;
import com.raldenor.txsdk.res.ResPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The game page's calls through window.txApp, made as the page makes them once it is loaded. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /**
     * The interface object is taken from the WebView shadow, which keeps what
     * addJavascriptInterface registered.
     */
    static TxJSInterface txApp(AppRunner app) {
        return (TxJSInterface) shadowOf(app.gameView()).getJavascriptInterface("txApp");
    }

    /** What the SDK last sent into the page. */
    static String lastJs(AppRunner app) {
        // The pump lets a posted load run before the URL is read.
        app.pump(300);
        return app.gameUrl();
    }

    @Test
    public void waitDialogToastAndExitDialog() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = txApp(app);
        BaseController base = RaldenorSDK.ins().base;
        // Code 1 shows the wait dialog, 2 hides it, 3 shows its argument as a toast and 4 opens
        // the exit dialog.
        js.postMessage(1, "login");
        app.pump(200);
        assertTrue(base.waitDialog.isShowing());
        assertTrue(app.screen().contains("{dialog} | 正在登录，请稍候…"));
        js.postMessage(2, "");
        app.pump(200);
        assertFalse(base.waitDialog.isShowing());
        js.postMessage(3, "体力已满");
        app.pump(200);
        assertEquals("体力已满", ShadowToast.getTextOfLatestToast());
        js.postMessage(4, "");
        app.pump(200);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("退出游戏", shadowOf(exit).getTitle());
    }

    @Test
    public void linkOpensBrowserAndSaveWritesDecodedBytes() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = txApp(app);
        // The browser link is sent as a VIEW intent carrying the exact URL.
        js.txLinkToBrowserURL("https://127.0.0.1:18443/game/index.html");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://127.0.0.1:18443/game/index.html"), view.getData());

        File shot = new File(ResPath.getSaveFolderPath(), "shots/screen.png");
        // The bytes include 0x00, 0x89 and 0xff, so any text round trip that changes bytes would
        // fail the comparison.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        // The data URL prefix is stripped and the Base64 rest is decoded. The path runs through a
        // subfolder under the save folder.
        js.txSavaGameScreen(shot.getPath(), "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        assertArrayEquals(png, Files.readAllBytes(shot.toPath()));
        // a path outside the save folder is not written
        File outside = new File(ResPath.getCacheFolderPath(), "screen.png");
        js.txSavaGameScreen(outside.getPath(), "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        assertFalse(outside.exists());

        // Code 6 with broken JSON does not throw; it leaves an error in the log.
        js.postMessage(6, "{path:");
        assertTrue(AppRunner.logged("写入BASE64文件报错"));
    }

    @Test
    public void loginoutPausesGameAndShowsLogin() throws Exception {
        AppRunner app = AppRunner.toGame();
        // The game view starts unpaused, so the later check proves loginout paused it.
        assertFalse(shadowOf(app.gameView()).wasOnPauseCalled());
        txApp(app).loginout();
        assertTrue(app.waitForScreen("[RaldenorLoginFragment]"));
        assertTrue(shadowOf(app.gameView()).wasOnPauseCalled());
        // Logging out clears the stored account.
        assertNull(RaldenorSDK.ins().pub.loginUser);
    }

    @Test
    public void backToLoginShowsTheLoginButtonThatOpensLogin() throws Exception {
        AppRunner app = AppRunner.toGame();
        txApp(app).backToLogin("false");
        View loginBtn = app.main.findViewById(com.raldenor.frxxz.R.id.tx_main_login);
        assertTrue(app.waitFor(() -> loginBtn.getVisibility() == View.VISIBLE, 5000));
        assertTrue(shadowOf(app.gameView()).wasOnPauseCalled());
        // the SDK's own logout reopens the login screen too; with it closed, the button alone brings it back
        assertTrue(app.waitForScreen("[RaldenorLoginFragment]"));
        // The login fragment is closed, so reopening it below can only come from the button.
        FragmentManager.getIns().clearFragment();
        app.pump(100);
        assertFalse(app.screen().contains("[RaldenorLoginFragment]"));
        loginBtn.performClick();
        assertTrue(app.screen(), app.waitForScreen("[RaldenorLoginFragment]"));
    }

    @Test
    public void enterLoginAnswersPageAndDeviceInfo() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = txApp(app);
        // enterLogin keeps the cdn in RaldenorConfig and the account object in TxGameData, and
        // answers with the currency code.
        js.enterLogin("{\"account\":\"10001\",\"agent\":1,\"cdn\":\"https://127.0.0.1:18443/game/\"}");
        assertEquals("JavaScript:if(TxGame.sendEnterLoginBack)TxGame.sendEnterLoginBack({\"currencyCode\":\""
                + RaldenorSDK.ins().getCurrencyCode() + "\"})", lastJs(app));
        assertEquals("https://127.0.0.1:18443/game/", RaldenorConfig.cdnUrl);
        assertEquals("10001", TxGameData.getIns().account.getString("account"));

        assertTrue(js.getDeviceInfoStr().contains("\"os\":\"Android\""));
        // os and browser both return values already quoted as JSON strings.
        assertEquals("\"Android\"\"webview\"", js.os() + js.browser());
        assertEquals("os=\"Android\"&brand=" + js.brand() + "&model=" + js.model(),
                new String(android.util.Base64.decode(js.getExtend(), 0)));
        assertEquals("tianxipub", js.getPayFlag());

        // Code 14 stores the product map from the JSON object.
        js.postMessage(14, "{\"g60\":\"6\",\"g300\":\"30\"}");
        assertEquals("30", RaldenorSDK.ins().gameController.productMap.get("g300"));

        // playerShare sends no request to the server and loads no new script, so the last script
        // is still the enterLogin reply.
        int sent = app.server.received.size();
        js.playerShare("https://127.0.0.1:18443/game/index.html");
        assertEquals(sent, app.server.received.size());
        assertTrue(lastJs(app).contains("sendEnterLoginBack"));
    }

    @Test
    public void clearCacheEmptiesOkhttpCache() throws Exception {
        AppRunner app = AppRunner.toGame();
        File cache = new File(ResPath.getCacheFolderPath(), "okhttpcache");
        // Reaching the game has already filled the HTTP cache, so the later empty listing shows
        // that clearCache removed files.
        assertTrue(cache.list().length > 0);
        txApp(app).clearCache();
        app.pump(300);
        assertEquals(0, cache.list().length);
        assertTrue(shadowOf(app.gameView()).wasClearCacheCalled());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playVideoShowsSkipAndCallsBack() throws Exception {
        AppRunner app = AppRunner.toGame();
        String intro = StandInServer.ROOT + "/game/res/intro.mp4", outro = StandInServer.ROOT + "/game/res/outro.mp4";
        // The intro lasts 60000 ms, so it is skipped before it ends; the outro lasts 1000 ms and
        // runs to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.main, Uri.parse(intro)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.main, Uri.parse(outro)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        TxJSInterface js = txApp(app);
        js.playVideo(intro);
        app.pump(100);
        // The overlay is the player view's parent, and its second child is the skip button.
        ViewGroup overlay = (ViewGroup) AppRunner.find(app.main.getWindow().getDecorView(), PlayerView.class).getParent();
        View skip = overlay.getChildAt(1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Skip starts hidden and appears later, within 5000 ms.
        assertEquals(View.GONE, skip.getVisibility());
        assertTrue(app.waitFor(() -> skip.getVisibility() == View.VISIBLE, 5000));
        skip.performClick();
        // Skipping reports 1 to the page and hides the overlay.
        assertEquals("JavaScript:if(TxGame.videoPlayCallback)TxGame.videoPlayCallback(1)", lastJs(app));
        assertEquals(View.GONE, overlay.getVisibility());

        js.playVideo(outro);
        // A video that plays to its end reports 0 instead.
        assertTrue(app.waitFor(() -> lastJs(app).endsWith("videoPlayCallback(0)"), 5000));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
