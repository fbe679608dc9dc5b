/*
 * Robolectric tests that drive the launch, sign-in, password recovery and change, settings, about
 * and main screens as a user would, against the server reached through the inherited server field.
 * Each test opens activities, types and clicks by view id, and moves the main looper's clock with
 * idle or waitUntil so that delayed routing, countdowns and replies get to run. Tests that change
 * an account first create their own agent with newAgent, so the seeded agents keep their data for
 * other tests. logIn goes through the real login screen, so token_header and login_status are
 * written as the app writes them. started consumes the next started intent, so successive
 * assertStarted calls check started screens in order.
 */
package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.EntranceActivity;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.fragments.AggravatePaymentFragment;
import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.stub.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 4, jobs 1–8: launch, sign-in, password recovery and change, settings, about, and the main screen's tabs. */
public class AccountJobsTest extends AppTestSupport {

    /**
     * The four permissions the launch screen asks for. deny answers with one result per entry in
     * this same order, and the second launch test denies all of them in the shadow application.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALL_LOG};

    // ---------------------------------------------------------------- jobs 1, 2: launch and log in

    @Test
    public void launchRoutesToLoginThenLogsInToMain() {
        // Opened on top of the app's task (not its root), it only closes: it neither asks nor routes.
        ActivityController<EntranceActivity> onTop = Robolectric.buildActivity(EntranceActivity.class);
        // This is set before setup, so the activity already sees itself as not the task root in
        // onCreate.
        shadowOf(onTop.get()).setIsTaskRoot(false);
        onTop.setup();
        // 2100 ms is past the routing delay measured below, where nothing has started at 1900 ms
        // and login has started at 2100 ms.
        idle(2100);
        assertTrue(onTop.get().isFinishing());
        // Null here means it finished without starting anything.
        assertNull(shadowOf(onTop.get()).getNextStartedActivity());

        // Turned while it shows, it routes once.
        ActivityController<EntranceActivity> turned = Robolectric.buildActivity(EntranceActivity.class).setup();
        idle(500);
        // The activity is recreated half-way through the delay; the null check after following
        // proves the old and new instances together route only once.
        turned.recreate();
        idle(2100);
        follow(turned.get(), LoginActivity.class);
        // A second pending intent would mean the delay fired in both instances.
        assertNull(shadowOf(turned.get()).getNextStartedActivity());

        EntranceActivity entrance = open(EntranceActivity.class);
        // At 1900 ms nothing has started, and 200 ms later login has, so the routing delay falls
        // between the two.
        idle(1900);
        assertNull(shadowOf(entrance).getNextStartedActivity());
        idle(200);
        LoginActivity login = follow(entrance, LoginActivity.class);

        type(login, R.id.phoneEt_login, "13800138000");
        type(login, R.id.pwdEt_login, "123456");
        click(login, R.id.loginBtn_login);
        // The login reply is awaited by polling rather than by idling a fixed time, since its
        // timing is not fixed.
        waitUntil(login::isFinishing);
        // The profile from the reply is kept in SpUtils, and a non-empty token_header marks the
        // logged-in state that the other tests check.
        assertEquals("张三", SpUtils.getString("user_name", ""));
        assertFalse(SpUtils.getString("token_header", "").isEmpty());
        follow(login, MainActivity.class);
    }

    @Test
    public void launchRoutesALoggedInUserToMainAndOffersSettingsWhenDenied() {
        // Logged in first, so after the same delay the launch screen routes to main instead of
        // login.
        logIn("13800138000", "123456");
        EntranceActivity entrance = open(EntranceActivity.class);
        idle(2100);
        assertStarted(entrance, MainActivity.class);

        // Denied: the system asks, the user refuses, the dialog offers settings or quitting.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        entrance = open(EntranceActivity.class);
        // After 900 ms the request has been made, well before the roughly two-second routing
        // delay.
        idle(900);
        assertEquals(200, shadowOf(entrance).getLastRequestedPermission().requestCode);
        // Robolectric records the request but never answers it, so deny delivers the refusal
        // directly.
        deny(entrance);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("米得智店代理 需要获取必要的权限"));
        // The positive button opens the app's details page in system settings and finishes the
        // launch screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs what the click posted without moving the clock.
        idle(0);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(entrance).getNextStartedActivity().getAction());
        assertTrue(entrance.isFinishing());

        entrance = open(EntranceActivity.class);
        idle(900);
        deny(entrance);
        // The negative button quits with a toast instead of opening settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("已退出", lastToast());
        assertTrue(entrance.isFinishing());
    }

    @Test
    public void loginRefusesMissingOrMalformedInputAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        // Each row holds a phone, a password and the toast expected. The third phone has ten
        // digits, one fewer than the valid eleven-digit one.
        String[][] cases = {{"", "", "请输入手机号和密码"}, {"", "123456", "请输入手机号"}, {"1380013800", "123456", "手机号码不正确"},
                {"13800138000", "", "请输入密码"}, {"13800138000", "654321", "账号或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.phoneEt_login, c[0]);
            type(login, R.id.pwdEt_login, c[1]);
            click(login, R.id.loginBtn_login);
            // Every row expects a different toast, so each wait proves that its own case produced
            // it.
            waitUntil(() -> c[2].equals(lastToast()));
        }
        // A second of idling lets any late reply land before the test checks that nothing was
        // logged in.
        idle(1000);
        assertFalse(login.isFinishing());
        // The empty default cannot tell an unset token from one cleared to empty; either way no
        // token was saved.
        assertEquals("", SpUtils.getString("token_header", ""));
        assertFalse(AppPreferences.getInstance().getBoolean("login_status", false));
    }

    // ---------------------------------------------------------------- job 3: forgotten password

    @Test
    public void forgottenPasswordIsResetBySmsCodeThenLogsIn() {
        // A phone of its own, so changing the password does not break other tests' logins.
        String phone = "13800149402";
        newAgent(phone, "111111");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneEt_login, phone);
        click(login, R.id.forgetPwdTv_login);
        ForgetPWActivity forget = follow(login, ForgetPWActivity.class);
        // The phone typed on the login screen is carried into the recovery form.
        assertEquals(phone, text(forget, R.id.phoneEt_refactorPwd));

        click(forget, R.id.smsCodeTv_refactorPwd);
        waitUntil(() -> "发送成功。".equals(lastToast()));
        // The code is read from the server's record, standing in for the SMS the user would read.
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        TextView smsButton = forget.findViewById(R.id.smsCodeTv_refactorPwd);
        // After 10 s the button shows a seconds countdown and stays disabled; 60 s more take it
        // past the end, where its label returns.
        idle(10_000);
        assertTrue(smsButton.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(smsButton.isEnabled());
        idle(60_000);
        assertEquals("获取验证码", smsButton.getText().toString());

        type(forget, R.id.smsEt_refactorPwd, code);
        type(forget, R.id.pwdEt_refactorPwd, "222222");
        click(forget, R.id.submitBtn_refactorPwd);
        waitUntil(forget::isFinishing);
        assertEquals("设置成功，请重新登录。", lastToast());
        // logIn waits for the login screen to finish, so it only passes if the new password is
        // accepted.
        logIn(phone, "222222");
    }

    @Test
    public void forgottenPasswordRefusesAnUnknownPhoneAMissingCodeAndAWrongCode() {
        String phone = "13800149404";
        newAgent(phone, "111111");
        ForgetPWActivity forget = open(ForgetPWActivity.class);
        // A phone that belongs to no agent; the server refuses it and records no code for it.
        type(forget, R.id.phoneEt_refactorPwd, "13900149499");
        click(forget, R.id.smsCodeTv_refactorPwd);
        waitUntil(() -> "该手机号未注册".equals(lastToast()));
        assertNull(server.lastSmsCode("13900149499"));

        type(forget, R.id.phoneEt_refactorPwd, phone);
        type(forget, R.id.pwdEt_refactorPwd, "222222");
        click(forget, R.id.submitBtn_refactorPwd);
        // The missing-code check runs before any request, so the toast is there at once without
        // waiting.
        assertEquals("请输入短信验证码", lastToast());
        type(forget, R.id.smsEt_refactorPwd, "000000");
        click(forget, R.id.submitBtn_refactorPwd);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());
        // The stored password is unchanged after both refusals.
        assertEquals("111111", server.store().agentByPhone(phone).get("password"));
    }

    // ---------------------------------------------------------------- job 4: change password

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        String phone = "13800149403";
        newAgent(phone, "111111");
        logIn(phone, "111111");
        SettingActivity settings = open(SettingActivity.class);
        // The settings row opens the change screen with the logged-in phone already filled in.
        click(settings, R.id.rv_reset_pw);
        ResetPWActivity reset = follow(settings, ResetPWActivity.class);
        assertEquals(phone, text(reset, R.id.et_phone));

        type(reset, R.id.et_old_password, "111111");
        type(reset, R.id.et_new_password_1, "333333");
        type(reset, R.id.et_new_password_2, "333333");
        click(reset, R.id.submitBtn_refactorPwd);
        waitUntil(reset::isFinishing);
        assertEquals("设置成功，请重新登录。", lastToast());
        // A successful change logs out: the change screen and settings both close and login opens.
        assertStarted(reset, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // The defaults are the opposite of the expected values ("x" and true), so these checks
        // prove the keys were written as empty and false, not merely missing.
        assertEquals("", SpUtils.getString("token_header", "x"));
        assertFalse(AppPreferences.getInstance().getBoolean("login_status", true));
        logIn(phone, "333333");
    }

    @Test
    public void passwordChangeRefusesAMissingFieldAWrongOldPasswordAndUnequalNewOnes() {
        String phone = "13800149405";
        newAgent(phone, "111111");
        logIn(phone, "111111");
        ResetPWActivity reset = open(ResetPWActivity.class);
        // The old password is left empty; the form stops locally with no request sent.
        type(reset, R.id.et_new_password_1, "333333");
        type(reset, R.id.et_new_password_2, "333333");
        click(reset, R.id.submitBtn_refactorPwd);
        assertEquals("请输入旧密码", lastToast());

        // A wrong old password is refused by the server, so the toast is awaited.
        type(reset, R.id.et_old_password, "999999");
        click(reset, R.id.submitBtn_refactorPwd);
        waitUntil(() -> "原密码错误".equals(lastToast()));
        // The right old password but two different new ones. After both refusals the stored
        // password is still 111111.
        type(reset, R.id.et_old_password, "111111");
        type(reset, R.id.et_new_password_2, "444444");
        click(reset, R.id.submitBtn_refactorPwd);
        waitUntil(() -> "两次输入的新密码不一致".equals(lastToast()));
        assertFalse(reset.isFinishing());
        assertEquals("111111", server.store().agentByPhone(phone).get("password"));
    }

    // ---------------------------------------------------------------- job 5: settings

    @Test
    public void settingsClearsTheCacheAndLogsOutToLogin() throws IOException {
        // A 2048-byte file in the cache directory, which settings shows as 2.00KB (2048 / 1024).
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MainActivity main = follow(logIn("13800138000", "123456"), MainActivity.class);
        click(main, R.id.rv_setting);
        // Main starts settings for a result. The same intent is used both to open settings and to
        // hand the result back at the end.
        Intent toSettings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = open(SettingActivity.class, toSettings);
        assertEquals("2.00KB", text(settings, R.id.tv_cache_size));

        // Settings shows an AppCompat AlertDialog, which ShadowAlertDialog does not track because
        // it follows the platform class, so the dialog is taken from ShadowDialog and cast.
        click(settings, R.id.rv_cache_size);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // After clearing, the size reads 0K and the file is gone.
        assertEquals("0K", text(settings, R.id.tv_cache_size));
        assertEquals("清除成功", lastToast());
        assertFalse(cached.exists());

        click(settings, R.id.tv_login_out);
        // Logging out finishes settings with result code 200 and removes user_phone, which is why
        // the "x" default comes back.
        assertEquals(200, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertEquals("x", SpUtils.getString("user_phone", "x"));
        // Robolectric does not deliver results by itself; receiveResult hands code 200 to main,
        // which then opens login and finishes.
        shadowOf(main).receiveResult(toSettings, 200, null);
        assertStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());

        // After logout, a fresh launch routes to login.
        EntranceActivity entrance = open(EntranceActivity.class);
        idle(2100);
        assertStarted(entrance, LoginActivity.class);
    }

    // ---------------------------------------------------------------- job 6: about

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("米得智店代理", text(about, R.id.tv_app_name));
        assertEquals("版本号：5.7.0", text(about, R.id.tv_version));
    }

    // ---------------------------------------------------------------- jobs 7, 8: the main screen's tabs

    @Test
    public void workbenchShowsPeriodTotalsAndItsTilesOpenTheirScreens() {
        String phone = "13800149406";
        String id = newAgent(phone, "111111");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // The start of today in the default zone, in epoch seconds, which is the unit the trades
        // are stored in.
        long midnight = today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        synchronized (server.store()) {
            // Copies an existing merchant so that every field is present, then assigns it to the
            // new agent under uid id + "1".
            Map<String, String> shop = new LinkedHashMap<>(server.store().merchants.values().iterator().next());
            shop.put("uid", id + "1");
            shop.put("agent_id", id);
            shop.put("status", "1");
            shop.put("merchant_name", "测试商户");
            // The last seven digits of the agent's phone behind a different prefix, e.g.
            // 13800149406 gives 13990149406, so the merchant's phone differs from the agent's.
            shop.put("merchant_phone", "1399" + phone.substring(4));
            server.store().merchants.put(id + "1", shop);
            // One trade of 12.34 one second after midnight (today) and one of 5.00 an hour before
            // midnight (yesterday).
            server.store().trades.add(new Store.Trade(id + "1", 1234, "1", midnight + 1));
            server.store().trades.add(new Store.Trade(id + "1", 500, "2", midnight - 3600));
        }
        // Yesterday is in this week unless today is Monday, and in this month unless today is the
        // 1st. In those two cases the period shows only today's 12.34 and one trade; otherwise it
        // shows 17.34 (1234 + 500 cents) and two trades.
        boolean weekHasYesterday = today.getDayOfWeek() != DayOfWeek.MONDAY;
        boolean monthHasYesterday = today.getDayOfMonth() != 1;
        // Each row holds the title, amount and count expected on pages 0 to 3 of the workbench
        // pager.
        String[][] pages = {{"今日数据", "12.34", "1"}, {"昨日数据", "5.00", "1"},
                {"本周数据", weekHasYesterday ? "17.34" : "12.34", weekHasYesterday ? "2" : "1"},
                {"本月数据", monthHasYesterday ? "17.34" : "12.34", monthHasYesterday ? "2" : "1"}};

        MainActivity main = follow(logIn(phone, "111111"), MainActivity.class);
        Fragment workbench = fragment(main, AggravatePaymentFragment.class);
        for (int i = 0; i < pages.length; i++) {
            // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its
            // pages, so each page is found by its position.
            Fragment page = workbench.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.xViewPager + ":" + i);
            TextView amount = page.getView().findViewById(R.id.tv_report_data_amount_today);
            TextView count = page.getView().findViewById(R.id.tv_report_data_num_today);
            String[] expected = pages[i];
            // The amount is awaited because the page loads it from the server; once it shows, the
            // count and title are read as they stand.
            waitUntil(() -> expected[1].equals(amount.getText().toString()));
            assertEquals(expected[2], count.getText().toString());
            assertEquals(expected[0], ((TextView) page.getView().findViewById(R.id.tv_time_type_title)).getText().toString());
        }

        ViewGroup tiles = workbench.getView().findViewById(R.id.gridLayout);
        Class<?>[] screens = {MyMerchantActivity.class, FeedManageActivity.class, DataReportActivity.class,
                LowerAgentListActivity.class, AgentFeedManageActivity.class};
        // The tiles are checked in grid order, and each click must start the next screen in the
        // array.
        assertEquals(screens.length, tiles.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tiles.getChildAt(i).performClick();
            assertStarted(main, screens[i]);
        }

        // Its view made again (as when it comes back from the back stack): still the four data pages, loaded anew.
        main.getSupportFragmentManager().beginTransaction().detach(workbench).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(workbench).commitNow();
        assertEquals(4, ((ViewPager) workbench.getView().findViewById(R.id.xViewPager)).getAdapter().getCount());
        View todayPage = workbench.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.xViewPager + ":0").getView();
        waitUntil(() -> pages[0][1].equals(((TextView) todayPage.findViewById(R.id.tv_report_data_amount_today)).getText().toString()));
    }

    @Test
    public void mineShowsTheUserAndStatusAndItsEntriesOpenTheirScreens() {
        String phone = "13800149407";
        String id = newAgent(phone, "111111");
        // A host application row with audit_status 3 for the new agent, which the mine tab shows
        // as pending review.
        synchronized (server.store()) {
            Map<String, String> apply = new LinkedHashMap<>();
            apply.put("uid", id);
            apply.put("audit_status", "3");
            server.store().hostApplies.put(id, apply);
        }
        MainActivity main = follow(logIn(phone, "111111"), MainActivity.class);
        waitUntil(() -> "待审核".equals(text(main, R.id.tv_host_apply_status)));
        // newAgent names the agent 测试 plus the last four digits of its phone.
        assertEquals("测试9407", text(main, R.id.tv_user_name_small));
        assertEquals("账号：" + phone, text(main, R.id.tv_user_desc_small));

        // With no feedback yet the row opens the form, and once feedback exists (added below) it
        // opens the list. The screen is awaited because the choice depends on a reply.
        click(main, R.id.rv_feedback);
        waitUntil(() -> started(main, FeedbackActivity.class));
        synchronized (server.store()) {
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("problem_id", id + "9");
            feedback.put("uid", id);
            feedback.put("type", "2");
            feedback.put("feedback_person", "测试9407");
            feedback.put("content", "结算何时到账？");
            feedback.put("read_status", "0");
            feedback.put("feedback_time", "2024-06-01 10:00");
            server.store().feedback.add(feedback);
        }
        click(main, R.id.rv_help);
        assertStarted(main, HelpListActivity.class);
        click(main, R.id.rv_feedback);
        waitUntil(() -> started(main, FeedbackListActivity.class));
        click(main, R.id.rv_my_rate);
        assertStarted(main, MyRateActivity.class);
        click(main, R.id.rv_setting);
        assertStarted(main, SettingActivity.class);
        click(main, R.id.rv_about);
        assertStarted(main, AboutActivity.class);
        // Employee management and cash both open WaitingActivity, whose title is checked at the
        // end.
        click(main, R.id.rv_employee_manage);
        assertStarted(main, WaitingActivity.class);
        click(main, R.id.tv_cash);
        WaitingActivity waiting = follow(main, WaitingActivity.class);
        assertEquals("功能开发中……", text(waiting, R.id.toolbar_title));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in through the login screen, as a user does; returns it once it has opened the main screen and closed. */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneEt_login, phone);
        type(login, R.id.pwdEt_login, password);
        click(login, R.id.loginBtn_login);
        // The finished screen is returned so callers can follow it into MainActivity.
        waitUntil(login::isFinishing);
        return login;
    }

    /** A new approved agent outside the seed tree (so no seed agent's lists or totals change); returns its id. */
    private static String newAgent(String phone, String password) {
        Store store = server.store();
        // Every store access in these tests holds the store's lock, because the server works on
        // the same instance.
        synchronized (store) {
            // A copy of seed agent 602, so every field the server reads is present and 602's own
            // row stays unchanged.
            Map<String, String> agent = new LinkedHashMap<>(store.agents.get("602"));
            // The id is 94 plus the phone's last four digits, e.g. 13800149406 gives 949406; the
            // phones used here differ in those digits, so the ids do not collide.
            String id = "94" + phone.substring(7);
            agent.put("id", id);
            // upid 0 places the agent at the top, outside the seed tree.
            agent.put("upid", "0");
            agent.put("user_phone", phone);
            agent.put("password", password);
            agent.put("agent_name", "测试" + phone.substring(7));
            agent.put("agent_jiancheng", "测试" + phone.substring(7));
            agent.put("status", "1");
            store.agents.put(id, agent);
            return id;
        }
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward by this much and runs every task that
        // falls due; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user refuses the permissions EntranceActivity asked for. */
    private static void deny(EntranceActivity entrance) {
        // One DENIED per requested permission, sent back with the same request code 200 that the
        // activity used.
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        entrance.onRequestPermissionsResult(200, PERMISSIONS, results);
    }

    /**
     * Consumes the next started intent. It returns false when there is none and fails the test
     * when the intent is for another class.
     */
    private static boolean started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return false;
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return true;
    }

    private static void assertStarted(Activity from, Class<?> type) {
        assertTrue("nothing started", started(from, type));
    }

}
