/*
 * Checks how RequestHelper and RequestAPI deliver results. A request to a closed port must fail on
 * the main looper with a non-zero code and a non-empty reason. RequestAPI must send the given
 * headers and turn each reply into onSuccess or onFailed. Callbacks arrive through the main
 * looper, so both tests poll by sleeping and idling it, up to 200 rounds of 25 ms.
 */
package com.raldenor.txsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.common.RaldeNorCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void unreachableServerGivesFailureOnMainThread() throws Exception {
        int port;
        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        Object[] got = new Object[3];
        RequestHelper.sendPhpGet("https://127.0.0.1:" + port + "/api/game/settings/1/1001", (code, reson) -> {
            got[0] = code;
            got[1] = reson;
            // Records whether the callback ran on the main looper.
            got[2] = Looper.myLooper() == Looper.getMainLooper();
        });
        // Polls for up to 5 s (200 × 25 ms), idling the main looper so posted callbacks can run.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, got[2]);
        assertNotEquals(0, got[0]);
        assertFalse(((String) got[1]).isEmpty());
    }

    @Test
    public void requestApiSendsHeadersAndAnswersEveryReply() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String[] auth = new String[1];
        server.createContext("/", ex -> {
            auth[0] = ex.getRequestHeaders().getFirst("Authorization");
            // A GET gets an object with code 0 and data, and onSuccess is expected. A POST gets
            // one with only a message, and onFailed is expected.
            byte[] b = (ex.getRequestMethod().equals("GET") ? "{\"code\":0,\"message\":\"ok\",\"data\":{}}" : "{\"message\":\"ok\"}").getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/x";
        StringBuilder got = new StringBuilder();
        RaldeNorCallBack record = new RaldeNorCallBack() {
            @Override
            public void onSuccess(Object data) {
                got.append("success ");
            }

            @Override
            public void onFailed() {
                got.append("failed ");
            }
        };
        try {
            // The header array holds a name followed by its value.
            RequestAPI.get(url, new String[]{"Authorization", "Bearer t1"}, false, record);
            for (int i = 0; i < 200 && got.length() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Bearer t1", auth[0]);
            RequestAPI.post(url, null, RequestHelper.getJSONRequest("{}"), false, record);
            // "success " is 8 characters, so waiting until the length reaches 9 waits for the
            // second callback.
            for (int i = 0; i < 200 && got.length() < 9; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("success failed ", got.toString());
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
