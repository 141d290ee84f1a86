/*
 * Exercises the SDK's debug and failure paths inside the running app. A long press shows package
 * info and leads to a language menu, which finishes the main activity and starts a new one in the
 * chosen locale. An uncaught exception goes through CrashHandler to the log and the crash screen.
 * The exit, alert, render-failure and custom confirm dialogs are checked for their texts and for
 * what each button does. Dialogs are found through Robolectric's latest-dialog shadows, so each
 * press acts on the dialog opened just before it. Each click is followed by pump so that posted
 * work runs.
 */
package com.raldenor.txsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldenor.frxxz.AppRunner;
import com.raldenor.frxxz.MainActivity;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.CrashDialog;
import com.raldenor.txsdk.utils.CrashHandler;
import com.raldenor.txsdk.utils.DialogHelper;
import com.raldenor.txsdk.utils.TxSharedPreference;
import com.raldenor.txsdk.webView.RaldenorWebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DebugAndDialogsTest {
    /**
     * Collects, in order, the names recorded by record, the custom dialog listener and exceptions
     * from the bridge thread; JUnit gives each test a fresh list.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void longPressShowsPackageInfoAndTheLanguageChoiceRestartsInThatLocale() {
        AppRunner app = new AppRunner().launch();
        assertTrue(app.screen(), app.waitForScreen("[AgreementFragment]"));
        // Item 1 of the menu is English.
        chooseLanguage(app, 1, "[简体中文, English]");
        // English is matched by curLangTag 3 and Simplified Chinese by 1, as the SDK numbers them.
        assertLocale(Locale.ENGLISH, 3, app);
        assertTrue(app.screen(), app.waitForScreen("[AgreementFragment] | User Agreement and Privacy | "));
        assertTrue(app.screen(), app.screen().endsWith(" | Disagree | Agree"));
        assertEquals("Log in to the game", loginButton(app));
        // The exit dialog now shows English texts, which proves the new activity's resources are
        // in use.
        RaldenorSDK.ins().reqExit();
        assertTrue(app.screen(), app.screen().contains("{dialog} | Exit game | Are you sure you want to exit the game? | Cancel | Exit"));
        // Cancel closes the exit dialog and leaves the app running.
        press(app, DialogInterface.BUTTON_NEGATIVE);
        // the flow runs again in the new activity
        app.agree();
        assertTrue(app.screen(), app.waitForScreen("[PermissionFragment]"));

        // The restarted app is still in English, so the menu choice outlived the restart.
        app = AppRunner.restart();
        assertLocale(Locale.ENGLISH, 3, app);
        chooseLanguage(app, 0, "[简体中文, English]");
        assertLocale(Locale.SIMPLIFIED_CHINESE, 1, app);
        assertTrue(app.screen(), app.waitForScreen("| 权限申请"));
        assertEquals("登录游戏", loginButton(app));

        // following the system language keeps the language found on the first start
        TxSharedPreference.set(RaldenorSDK.ins().getPackageName() + "_language", "0");
        Locale.setDefault(Locale.ENGLISH);
        app = AppRunner.restart();
        assertLocale(Locale.ENGLISH, 3, app);
        // A second restart checks that the language stays on later starts too, not only on the one
        // right after the key changed.
        app = AppRunner.restart();
        assertLocale(Locale.ENGLISH, 3, app);
    }

    /** Long-presses, picks the language menu's item and follows the restart into the new main activity. */
    private static void chooseLanguage(AppRunner app, int item, String items) {
        // Only a down event is sent and the info dialog is awaited, not expected at once.
        long t = SystemClock.uptimeMillis();
        app.main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(app.screen(), app.waitForScreen("pack_name : com.frfxzxhfc.cy"));
        // The info dialog's negative button opens the language menu.
        press(app, DialogInterface.BUTTON_NEGATIVE);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(items, java.util.Arrays.toString(menu.getItems()));
        menu.clickOnItem(item);
        app.pump(100);
        // Choosing an item finishes the current activity. Robolectric does not start the next one
        // by itself, so it is built here from the started intent.
        assertTrue(app.main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Replacing app.main lets later calls on the same AppRunner act on the new activity.
        app.main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        app.pump(200);
    }

    private static String loginButton(AppRunner app) {
        return ((TextView) app.view(com.raldenor.frxxz.R.id.tx_main_login)).getText().toString();
    }

    private static void assertLocale(Locale locale, int tag, AppRunner app) {
        // The locale is read from the first entry of the activity's own configuration.
        assertEquals(locale, app.main.getResources().getConfiguration().getLocales().get(0));
        assertEquals(tag, RaldenorSDK.ins().curLangTag);
    }

    @Test
    public void uncaughtExceptionReachesTheCrashScreenWithItsMessage() throws Exception {
        new AppRunner().launch();
        // Launching the app installs CrashHandler as the default handler.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // the SDK's own listener ends the process; this one keeps the text for the crash screen
        String[] info = new String[1];
        // The handler is set up again with a listener that keeps the report text, so it can be
        // checked and passed to the crash screen.
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(),
                s -> info[0] = s);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in game");
        });
        // The handler runs on the dying thread before it ends, so join returns only after the
        // report has been written.
        crashing.start();
        crashing.join();
        assertTrue(info[0], info[0].contains("IllegalStateException: boom in game"));
        assertTrue(info[0], info[0].contains("package : com.frfxzxhfc.cy"));
        String log = "";
        // All log files are read and joined. If the log folder is missing, listFiles gives null
        // and the test fails there.
        for (File f : new File(ResPath.getLogResourcePath()).listFiles()) {
            log += new String(Files.readAllBytes(f.toPath()));
        }
        assertTrue(log.contains("boom in game"));

        // The crash screen gets the report through the errMsg extra, shows it unchanged, and its
        // positive button finishes the screen.
        CrashDialog screen = Robolectric.buildActivity(CrashDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), CrashDialog.class).putExtra("errMsg", info[0])).setup().get();
        assertEquals(info[0], ((TextView) screen.findViewById(R.id.message)).getText().toString());
        screen.findViewById(R.id.positiveTextView).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitAndAlertDialogsShowTheirTextsAndActOnEachButton() throws Exception {
        AppRunner app = new AppRunner().launch();
        RaldenorSDK sdk = RaldenorSDK.ins();
        // The exit dialog is opened twice: once to cancel it and once to exit.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Thread bridge = new Thread(sdk::reqExit); // as the page's bridge thread, which has no looper
            // An exception on this thread lands in calls, so the later check of calls fails
            // instead of the error being lost.
            bridge.setUncaughtExceptionHandler((t, e) -> calls.add(e.toString()));
            bridge.start();
            bridge.join();
            // The dialog is posted to the main thread, so pump shows it.
            app.pump(100);
            assertTrue(app.screen(), app.screen().contains("{dialog} | 退出游戏 | 确定要退出游戏吗？ | 取消 | 退出"));
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                press(app, button);
                assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            } else {
                // Exit must call System.exit with status 0.
                assertEquals(0, pressWithoutExit(app, button));
            }
        }

        // An empty third entry leaves the positive button with its default text, shown here after
        // the negative label No.
        sdk.showAlert(new String[]{"T", "M", "", "No"}, record("ok"), record("cancel"));
        assertTrue(app.screen(), app.screen().contains("{dialog} | T | M | No | 确定"));
        press(app, DialogInterface.BUTTON_POSITIVE);
        sdk.showAlert(new String[]{"T", "M", "Yes", "No"}, record("ok"), record("cancel"));
        AlertDialog alert = press(app, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        assertEquals("[ok, cancel]", calls.toString());

        // Called with null arguments, the client reports the failure as handled and shows a
        // one-button exit dialog.
        assertTrue(new RaldenorWebViewClient().onRenderProcessGone(null, null));
        assertTrue(app.screen(), app.screen().contains("{dialog} | 退出游戏 | 游戏页面出现异常，请重新启动游戏 | 确定"));
        // The missing second button is hidden with GONE.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The listener closes the dialog itself and records which, -1 for the positive button and
        // -2 for the negative one.
        DialogInterface.OnClickListener close = (d, which) -> {
            calls.add("custom " + which);
            d.dismiss();
        };
        for (int button : new int[]{R.id.positiveTextView, R.id.negativeTextView}) {
            // Go is the positive label and Stay the negative one; the screen lists Stay before Go.
            DialogHelper.Confirm(app.main, "CT", "CM", "Go", close, "Stay", close);
            Dialog custom = ShadowDialog.getLatestDialog();
            assertTrue(app.screen(), app.screen().contains("{dialog} | CT | CM | Stay | Go"));
            custom.findViewById(button).performClick();
            app.pump(100);
            assertFalse(custom.isShowing());
        }
        // The order shows that positiveTextView reported -1 and negativeTextView reported -2.
        assertEquals("[ok, cancel, custom -1, custom -2]", calls.toString());
    }

    /**
     * Presses a button on the newest alert and returns that alert, so callers can check afterwards
     * that it closed.
     */
    private static AlertDialog press(AppRunner app, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        app.pump(100);
        return d;
    }

    /** Presses the button and returns the status that System.exit was called with; the exit itself is refused. */
    @SuppressWarnings("removal")
    private static int pressWithoutExit(AppRunner app, int button) {
        // Stays -1 when the click never reaches System.exit.
        int[] status = {-1};
        // checkPermission allows everything else, including removing this manager again in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the status and throws, so the test process goes on; the exception leaves
                // performClick and is caught below.
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            press(app, button);
        } catch (SecurityException expected) {
            // System.exit was reached
        } finally {
            // Removed even after a failure, so the rest of the run exits normally.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /**
     * The listener ignores its data and records only the given name.
     */
    private RaldeNorCallBackListener<Object> record(String name) {
        return data -> calls.add(name);
    }
}
