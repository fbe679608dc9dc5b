/*
 * Drives the merchant screens of the agent app end to end under Robolectric, against the server
 * that AppTestSupport provides and whose store the tests read and write directly. Before every
 * test, agentWithOwnShops resets the toasts. Only while the store lacks AGENT_PHONE does it seed
 * an agent with one lower agent, sixteen direct shops opened through the app's ApiService and one
 * lower shop, then write opening dates and trades into the store under its lock. Each test logs
 * in, opens or follows activities, types, clicks and waits on the main looper. It then checks both
 * what the screens show and what the store holds. List rows are read by binding fresh view
 * holders, so checks never depend on what is laid out on screen.
 */
package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.ApiService;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.stub.Store;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 7: my merchants (browse, search, turnover, info, services, logs), the bank and branch pickers, merchant
 * rates and the host application. The jobs run for an agent of its own (七号代理, a root of its own tree with one
 * lower agent) and its 16 opened shops plus one of the lower agent, so the seed rows other tests read stay as
 * they are; each job that saves something works on a shop of its own.
 */
public class MyMerchantJobsTest extends AppTestSupport {

    /**
     * Phone of agent 970600. Logging in with it makes every screen act for that agent, and
     * openShop files the direct shops under it.
     */
    private static final String AGENT_PHONE = "13900970600";
    /**
     * Phone of agent 970601, whose one shop appears only under the lower-shops filter. The
     * host-form rules test logs in with it, so its refused submissions are checked against
     * 970601's empty application slot.
     */
    private static final String LOWER_PHONE = "13900970601";
    /** The agent's own opened shops: a page of 15 and one more. */
    private static final int DIRECT = 16;
    /**
     * All month and day arithmetic here uses this zone, so trade times, the current month and the
     * expected log date are computed in the same zone as LocalDate.now and YearMonth.now.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** Shops by their number in 七号店NN; each job that saves works on its own. */
    private static final int YESTERDAY_SHOP = 1;
    /**
     * Gets no opening payment (cents 0 in the seeding loop), so its month totals come only from
     * the five trades added at the end of agentWithOwnShops.
     */
    private static final int TURNOVER_SHOP = 2;
    private static final int INFO_SHOP = 4;
    private static final int SERVICE_SHOP = 5;
    private static final int RATE_SHOP = 6;
    private static final int LOG_SHOP = 7;
    /**
     * Its stored bank, 中国工商银行 as every openShop call files it, is what step four shows before the
     * pickers change it.
     */
    private static final int BANK_SHOP = 8;
    /**
     * Shared by the refusal tests, which compare store snapshots before and after. Only the
     * in-range save at the end of ratesOutOfRangeAreRefused changes it.
     */
    private static final int RATE_RULES_SHOP = 9;
    /**
     * Only read and refused against; the store is checked to be unchanged after each refused save.
     */
    private static final int INFO_RULES_SHOP = 10;

    /**
     * Runs before every test, but the seeding below happens only while the store has no agent with
     * AGENT_PHONE. Every later test therefore sees the shops and trades of that first run, plus
     * whatever earlier tests saved.
     */
    @Before
    public void agentWithOwnShops() throws IOException {
        freshToasts();
        if (server.store().agentByPhone(AGENT_PHONE) != null) {
            return;
        }
        // The agent rows go straight into the store's map under its lock, and login(AGENT_PHONE)
        // comes after so it finds them.
        synchronized (server.store()) {
            Map<String, Map<String, String>> agents = server.store().agents;
            // Built from seed agent 600 with "0" where the lower agent gets 970600, so it heads a
            // tree of its own. Its five rates are the lower bounds the rate screen enforces: wx
            // 0.30, ali 0.31, ysf 0.32, ysf1 0.33, ysf2 0.34.
            Map<String, String> me = agent(agents.get("600"), "970600", "0", "970600", "3", "七号代理", AGENT_PHONE);
            me.put("wx_rate", "0.30");
            me.put("ali_rate", "0.31");
            me.put("ysf_rate", "0.32");
            me.put("ysf1_rate", "0.33");
            me.put("ysf2_rate", "0.34");
            agents.put("970600", me);
            // Built from seed agent 601 with 970600 in both places the root call passes "0" and
            // its own id, so its shop counts as a lower shop of 七号代理, not a direct one.
            agents.put("970601", agent(agents.get("601"), "970601", "970600", "970600", "4", "七号下级", LOWER_PHONE));
        }
        // Logs in before the API calls, because openShop adds and saves shops through
        // RetrofitClient's ApiService.
        login(AGENT_PHONE);
        ApiService api = RetrofitClient.getApiService();
        for (int i = 1; i <= DIRECT; i++) {
            // Distinct turnovers (5 is prime to 16), in another order than the opening dates.
            long cents = i == TURNOVER_SHOP ? 0 : ((i * 5) % 16 + 1) * 1000L;
            // Worked numbers: shop 3 gets (15 % 16 + 1) * 1000 = 16000 cents, the 160.00 second
            // row of job 1, and shop 16 gets (80 % 16 + 1) * 1000 = 1000. Shop 1 is dated one day
            // back for the yesterday filter and shop i otherwise i + 1 days, so shop 16 is 17 days
            // old. Only LOG_SHOP takes the extra status-3 save.
            openShop(api, shopName(i), shopPhone(i), AGENT_PHONE, i == YESTERDAY_SHOP ? 1 : i + 1, cents, i == LOG_SHOP);
        }
        // Thirty days back, older than every direct shop, so it leads the oldest-first sort. Its
        // 500.00 payment would head the turnover list if it were counted as direct.
        openShop(api, "七号下级店", "13900972001", LOWER_PHONE, 30, 50000, false);
        // The turnover shop's id, looked up by phone, keys the extra trades below.
        String turnover = merchantId(shopPhone(TURNOVER_SHOP));
        YearMonth lastMonth = YearMonth.now(ZONE).minusMonths(1);
        // Noon on the 10th of last month, well inside that month in ZONE; the next three trades
        // follow one, two and three minutes later.
        long tenth = lastMonth.atDay(10).atStartOfDay(ZONE).toEpochSecond() + 12 * 3600;
        synchronized (server.store()) {
            List<Store.Trade> trades = server.store().trades;
            // Job 3 reads these as last month's figures. Type "1" lands in the 微信支付 row (10000 +
            // 2050 = 12050, shown as 120.50 in 2 payments) and type "2" in 支付宝 (33.00). Type "8"
            // (99.00) fits no row but counts in the total, so 120.50 + 33.00 + 99.00 = 252.50 over
            // 4 payments.
            trades.add(new Store.Trade(turnover, 10000, "1", tenth));
            trades.add(new Store.Trade(turnover, 2050, "1", tenth + 60));
            trades.add(new Store.Trade(turnover, 3300, "2", tenth + 120));
            trades.add(new Store.Trade(turnover, 9900, "8", tenth + 180));
            // One second after this month starts, so it counts for the current month even on the
            // 1st. Job 3 sees it as the month's only payment, 12.34, in the 云闪付 row.
            trades.add(new Store.Trade(turnover, 1234, "9", YearMonth.now(ZONE).atDay(1).atStartOfDay(ZONE).toEpochSecond() + 1));
        }
    }

    // ------------------------------------------------------------------ jobs

    /** Job 1: the workbench tile lists the agent's direct shops by turnover, 15 a page; a row opens its turnover. */
    @Test
    public void workbenchTileListsMyShopsPagedAndOpensTurnover() {
        // Logs in again each test, because other tests may change the token or user id in SpUtils.
        login(AGENT_PHONE);
        MainActivity main = open(MainActivity.class);
        ViewGroup grid = main.findViewById(R.id.gridLayout);
        // Advances the main looper 1.1 seconds so work posted while MainActivity starts runs
        // before the tile is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The first child of the workbench grid is the tile that starts MyMerchantActivity.
        grid.getChildAt(0).performClick();
        MyMerchantActivity list = follow(main, MyMerchantActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);

        // 15 rows is the first page; the masking view checked next must be gone once rows arrive.
        waitUntil(() -> rows(rows) == 15);
        assertEquals(View.GONE, list.findViewById(R.id.masking).getVisibility());
        // Non-strict descending check over the whole page: ties would pass, although the seeded
        // amounts are distinct.
        assertDescending(column(rows, R.id.tv_total_amount));
        // The turnover shop's five payments (264.84) lead; the next is 七号店03's one of 160.00.
        assertEquals(listOf("264.84", "160.00"), column(rows, R.id.tv_total_amount).subList(0, 2));
        assertEquals(listOf(shopName(TURNOVER_SHOP), shopName(3)), column(rows, R.id.tv_merchant_name).subList(0, 2));

        // Scrolling past the end asks for page two, which holds the one remaining direct shop.
        scrollToEnd(rows);
        waitUntil(() -> rows(rows) == DIRECT);
        // The second page is the one shop left, not the first page again; the lower agent's shop is not direct.
        assertEquals(DIRECT, new java.util.HashSet<>(column(rows, R.id.tv_merchant_name)).size());
        assertFalse(column(rows, R.id.tv_merchant_name).contains("七号下级店"));

        // Row 1 is 七号店03 (160.00). Clicking its item starts the turnover screen with the extras
        // checked below.
        boundRow(rows, 1).findViewById(R.id.lv_item).performClick();
        Intent next = shadowOf(list).peekNextStartedActivity();
        assertEquals(merchantId(shopPhone(3)), next.getStringExtra("mid"));
        assertEquals(shopPhone(3), next.getStringExtra("merchant_phone"));
        MyMerchantDetailActivity detail = follow(list, MyMerchantDetailActivity.class);
        // The detail screen loads the shop by the passed mid, so the name appearing proves the
        // extras were used.
        waitUntil(() -> shopName(3).equals(text(detail, R.id.tv_merchant_name)));
    }

    /** Job 2: the search box finds shops by name or phone; a row opens its turnover and the search closes. */
    @Test
    public void searchFindsShopsByNameOrPhoneAndOpensTurnover() {
        login(AGENT_PHONE);
        MyMerchantActivity list = open(MyMerchantActivity.class);
        click(list, R.id.tv_search);
        MyMerchantSearchActivity search = follow(list, MyMerchantSearchActivity.class);
        RecyclerView rows = search.findViewById(R.id.mRecyclerView);

        // Matches 七号店10 to 七号店16, seven shops, and no other name starting with 七号店1.
        type(search, R.id.et_search, "七号店1");
        waitUntil(() -> rows(rows) == 7);
        assertEquals(View.GONE, search.findViewById(R.id.masking).getVisibility());
        for (String name : column(rows, R.id.tv_merchant_name)) {
            assertTrue(name, name.startsWith("七号店1"));
        }

        // A full phone finds exactly one shop, so the search matches phones as well as names.
        type(search, R.id.et_search, shopPhone(12));
        waitUntil(() -> rows(rows) == 1);
        assertEquals(shopName(12), column(rows, R.id.tv_merchant_name).get(0));
        assertEquals("商户账号：" + shopPhone(12), column(rows, R.id.tv_merchant_account).get(0));

        boundRow(rows, 0).findViewById(R.id.lv_item).performClick();
        // The row click finishes the search activity at the same time as it starts the turnover.
        assertTrue(search.isFinishing());
        MyMerchantDetailActivity detail = follow(search, MyMerchantDetailActivity.class);
        waitUntil(() -> shopName(12).equals(text(detail, R.id.tv_merchant_name)));
    }

    /** Job 3: the turnover opens on this month; the month picker shows last month's totals and its three pay rows. */
    @Test
    public void turnoverShowsThePickedMonthFromStoredTrades() {
        login(AGENT_PHONE);
        MyMerchantDetailActivity detail = open(MyMerchantDetailActivity.class, shopIntent(MyMerchantDetailActivity.class, TURNOVER_SHOP));
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        YearMonth now = YearMonth.now(ZONE);
        // A count of "1" means this month's data, the single trade of 12.34, has loaded.
        waitUntil(() -> "1".equals(text(detail, R.id.tv_total_num)));
        assertEquals("12.34", text(detail, R.id.tv_total_amount));
        assertEquals(now.getYear() + "年", text(detail, R.id.tv_year));
        assertEquals(String.format("%02d月", now.getMonthValue()), text(detail, R.id.tv_month));
        assertEquals(shopName(TURNOVER_SHOP), text(detail, R.id.tv_merchant_name));
        assertEquals("商户账号：" + shopPhone(TURNOVER_SHOP), text(detail, R.id.tv_merchant_account));
        assertEquals(listOf("微信支付", "支付宝", "云闪付"), column(rows, R.id.tv_pay_style));
        // Only the type-"9" trade falls in this month; the three pay rows come in the fixed order
        // checked on the line above.
        assertEquals(listOf("0.00", "0.00", "12.34"), column(rows, R.id.tv_amount));

        YearMonth last = now.minusMonths(1);
        click(detail, R.id.rv_date_select);
        // The day passed is 1; the screen keeps only year and month.
        pickDate(last.getYear(), last.getMonthValue(), 1);
        // Four trades in last month: two type "1", one type "2" and one type "8".
        waitUntil(() -> "4".equals(text(detail, R.id.tv_total_num)));
        assertEquals("252.50", text(detail, R.id.tv_total_amount));
        assertEquals(last.getYear() + "年", text(detail, R.id.tv_year));
        assertEquals(String.format("%02d月", last.getMonthValue()), text(detail, R.id.tv_month));
        assertEquals(listOf("微信支付", "支付宝", "云闪付"), column(rows, R.id.tv_pay_style));
        assertEquals(listOf("120.50", "33.00", "0.00"), column(rows, R.id.tv_amount));
        // Counts per row follow the amounts: two WeChat payments, one Alipay and none for 云闪付,
        // while the type-"8" trade shows only in the total of 4.
        assertEquals(listOf("2", "1", "0"), column(rows, R.id.tv_number));
    }

    /** Job 4: the info screen (from the turnover) shows the profile; email, phone and address are saved and shown again. */
    @Test
    public void merchantInfoSavesContactAndAddress() {
        login(AGENT_PHONE);
        MyMerchantDetailActivity detail = open(MyMerchantDetailActivity.class, shopIntent(MyMerchantDetailActivity.class, INFO_SHOP));
        click(detail, R.id.rv_merchant_info);
        MyMerchantInfoActivity info = follow(detail, MyMerchantInfoActivity.class);
        waitUntil(() -> shopName(INFO_SHOP).equals(text(info, R.id.tv_merchant_name)));
        assertEquals(shopPhone(INFO_SHOP), text(info, R.id.tv_merchant_phone));
        // The id shown is the one merchantId derives from the shop's phone.
        assertEquals(merchantId(shopPhone(INFO_SHOP)), text(info, R.id.tv_merchant_id));
        assertEquals("默认分组", text(info, R.id.tv_merchant_group_name));
        // Shops opened by openShop are filed with the agent phone as referrer, which the screen
        // shows as is.
        assertEquals(AGENT_PHONE, text(info, R.id.tv_merchant_referrer));
        // openShop builds the street from the name's digits: "七号店04" gives parseInt("04") = 4,
        // hence 体育西路4号.
        assertEquals("广东省广州市天河区体育西路4号", text(info, R.id.tv_merchant_address));
        // getVipTip answers success for source 1, which the screen does not show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(lastToast());

        type(info, R.id.et_merchant_email, "qihao04@example.com");
        type(info, R.id.et_merchant_kefu_phone, "020-88886666");
        click(info, R.id.rv_address);
        // The address picker is started for result with request code 9527 and gets the current
        // province and street as extras.
        ShadowActivity.IntentForResult address = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(9527, address.requestCode);
        assertEquals("广东省", address.intent.getStringExtra("province"));
        assertEquals("体育西路4号", address.intent.getStringExtra("address"));
        Intent picked = new Intent();
        picked.putExtra("province", "浙江省");
        picked.putExtra("city", "杭州市");
        picked.putExtra("county", "西湖区");
        picked.putExtra("address", "文三路1号");
        // The screen takes result code 200 as a picked address and joins province, city, county
        // and street into one line.
        shadowOf(info).receiveResult(address.intent, 200, picked);
        assertEquals("浙江省杭州市西湖区文三路1号", text(info, R.id.tv_merchant_address));

        click(info, R.id.tv_save);
        // A successful save finishes the screen; the wait covers the network round trip.
        waitUntil(info::isFinishing);
        assertEquals("保存成功！", lastToast());

        // A fresh screen reads from the store, so matching values prove the save reached it.
        MyMerchantInfoActivity again = open(MyMerchantInfoActivity.class, shopIntent(MyMerchantInfoActivity.class, INFO_SHOP));
        waitUntil(() -> "qihao04@example.com".equals(text(again, R.id.et_merchant_email)));
        assertEquals("020-88886666", text(again, R.id.et_merchant_kefu_phone));
        assertEquals("浙江省杭州市西湖区文三路1号", text(again, R.id.tv_merchant_address));
    }

    /** Job 5: the services screen (from the info) turns agency service on with coupon dates, and reloads them. */
    @Test
    public void servicesSwitchAndCouponDatesAreSavedAndReloaded() {
        login(AGENT_PHONE);
        MyMerchantInfoActivity info = open(MyMerchantInfoActivity.class, shopIntent(MyMerchantInfoActivity.class, SERVICE_SHOP));
        waitUntil(() -> shopName(SERVICE_SHOP).equals(text(info, R.id.tv_merchant_name)));
        click(info, R.id.rv_agency_business);
        SetFunctionActivity services = follow(info, SetFunctionActivity.class);
        // Waits until the latest dialog, shown while the services load, is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        SwitchCompat switcher = services.findViewById(R.id.switcher);
        assertFalse(switcher.isChecked());
        // The coupon date rows stay hidden while the switch is off and appear as soon as it is
        // turned on.
        assertEquals(View.GONE, services.findViewById(R.id.rv_start_time).getVisibility());

        switcher.setChecked(true);
        assertEquals(View.VISIBLE, services.findViewById(R.id.rv_start_time).getVisibility());
        click(services, R.id.rv_start_time);
        // The date chosen in the picker is written as yyyy-MM-dd, as the assertion after the end
        // date shows.
        pickDate(2030, 3, 1);
        click(services, R.id.rv_end_time);
        pickDate(2030, 12, 31);
        assertEquals("2030-03-01", text(services, R.id.tv_start_time));
        click(services, R.id.toolbar_right_text_b);
        waitUntil(services::isFinishing);
        assertEquals("保存成功！", lastToast());
        // With the switch on, the store holds "3,1" for agency_business; switched off, it goes
        // back to "1".
        assertEquals("3,1", merchant(SERVICE_SHOP).get("agency_business"));

        SetFunctionActivity again = open(SetFunctionActivity.class, shopIntent(SetFunctionActivity.class, SERVICE_SHOP));
        SwitchCompat on = again.findViewById(R.id.switcher);
        // The switch turns on only after the saved services load, so waiting for it also waits for
        // the dates.
        waitUntil(on::isChecked);
        assertEquals("2030-03-01", text(again, R.id.tv_start_time));
        assertEquals("2030-12-31", text(again, R.id.tv_end_time));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rv_end_time).getVisibility());

        // Switched off, the service is saved as "1" and the dates are not required.
        on.setChecked(false);
        click(again, R.id.toolbar_right_text_b);
        waitUntil(again::isFinishing);
        assertEquals("1", merchant(SERVICE_SHOP).get("agency_business"));
    }

    /** Job 6: the merchant log lists what the stand-in recorded for that shop, newest first. */
    @Test
    public void merchantLogListsRecordedEntries() {
        login(AGENT_PHONE);
        MerchantLogsActivity logs = open(MerchantLogsActivity.class, shopIntent(MerchantLogsActivity.class, LOG_SHOP));
        RecyclerView rows = logs.findViewById(R.id.mRecyclerView);
        // LOG_SHOP was added, then saved with status 3, then with status 1; three log rows are
        // expected, newest first.
        waitUntil(() -> rows(rows) == 3);
        assertEquals(listOf("进件成功", "待分部校验", "新增商户"), column(rows, R.id.tv_msg));
        assertEquals(listOf("代理", "代理", "代理"), column(rows, R.id.tv_type));
        // The dates compared are today in ZONE, the day the seeding saves are expected to have
        // run.
        assertEquals(LocalDate.now(ZONE).toString(), column(rows, R.id.tv_add_time).get(0));
    }

    /** Job 7: onboarding step four picks a bank by name and then a branch of it in the shop's region. */
    @Test
    public void bankAndBranchPickersReturnTheirChoiceToOnboarding() {
        login(AGENT_PHONE);
        AddMerchantInfoFourActivity step = open(AddMerchantInfoFourActivity.class, shopIntent(AddMerchantInfoFourActivity.class, BANK_SHOP));
        // Step four shows the stored bank once the shop has loaded; the pickers are tried only
        // after that.
        waitUntil(() -> "中国工商银行".equals(text(step, R.id.tv_bank_account)));

        click(step, R.id.rv_bank_account);
        ShadowActivity.IntentForResult bankRequest = shadowOf(step).getNextStartedActivityForResult();
        // The bank picker uses request code 9528; the test opens it with the very intent the step
        // sent.
        assertEquals(9528, bankRequest.requestCode);
        SelectBankActivity banks = open(SelectBankActivity.class, bankRequest.intent);
        RecyclerView bankRows = banks.findViewById(R.id.mRecyclerView);
        // Twelve banks before any search; typing 招商 narrows them to one.
        waitUntil(() -> rows(bankRows) == 12);
        type(banks, R.id.et_search, "招商");
        waitUntil(() -> rows(bankRows) == 1);
        assertEquals("招商银行", column(bankRows, R.id.tv_bank_name).get(0));
        boundRow(bankRows, 0).findViewById(R.id.tv_bank_name).performClick();
        assertTrue(banks.isFinishing());
        assertEquals(200, shadowOf(banks).getResultCode());
        // Feeding the picker's result back updates the bank and empties the branch, because a
        // branch belongs to a bank.
        shadowOf(step).receiveResult(bankRequest.intent, 200, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(step, R.id.tv_bank_account));
        assertEquals("", text(step, R.id.tv_branch_account));

        click(step, R.id.rv_branch_account);
        ShadowActivity.IntentForResult branchRequest = shadowOf(step).getNextStartedActivityForResult();
        // The branch picker uses 9526 and is given the chosen bank and the shop's region from the
        // store.
        assertEquals(9526, branchRequest.requestCode);
        assertEquals("招商银行", branchRequest.intent.getStringExtra("bankName"));
        assertEquals("广东省", branchRequest.intent.getStringExtra("province"));
        assertEquals("广州市", branchRequest.intent.getStringExtra("city"));
        SelectBranchActivity branches = open(SelectBranchActivity.class, branchRequest.intent);
        RecyclerView branchRows = branches.findViewById(R.id.mRecyclerView);
        // Three branches of that bank in that city, each named 招商银行广州…; typing 天河 leaves one.
        waitUntil(() -> rows(branchRows) == 3);
        for (String name : column(branchRows, R.id.tv_bank_name)) {
            assertTrue(name, name.startsWith("招商银行广州"));
        }
        type(branches, R.id.et_search, "天河");
        waitUntil(() -> rows(branchRows) == 1);
        boundRow(branchRows, 0).findViewById(R.id.tv_bank_name).performClick();
        assertTrue(branches.isFinishing());
        Intent branch = shadowOf(branches).getResultIntent();
        assertEquals("招商银行广州天河支行", branch.getStringExtra("branchName"));
        assertTrue(branch.getStringExtra("bank_num").startsWith("308"));
        // The branch picker's own result code is passed on, so the step accepts whatever code the
        // picker set.
        shadowOf(step).receiveResult(branchRequest.intent, shadowOf(branches).getResultCode(), branch);
        assertEquals("招商银行广州天河支行", text(step, R.id.tv_branch_account));
    }

    /** The pickers show exactly the latest search: an older keystroke's answer does not land, and an emptied box reloads all. */
    @Test
    public void bankAndBranchPickersShowTheLatestSearch() {
        login(AGENT_PHONE);
        // Twelve banks unsearched; 招商 is typed and then replaced by 平安 before any answer lands.
        assertShowsTheLatestSearch(open(SelectBankActivity.class), 12, "招商", "平安", "平安银行");

        // The branch picker needs the bank name and region that step four passes; without them
        // there would be no three-row list to search.
        Intent where = new Intent(RuntimeEnvironment.getApplication(), SelectBranchActivity.class);
        where.putExtra("bankName", "招商银行");
        where.putExtra("province", "广东省");
        where.putExtra("city", "广州市");
        assertShowsTheLatestSearch(open(SelectBranchActivity.class, where), 3, "天河", "越秀", "招商银行广州越秀支行");
    }

    /** Job 8: onboarding step one opens the rates; rates within the agent's own and 1.00 are saved and returned. */
    @Test
    public void ratesWithinRangeAreSavedAndReturnedToTheCaller() {
        login(AGENT_PHONE);
        AddMerchantInfoOneActivity step = open(AddMerchantInfoOneActivity.class, shopIntent(AddMerchantInfoOneActivity.class, RATE_SHOP));
        // Waits for the shop to load, since the intent to the rate screen carries the shop's
        // current rates.
        waitUntil(() -> step.merchantInfo != null);
        click(step, R.id.rv_rate);
        ShadowActivity.IntentForResult request = shadowOf(step).getNextStartedActivityForResult();
        // The rate screen is started with 9527, the same code the info screen uses for its address
        // picker.
        assertEquals(9527, request.requestCode);
        SelectRateActivity rates = open(SelectRateActivity.class, request.intent);
        // Both loads must land before editing: the agent's own rates, which set the bounds, and
        // the shop itself.
        waitUntil(() -> !text(rates, R.id.tv_own_rate).isEmpty() && rates.merchantInfo != null);
        assertEquals("0.30", text(rates, R.id.et_wx_rate));
        // The own-rate line lists the agent's rates in order, starting 微信 0.30%；支付宝 0.31%；.
        assertTrue(text(rates, R.id.tv_own_rate), text(rates, R.id.tv_own_rate).startsWith("微信 0.30%；支付宝 0.31%；"));

        // Order is wx, zfb, ysf2, ysf, ysf1, as setRates takes them; the stored values checked
        // below follow that mapping.
        setRates(rates, "0.35", "0.36", "0.40", "0.38", "0.39");
        click(rates, R.id.toolbar_right_text_b);
        waitUntil(rates::isFinishing);
        assertEquals("保存成功！", lastToast());
        assertEquals(200, shadowOf(rates).getResultCode());
        Map<String, String> saved = merchant(RATE_SHOP);
        assertEquals("0.35", saved.get("wx_rate"));
        assertEquals("0.36", saved.get("zfb_rate"));
        assertEquals("0.40", saved.get("ysf2_rate"));
        assertEquals("0.38", saved.get("ysf_rate"));
        assertEquals("0.39", saved.get("ysf1_rate"));

        // On result 200 the step copies the returned rates into its merchantInfo and marks the row
        // 已设置.
        shadowOf(step).receiveResult(request.intent, 200, shadowOf(rates).getResultIntent());
        assertEquals("0.35", step.merchantInfo.getWx_rate());
        assertEquals("0.40", step.merchantInfo.getYsf2_rate());
        assertEquals("已设置", text(step, R.id.tv_rate));
    }

    /** Job 9: Mine opens the host application; the form with two uploaded ID photos is applied, and Mine shows 待审核. */
    @Test
    public void hostApplicationFromMineIsSubmittedAndShownPending() throws IOException {
        login(AGENT_PHONE);
        MainActivity main = open(MainActivity.class);
        // Mine shows 未申请 while the agent has no stored application.
        waitUntil(() -> "未申请".equals(text(main, R.id.tv_host_apply_status)));
        click(main, R.id.rv_become_host);
        HostApplyActivity apply = follow(main, HostApplyActivity.class);

        type(apply, R.id.et_name, "七号代理");
        type(apply, R.id.et_id_num, "440106199003071231");
        type(apply, R.id.et_mobile, AGENT_PHONE);
        type(apply, R.id.et_address, "广州市天河区体育西路7号");
        // The image picker reads this system property for the file to return. It is cleared in the
        // finally block so no later test picks a file without setting it.
        System.setProperty("imagepicker.file", photo("idcard").getPath());
        try {
            click(apply, R.id.img_id_card);
            // Each tap uploads the photo; the activity's URL field turns non-empty when the upload
            // answers.
            waitUntil(() -> !apply.frontImageUrl.isEmpty());
            click(apply, R.id.img_positive_id_card);
            waitUntil(() -> !apply.backImageUrl.isEmpty());
        } finally {
            System.clearProperty("imagepicker.file");
        }
        click(apply, R.id.tv_submit);
        waitUntil(apply::isFinishing);
        assertEquals("提交成功！", lastToast());
        Map<String, String> application;
        synchronized (server.store()) {
            // Read under the store's lock; application is keyed by agent id 970600.
            application = server.store().hostApplies.get("970600");
        }
        // Audit status "3" is what Mine then shows as 待审核.
        assertEquals("3", application.get("audit_status"));
        assertEquals("440106199003071231", application.get("id_num"));
        // Both uploaded URLs name images that the store holds.
        assertTrue(server.store().images.containsKey(application.get("positive_id_card_img")));
        assertTrue(server.store().images.containsKey(application.get("id_card_img")));

        MainActivity reopened = open(MainActivity.class);
        waitUntil(() -> "待审核".equals(text(reopened, R.id.tv_host_apply_status)));
    }

    // ------------------------------------------------------------------ rules and branches

    /** The three filters are sent and applied (all / lower shops, yesterday, newest / oldest), and a pull reloads. */
    @Test
    public void myShopFiltersAndPullToRefresh() throws IOException {
        login(AGENT_PHONE);
        MyMerchantActivity list = open(MyMerchantActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rows) == 15);

        // The lower-shops filter shows only 七号下级店, and the tab label follows the choice.
        pickFilter(list, R.id.rv_select_status, "下级商户");
        waitUntil(() -> rows(rows) == 1);
        assertEquals("七号下级店", column(rows, R.id.tv_merchant_name).get(0));
        assertEquals("下级商户", text(list, R.id.tv_select_status));

        pickFilter(list, R.id.rv_select_status, "全部商户");
        waitUntil(() -> rows(rows) == 15);
        scrollToEnd(rows);
        // With all shops chosen, paging reaches 17 rows: the sixteen direct shops plus the lower
        // one.
        waitUntil(() -> rows(rows) == DIRECT + 1);

        // Only shop 1 was opened one day back, so the yesterday filter lists it alone.
        pickFilter(list, R.id.rv_select_time_type, "昨天");
        waitUntil(() -> rows(rows) == 1);
        assertEquals(shopName(YESTERDAY_SHOP), column(rows, R.id.tv_merchant_name).get(0));
        pickFilter(list, R.id.rv_select_time_type, "所有");
        waitUntil(() -> rows(rows) == 15);

        // Oldest first puts the 30-day-old lower shop on top.
        pickFilter(list, R.id.rv_select_sort_mode, "开户时间最久");
        // The refresh must have ended first, or the old order's first row could be read while the
        // new one loads.
        waitUntil(() -> !isRefreshing(list) && "七号下级店".equals(column(rows, R.id.tv_merchant_name).get(0)));
        pickFilter(list, R.id.rv_select_sort_mode, "开户时间最新");
        // Newest first puts shop 1 (one day old) on top, until the shop opened next arrives.
        waitUntil(() -> !isRefreshing(list) && shopName(YESTERDAY_SHOP).equals(column(rows, R.id.tv_merchant_name).get(0)));

        // A shop opened now (under the lower agent, so the direct count other jobs see stays) shows first once the
        // list is pulled down.
        openShop(RetrofitClient.getApiService(), "七号新店", "13900972099", LOWER_PHONE, 0, 0, false);
        // Lets the header of the last refresh close before a new one is started.
        settle();
        ((PtrFrameLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // Opened zero days back, it leads the newest-first, all-shops list after the pull.
        waitUntil(() -> "七号新店".equals(column(rows, R.id.tv_merchant_name).get(0)));
    }

    /** Each rate must lie between the agent's own and 1.00 (bounds included); the first fault is named and nothing is sent. */
    @Test
    public void ratesOutOfRangeAreRefused() {
        login(AGENT_PHONE);
        SelectRateActivity rates = open(SelectRateActivity.class, rateIntent(RATE_RULES_SHOP));
        // The bounds come from the agent's own rates, so these must load before any save is tried.
        waitUntil(() -> !text(rates, R.id.tv_own_rate).isEmpty() && rates.merchantInfo != null);

        // Each case breaks a single field, so the message names that field. An empty Alipay rate
        // gives the generic 请完善信息.
        setRates(rates, "0.35", "", "0.40", "0.38", "0.39");
        assertRefused(rates, "请完善信息");
        // 0.29 is under the agent's WeChat rate of 0.30.
        setRates(rates, "0.29", "0.36", "0.40", "0.38", "0.39");
        assertRefused(rates, "微信费率的范围应该为 0.30%~ 1.00%");
        // 1.01 is over the 1.00 ceiling, which holds for every rate.
        setRates(rates, "0.35", "1.01", "0.40", "0.38", "0.39");
        assertRefused(rates, "支付宝费率的范围应该为 0.31%~ 1.00%");
        // The third argument is ysf2, whose floor is 0.34, so 0.33 is refused.
        setRates(rates, "0.35", "0.36", "0.33", "0.38", "0.39");
        assertRefused(rates, "云闪付一千元以上（借记）费率的范围应该为 0.34%~ 1.00%");
        // The fourth argument is ysf, with floor 0.32.
        setRates(rates, "0.35", "0.36", "0.40", "0.31", "0.39");
        assertRefused(rates, "云闪付一千元以上（贷记）费率的范围应该为 0.32%~ 1.00%");
        // The fifth argument is ysf1, with floor 0.33; 1.5 is over the ceiling.
        setRates(rates, "0.35", "0.36", "0.40", "0.38", "1.5");
        assertRefused(rates, "云闪付一千元以下费率的范围应该为 0.33%~ 1.00%");
        // A lone "." counts as not filled in, the same as an empty field.
        setRates(rates, ".", "0.36", "0.40", "0.38", "0.39");
        assertRefused(rates, "请完善信息");

        // Every rate sits exactly on a bound (0.30, 1.00, 0.34, 0.32, 0.33), and the save goes
        // through.
        setRates(rates, "0.30", "1.00", "0.34", "0.32", "0.33");
        click(rates, R.id.toolbar_right_text_b);
        waitUntil(rates::isFinishing);
        assertEquals("0.30", merchant(RATE_RULES_SHOP).get("wx_rate"));
        assertEquals("1.00", merchant(RATE_RULES_SHOP).get("zfb_rate"));
    }

    /** With the agent's own rates or the shop refused, save sends nothing and the screen stays. */
    @Test
    public void rateSaveWaitsForOwnRatesAndTheShop() {
        login(AGENT_PHONE);
        // With user_id "0", the request for the agent's own rates is refused with 无权查看该代理, so no
        // bounds are known.
        SpUtils.put("user_id", "0");
        SelectRateActivity noOwnRates = open(SelectRateActivity.class, rateIntent(RATE_RULES_SHOP));
        waitUntil(() -> "无权查看该代理".equals(lastToast()) && noOwnRates.merchantInfo != null);
        assertSavesNothing(noOwnRates);

        // Logs in again to restore the real user id before the second case.
        login(AGENT_PHONE);
        Intent unknownShop = rateIntent(RATE_RULES_SHOP);
        // uid "0" names no shop, so the shop load fails with 商户不存在 while the own rates still load.
        unknownShop.putExtra("uid", "0");
        SelectRateActivity noShop = open(SelectRateActivity.class, unknownShop);
        waitUntil(() -> "商户不存在".equals(lastToast()) && !text(noShop, R.id.tv_own_rate).isEmpty());
        assertSavesNothing(noShop);
    }

    /** Info save needs an email, a service phone and an address; the coupon dates are needed while the switch is on. */
    @Test
    public void infoAndServiceSaveNeedTheirFields() {
        login(AGENT_PHONE);
        MyMerchantInfoActivity info = open(MyMerchantInfoActivity.class, shopIntent(MyMerchantInfoActivity.class, INFO_RULES_SHOP));
        waitUntil(() -> shopName(INFO_RULES_SHOP).equals(text(info, R.id.tv_merchant_name)));
        // Snapshot of the stored email, so the end of this part can show that no refused save
        // reached the store.
        String email = merchant(INFO_RULES_SHOP).get("e_mail");

        type(info, R.id.et_merchant_email, "");
        click(info, R.id.tv_save);
        assertEquals("请填写电子邮箱", lastToast());
        type(info, R.id.et_merchant_email, "x@example.com");
        type(info, R.id.et_merchant_kefu_phone, "");
        click(info, R.id.tv_save);
        assertEquals("请填写客服电话", lastToast());
        type(info, R.id.et_merchant_kefu_phone, "020-1");
        click(info, R.id.rv_address);
        Intent noAddress = new Intent();
        noAddress.putExtra("province", "广东省");
        noAddress.putExtra("city", "广州市");
        noAddress.putExtra("county", "天河区");
        noAddress.putExtra("address", "");
        // The address comes back with an empty street, which save refuses.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 200, noAddress);
        click(info, R.id.tv_save);
        assertEquals("请完善店铺地址", lastToast());
        settle();
        assertFalse(info.isFinishing());
        // After three refused saves the screen is still open and the stored email is unchanged.
        assertEquals(email, merchant(INFO_RULES_SHOP).get("e_mail"));

        SetFunctionActivity services = open(SetFunctionActivity.class, shopIntent(SetFunctionActivity.class, INFO_RULES_SHOP));
        // Waits until the latest dialog, shown while the services load, is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((SwitchCompat) services.findViewById(R.id.switcher)).setChecked(true);
        click(services, R.id.toolbar_right_text_b);
        // With the switch on, a missing start date is reported before the end date.
        assertEquals("请选择开始时间", lastToast());
        click(services, R.id.rv_start_time);
        pickDate(2030, 1, 1);
        click(services, R.id.toolbar_right_text_b);
        assertEquals("请选择结束时间", lastToast());
        settle();
        assertFalse(services.isFinishing());
        // The store still holds "1", so no refused save was sent.
        assertEquals("1", merchant(INFO_RULES_SHOP).get("agency_business"));
    }

    /** The host form is checked in order (name, ID number, mobile, address, both photos) and nothing is applied. */
    @Test
    public void hostApplicationNeedsValidFieldsAndBothPhotos() {
        // Uses the lower agent, so this test's submissions are checked against 970601 only.
        login(LOWER_PHONE);
        HostApplyActivity apply = open(HostApplyActivity.class);
        click(apply, R.id.tv_submit);
        assertEquals("请输入姓名！", lastToast());
        type(apply, R.id.et_name, "七号下级");
        click(apply, R.id.tv_submit);
        assertEquals("请输入身份证号码！", lastToast());
        // This ID number is refused by the format check; the next one, ending in a lowercase x,
        // passes it.
        type(apply, R.id.et_id_num, "440106199003071232");
        click(apply, R.id.tv_submit);
        assertEquals("身份证号码格式不正确！", lastToast());
        type(apply, R.id.et_id_num, "11010519491231002x");
        click(apply, R.id.tv_submit);
        assertEquals("请输入手机号码！", lastToast());
        // Ten digits, so the mobile format check refuses it.
        type(apply, R.id.et_mobile, "1290097060");
        click(apply, R.id.tv_submit);
        assertEquals("手机号码格式不正确！", lastToast());
        type(apply, R.id.et_mobile, LOWER_PHONE);
        click(apply, R.id.tv_submit);
        assertEquals("请完善地址信息！", lastToast());
        type(apply, R.id.et_address, "广州市天河区");
        click(apply, R.id.tv_submit);
        // With every field valid, the missing front photo is the last check hit.
        assertEquals("请上传身份证正面照！", lastToast());
        settle();
        assertFalse(apply.isFinishing());
        synchronized (server.store()) {
            // No application was stored for 970601.
            assertNull(server.store().hostApplies.get("970601"));
        }
    }

    /** A shop outside the agent's tree is refused by the stand-in, and each screen shows the refusal. */
    @Test
    public void shopOutsideMyTreeIsRefused() {
        login(AGENT_PHONE);
        // A seeded shop of another tree, addressed by its id and phone just like an own shop.
        String foreign = merchantId("13910000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMerchantDetailActivity.class);
        intent.putExtra("mid", foreign);
        intent.putExtra("merchant_phone", "13910000000");
        MyMerchantDetailActivity detail = open(MyMerchantDetailActivity.class, intent);
        waitUntil(() -> "商户不存在".equals(lastToast()));
        assertEquals("", text(detail, R.id.tv_merchant_name));

        // Clears the toast so each wait below sees the refusal of its own screen, not the previous
        // one's.
        freshToasts();
        // Copying the intent keeps mid and merchant_phone and only changes the target class.
        MyMerchantInfoActivity info = open(MyMerchantInfoActivity.class, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), MyMerchantInfoActivity.class));
        waitUntil(() -> "商户不存在".equals(lastToast()));
        assertEquals("", text(info, R.id.tv_merchant_name));

        freshToasts();
        MerchantLogsActivity logs = open(MerchantLogsActivity.class, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), MerchantLogsActivity.class));
        waitUntil(() -> "商户不存在".equals(lastToast()));
        // The log list stays empty when the shop is refused.
        assertEquals(0, rows(logs.findViewById(R.id.mRecyclerView)));
    }

    /** Typing on before the answers come: the search shows the last keyword's first page once, and nothing once
     * the box is cleared. */
    @Test
    public void searchShowsOnlyTheLatestKeyword() {
        login(AGENT_PHONE);
        MyMerchantSearchActivity search = open(MyMerchantSearchActivity.class);
        RecyclerView rows = search.findViewById(R.id.mRecyclerView);
        // The second keyword is typed before the first one's answer lands.
        type(search, R.id.et_search, "七号店1");
        type(search, R.id.et_search, shopName(12));
        // Waits for some rows, then lets any late answer land; exactly one row means the older
        // answer was dropped and the page was not added twice.
        waitUntil(() -> rows(rows) > 0);
        letAnswersLand();
        assertEquals(listOf(shopName(12)), column(rows, R.id.tv_merchant_name));

        type(search, R.id.et_search, "七号店1");
        // Emptying the box right after a search leaves the list empty even once the pending answer
        // lands.
        type(search, R.id.et_search, "");
        letAnswersLand();
        assertEquals(0, rows(rows));
    }

    /** A next page refused (the login lapsed) or lost on the network leaves my shops and their search ready to ask
     * again at the next scroll to the end. */
    @Test
    public void myShopListsAskAgainAfterAFailedNextPage() {
        login(AGENT_PHONE);
        MyMerchantActivity list = open(MyMerchantActivity.class);
        // Both lists are open at once, so each load-more is checked on its own screen.
        MyMerchantSearchActivity search = open(MyMerchantSearchActivity.class);
        // 七号店 matches the sixteen direct shops, not 七号下级店, so the search pages like the list: 15,
        // then 16.
        type(search, R.id.et_search, "七号店");
        List<RecyclerView> lists = Arrays.asList(list.findViewById(R.id.mRecyclerView), search.findViewById(R.id.mRecyclerView));
        waitUntil(() -> rows(lists.get(0)) == 15 && rows(lists.get(1)) == 15);

        // A bad token makes the next-page request answer with the lapsed-login message.
        SpUtils.put("token_header", "bad");
        for (RecyclerView rows : lists) {
            freshToasts();
            // Going back to the top first makes the following scroll reach the end afresh and ask
            // again.
            rows.scrollToPosition(0);
            scrollToEnd(rows);
            waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        }
        // After logging in again, the same scroll must load page two, so the failed attempt left
        // paging usable.
        login(AGENT_PHONE);
        for (RecyclerView rows : lists) {
            rows.scrollToPosition(0);
            scrollToEnd(rows);
            waitUntil(() -> rows(rows) == DIRECT);
        }

        // Lets any pull header settle before both lists are refreshed back to one page.
        settle();
        ((PtrFrameLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        ((PtrFrameLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> rows(lists.get(0)) == 15 && rows(lists.get(1)) == 15);
        // With the server gone, the next page fails on the network.
        serverGone();
        String lost = RuntimeEnvironment.getApplication().getString(R.string.abnormal_network_access);
        for (RecyclerView rows : lists) {
            freshToasts();
            rows.scrollToPosition(0);
            scrollToEnd(rows);
            // Besides the toast, the load state must be back to Normal so a later scroll can try
            // again.
            waitUntil(() -> lost.equals(lastToast()) && LoadStateHelper.getLoadState(rows) == LoadState.State.Normal);
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Adds a shop through the app's API for the agent with that phone, files it and opens it (status 1), then dates
     * it {@code daysAgo} back and gives it one WeChat payment of {@code cents} an hour after opening.
     */
    private static void openShop(ApiService api, String name, String phone, String agentPhone, int daysAgo, long cents,
                                 boolean checkedFirst) throws IOException {
        // The API adds the shop under the agent with that phone and answers with its uid, the key
        // of the store's merchants map.
        String uid = api.addMerchant(name, phone, agentPhone).execute().body().getUid();
        // Only the digits of the name are kept. "七号店07" gives 07, street 7; names without digits
        // such as 七号下级店 give street 0.
        String n = name.replaceAll("\\D", "");
        Map<String, String> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("province", "广东省");
        fields.put("city", "广州市");
        fields.put("county", "天河区");
        fields.put("address", "体育西路" + Integer.parseInt(n.isEmpty() ? "0" : n) + "号");
        // The email is built from the uid, so every shop's email differs.
        fields.put("e_mail", "shop" + uid + "@example.com");
        fields.put("kefu_phone", phone);
        fields.put("merchant_jiancheng", name);
        fields.put("bank_account", "中国工商银行");
        fields.put("province_area", "广东省");
        fields.put("city_area", "广州市");
        fields.put("county_area", "天河区");
        fields.put("branch_account", "中国工商银行广州分行营业部");
        // Only when asked, a status-3 save comes first; that is the extra log entry job 6 expects
        // for LOG_SHOP.
        if (checkedFirst) {
            fields.put("status", "3");
            assertEquals("success", api.saveMerchantInfo(fields).execute().body().getCode());
        }
        // The second save sets status 1, which opens the shop; the same fields map is reused, so
        // only the status changes.
        fields.put("status", "1");
        assertEquals("success", api.saveMerchantInfo(fields).execute().body().getCode());
        // Set after the saves, this overrides the time the shop was really added, which makes the
        // opening date exactly daysAgo days before now.
        long opened = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        synchronized (server.store()) {
            server.store().merchants.get(uid).put("add_time", String.valueOf(opened));
            // Zero cents adds no trade, as for the turnover shop and the shops opened during
            // tests.
            if (cents > 0) {
                server.store().trades.add(new Store.Trade(uid, cents, "1", opened + 3600));
            }
        }
    }

    private static String shopName(int n) {
        // Two digits with a leading zero: shop 4 is 七号店04, which keeps names sortable and makes
        // 七号店1 match 10 to 16 only.
        return String.format("七号店%02d", n);
    }

    private static String shopPhone(int n) {
        // Appends the shop number as two digits, so each of the sixteen shops has its own phone.
        return String.format("139009710%02d", n);
    }

    private static Map<String, String> merchant(int shop) {
        // Returns a copy made under the lock, so a snapshot taken before a save is not changed by
        // the save.
        synchronized (server.store()) {
            return new HashMap<>(server.store().merchants.get(merchantId(shopPhone(shop))));
        }
    }

    /** The extras MyMerchantActivity / MyMerchantDetailActivity pass for a shop: mid and merchant_phone. */
    private static Intent shopIntent(Class<? extends Activity> type, int shop) {
        // Every shop screen here is started with these two extras, whatever the target class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("mid", merchantId(shopPhone(shop)));
        intent.putExtra("merchant_phone", shopPhone(shop));
        return intent;
    }

    /** The extras AddMerchantInfoOneActivity passes to the rate screen: uid and the shop's five rates. */
    private static Intent rateIntent(int shop) {
        // Copies the stored rates, so the screen opens with the shop's current values.
        Map<String, String> m = merchant(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRateActivity.class);
        intent.putExtra("uid", m.get("uid"));
        for (String rate : new String[]{"zfb_rate", "wx_rate", "ysf1_rate", "ysf2_rate", "ysf_rate"}) {
            intent.putExtra(rate, m.get(rate));
        }
        return intent;
    }

    /**
     * Parameter order is wx, zfb, ysf2, ysf, ysf1, not the order of the fields on screen; calls
     * here rely on it.
     */
    private static void setRates(SelectRateActivity rates, String wx, String zfb, String ysf2, String ysf, String ysf1) {
        type(rates, R.id.et_wx_rate, wx);
        type(rates, R.id.et_zfb_rate, zfb);
        type(rates, R.id.et_ysf2_rate, ysf2);
        type(rates, R.id.et_ysf_rate, ysf);
        type(rates, R.id.et_ysf1_rate, ysf1);
    }

    private static void assertRefused(SelectRateActivity rates, String message) {
        // Snapshot before the click; equality after the settle shows nothing was saved.
        Map<String, String> before = merchant(RATE_RULES_SHOP);
        click(rates, R.id.toolbar_right_text_b);
        // The toast is read right after the click, so the check runs before any request is sent.
        assertEquals(message, lastToast());
        settle();
        assertFalse(rates.isFinishing());
        assertEquals(before, merchant(RATE_RULES_SHOP));
    }

    /** A picker listing {@code all} rows, searched for {@code older} then {@code latest}, shows the latest's one row; an
     * emptied box empties the list, and a pull then lists all again. */
    private static void assertShowsTheLatestSearch(Activity picker, int all, String older, String latest, String row) {
        // Used with the bank list (12 rows) and a branch list (3 rows); in both, row names live in
        // tv_bank_name.
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rows) == all);
        type(picker, R.id.et_search, older);
        type(picker, R.id.et_search, latest);
        // Waits for the latest answer, then lets older ones land. A single row shows the older
        // answer was not shown or mixed in.
        waitUntil(() -> column(rows, R.id.tv_bank_name).contains(row));
        letAnswersLand();
        assertEquals(listOf(row), column(rows, R.id.tv_bank_name));
        type(picker, R.id.et_search, "");
        // Emptying the box clears the list at once, with no request awaited.
        assertEquals(0, rows(rows));
        settle();
        ((PtrFrameLayout) picker.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> rows(rows) == all);
    }

    private static void assertSavesNothing(SelectRateActivity rates) {
        // Unlike assertRefused, no toast is checked; only that the screen stays and the store is
        // unchanged.
        Map<String, String> before = merchant(RATE_RULES_SHOP);
        setRates(rates, "0.35", "0.36", "0.40", "0.38", "0.39");
        click(rates, R.id.toolbar_right_text_b);
        settle();
        assertFalse(rates.isFinishing());
        assertEquals(before, merchant(RATE_RULES_SHOP));
    }

    /** Opens one of the three filter dropdowns and taps the option with that label. */
    private static void pickFilter(MyMerchantActivity list, int tab, String label) {
        // Settles first, so the previous filter's refresh header has closed before the next
        // dropdown is opened.
        settle();
        chooseFilter(list, tab, label);
    }

    private static boolean isRefreshing(MyMerchantActivity list) {
        return ((PtrFrameLayout) list.findViewById(R.id.refreshLayout)).isRefreshing();
    }

    /** Lets the pull-to-refresh header finish closing, as between two gestures of a person. */
    private static void settle() {
        // Two seconds of looper time, enough for the refresh header to finish closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The row at that position as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder of the row's view type is created and bound by hand, so rows off screen can be
        // read and their listeners clicked.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            // Reads one TextView per row through a fresh binding. The list has as many entries as
            // the adapter has rows, in adapter order.
            out.add(((TextView) boundRow(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Twenty steps of 400 pixels, with 50 ms of looper time each so load-more can fire and the
        // new rows can be laid out.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void assertDescending(List<String> amounts) {
        for (int i = 1; i < amounts.size(); i++) {
            // Compares as doubles, so "264.84" before "160.00" passes even though it would as text
            // too; equal neighbours are allowed.
            assertTrue(amounts.toString(), Double.parseDouble(amounts.get(i - 1)) >= Double.parseDouble(amounts.get(i)));
        }
    }

    private static List<String> listOf(String... values) {
        // A plain ArrayList, so assertEquals compares it element by element with the lists column
        // returns.
        return new ArrayList<>(Arrays.asList(values));
    }

}
