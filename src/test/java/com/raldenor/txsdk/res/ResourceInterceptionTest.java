/*
 * Exercises RaldenorWebViewClient.shouldInterceptRequest and MyResourceHelper against game files
 * the local server serves under CDN. intercept builds a minimal GET request and runs the client on
 * a pool thread with a 15 s limit, and requestsFor counts server requests for a game path. The
 * first test follows one file from the network answer to a downloaded copy, through a tampered
 * copy and a version bump across a restart. downloaded waits until a file and its FileInfos row
 * match a version. The second test checks the helper's URL and need-download rules against
 * FileInfos rows and the versions the server lists.
 */
package com.raldenor.txsdk.res;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.FileUtils;
import com.raldenor.txsdk.utils.MyMD5Util;
import com.raldenor.txsdk.webView.RaldenorWebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The game page's requests through RaldenorWebViewClient, as the WebView makes them off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ResourceInterceptionTest {
    private static final String CDN = "https://127.0.0.1:18443/game/";
    /**
     * One client for the whole test. It is called with a null WebView.
     */
    private final RaldenorWebViewClient client = new RaldenorWebViewClient();
    private AppRunner app;

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    private WebResourceResponse intercept(String url) throws Exception {
        WebResourceRequest req = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // supplyAsync runs on the common pool, away from the Robolectric main thread. get fails
        // the test after 15 s.
        return CompletableFuture.supplyAsync(() -> client.shouldInterceptRequest(null, req)).get(15, TimeUnit.SECONDS);
    }

    private static byte[] body(WebResourceResponse r) throws Exception {
        try (InputStream in = r.getData()) {
            return in.readAllBytes();
        }
    }

    private long requestsFor(String path) {
        synchronized (app.server.received) {
            // Locks the list while streaming. Paths are matched under /game/.
            return app.server.received.stream().filter(r -> r[1].startsWith("/game/" + path)).count();
        }
    }

    @Test
    public void pageRequestsAreServedFromNetworkThenLocalCopy() throws Exception {
        app = new AppRunner().launch();
        byte[] logo = app.server.gameFiles.get("res/logo.png");

        List<String> steps = new ArrayList<>();
        RaldenorSDK.ins().base.txUpdate.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { steps.add(s.toString()); }
        });
        // The first request, main.js, is left to the WebView (null), and the CDN base is recorded
        // up to /game/.
        assertNull(intercept(CDN + "main.js?t=1"));
        assertEquals(CDN, RaldenorConfig.cdnUrl);
        // The pump lets the posted text updates land. Ignoring empty texts, only steps 2 and 6
        // appear, and the progress stands at 83.
        app.pump(200);
        assertEquals(List.of(app.main.getString(R.string.enter_game_step_2), app.main.getString(R.string.enter_game_step_6)),
                steps.stream().filter(t -> !t.isEmpty()).collect(Collectors.toList()));
        assertEquals(83, RaldenorSDK.ins().base.updateProgress.getProgress());
        // the game view's clearing comes after the step texts: the progress bar is hidden
        assertEquals(View.INVISIBLE, RaldenorSDK.ins().base.updateProgress.getVisibility());

        // api/door is neither intercepted nor fetched by the client.
        assertNull(intercept(CDN + "api/door"));
        assertEquals(0, requestsFor("api/door"));

        // a file the server does not have (404) is left to the page, not served as a resource
        assertNull(intercept(CDN + "res/missing.png"));
        assertEquals(1, requestsFor("res/missing.png"));

        // first request: from the network, and the game's own client starts the download of the listed file
        WebResourceResponse r = intercept(CDN + "res/logo.png");
        assertArrayEquals(logo, body(r));
        assertEquals(1, requestsFor("res/logo.png"));
        String local = downloaded("res/logo.png", 1);
        assertEquals(2, requestsFor("res/logo.png"));

        // With a query, the local copy is served: no new request, and the mime type is image/png.
        r = intercept(CDN + "res/logo.png?t=2");
        assertArrayEquals(logo, body(r));
        assertEquals("image/png", r.getMimeType());
        assertEquals(2, requestsFor("res/logo.png"));

        // a copy that no longer matches version.vs is not served; the network answers and the copy is fetched again
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write("tampered".getBytes());
        }
        // The tampered copy is not served: the network answers (a third request) and the copy is
        // fetched again until it matches the original bytes.
        assertArrayEquals(logo, body(intercept(CDN + "res/logo.png")));
        assertEquals(3, requestsFor("res/logo.png"));
        assertTrue(app.waitFor(() -> Arrays.equals(logo, FileUtils.readFile(local)), 10000));

        // the listed version goes up: after a new start the old copy is not served and version 2 is downloaded
        app.server.gameVersions.put("res/logo.png", 2);
        try {
            app = AppRunner.restart();
            // As in the first run, main.js is intercepted first.
            assertNull(intercept(CDN + "main.js"));
            int before = (int) requestsFor("res/logo.png");
            // The version 1 copy is not served after the bump: one network request. Once version 2
            // is on disk, the next serve costs one more (before + 2).
            assertArrayEquals(logo, body(intercept(CDN + "res/logo.png")));
            assertEquals(before + 1, requestsFor("res/logo.png"));
            downloaded("res/logo.png", 2);
            assertArrayEquals(logo, body(intercept(CDN + "res/logo.png")));
            assertEquals(before + 2, requestsFor("res/logo.png"));
        } finally {
            // gameVersions is shared server state, so the version goes back to 1 even when an
            // assertion fails.
            app.server.gameVersions.put("res/logo.png", 1);
        }
    }

    /** Waits for the download of the listed version to be on disk and in FileInfos; returns its path. */
    private String downloaded(String path, int version) {
        // The local name is the MD5 of the path plus ?v= and the version, for example
        // res/logo.png?v=1.
        String local = ResPath.getCoreResourceFilePath(MyMD5Util.getStrMD5(path + "?v=" + version));
        Map<String, MyResourceHelper.ResStruct> recorded = new HashMap<>();
        assertTrue(app.waitFor(() -> {
            // The recorded map is refilled from FileInfos on each poll.
            DatabaseManager.getInstance().initCurResMap(recorded);
            return new File(local).exists() && recorded.containsKey(path) && recorded.get(path).version == version;
        }, 10000));
        return local;
    }

    @Test
    public void helperRules() {
        app = new AppRunner().launch();
        // cdnUrl is set directly instead of through a main.js request.
        RaldenorConfig.cdnUrl = CDN;
        // A URL outside the CDN base gives null at index 0. Inside it, the base, the query and the
        // fragment are stripped.
        assertNull(MyResourceHelper.getPureResUrl("https://127.0.0.1:18443/other/res/logo.png")[0]);
        assertEquals("res/logo.png", MyResourceHelper.getPureResUrl(CDN + "res/logo.png?v=1#x")[0]);

        // FileInfos: data.json recorded older than listed, logo.png at its listed version; main.js unrecorded
        app.server.gameVersions.put("res/data.json", 3);
        try {
            for (String[] row : new String[][]{{"res/data.json", "2"}, {"res/logo.png", "1"}}) {
                ContentValues v = new ContentValues();
                v.put("filepath", row[0]);
                v.put("curversion", Integer.parseInt(row[1]));
                DatabaseManager.getInstance().updateOrInsert("FileInfos", row[0], v);
            }
            // data.json, recorded at 2 below the listed 3, needs a download. logo.png, recorded at
            // its listed 1, does not. main.js and the unlisted file do not either.
            assertTrue(MyResourceHelper.isResNeedDownload("res/data.json"));
            assertFalse(MyResourceHelper.isResNeedDownload("res/logo.png"));
            assertFalse(MyResourceHelper.isResNeedDownload("main.js"));
            assertFalse(MyResourceHelper.isResNeedDownload("res/unlisted.png"));
            // The version name appends the listed version, 3.
            assertEquals("res/data.json?v=3", MyResourceHelper.getResVersionName(CDN + "res/data.json"));
        } finally {
            // The listed version is restored to 1 even if an assertion failed.
            app.server.gameVersions.put("res/data.json", 1);
        }
    }
}
