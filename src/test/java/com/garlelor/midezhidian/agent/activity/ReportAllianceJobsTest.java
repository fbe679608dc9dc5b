/*
 * Drives the agent app under Robolectric, one test per user job, and checks each screen's text,
 * list sizes and WebView chart URLs against what the API answers. Screens are reached by taps from
 * a logged-in MainActivity, or opened directly as their callers open them. The shared helpers turn
 * taps and finger drags into main-looper work that is then idled. pullThenLoadMore and
 * loadMoreThenPull must run in that order on a list that starts empty, because their row counts
 * (3, 6, 9, then 3 again) assume pages of three. The rule tests check refusal and offline
 * messages, and check that a report destroyed before its failing requests return does not break
 * the run.
 */
package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.fragments.AllianceFragment;
import com.garlelor.midezhidian.agent.fragments.AllianceInfoFragment;
import com.garlelor.midezhidian.agent.fragments.AllianceWorkFragment;
import com.garlelor.midezhidian.agent.fragments.DataReportOneFragment;
import com.garlelor.midezhidian.agent.fragments.DataReportTwoFragment;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseExcel;
import com.garlelor.midezhidian.agent.util.DoubleClickFilter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportAllianceJobsTest extends AppTestSupport {

    // ------------------------------------------------------------------ jobs

    /** Job 1: the workbench's 交易统计 tile: the month summary (and a picked month), then the 7/14/30/60-day trends. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the lists begin within the first screen
    public void transactionStatisticsShowMonthSummaryAndTrends() throws Exception {
        MainActivity main = logIn("13800138000", "123456");
        ViewGroup tiles = main.findViewById(R.id.gridLayout);
        // The third tile (index 2) is the one tapped, so the test depends on the order of the
        // tiles in the grid.
        clickView(tiles.getChildAt(2));
        DataReportActivity report = follow(main, DataReportActivity.class);

        View one = fragment(report, DataReportOneFragment.class).getView();
        // The expected values are fetched through the same API rather than written as literals, so
        // the test follows whatever the server holds; "1" pairs with the current month here and
        // "2" with the month picked at index 1 below.
        ResponseExcel month = RetrofitClient.getApiService().getTradeExcel("1").execute().body().getData();
        // The summary arrives asynchronously, so comparing before the label fills would compare
        // against an empty string.
        waitUntil(() -> !text(one, R.id.tv_total_amount).isEmpty());
        assertEquals(month.getTotal_price(), text(one, R.id.tv_total_amount));
        assertEquals(month.getTotal_num(), text(one, R.id.tv_total_num));
        for (int id : new int[]{R.id.recycler_view_trade_amount_excel, R.id.recycler_view_trade_num_excel}) {
            RecyclerView list = one.findViewById(id);
            assertEquals(6, itemCount(list));
            // getChildCount counts only laid-out views, so this proves all six rows fit on the
            // configured 360x640dp screen, not just that the adapter holds them.
            assertEquals("rows laid out", 6, list.getChildCount());
        }
        // yyyyMM(0) is the current month as six digits, year then month.
        assertChartServed(one, R.id.wv_trade_amount_excel, "kind=amount&month=" + yyyyMM(0));
        assertChartServed(one, R.id.wv_trade_num_excel, "kind=number&month=" + yyyyMM(0));

        clickView(one.findViewById(R.id.rv_date_select));
        AlertDialog months = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, months.getListView().getAdapter().getCount());
        // Index 1 is the month before the current one, which the next lines confirm through
        // YearMonth.now().minusMonths(1).
        shadowOf(months).clickOnItem(1);
        YearMonth last = YearMonth.now().minusMonths(1);
        assertEquals(last.getYear() + "年", text(one, R.id.tv_year));
        assertEquals(last.getMonthValue() + "月", text(one, R.id.tv_month));
        // The chart's reload is the signal that the picked month was requested; the total is
        // compared only after it.
        waitUntil(() -> lastUrl(one, R.id.wv_trade_amount_excel).contains("month=" + yyyyMM(1)));
        ResponseExcel previous = RetrofitClient.getApiService().getTradeExcel("2").execute().body().getData();
        assertEquals(previous.getTotal_price(), text(one, R.id.tv_total_amount));
        DataReportOneFragment oneFragment = fragment(report, DataReportOneFragment.class);
        // Detaching and re-attaching tears down and recreates the fragment's view, so the later
        // tap checks that the month picker is wired to the new view as well.
        report.getSupportFragmentManager().beginTransaction().detach(oneFragment).commitNow();
        report.getSupportFragmentManager().beginTransaction().attach(oneFragment).commitNow();
        clickView(oneFragment.getView().findViewById(R.id.rv_date_select));
        assertEquals("its view made again", 6, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

        View two = fragment(report, DataReportTwoFragment.class).getView();
        // The trend page starts at 7 days, and that first load must land before its tabs are
        // tapped; the trailing "&" stops "days=7" from matching a longer number.
        waitUntil(() -> lastUrl(two, R.id.wv_trade_amount_excel).contains("days=7&"));
        int[] tabs = {R.id.tv_time_type_2, R.id.tv_time_type_3, R.id.tv_time_type_4};
        int[] days = {14, 30, 60};
        for (int i = 0; i < tabs.length; i++) {
            clickView(two.findViewById(tabs[i]));
            int d = days[i];
            // Each wait is on the number chart, while the amount label is checked right after; d
            // is copied into a local so the lambda can capture it.
            waitUntil(() -> lastUrl(two, R.id.wv_trade_num_excel).contains("kind=number&days=" + d + "&"));
            assertEquals(d + "日交易金额趋势", text(two, R.id.tv_time_type_amount));
        }
        // After the loop ends on the 60-day tab, the amount chart must show that span as well.
        assertChartServed(two, R.id.wv_trade_amount_excel, "kind=amount&days=60&");
    }

    /**
     * Job 2: Mine's feedback entry opens the form for an agent with none; an empty text is refused; once sent, the
     * list shows it, its entry opens the form again, and Mine's entry now opens the list.
     */
    @Test
    public void feedbackIsWrittenThenListed() {
        // A fresh agent has no feedback, which is why Mine's entry opens the form at first and the
        // list at the end.
        String phone = newAgent();
        MainActivity main = logIn(phone, "111111");
        click(main, R.id.navigation_mine);
        click(main, R.id.rv_feedback);
        // The form is started asynchronously after the tap, so the test waits for the start before
        // following it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        FeedbackActivity form = follow(main, FeedbackActivity.class);

        // The count is taken first so that the empty submit can be shown to have stored nothing.
        int stored = server.store().feedback.size();
        click(form, R.id.tv_submit);
        assertEquals("请输入内容！", lastToast());
        assertEquals(stored, server.store().feedback.size());

        type(form, R.id.et_content, "扫码枪连不上网络怎么办？");
        click(form, R.id.tv_submit);
        // A successful send finishes the form, and the list is followed from the form rather than
        // from main.
        waitUntil(form::isFinishing);
        assertEquals("提交成功！", lastToast());
        FeedbackListActivity list = follow(form, FeedbackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rows) == 1);
        View row = row(rows, 0);
        assertEquals("扫码枪连不上网络怎么办？", text(row, R.id.tv_content_right));
        // The agent's own message shows on the right, with the left text hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_content_left).getVisibility());
        // The list's entry finishes the list and starts the form.
        click(list, R.id.rv_feedback);
        assertTrue(list.isFinishing());
        follow(list, FeedbackActivity.class);

        DoubleClickFilter.isRepeatClick(Integer.MIN_VALUE); // the filter keeps the wall clock: a later tap
        // Main's Mine tab is still showing; now that the agent has feedback, the same entry must
        // open the list.
        click(main, R.id.rv_feedback);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        follow(main, FeedbackListActivity.class);
    }

    /** Job 3: Mine → 使用帮助: the entries in order, the first open; a tap opens one and closes the others. */
    @Test
    public void helpListOpensOneEntryAtATime() {
        MainActivity main = logIn("13800138000", "123456");
        click(main, R.id.navigation_mine);
        click(main, R.id.rv_help);
        HelpListActivity help = follow(main, HelpListActivity.class);
        RecyclerView rows = help.findViewById(R.id.mRecyclerView);
        // Four help entries are expected, with the first one open from the start.
        waitUntil(() -> rows(rows) == 4);
        assertEquals("如何新增商户？", text(row(rows, 0), R.id.tv_help_title));
        assertEquals("忘记密码怎么办？", text(row(rows, 3), R.id.tv_help_title));
        assertEquals(List.of(true, false, false, false), openEntries(rows));

        clickView(row(rows, 2).findViewById(R.id.lv_item));
        assertEquals(List.of(false, false, true, false), openEntries(rows));
        // Tapping the open entry again closes it, which leaves no entry open.
        clickView(row(rows, 2).findViewById(R.id.lv_item));
        assertEquals(List.of(false, false, false, false), openEntries(rows));
    }

    /**
     * Job 4: the alliance tab in MainActivity (pages workbench, alliance, mine follow the nav and back), its list, the
     * leader application with pictures picked and removed, and the manage screen's tabs with the screens they open.
     */
    @Test
    public void allianceTabAndItsScreens() throws Exception {
        MainActivity main = logIn("13800138000", "123456");
        ViewPager pager = main.findViewById(R.id.xViewPager);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        click(main, R.id.navigation_alliance);
        // The nav items map to pager pages: workbench 0, alliance 1, mine 2.
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.navigation_mine);
        assertEquals(2, pager.getCurrentItem());
        // Paging directly must move the nav selection back; the idle lets the page-change listener
        // run before the check.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_aggravate, nav.getSelectedItemId());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_alliance, nav.getSelectedItemId());

        View alliance = fragment(main, AllianceFragment.class).getView();
        assertEquals("联盟", text(alliance, R.id.toolbar_title));
        RecyclerView list = alliance.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list) == 4);
        // A pull reloads the list, and the count must stay at four, so the reload replaces rows
        // instead of appending them.
        pull((PtrFrameLayout) alliance.findViewById(R.id.refreshLayout));
        assertEquals("a pull shows the alliances once", 4, rows(list));

        clickView(alliance.findViewById(R.id.toolbar_right_text_a));
        AllianceCreateActivity create = follow(main, AllianceCreateActivity.class);
        ViewGroup grid = create.findViewById(R.id.gridLayout);
        assertEquals(1, grid.getChildCount());
        // The property is set only around the two picks and cleared in finally, so a failed assert
        // cannot leave it set for later tests.
        System.setProperty("imagepicker.file", photo("alliance").getPath());
        try {
            // The grid starts with only the add cell, and each pick inserts a picture ahead of it,
            // so the add cell stays last: 1, then 2, then 3 children.
            clickView(grid.getChildAt(0));
            assertEquals(2, grid.getChildCount());
            clickView(grid.getChildAt(grid.getChildCount() - 1));
            assertEquals(3, grid.getChildCount());
        } finally {
            System.clearProperty("imagepicker.file");
        }
        // Child 1 of a picture cell is its remove control; removing one picture takes the grid
        // from 3 back to 2.
        clickView(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        assertEquals(2, grid.getChildCount());

        // The manage button on the second alliance row (index 1) is the one tapped.
        clickView(row(list, 1).findViewById(R.id.btn_manage));
        AllianceManageActivity manage = follow(main, AllianceManageActivity.class);
        TabLayout tabs = manage.findViewById(R.id.tab_layout);
        assertEquals("联盟信息", tabs.getTabAt(0).getText().toString());
        assertEquals("联盟事务", tabs.getTabAt(1).getText().toString());
        assertEquals("联盟卡销售数据", tabs.getTabAt(2).getText().toString());

        clickView(fragment(manage, AllianceInfoFragment.class).getView().findViewById(R.id.rv_alliance_member));
        // The member list goes through refresh (3 rows), more (6), a second page (9), and a pull
        // back to 3.
        loadMoreThenPull(pullThenLoadMore(follow(manage, AllianceMemberActivity.class)));

        View work = fragment(manage, AllianceWorkFragment.class).getView();
        clickView(work.findViewById(R.id.rv_alliance_card_create));
        assertEquals("联盟卡设置", text(follow(manage, AllianceCardSettingActivity.class), R.id.toolbar_title));

        clickView(work.findViewById(R.id.rv_alliance_member_approve));
        AllianceMemberApproveListActivity requests = follow(manage, AllianceMemberApproveListActivity.class);
        RecyclerView requestRows = loadMoreThenPull(pullThenLoadMore(requests));
        clickView(row(requestRows, 0).findViewById(R.id.btn_approve));
        AllianceMemberApproveActivity request = follow(requests, AllianceMemberApproveActivity.class);
        assertEquals("入盟审批", text(request, R.id.toolbar_title));
        // The approval screen shows a single picture cell.
        assertEquals(1, ((ViewGroup) request.findViewById(R.id.gridLayout)).getChildCount());

        clickView(work.findViewById(R.id.rv_coupon_approve));
        AllianceCouponApproveActivity coupons = follow(manage, AllianceCouponApproveActivity.class);
        RecyclerView couponRows = pullThenLoadMore(coupons);
        // Each coupon row holds its own inner list, which must have six items.
        assertEquals(6, itemCount(row(couponRows, 0).findViewById(R.id.rc_coupon)));
        // Here loadMoreThenPull runs only after the inner list of the first row has been checked.
        loadMoreThenPull(couponRows);
    }

    /** Job 5: cash → its records, commissions, staff → employees (add / edit) and roles (add), opened as callers open them. */
    @Test
    public void cashCommissionAndStaffScreens() {
        // No login happens here; the screen is opened directly, as its callers open it.
        CashActivity cash = open(CashActivity.class);
        assertEquals("提现申请", text(cash, R.id.toolbar_title));
        click(cash, R.id.tv_cash_apply);
        RecyclerView records = loadMoreThenPull(pullThenLoadMore(follow(cash, CashRecordActivity.class)));
        // Rows alternate backgrounds, with row 0 using bg_item and row 1 using white.
        assertEquals(cash.getColor(R.color.bg_item), background(row(records, 0).findViewById(R.id.item_commission)));
        assertEquals(cash.getColor(R.color.white), background(row(records, 1).findViewById(R.id.item_commission)));

        loadMoreThenPull(pullThenLoadMore(open(CommissionListActivity.class)));

        EmployeeManageActivity staff = open(EmployeeManageActivity.class);
        click(staff, R.id.rv_employee_list);
        EmployeeListActivity employees = follow(staff, EmployeeListActivity.class);
        click(employees, R.id.tv_add);
        EmployeeInfoActivity add = follow(employees, EmployeeInfoActivity.class);
        assertEquals("新增员工", text(add, R.id.toolbar_title));
        // In add mode the delete control is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
        // The employee list is paged after returning from the add screen, so it must still load
        // normally.
        RecyclerView employeeRows = loadMoreThenPull(pullThenLoadMore(employees));
        clickView(row(employeeRows, 0).findViewById(R.id.rv_item));
        EmployeeInfoActivity edit = follow(employees, EmployeeInfoActivity.class);
        assertEquals("员工信息编辑", text(edit, R.id.toolbar_title));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_delete).getVisibility());
        assertEquals("保存", text(edit, R.id.tv_submit));

        // The staff screen is tapped again even though the employee screens were opened from it in
        // the meantime.
        click(staff, R.id.rv_role_list);
        RoleListActivity roles = follow(staff, RoleListActivity.class);
        loadMoreThenPull(pullThenLoadMore(roles));
        click(roles, R.id.tv_add);
        assertEquals("新增角色", text(follow(roles, RoleInfoActivity.class), R.id.toolbar_title));
    }

    // ------------------------------------------------------------------ rules

    /** Refusals shown as they come: blank feedback the server refuses, a lapsed login on the report, a pull offline. */
    @Test
    public void refusalsAndOfflineShowTheirMessages() {
        // Only the stored login matters here; the returned MainActivity is not used.
        logIn("13800138000", "123456");
        FeedbackActivity form = open(FeedbackActivity.class);
        // Spaces pass the form's empty check (the empty submit in the feedback test got a
        // different toast), and the refusal shown here is the server's.
        type(form, R.id.et_content, "   ");
        click(form, R.id.tv_submit);
        waitUntil(() -> "请输入反馈内容".equals(lastToast()));
        // A refused send must leave the form open.
        assertFalse(form.isFinishing());

        // A token the server does not accept makes the report show the lapsed-login toast and
        // leaves the total empty.
        SpUtils.put("token_header", "lapsed");
        DataReportActivity report = open(DataReportActivity.class);
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        assertEquals("", text(fragment(report, DataReportOneFragment.class).getView(), R.id.tv_total_amount));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network the app sees itself as offline, so the pull below loads nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AllianceMemberActivity members = open(AllianceMemberActivity.class);
        freshToasts();
        pull(members);
        // The report's second answer may still be arriving with its own toast.
        assertTrue(ShadowToast.showedToast("当前网络不可用，请检查网络设置"));
        // An offline pull must leave the member list empty.
        assertEquals(0, rows(members.findViewById(R.id.mRecyclerView)));
    }

    /** The report's requests fail (its host gone) after the user has left it: the app goes on. */
    @Test
    public void reportLeftBeforeItsRequestsFail() {
        // The screen is built through a controller so the test can drive it through pause, stop
        // and destroy.
        ActivityController<DataReportActivity> report = Robolectric.buildActivity(DataReportActivity.class).setup();
        // The server goes away before the taps, so every request they start will fail.
        serverGone();
        clickView(fragment(report.get(), DataReportOneFragment.class).getView().findViewById(R.id.rv_date_select));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // performClick is called directly instead of through clickView, so the looper is not idled
        // and these requests stay pending until after the destroy.
        fragment(report.get(), DataReportTwoFragment.class).getView().findViewById(R.id.tv_time_type_2).performClick();
        report.pause().stop().destroy();
        // The test passes if the failed answers land on the destroyed screens without throwing.
        letAnswersLand();
    }

    // ------------------------------------------------------------------ helpers


    private static MainActivity logIn(String phone, String password) {
        // Types the credentials, waits for the login screen to finish, then follows the
        // MainActivity it started.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneEt_login, phone);
        type(login, R.id.pwdEt_login, password);
        click(login, R.id.loginBtn_login);
        waitUntil(login::isFinishing);
        return follow(login, MainActivity.class);
    }

    /** A new approved agent under 600 (password 111111), so what the test writes is its own. */
    private static String newAgent() {
        // The lock keeps two tests from taking the same id, since the id comes from the current
        // size of the map.
        synchronized (server.store()) {
            // Agent 603 is copied as a template so the new agent keeps its other fields; only the
            // id, parent, name and phone change.
            Map<String, String> agent = new LinkedHashMap<>(server.store().agents.get("603"));
            // With 10 agents stored, the id is "7010", the name "反馈7010" and the phone
            // "13700007010".
            String id = String.valueOf(7000 + server.store().agents.size());
            agent.put("id", id);
            agent.put("upid", "600");
            agent.put("agent_name", "反馈" + id);
            agent.put("user_phone", "1370000" + id);
            server.store().agents.put(id, agent);
            return agent.get("user_phone");
        }
    }

    private static void clickView(View view) {
        // The wait before each tap spaces it from the previous tap, so the repeat-click filter
        // does not drop it; performClick returns false when the view has no click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Boolean> openEntries(RecyclerView rows) {
        // Lets the expand and collapse of entries settle before their visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Boolean> open = new ArrayList<>();
        for (int i = 0; i < rows(rows); i++) {
            open.add(row(rows, i).findViewById(R.id.tv_help_label).getVisibility() == View.VISIBLE);
        }
        return open;
    }

    private static int itemCount(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static int background(View view) {
        // The cast fails if a background is anything other than a plain color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A finger pulling the list down from its top, as a person refreshes it. */
    private static void pull(Activity activity) {
        pull((PtrFrameLayout) activity.findViewById(R.id.refreshLayout));
    }

    private static void pull(PtrFrameLayout frame) {
        // Drags downward from a quarter to three quarters of the frame's height (an 800px frame
        // goes from 200 to 600), then idles two seconds so the refresh can finish.
        drag(frame, frame.getHeight() / 4f, frame.getHeight() * 3 / 4f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls a list screen's list to refresh (three rows come), then swipes to its end (three more come). */
    private static RecyclerView pullThenLoadMore(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        pull(activity);
        assertEquals(3, rows(list));
        // An upward drag of the same length reaches the list's end and triggers the next page.
        drag(list, list.getHeight() * 3 / 4f, list.getHeight() / 4f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(6, rows(list));
        return list;
    }

    /**
     * A pull after an earlier one. The host's instant scroller ends the header's closing scroll without moving it, so
     * the earlier pull's header is still open: the finger first pushes it shut in one move, then pulls.
     */
    private static void pullAgain(PtrFrameLayout frame) {
        long down = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // Pressing at the bottom edge and moving to the top in one step pushes the still-open
        // header shut before the normal pull.
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, frame.getHeight() - 1, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x, 0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, 0, 0));
        pull(frame);
    }

    /** Swipes a paged list's end again (three more rows come), then pulls it from its top (its first three again). */
    private static RecyclerView loadMoreThenPull(RecyclerView list) {
        row(list, rows(list) - 1); // at the end
        drag(list, list.getHeight() * 3 / 4f, list.getHeight() / 4f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("a second page", 9, rows(list));
        row(list, 0); // back at the top
        // The list's parent must be the PtrFrameLayout, so the cast depends on the layout.
        pullAgain((PtrFrameLayout) list.getParent());
        assertEquals("a pull shows the first page alone", 3, rows(list));
        return list;
    }

    private static void drag(View view, float fromY, float toY) {
        // All events share one down time; the ten moves are 16ms apart and each covers a tenth of
        // the distance, so going from 200 to 600 passes 240, 280, up to 600.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The finger rests before it lifts, so the list does not fling on past the rows a load just added.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static String lastUrl(View parent, int id) {
        String url = shadowOf((WebView) parent.findViewById(id)).getLastLoadedUrl();
        // A WebView that has loaded nothing yields null, which is mapped to "" so the contains()
        // checks in waits stay safe.
        return url == null ? "" : url;
    }

    /** The chart the WebView was pointed at is a page of the stand-in on this machine. */
    private static void assertChartServed(View parent, int id, String query) throws IOException {
        String url = lastUrl(parent, id);
        // The URL is passed as the failure message so a wrong chart shows what was actually
        // loaded.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/chart/") && url.contains(query));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // A div in the body is taken as the sign that an HTML chart page was served.
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<div"));
    }

    private static String yyyyMM(int monthsAgo) {
        // Counts back from the current month, so yyyyMM(1) is the month before it.
        return YearMonth.now().minusMonths(monthsAgo).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }
}
