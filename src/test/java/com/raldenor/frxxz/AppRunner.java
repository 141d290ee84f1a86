package com.raldenor.frxxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.stub.StandInServer;
import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.webView.RaldenorWebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server, as the start command and the tests
 * do: splash, then the main activity, with the main looper kept going in real time.
 */
public class AppRunner {
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int players;
    public final StandInServer server = StandInServer.start();
    public MainActivity main;

    /** Launches the splash, follows it to the main activity and lets the step flow begin. */
    public AppRunner launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            pump(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        pump(200);
        return this;
    }

    /** Starts the app again as a new process would: same files and preferences, fresh SDK state. */
    public static AppRunner restart() {
        shadowOf(Looper.getMainLooper().getQueue()).reset(); // the old process's pending work ends with it
        reset();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop activities the last run started
        }
        RuntimeEnvironment.getApplication().onCreate();
        return new AppRunner().launch();
    }

    /** Launches, with storage granted beforehand or refused when asked, and goes on to the login screen. */
    public static AppRunner toLogin(boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        AppRunner app = new AppRunner().launch().agree();
        if (!grant) {
            app.denyStorage();
        }
        app.waitForFragment("RaldenorLoginFragment", R.id.login_signin_btn);
        return app;
    }

    /** Goes to the login screen with storage granted, logs in with a new account and waits for the game page. */
    public static AppRunner toGame() throws Exception {
        AppRunner app = toLogin(true);
        String name = "player" + ++players + System.nanoTime() % 100000;
        register(name, "pw1234");
        app.login(name, "pw1234");
        assertTrue(app.waitFor(() -> app.gameUrl() != null, 15000));
        app.server.received.clear(); // the stand-in lives on across tests
        app.server.lastUpload = null;
        return app;
    }

    /** Accepts the agreement. */
    public AppRunner agree() {
        waitForFragment("AgreementFragment", R.id.btn_agree_confirm);
        click(R.id.btn_agree_confirm);
        return this;
    }

    /** Confirms the permission screen and answers the storage request as denied, as the system would. */
    public AppRunner denyStorage() {
        waitForFragment("PermissionFragment", R.id.btn_permi_confirm);
        click(R.id.btn_permi_confirm);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.toString(STORAGE), Arrays.toString(asked.requestedPermissions));
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return this;
    }

    public void login(String name, String pw) {
        type(R.id.login_name_ipt, name);
        type(R.id.login_pw_ipt, pw);
        click(R.id.login_signin_btn);
    }

    /** Makes an account on the stand-in through its register API, as another device would have. */
    public static void register(String name, String pw) throws Exception {
        StandInServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.ROOT + "/api/user/register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"username\":\"" + name + "\",\"password\":\"" + pw + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    /** The system WebView that the X5 game view falls back to, once the game step has added it; else null. */
    public WebView gameView() {
        View v = ((ViewGroup) view(com.raldenor.frxxz.R.id.tx_main_layout)).getChildAt(0);
        return v instanceof RaldenorWebView ? (WebView) ((RaldenorWebView) v).getView() : null;
    }

    /** The URL the game view last loaded, or null. */
    public String gameUrl() {
        WebView w = gameView();
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    /** The first view of class cls in the tree under v. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** Runs the main looper for about ms milliseconds of real time; its clock keeps up with real time. */
    public void pump(long ms) {
        long begin = System.currentTimeMillis();
        long end = begin + ms;
        long fake = 0;
        do {
            long step = Math.max(50, System.currentTimeMillis() - begin - fake);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            fake += step;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Pumps until cond holds or ms pass; returns cond. */
    public boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            pump(50);
        }
        return cond.getAsBoolean();
    }

    public boolean waitForScreen(String text) {
        return waitFor(() -> screen().contains(text), 15000);
    }

    /** The current fragment's name and every visible text, with the latest showing dialog. */
    public String screen() {
        String name = FragmentManager.getIns().currName;
        StringBuilder sb = new StringBuilder("[" + name.substring(name.lastIndexOf('.') + 1) + "]");
        collect(main.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append(" {dialog}");
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** Waits until the named fragment shows and holds the view with this id. */
    private void waitForFragment(String name, int id) {
        assertTrue(screen(), waitFor(() -> screen().contains("[" + name + "]") && view(id) != null, 15000));
    }

    /** Whether the SDK logged a line holding text. */
    public static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Tianxilib").stream().anyMatch(l -> l.msg.contains(text));
    }

    public <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    public void type(int id, String text) {
        EditText e = view(id);
        e.requestFocus();
        shadowOf(main).setCurrentFocus(e); // Robolectric's getCurrentFocus reads only this
        e.setText(text);
    }

    public void click(int id) {
        view(id).performClick();
        pump(100);
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "(" + ((EditText) v).getHint() + ")";
            }
            if (t.length() > 0) {
                sb.append(" | ").append(t.toString().trim().replace("\n", " "));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Clears the SDK's process-wide state so that the next test starts as a fresh process. */
    public static void reset() {
        String[][] singletons = {
                {"com.raldenor.txsdk.RaldenorSDK", "_ins"},
                {"com.raldenor.txsdk.frags.FragmentManager", "_ins"},
                {"com.raldenor.txsdk.net.MyHttpUtil", "instance"},
                {"com.raldenor.txsdk.res.DatabaseManager", "instance"},
                {"com.raldenor.txsdk.res.MyDownloadManager", "instance"},
                {"com.raldenor.txsdk.res.MyResourceHelper", "resMap"},
                {"com.raldenor.txsdk.res.MyResourceHelper", "localMap"},
                {"com.raldenor.txsdk.manager.RaldenorVideoPlayerManager", "_ins"},
                {"com.raldenor.txsdk.controller.TxGameData", "_ins"},
                {"com.raldenor.txsdk.utils.CrashHandler", "instance"},
                {"com.raldenor.txsdk.publish.RaldenorPublishManager", "_currUser"},
                {"com.raldenor.txsdk.publish.RaldenorPublishManager", "gameUser"},
        };
        for (String[] s : singletons) {
            set(s[0], s[1], null);
        }
        // the crash handler of a finished run would end the JVM on a stray thread's exception
        Thread.setDefaultUncaughtExceptionHandler(null);
        InitConfig.settingMap.clear();
        InitConfig.isInit = false;
        RaldenorConfig.cdnUrl = "";
    }

    private static void set(String cls, String field, Object value) {
        try {
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
