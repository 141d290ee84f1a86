package com.raldenor.frxxz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenor.stub.StandInServer;
import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.frags.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server, as the start command and the tests
 * do: splash, then the main activity, with the main looper kept going in real time.
 */
public class AppRunner {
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

    /** Runs the main looper for about ms milliseconds of real time. */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
