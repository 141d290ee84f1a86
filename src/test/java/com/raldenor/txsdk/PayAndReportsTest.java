/*
 * Drives the SDK's pay and report paths through the TxJSInterface that JsBridgeTest.txApp returns
 * for an AppRunner already in the game, then checks what the local server recorded in app.server,
 * what AppRunner logged and which dialogs Robolectric's shadows saw. Each test starts from
 * AppRunner.toGame and ends with AppRunner.reset. ROLE and GEMS are the JSON bodies the page
 * passes to the bridge. sent() selects recorded bodies by path and json() parses one of them.
 * askPay refuses until enterGame has reported a role. Error and watch reports carry the pid and
 * sid of the latest enterServer role.
 */
package com.raldenor.txsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.publish.WebviewDialog;
import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.CCIDUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Pay, game data and the reports, started by the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class PayAndReportsTest {
    /**
     * Role payload for every bridge call here. The role_id 7853 and server_id 130 are what the
     * order and role-report assertions look for. Tests build variants with String.replace, for
     * example dropping the whole role_id pair or swapping 7853 for 7300.
     */
    private static final String ROLE = "{\"type\":\"1\",\"role_id\":\"7853\",\"role_name\":\"hero\","
            + "\"role_level\":\"10\",\"role_vip\":\"1\",\"server_id\":\"130\",\"server_name\":\"S1\",\"novice\":\"1\","
            + "\"role_type\":\"1\",\"game_money\":\"100\",\"role_power\":\"999\",\"party_id\":\"2\",\"party_name\":\"guild\","
            + "\"role_createTime\":\"23049493\"}";
    /**
     * Product payload for askPay. Its product_id g60 is checked again in the recorded order body.
     */
    private static final String GEMS = "{\"product_id\":\"g60\",\"product_name\":\"60 gems\",\"price\":\"6\","
            + "\"cp_order_id\":\"cp1\",\"extra\":\"x\"}";

    @After
    public void tearDown() {
        // AppRunner keeps static state (reset and logged are static), so it is cleared after every
        // test before the next toGame.
        AppRunner.reset();
    }

    /** Bodies the stand-in received on paths starting with path. */
    private static List<String> sent(AppRunner app, String path) {
        // The received list is locked while it is streamed, so a request recorded at the same
        // moment cannot disturb the iteration. In each record, index 1 is the request path and
        // index 2 is the body.
        synchronized (app.server.received) {
            return app.server.received.stream().filter(r -> r[1].startsWith(path)).map(r -> r[2]).collect(Collectors.toList());
        }
    }

    private static JsonObject json(String s) {
        // A body that is not a JSON object throws here, which fails the test.
        return JsonParser.parseString(s).getAsJsonObject();
    }

    @Test
    public void payNeedsGameDataThenShowsUnpaidOrder() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = JsBridgeTest.txApp(app);
        // Before any enterGame, askPay only logs its refusal. pump(500) gives a stray request time
        // to show up, and none may appear under /api/pay/.
        js.askPay(GEMS);
        app.pump(500);
        assertTrue(AppRunner.logged("需要先上报游戏数据才可拉起支付"));
        assertTrue(sent(app, "/api/pay/").isEmpty());

        // Once the role is reported, the same askPay reaches the pay-type screen and posts an
        // order carrying the role's role_id and the product's product_id.
        js.enterGame(ROLE);
        js.askPay(GEMS);
        assertTrue(app.waitForScreen("[RaldenorSelectPaytypeFragment]"));
        JsonObject order = json(sent(app, "/api/pay/order").get(0));
        assertEquals("7853", order.get("role_id").getAsString());
        assertEquals("g60", order.get("product_id").getAsString());

        // The first pay-type button opens a dialog whose WebView was given HTML. The src in that
        // HTML must point at the local server's pay page, which is fetched directly and must show
        // the unpaid marker.
        app.click(R.id.paytype_toalipay_btn);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView pay = AppRunner.find(dialog.getWindow().getDecorView(), WebView.class);
        // getLastLoadData returns the string passed to loadData, which may be percent-encoded, so
        // it is URL-decoded before the regex looks for src.
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(URLDecoder.decode(Shadows.shadowOf(pay).getLastLoadData().data, "UTF-8"));
        assertTrue(src.find());
        assertTrue(src.group(1).startsWith("https://127.0.0.1:18443/pay/page/"));
        assertTrue(new String(new URL(src.group(1)).openStream().readAllBytes(), "UTF-8").contains("未支付"));
        // The dialog's own close button must dismiss it.
        dialog.findViewById(R.id.txpay_close).performClick();
        assertFalse(dialog.isShowing());

        // The second button counts as opened once the latest dialog is no longer the closed one.
        // It must have sent exactly one h5_order request under the 1001 path.
        app.click(R.id.paytype_towebchat_btn);
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != dialog, 5000));
        assertEquals(1, sent(app, "/api/pay/wxpay/h5_order/1001").size());
        // Cancelling the pay-type screen logs the failure to start a payment.
        app.click(R.id.paytype_cancel_btn);
        assertTrue(AppRunner.logged("调起支付失败"));

        // showWebviewDialog is static and shows the given HTML in a new dialog, checked through
        // that dialog's WebView load data.
        WebviewDialog.showWebviewDialog("<p>订单已提交</p>");
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertTrue(Shadows.shadowOf(AppRunner.find(note.getWindow().getDecorView(), WebView.class)).getLastLoadData().data.contains("<p>订单已提交</p>"));
    }

    @Test
    public void gameDataIsReportedAndMissingKeyOnlyLogged() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = JsBridgeTest.txApp(app);
        // enterServer, createNewRole and roleLevelUp each post one /data/role body, so the wait is
        // for exactly three.
        js.enterServer(ROLE);
        js.createNewRole(ROLE);
        // The inserted data_type pair becomes the first key of the object. It makes the level-up
        // report carry data_type 2 instead of the 3 seen on the other two reports.
        js.roleLevelUp(ROLE.replace("{", "{\"data_type\":\"2\","));
        assertTrue(app.waitFor(() -> sent(app, "/data/role").size() == 3, 5000));
        // A TreeSet sorts the eventType:data_type pairs, so the comparison does not depend on
        // arrival order. 1004:2 is the level-up report with its explicit data_type.
        Set<String> events = new TreeSet<>();
        for (String body : sent(app, "/data/role")) {
            JsonObject role = json(body);
            events.add(role.get("eventType").getAsInt() + ":" + role.get("data_type").getAsInt());
            assertEquals(1, role.get("type").getAsInt());
            assertEquals("7853", role.get("role_id").getAsString());
            assertEquals(10, role.get("role_level").getAsInt());
        }
        assertEquals("[1002:3, 1003:3, 1004:2]", events.toString());

        // A role without role_id is not refused. The missing key is only logged, and the fourth
        // report is still sent, without that key.
        js.enterGame(ROLE.replace("\"role_id\":\"7853\",", ""));
        assertTrue(AppRunner.logged("缺少数据，可能会引起报错：role_id,"));
        assertTrue(app.waitFor(() -> sent(app, "/data/role").size() == 4, 5000));
        assertFalse(json(sent(app, "/data/role").get(3)).has("role_id"));
    }

    @Test
    public void uploadLogSendsEarlierRunsOnce() throws Exception {
        AppRunner app = AppRunner.toGame();
        // The file is named from the device's unique id and startTimestamp minus 600, giving a
        // name dated before the current run started.
        String earlier = CCIDUtils.getUniqueId(RaldenorSDK.ins().base.context) + "_" + (RaldenorSDK.ins().startTimestamp - 600) + ".log";
        Files.write(new File(ResPath.getLogResourcePath(), earlier).toPath(), "earlier run\n".getBytes());
        TxJSInterface js = JsBridgeTest.txApp(app);
        js.uploadLog();
        assertTrue(app.waitFor(() -> app.server.lastUpload != null, 5000));
        // The upload is a zip whose only entry is the earlier file with its exact content.
        // getNextEntry returning null proves there is no second entry.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(app.server.lastUpload))) {
            ZipEntry e = zip.getNextEntry();
            assertEquals(earlier, e.getName());
            assertEquals("earlier run\n", new String(zip.readAllBytes()));
            assertEquals(null, zip.getNextEntry());
        }
        // The success toast reports 2. It is awaited before the second call so that the first
        // upload has finished.
        assertTrue(app.waitFor(() -> "Upload success 2".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A second uploadLog after that sends nothing new, so the /report/log count stays at one.
        js.uploadLog();
        app.pump(500);
        assertEquals(1, sent(app, "/report/log").size());
    }

    @Test
    public void errorAndWatchReports() throws Exception {
        AppRunner app = AppRunner.toGame();
        TxJSInterface js = JsBridgeTest.txApp(app);
        // Reports carry the logged-in user's uid as acc.
        String uid = "" + RaldenorSDK.ins().pub.loginUser.uid;
        // Role 7300 on server 5 becomes the pid and sid of later reports. Waiting for the role
        // report ensures it has been taken in before posting.
        js.enterServer(ROLE.replace("7853", "7300").replace("\"130\"", "\"5\""));
        assertTrue(app.waitFor(() -> sent(app, "/data/role").size() == 1, 5000));
        RaldenorSDK.ins().postError("main.js", "boom");
        RaldenorSDK.ins().postWatch("fps", "30");
        assertTrue(app.waitFor(() -> sent(app, "/report/").size() == 2, 5000));
        String error = URLDecoder.decode(sent(app, "/report/error").get(0), "UTF-8");
        // The decoded error body ends with acc and a data field built from acc and the message,
        // neither of them quoted.
        assertTrue(error.endsWith("&acc=" + uid + "&data={acc:" + uid + ",msg:boom}"));
        assertTrue(error.contains("&pid=7300&sid=5&"));
        String watch = URLDecoder.decode(sent(app, "/report/watch").get(0), "UTF-8");
        assertTrue(watch.contains("chan=tianxipub&ccid=") && watch.contains("&pid=7300&sid=5&"));

        // With the non-numeric role id e-1 on server 6, the next error carries sid=6 and no pid
        // parameter at all.
        js.enterServer(ROLE.replace("7853", "e-1").replace("\"130\"", "\"6\""));
        assertTrue(app.waitFor(() -> sent(app, "/data/role").size() == 2, 5000));
        RaldenorSDK.ins().postError("main.js", "boom");
        assertTrue(app.waitFor(() -> sent(app, "/report/error").size() == 2, 5000));
        error = URLDecoder.decode(sent(app, "/report/error").get(1), "UTF-8");
        assertTrue(error.contains("&sid=6&") && !error.contains("pid="));
        // Quotes inside a watch message are passed through unchanged to the end of the body.
        RaldenorSDK.ins().postWatch("load", "\"S1\" ready");
        assertTrue(app.waitFor(() -> sent(app, "/report/watch").size() == 2, 5000));
        assertTrue(URLDecoder.decode(sent(app, "/report/watch").get(1), "UTF-8").endsWith(",msg:\"S1\" ready}"));

        // With GAME_COLLECT_ERROR set to 0, postError sends nothing: after pumping, the error
        // count is still two.
        InitConfig.settingMap.put("GAME_COLLECT_ERROR", "0");
        RaldenorSDK.ins().postError("main.js", "boom");
        app.pump(500);
        assertEquals(2, sent(app, "/report/error").size());
    }
}
