/*
 * Drives the app's start flow end to end under Robolectric through AppRunner: agreement, storage
 * permission, update check, login and the game page. The tests share static SDK state, namely
 * RaldenorSDK.ins() and InitConfig.settingMap, and tearDown resets it through AppRunner.reset.
 * Each step is judged by the text AppRunner.screen() returns, which holds bracketed fragment names
 * and the texts shown. Waits poll that text or a condition with a time limit instead of expecting
 * a result at once.
 */
package com.raldenor.frxxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.TxJSInterface;
import com.raldenor.txsdk.common.RaldenorGameAccount;
import com.raldenor.txsdk.publish.IRaldenorPublishListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Runs after every test, whether it passed or failed, so shared SDK state the test changed
     * goes through AppRunner.reset before the next test.
     */
    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void firstStartGoesThroughAgreementPermissionAndLoginToTheGame() throws Exception {
        // Starts at the login screen, so this test covers login and everything after it.
        AppRunner app = AppRunner.toLogin(false);
        // Registers the account before login, so the same name and password are accepted below.
        AppRunner.register("flowuser", "pass1234");
        List<String> told = new ArrayList<>();
        // A dynamic proxy records the name of each listener method called on it, in call order, so
        // the callback order can be checked without implementing the interface.
        RaldenorSDK.ins().initSDK((IRaldenorPublishListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IRaldenorPublishListener.class}, (p, m, a) -> told.add(m.getName())));
        app.login("flowuser", "pass1234");
        assertTrue(app.screen(), app.waitForScreen("欢迎回来：flowuser"));
        // Login is awaited for up to 5000 ms, and the first recorded call must be onTXPInit, so
        // init is reported before login.
        assertTrue(told.toString(), app.waitFor(() -> told.contains("onTXPLogin"), 5000) && told.get(0).equals("onTXPInit"));
        assertTrue(app.waitFor(() -> app.gameView() != null, 15000));
        WebView web = app.gameView();
        // The game URL can arrive after the view exists, so it gets its own 15000 ms wait.
        assertTrue(app.screen(), app.waitFor(() -> app.gameUrl() != null, 15000));
        RaldenorGameAccount user = RaldenorSDK.ins().pub.loginUser;
        String url = shadowOf(web).getLastLoadedUrl();
        // The trailing & makes the uid match exactly: uid 42 passes with "uid=42&" but not with
        // "uid=421&".
        assertTrue(url, url.startsWith("https://127.0.0.1:18443/game/index.html?uid=" + user.uid + "&"));
        // The token must sit between two other parameters, with & on both sides.
        assertTrue(url, url.contains("&token=" + user.token + "&"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page reaches the SDK through window.txApp, so that name must map to a TxJSInterface.
        assertTrue(shadowOf(web).getJavascriptInterface("txApp") instanceof TxJSInterface);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        AppRunner app = new AppRunner().launch();
        // Each pair holds the link text and a text that only the opened page shows.
        for (String[] link : new String[][]{{"《用户协议》", "1. 您应使用真实信息注册帐号"}, {"《隐私协议》", "1. 我们仅收集"}}) {
            assertTrue(app.screen(), app.waitForScreen("[AgreementFragment]"));
            TextView text = app.view(com.raldenor.txsdk.R.id.txt_agree_content);
            Spanned content = (Spanned) text.getText();
            // Adding one moves the offset inside the link, so getSpans at an empty range does not
            // pick up a span that ends where the link begins. For example, a link starting at
            // offset 10 is queried at 11.
            int at = content.toString().indexOf(link[0]) + 1;
            // a tap runs the first clickable span at its offset, as LinkMovementMethod does
            content.getSpans(at, at, ClickableSpan.class)[0].onClick(text);
            assertTrue(app.screen(), app.waitForScreen(link[1]));
            assertTrue(app.screen(), app.screen().startsWith("[RaldenorXieyiFragment]"));
            // Closing the page must lead back to the agreement screen, which the next loop pass
            // and the final check both expect.
            app.click(com.raldenor.txsdk.R.id.xieyi_close_iv);
        }
        assertTrue(app.screen(), app.waitForScreen("[AgreementFragment]"));
    }

    @Test
    public void secondStartSkipsTheAcceptedAgreement() {
        // The agreement is accepted on this first start; storage is denied only so the flow can
        // move on.
        new AppRunner().launch().agree().denyStorage();
        AppRunner again = AppRunner.restart();
        // On the second start the flow opens at the permission step, with no agreement screen.
        assertTrue(again.screen(), again.waitForScreen("[PermissionFragment]"));
    }

    @Test
    public void queueWithoutStepTwoSkipsThePermissionStep() {
        // QUEUE_START lists step numbers separated by commas. Leaving out 2 removes the permission
        // step, so agreeing leads straight to login.
        InitConfig.settingMap.put("QUEUE_START", "1,3,4,6,7,9");
        AppRunner app = new AppRunner().launch().agree();
        assertTrue(app.screen(), app.waitForScreen("[RaldenorLoginFragment]"));
    }

    @Test
    public void updateStepOffersRetryWithoutVersionFileAndStopsAtANewerVersion() {
        // The working URL is kept so it can be put back for the retry.
        String update = InitConfig.getSetting("AUTO_UPDATE_URL");
        // This URL is expected to fail, so the update step shows its failure dialog.
        InitConfig.settingMap.put("AUTO_UPDATE_URL", "https://127.0.0.1:18443/game/none.json");
        AppRunner app = new AppRunner().launch();
        // A server version above the app's makes the check report an update once the working URL
        // is back. The finally block restores it even when an assertion fails.
        app.server.latestVersion = "20990101";
        try {
            app.agree().denyStorage();
            assertTrue(app.screen(), app.waitForScreen("获取版本信息失败"));
            InitConfig.settingMap.put("AUTO_UPDATE_URL", update);
            // The failure dialog's positive button retries the check, which now uses the restored
            // URL.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(app.screen(), app.waitForScreen("发现新版本"));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            // Accepting the new-version prompt opens the download page as a VIEW intent.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.pump(300);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://127.0.0.1:18443/game/download.html", page.getDataString());
            // the version file is asked for with the query its setting holds
            assertTrue(app.server.received.stream().anyMatch(r -> r[1].equals("/game/version.json?channel=raldenor")));
            // The flow stops at the prompt: it is still shown, the update controller stays in
            // state 1 and the publish state stays 0.
            assertTrue(app.screen(), app.screen().contains("发现新版本"));
            assertEquals(1, RaldenorSDK.ins().updateController.getState());
            assertEquals(0, RaldenorSDK.ins().pub.getState());
        } finally {
            app.server.latestVersion = "20240101";
        }
    }
}
