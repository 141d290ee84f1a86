/*
 * Walks the SDK's own account screens in Robolectric, starting at the login form. It covers
 * password and phone-code login, registration (normal, fast and real-name), the login-progress
 * screen, quick login from a saved account, the user centre opened from the float logo, the
 * publish settings and third-party login with its pay-sign and pay-back calls. Accounts are
 * created on the local server with AppRunner.register before toLogin. Screens are matched by their
 * text through app.screen and waitForScreen, and SMS codes are read from server.smsCodes. Every
 * successful path ends in entersGame, and app is reassigned whenever the runner restarts.
 */
package com.raldenor.txsdk.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldenor.frxxz.AppRunner;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.publish.PublishSetting;
import com.raldenor.txsdk.publish.RaldenorPublishManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's own account screens against the stand-in account service, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The current runner. restart returns a new AppRunner, so tests store it here again.
     */
    private AppRunner app;

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /** Login progress shows the account, then after 3 s the game opens with that account's token. */
    private void entersGame(String name) {
        // The progress screen greets the account name. The assertion message is the screen dump,
        // shown if it fails.
        assertTrue(app.screen(), app.waitForScreen("欢迎回来：" + name));
        // The game counts as open when its URL carries username=name directly followed by token,
        // within 8 s.
        assertTrue(app.waitFor(() -> app.gameUrl() != null && app.gameUrl().contains("&username=" + name + "&token="), 8000));
        app.pump(2100); // the game view takes over the screen 2 s after it loads
    }

    private View floatLogo() {
        FrameLayout content = app.main.findViewById(android.R.id.content);
        // The float logo is taken to be the last child of the activity's content frame, so it is
        // looked up only after the game view is in place.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private String smsCode(String phone) {
        // Waits until the server has recorded a code for that number, then returns it for typing
        // into the form.
        assertTrue(app.waitFor(() -> app.server.smsCodes.containsKey(phone), 5000));
        return app.server.smsCodes.get(phone);
    }

    @Test
    public void loginFormsRefuseMistakes() throws Exception {
        // Only bob001 with password right1 exists, so wrong1 is refused by the server.
        AppRunner.register("bob001", "right1");
        app = AppRunner.toLogin(true);
        // With an empty password, the tip view is visible at once and the toast appears after a
        // short pump.
        app.login("bob001", "");
        assertEquals(View.VISIBLE, app.view(R.id.login_pwTip_txt).getVisibility());
        app.pump(100);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server as a request under /api/user/login/1001. The failure
        // is logged, the login fragment stays, and there is no current user.
        app.login("bob001", "wrong1");
        assertTrue(app.waitFor(() -> AppRunner.logged("登录请求返回异常"), 10000));
        assertTrue(app.server.received.get(app.server.received.size() - 1)[1].startsWith("/api/user/login/1001"));
        assertTrue(app.screen().contains("[RaldenorLoginFragment]"));
        assertEquals(null, RaldenorPublishManager.getCurrUser());
        // phone login: an 11-digit number is needed
        app.click(R.id.login_tophone_txt);
        // Seven digits, so the get-code button shows the 11-digit message.
        app.type(R.id.loginphone_phone_ipt, "1380013");
        app.click(R.id.loginphone_tb_getcode);
        assertTrue(app.screen(), app.screen().contains("请填入11位手机号码"));
        // Five digits is under the 6 to 12 code length, and the message appears on typing alone,
        // without a click.
        app.type(R.id.loginphone_code_ipt, "12345");
        assertTrue(app.screen(), app.screen().contains("请输入6-12位验证码"));
        // registration: a password without a digit
        app.click(R.id.loginphone_backLogin_txt);
        app.click(R.id.login_toregist_txt);
        app.type(R.id.regacc_name_ipt, "carol01");
        // abcdef has no digit. The form refuses before any request, so the received count is
        // unchanged.
        app.type(R.id.regacc_pw_ipt, "abcdef");
        app.type(R.id.regacc_repeat_ipt, "abcdef");
        int before = app.server.received.size();
        app.click(R.id.regacc_regist_btn);
        app.pump(500);
        assertTrue(app.screen().contains("需要6-12个字,且包含数字和英文"));
        assertEquals(before, app.server.received.size());
    }

    @Test
    public void phoneLoginWithCode() {
        app = AppRunner.toLogin(true);
        app.click(R.id.login_tophone_txt);
        app.type(R.id.loginphone_phone_ipt, "13800138001");
        app.click(R.id.loginphone_tb_getcode);
        // The code comes from the server's records and is typed back into the form.
        app.type(R.id.loginphone_code_ipt, smsCode("13800138001"));
        app.click(R.id.loginphone_login_btn);
        // Phone login enters with the number itself as the username.
        entersGame("13800138001");
    }

    @Test
    public void registerAccountEntersGame() {
        app = AppRunner.toLogin(true);
        app.click(R.id.login_toregist_txt);
        app.type(R.id.regacc_name_ipt, "dave01");
        app.type(R.id.regacc_pw_ipt, "secret1");
        app.type(R.id.regacc_repeat_ipt, "secret1");
        app.click(R.id.regacc_regist_btn);
        entersGame("dave01");
    }

    @Test
    public void fastRegisterThenEnter() {
        app = AppRunner.toLogin(true);
        app.click(R.id.login_toregist_txt);
        // Fast registration ends on a result screen showing a generated name, which is read back
        // so entersGame can check it.
        app.click(R.id.regacc_regist_btn2);
        assertTrue(app.waitFor(() -> app.view(R.id.regres_enter_btn) != null, 5000));
        String name = ((TextView) app.view(R.id.regres_name_ipt)).getText().toString();
        app.click(R.id.regres_enter_btn);
        entersGame(name);
    }

    @Test
    public void fastRegisterSavesScreenshotAfterPermission() {
        app = AppRunner.toLogin(false);
        app.click(R.id.login_toregist_txt);
        app.click(R.id.regacc_regist_btn2);
        assertTrue(app.waitFor(() -> app.view(R.id.regres_save_screen) != null, 5000));
        // Screenshots go to a folder under external storage. It must not exist until the storage
        // permission is granted.
        File dir = new File(Environment.getExternalStorageDirectory(), "tianxipublish");
        String name = ((TextView) app.view(R.id.regres_name_ipt)).getText().toString();
        // Clicking save without the permission writes nothing.
        app.click(R.id.regres_save_screen);
        assertFalse(dir.exists());
        // Granting the permission in the shadow and delivering the result with request code 0
        // saves at once: right afterwards the folder holds one PNG that decodes to a bitmap wider
        // than 1 pixel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppRunner.STORAGE);
        app.main.onRequestPermissionsResult(0, AppRunner.STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] png = dir.listFiles();
        assertEquals(1, png.length);
        assertTrue(png[0].getName().endsWith(".png"));
        assertTrue(BitmapFactory.decodeFile(png[0].getPath()).getWidth() > 1);
        entersGame(name);
    }

    @Test
    public void fastRegisterSaveAlertLogsIn() throws Exception {
        AppRunner.register("kate01", "pass08");
        app = AppRunner.toLogin(true);
        // saveRegistFast shows an alert whose positive button logs in with the given pair, so the
        // account is registered on the server first.
        RaldenorPublishManager.saveRegistFast("kate01", "pass08");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        entersGame("kate01");
    }

    @Test
    public void realNameRegistFormSendsUsername() {
        app = AppRunner.toLogin(true);
        // The real-name form is opened by switching fragments directly, and pump lets the switch
        // take effect.
        FragmentManager.getIns().switchFragment(FragmentClassName.REGIST);
        app.pump(200);
        app.type(R.id.reg_name_ipt, "erin01");
        app.type(R.id.reg_pw_ipt, "secret2");
        app.type(R.id.reg_repeat_ipt, "secret2");
        app.type(R.id.reg_realName_ipt, "张三");
        app.type(R.id.reg_realNum_ipt, "110101199003077777");
        app.click(R.id.reg_Agree_cb);
        app.click(R.id.reg_regist_btn);
        entersGame("erin01");
    }

    @Test
    public void loginProgressConfirmLogsOut() throws Exception {
        AppRunner.register("frank1", "pass02");
        app = AppRunner.toLogin(true);
        app.login("frank1", "pass02");
        assertTrue(app.waitFor(() -> app.view(R.id.loginpro_confirm_btn) != null, 5000));
        // The confirm button on the progress screen logs out. After the 3 s that would open the
        // game, the login form is back, there is no game URL, and the saved last user is empty.
        app.click(R.id.loginpro_confirm_btn);
        app.pump(3500);
        assertTrue(app.screen(), app.screen().contains("[RaldenorLoginFragment]"));
        assertEquals(null, app.gameUrl());
        assertEquals("", RaldenorPublishManager.readLastLoginUser());
        // the activity is rebuilt (a rotation) while progress shows: the login is reported once
        app.login("frank1", "pass02");
        assertTrue(app.waitFor(() -> app.view(R.id.loginpro_confirm_btn) != null, 5000));
        // Recreating the activity while progress shows must not report the login twice. The
        // welcome log under tag Tianxilib is counted.
        app.main.recreate();
        app.pump(4000);
        assertEquals(1, ShadowLog.getLogsForTag("Tianxilib").stream().filter(l -> l.msg.contains("Welcome back, uid")).count());
    }

    @Test
    public void quickLoginUsesSavedAccountUntilLogout() throws Exception {
        AppRunner.register("grace1", "pass03");
        app = AppRunner.toLogin(true);
        app.login("grace1", "pass03");
        entersGame("grace1");
        String first = app.gameUrl();
        // Requests recorded from here on must contain no password login.
        int logins = app.server.received.size();
        // the channel reports an account switch: back to login, which the saved account skips
        RaldenorSDK.ins().pub.onTXPSwitch(null);
        assertTrue(app.waitFor(() -> app.gameUrl() != null && !app.gameUrl().equals(first) && app.gameUrl().contains("grace1"), 8000));
        // so does the next start
        app = AppRunner.restart();
        entersGame("grace1");
        // Neither the switch nor the restart sent a /user/login request, so both re-entries used
        // the saved account.
        for (String[] r : app.server.received.subList(logins, app.server.received.size())) {
            assertFalse(r[1], r[1].contains("/user/login"));
        }
        RaldenorSDK.ins().pub.showUserCenter();
        app.pump(200);
        // Exiting from the user centre clears the saved account. The next start stays on the login
        // form, with still no game URL after 1 s.
        app.click(R.id.usercenter_exit_btn);
        app = AppRunner.restart();
        assertTrue(app.screen(), app.waitForScreen("[RaldenorLoginFragment]"));
        app.pump(1000);
        assertEquals(null, app.gameUrl());
    }

    @Test
    public void userCentreFromFloatLogo() throws Exception {
        AppRunner.register("henry1", "pass04");
        app = AppRunner.toLogin(true);
        app.login("henry1", "pass04");
        entersGame("henry1");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) floatLogo().getLayoutParams();
        // The logo sits on the right edge, and its rounded background has the fill colour checked
        // below.
        assertEquals(Gravity.RIGHT, lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(0xffe4e3e1, ((GradientDrawable) floatLogo().getBackground()).getColor().getDefaultColor());
        floatLogo().performClick();
        assertTrue(app.waitForScreen("henry1"));
        assertTrue(app.screen().contains("[RaldenorUserCenterFragment]"));
        // real-name verification
        app.click(R.id.usercenter_verify_btn);
        app.type(R.id.verify_name_ipt, "李四");
        app.type(R.id.verify_cid_ipt, "11010119900307888X");
        app.click(R.id.verify_commit_btn);
        assertTrue(app.waitForScreen("[RaldenorUserCenterFragment]"));
        assertEquals("李四", RaldenorPublishManager.getCurrUser().real_name);
        // password change
        app.click(R.id.usercenter_change_btn);
        app.type(R.id.changepw_password1_ipt, "pass04");
        app.type(R.id.changepw_password2_ipt, "pass05");
        app.type(R.id.changepw_password3_ipt, "pass05");
        app.click(R.id.changepw_commit_btn);
        assertTrue(app.waitForScreen("[RaldenorUserCenterFragment]"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // phone binding
        app.click(R.id.usercenter_bind_btn);
        app.type(R.id.bindphone_phone_ipt, "13900139000");
        app.click(R.id.bindphone_getcode_btn);
        app.type(R.id.bindphone_code_ipt, smsCode("13900139000"));
        app.click(R.id.bindphone_commit_btn);
        assertTrue(app.screen(), app.waitForScreen("13900139000"));
        // logout
        app.click(R.id.usercenter_exit_btn);
        assertTrue(app.waitFor(() -> app.view(R.id.login_signin_btn) != null, 5000));
        assertEquals(View.GONE, floatLogo().getVisibility());
        app.login("henry1", "pass05");
        entersGame("henry1");
    }

    @Test
    public void userCentreFormsRefuseMistakes() throws Exception {
        AppRunner.register("ivy001", "pass06");
        app = AppRunner.toLogin(true);
        app.login("ivy001", "pass06");
        entersGame("ivy001");
        RaldenorSDK.ins().pub.showUserCenter();
        app.pump(200);
        app.click(R.id.usercenter_verify_btn);
        // An ID number without a name is refused with a message.
        app.type(R.id.verify_cid_ipt, "110101199003077777");
        app.click(R.id.verify_commit_btn);
        assertTrue(app.screen().contains("姓名不能为空"));
        app.click(R.id.verify_cancel_btn);
        app.click(R.id.usercenter_change_btn);
        // The two new passwords differ, so the form refuses with no request sent. Retyped to
        // match, the wrong old password then goes to the server, which refuses, and the form
        // stays.
        app.type(R.id.changepw_password1_ipt, "wrong6");
        app.type(R.id.changepw_password2_ipt, "pass07");
        app.type(R.id.changepw_password3_ipt, "pass08");
        int before = app.server.received.size();
        app.click(R.id.changepw_commit_btn);
        assertTrue(app.screen(), app.screen().contains("两次输入的密码不一致"));
        assertEquals(before, app.server.received.size());
        app.type(R.id.changepw_password3_ipt, "pass07");
        app.click(R.id.changepw_commit_btn);
        assertTrue(app.waitFor(() -> AppRunner.logged("修改密码请求时没有正确返回"), 10000));
        assertTrue(app.screen(), app.screen().contains("[RaldenorChangePasswordFragment]"));
        app.click(R.id.changepw_cancel_btn2);
        app.click(R.id.usercenter_bind_btn);
        app.type(R.id.bindphone_phone_ipt, "13700137000");
        app.click(R.id.bindphone_getcode_btn);
        String code = smsCode("13700137000");
        app.type(R.id.bindphone_code_ipt, "12345");
        assertTrue(app.screen(), app.screen().contains("请输入6-12位验证码"));
        // Picks a 6-digit code that cannot equal the issued one: 654321 if the server issued
        // 123456, otherwise 123456.
        app.type(R.id.bindphone_code_ipt, code.equals("123456") ? "654321" : "123456");
        app.click(R.id.bindphone_commit_btn);
        assertTrue(app.waitFor(() -> AppRunner.logged("绑定手机请求时没有正确返回"), 10000));
        assertTrue(app.screen().contains("[RaldenorBindPhoneFragment]"));
        // The failed bind leaves the user's phone empty.
        assertEquals("", RaldenorPublishManager.getCurrUser().phone);
        // logged out, the user centre's verify and bind buttons do nothing
        app.click(R.id.bindphone_cancel_btn);
        app.click(R.id.usercenter_exit_btn);
        RaldenorSDK.ins().pub.showUserCenter();
        app.pump(200);
        app.click(R.id.usercenter_verify_btn);
        app.click(R.id.usercenter_bind_btn);
        // Both clicks leave the user centre in place.
        assertTrue(app.screen(), app.screen().contains("[RaldenorUserCenterFragment]"));
    }

    @Test
    public void startUpKeepsThePublishSettings() {
        app = AppRunner.toLogin(true);
        assertTrue(app.waitFor(() -> RaldenorSDK.ins().pub.setting != null, 5000)); // its answer may come after the form
        PublishSetting setting = RaldenorSDK.ins().pub.setting;
        // The settings as parsed from the server's answer: channel id 1 named qudao1, sdk_show 1
        // and vip 0.
        assertEquals(1, setting.qudao_id);
        assertEquals("qudao1", setting.qudao_name);
        assertEquals(1, setting.sdk_show);
        assertEquals(0, setting.vip);
    }

    @Test
    public void thirdLoginSignAndBack() {
        app = AppRunner.toLogin(true);
        Bundle user = new Bundle();
        user.putString("uid", "u77");
        // A third-party login with uid u77 enters the game as android_u77.
        RaldenorSDK.ins().pub.thirdLogin(user);
        entersGame("android_u77");
        AtomicReference<Object> signed = new AtomicReference<>();
        Bundle order = new Bundle();
        order.putString("pay_order_id", "P1");
        order.putInt("price", 600);
        // thirdPaySign posts the order bundle and hands a Bundle back through the callback. Its
        // sign must be 32 characters.
        RaldenorPublishManager.thirdPaySign("/third/pay_sign", order, signed::set);
        assertTrue(app.waitFor(() -> signed.get() != null, 5000));
        assertEquals(32, ((Bundle) signed.get()).getString("sign").length());
        AtomicReference<Object> back = new AtomicReference<>();
        // thirdPayBack for order P1 reports unpaid, since nothing was paid.
        RaldenorPublishManager.thirdPayBack("/third/pay_back", order, 1, back::set);
        assertTrue(app.waitFor(() -> back.get() != null, 5000));
        assertEquals("unpaid", ((Bundle) back.get()).getString("state"));
    }
}
