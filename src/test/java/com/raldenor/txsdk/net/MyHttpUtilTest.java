package com.raldenor.txsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldenor.frxxz.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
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
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        Object[] got = new Object[3];
        RequestHelper.sendPhpGet("https://127.0.0.1:" + port + "/api/game/settings/1/1001", (code, reson) -> {
            got[0] = code;
            got[1] = reson;
            got[2] = Looper.myLooper() == Looper.getMainLooper();
        });
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, got[2]);
        assertNotEquals(0, got[0]);
        assertFalse(((String) got[1]).isEmpty());
    }
}
