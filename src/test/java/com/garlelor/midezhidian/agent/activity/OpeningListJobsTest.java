/*
 * Robolectric tests that drive the agent-opening and merchant-onboarding screens, their search
 * screens and the two rate screens against the in-process server store. The before-method builds a
 * private tree of agents once, partly by writing rows into the store's agents map and partly
 * through the real ApiService calls. Each test logs in, opens or follows a screen, waits until its
 * lists fill, then taps rows and checks the next started Intent or the last toast. Touches and
 * swipes are dispatched as raw MotionEvents and the main looper is idled by hand. Failed pages are
 * produced by corrupting the stored token header or by stopping the server.
 */
package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.MainActivity;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragment;
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragmentOne;
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragmentTwo;
import com.garlelor.midezhidian.agent.fragments.FeedManageFragment;
import com.garlelor.midezhidian.agent.fragments.FeedManageFragmentOne;
import com.garlelor.midezhidian.agent.fragments.FeedManageFragmentTwo;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.ApiService;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8: agent opening and merchant onboarding lists, their searches, the agent rate sheet and my rates.
 * The jobs run for a small tree of agents of their own (a top agent above an agent who files 18 agent
 * applications and 3 merchants), so the seed rows other tests read stay as they are.
 */
public class OpeningListJobsTest extends AppTestSupport {

    /**
     * Login of the top agent, which approves and rejects applications in the setup and sees the
     * lower agent's merchants in the merchant search.
     */
    private static final String TOP_PHONE = "13900880170";
    /**
     * Login of the agent that files every application and merchant in the setup, so its lists hold
     * exactly those rows.
     */
    private static final String AGENT_PHONE = "13900880600";
    /** Pending applications the agent has filed (one page of 15 and one more). */
    private static final int PENDING = 16;
    /**
     * Logins used only by the tests that call treeOfSeven; that tree's lists never mix with this
     * class's own tree.
     */
    private static final String SEVEN_TOP_PHONE = "13900870700";
    private static final String SEVEN_PHONE = "13900870701";
    /** Applications of each status the second tree's agent has (one page of 15 and one more). */
    private static final int SEVEN_EACH = 16;

    /**
     * Runs before every test but builds the tree only once: the early return when the agent's row
     * already exists stops a second round of applications from doubling every count the tests
     * assert.
     */
    @Before
    public void treeOfOwnAgents() throws IOException {
        if (server.store().agentByPhone(AGENT_PHONE) != null) {
            return;
        }
        // Store edits are made while holding the store's own monitor, the same lock every other
        // direct edit in this class takes.
        synchronized (server.store()) {
            Map<String, Map<String, String>> agents = server.store().agents;
            // New rows go in under new ids, so the seed rows keyed "170" and "600" that other
            // tests read keep their keys and values.
            agents.put("880170", agent(agents.get("170"), "880170", "0", "880170", "2", "八号总部", TOP_PHONE));
            Map<String, String> me = agent(agents.get("600"), "880600", "880170", "880170", "3", "八号代理", AGENT_PHONE);
            // These four rates are what myRatesShowOwnRates expects to read back; the empty
            // ysf2_rate is the case shown as 0.00.
            me.put("wx_rate", "0.31");
            me.put("ali_rate", "0.32");
            me.put("ysf_rate", "0.33");
            me.put("ysf1_rate", "0.34");
            me.put("ysf2_rate", "");
            agents.put("880600", me);
        }
        ApiService api = RetrofitClient.getApiService();
        // Applications and merchants filed below are recorded under whichever agent is logged in,
        // so the login must come first.
        login(AGENT_PHONE);
        Map<String, String> ids = new HashMap<>();
        // 18 applications: i = 1..16 get zero-padded queue names, 17 becomes the one to approve
        // and 18 the one to reject. Their phones follow the same two-digit pattern, so the phone
        // for i = 18 is what agentSearchRoutesByStatus types.
        for (int i = 1; i <= PENDING + 2; i++) {
            String name = i == PENDING + 1 ? "通过代理" : i == PENDING + 2 ? "拒绝代理" : String.format("排队代理%02d", i);
            String phone = String.format("139008810%02d", i);
            BaseResponse<?> added = api.addAgent(name, name, phone, "111111", "4", "0", "", "", "", "", "", "", "", "", "",
                    "", "", "upload/seed/1.png", "upload/seed/1.png", "upload/seed/1.png", "upload/seed/1.png",
                    "upload/seed/1.png", "", "", "", "广东省", "广州市", "天河区", "体育西路1号", AGENT_PHONE, "1", "1", "")
                    .execute().body();
            // The server's message is the assertion text, so a refused filing shows why it failed.
            assertEquals(added.getMsg(), "success", added.getCode());
            // Maps each name to the id the server returned, which the top agent's check calls need
            // further down.
            ids.put(name, String.valueOf(added.getData()));
        }
        String approved = ids.get("通过代理");
        String rejected = ids.get("拒绝代理");
        // Three merchants, one per onboarding tab, as
        // merchantOnboardingTabsListEachStageAndRouteRows shows.
        String[] merchants = {
                api.addMerchant("八号待处理小馆", "13900882001", AGENT_PHONE).execute().body().getUid(),
                api.addMerchant("八号资料小馆", "13900882002", AGENT_PHONE).execute().body().getUid(),
                api.addMerchant("八号总部小馆", "13900882003", AGENT_PHONE).execute().body().getUid()};
        // Status "3" puts the first merchant in the to-handle tab and status "0" puts the third in
        // the head-office tab. The second is left as added and lists under to-submit.
        save(api, merchants[0], "3");
        save(api, merchants[2], "0");
        // Reviewing applications is done as the top agent, so the session switches before the two
        // checks.
        login(TOP_PHONE);
        // One approved ("1") and one rejected ("2", with a reason) leave exactly PENDING
        // applications waiting.
        check(api, approved, "1", "");
        check(api, rejected, "2", "资料不全");
    }

    // ------------------------------------------------------------------ jobs

    /** Job 1: the workbench tile opens agent opening; each tab lists its status and routes its rows. */
    @Test
    public void agentOpeningTabsListEachStatusAndRouteRows() {
        login(AGENT_PHONE);
        // follow takes the activity that the tile's click started from MainActivity.
        AgentFeedManageActivity opening = follow(tile(4), AgentFeedManageActivity.class);

        RecyclerView pending = list(opening, AgentFeedManageFragment.class);
        RecyclerView rejected = list(opening, AgentFeedManageFragmentOne.class);
        RecyclerView approved = list(opening, AgentFeedManageFragmentTwo.class);
        // The pending tab shows only its first page of 15 of the 16 waiting applications. The
        // other two tabs hold the single rejected and the single approved application.
        waitUntil(() -> rows(pending) == 15 && rows(rejected) == 1 && rows(approved) == 1);
        assertEquals("待审核", text(row(pending, 0), R.id.tv_status));
        assertEquals("拒绝代理", text(row(rejected, 0), R.id.tv_agent_name));
        assertEquals("审核拒绝", text(row(rejected, 0), R.id.tv_status));
        assertEquals("上级代理：八号代理", text(row(rejected, 0), R.id.tv_parent_name));
        assertEquals("通过代理", text(row(approved, 0), R.id.tv_agent_name));

        // The server decides the row order, so the first row's name is read back and turned into
        // an id instead of being assumed.
        String first = text(row(pending, 0), R.id.tv_agent_name);
        tap(row(pending, 0));
        assertStarted(opening, CheckAgentActivity.class, "id", idOf(first));
        tap(row(rejected, 0));
        assertStarted(opening, EditAgentActivity.class, "id", idOf("拒绝代理"));
        // An approved row only shows a toast: no screen is started, which the null next intent
        // confirms.
        tap(row(approved, 0));
        assertEquals("总部已审核通过！", lastToast());
        assertNull(shadowOf(opening).getNextStartedActivity());

        // The toolbar's right text is the way in to filing a new application.
        click(opening, R.id.toolbar_right_text_b);
        assertStarted(opening, AddAgentActivity.class, null, null);
    }

    /** Job 2: search agent applications by name; a pending one opens the review and closes the search. */
    @Test
    public void agentSearchFindsByNameAndOpensReview() {
        login(AGENT_PHONE);
        AgentFeedManageActivity opening = open(AgentFeedManageActivity.class);
        // The search is opened from the list's search box, not directly, so that route is tested
        // too.
        click(opening, R.id.tv_search);
        AgentFeedSearchListActivity search = follow(opening, AgentFeedSearchListActivity.class);

        type(search, R.id.et_search, "排队代理03");
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(found) == 1);
        tap(row(found, 0));
        assertStarted(search, CheckAgentActivity.class, "id", idOf("排队代理03"));
        // Opening a review from the search also finishes the search screen.
        assertTrue(search.isFinishing());
    }

    /** Job 3: the workbench tile opens merchant onboarding; each stage tab lists its merchants and routes them. */
    @Test
    public void merchantOnboardingTabsListEachStageAndRouteRows() {
        login(AGENT_PHONE);
        FeedManageActivity onboarding = follow(tile(1), FeedManageActivity.class);

        RecyclerView toHandle = list(onboarding, FeedManageFragment.class);
        RecyclerView toSubmit = list(onboarding, FeedManageFragmentOne.class);
        RecyclerView headOffice = list(onboarding, FeedManageFragmentTwo.class);
        waitUntil(() -> rows(toHandle) == 1 && rows(toSubmit) == 1 && rows(headOffice) == 1);
        assertEquals("八号待处理小馆", text(row(toHandle, 0), R.id.tv_user_name));
        assertEquals("待分部校验", text(row(toHandle, 0), R.id.tv_status));
        assertEquals("八号资料小馆", text(row(toSubmit, 0), R.id.tv_user_name));
        assertEquals("八号总部小馆", text(row(headOffice, 0), R.id.tv_user_name));

        tap(row(toHandle, 0));
        // From the to-handle tab the review opens with isCheck "1"; the same screen opened from
        // to-submit gets "0".
        Intent review = assertStarted(onboarding, CheckMerchantInfoActivity.class, "mid", merchantId("13900882001"));
        assertEquals("1", review.getStringExtra("isCheck"));
        tap(row(toSubmit, 0));
        Intent view = assertStarted(onboarding, CheckMerchantInfoActivity.class, "mid", merchantId("13900882002"));
        assertEquals("0", view.getStringExtra("isCheck"));
        tap(row(headOffice, 0));
        // Head-office rows open the merchant's log instead of the review.
        assertStarted(onboarding, MerchantLogsActivity.class, "mid", merchantId("13900882003"));

        click(onboarding, R.id.toolbar_right_text_b);
        assertStarted(onboarding, AddMerchantActivity.class, null, null);
    }

    /** Job 4: search merchants within the tab's stage; a head-office row opens its log as the tab does. */
    @Test
    public void merchantSearchWithinStageRoutesAsTheTab() {
        login(AGENT_PHONE);
        FeedManageActivity onboarding = open(FeedManageActivity.class);
        ((ViewPager) onboarding.findViewById(R.id.xViewPager)).setCurrentItem(2);
        click(onboarding, R.id.tv_search);
        FeedManageSearchActivity search = follow(onboarding, FeedManageSearchActivity.class);
        assertEquals("1", search.getIntent().getStringExtra("status"));

        // The keyword matches all three of the agent's merchants; only one row proves the search
        // keeps to the head-office stage.
        type(search, R.id.et_search, "八号");
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(found) == 1);
        assertEquals("八号总部小馆", text(row(found, 0), R.id.tv_user_name));
        tap(row(found, 0));
        assertStarted(search, MerchantLogsActivity.class, "mid", merchantId("13900882003"));
        assertTrue(search.isFinishing());
    }

    /** Job 5: the rate sheet shows the rates it is given and returns its two switches' flags. */
    @Test
    public void rateSheetShowsRatesAndReturnsFlags() {
        // No is_edit extra is passed, so this is the editable sheet. The wx rate field is still
        // disabled, so that rate can't be edited even here.
        AgentFeedRateActivity sheet = open(AgentFeedRateActivity.class, rateSheet("1", "1", null));
        assertEquals("0.38", text(sheet, R.id.et_zfb_rate));
        assertEquals("0.36", text(sheet, R.id.et_wx_rate));
        assertEquals("0.60", text(sheet, R.id.et_ysf2_rate));
        assertFalse(sheet.findViewById(R.id.et_wx_rate).isEnabled());
        assertTrue(((Switch) sheet.findViewById(R.id.sw_is_liushui)).isChecked());

        // Both switches start checked from the "1" flags. One click each returns is_liushui "0"
        // and is_card_liushui "2", so the two switches use different values for off.
        click(sheet, R.id.sw_is_liushui);
        click(sheet, R.id.sw_is_card_liushui);
        click(sheet, R.id.toolbar_right_text_b);
        assertTrue(sheet.isFinishing());
        // The sheet reports back with result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(sheet).getResultCode());
        assertEquals("0", shadowOf(sheet).getResultIntent().getStringExtra("is_liushui"));
        assertEquals("2", shadowOf(sheet).getResultIntent().getStringExtra("is_card_liushui"));
    }

    /** Job 6: Mine's "my rates" shows the agent's own rates from the server. */
    @Test
    public void myRatesShowOwnRates() {
        login(AGENT_PHONE);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rv_my_rate);
        MyRateActivity rates = follow(main, MyRateActivity.class);

        // The rates come from a server call, so the test waits until the first field is filled
        // before checking them.
        waitUntil(() -> !text(rates, R.id.et_wx_rate).isEmpty());
        assertEquals("0.31", text(rates, R.id.et_wx_rate));
        assertEquals("0.32", text(rates, R.id.et_zfb_rate));
        assertEquals("0.33", text(rates, R.id.et_ysf_rate));
        assertEquals("0.34", text(rates, R.id.et_ysf1_rate));
        // An empty rate is shown as 0.00.
        assertEquals("0.00", text(rates, R.id.et_ysf2_rate));
        assertFalse(rates.findViewById(R.id.et_wx_rate).isEnabled());
    }

    // ------------------------------------------------------------------ rules

    /** The pending tab pages 15 at a time: scrolling to its end loads the rest, then the footer ends; a pull reloads. */
    @Test
    public void agentTabLoadsMoreOnScrollAndRefreshesOnPull() {
        login(AGENT_PHONE);
        AgentFeedManageActivity opening = open(AgentFeedManageActivity.class);
        RecyclerView pending = list(opening, AgentFeedManageFragment.class);
        // The first page holds 15 of the 16 pending applications.
        waitUntil(() -> rows(pending) == 15);

        // The first swipe to the end asks for page two, which brings the 16th row. The second
        // swipe finds nothing more and the footer ends.
        scrollToEnd(pending);
        waitUntil(() -> rows(pending) == PENDING);
        scrollToEnd(pending);
        assertEquals(LoadState.State.TheEnd, LoadStateHelper.getLoadState(pending));
        // A set of the 16 names confirms the two pages neither repeated nor skipped a row.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < PENDING; i++) {
            names.add(text(row(pending, i), R.id.tv_agent_name));
        }
        assertEquals(PENDING, names.size());

        // A pull starts again at page 0: the first 15 rows replace the 16.
        pending.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullDown(fragment(opening, AgentFeedManageFragment.class).getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> rows(pending) == 15);
    }

    /** A search row routes by its status: rejected → fix screen (search closes), approved → message only;
     * a phone number finds too, and a word that matches nothing shows the empty mask. */
    @Test
    public void agentSearchRoutesByStatus() {
        login(AGENT_PHONE);
        AgentFeedSearchListActivity search = open(AgentFeedSearchListActivity.class);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);

        // An approved search result behaves like the approved tab: a toast, no started screen, and
        // the search stays open.
        type(search, R.id.et_search, "通过代理");
        waitUntil(() -> rows(found) == 1);
        tap(row(found, 0));
        assertEquals("总部已审核通过！", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        type(search, R.id.et_search, "没有这个代理");
        // An empty result leaves no rows and shows the masking view instead.
        waitUntil(() -> rows(found) == 0 && search.findViewById(R.id.masking).getVisibility() == View.VISIBLE);

        // Searching by phone: PENDING + 2 is the index of the rejected application, so its phone
        // finds that one row.
        type(search, R.id.et_search, String.format("139008810%02d", PENDING + 2));
        waitUntil(() -> rows(found) == 1);
        assertEquals("拒绝代理", text(row(found, 0), R.id.tv_agent_name));
        tap(row(found, 0));
        assertStarted(search, EditAgentActivity.class, "id", idOf("拒绝代理"));
        assertTrue(search.isFinishing());
    }

    /** Merchant search keeps to its stage and routes as the tabs: from "待处理" the agent's own merchant opens
     * the review with its buttons, and the top agent's view of the lower agent's merchant opens the log. */
    @Test
    public void merchantSearchFromFirstTabRoutesAsTheTab() {
        login(AGENT_PHONE);
        // Status "3" limits the search to the to-handle stage.
        FeedManageSearchActivity search = open(FeedManageSearchActivity.class, searchIntent("3"));
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        type(search, R.id.et_search, "八号");
        waitUntil(() -> rows(found) == 1);
        assertEquals("八号待处理小馆", text(row(found, 0), R.id.tv_user_name));
        tap(row(found, 0));
        Intent review = assertStarted(search, CheckMerchantInfoActivity.class, "mid", merchantId("13900882001"));
        assertEquals("1", review.getStringExtra("isCheck"));

        // The same search made as the top agent shows whose merchant it is on the row, and the tap
        // opens the log instead of the review.
        login(TOP_PHONE);
        FeedManageSearchActivity topSearch = open(FeedManageSearchActivity.class, searchIntent("3"));
        RecyclerView topFound = topSearch.findViewById(R.id.mRecyclerView);
        type(topSearch, R.id.et_search, "八号");
        waitUntil(() -> rows(topFound) == 1);
        assertEquals("代理：八号代理", text(row(topFound, 0), R.id.tv_agent_name));
        tap(row(topFound, 0));
        assertStarted(topSearch, MerchantLogsActivity.class, "mid", merchantId("13900882001"));
    }

    /** Read-only rate sheet: no "完成", the switches ignore touches, and leaving sets no result. */
    @Test
    public void readOnlyRateSheetKeepsFlagsAndReturnsNothing() {
        // is_edit "0" makes the sheet read-only. Flags "0" and "2" both show as unchecked, which
        // matches the off values seen in the editable test.
        AgentFeedRateActivity sheet = open(AgentFeedRateActivity.class, rateSheet("0", "2", "0"));
        assertEquals(View.GONE, sheet.findViewById(R.id.toolbar_right_text_b).getVisibility());
        Switch liushui = sheet.findViewById(R.id.sw_is_liushui);
        Switch card = sheet.findViewById(R.id.sw_is_card_liushui);
        assertFalse(liushui.isChecked());
        assertFalse(card.isChecked());

        // Raw touch events go through the same path a finger would, which is the path a read-only
        // switch has to ignore.
        touch(liushui);
        touch(card);
        assertFalse(liushui.isChecked());
        assertFalse(card.isChecked());

        click(sheet, R.id.toolbar_back);
        assertTrue(sheet.isFinishing());
        // Leaving by the back button without setting a result leaves the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
    }

    /** An account the server no longer has: my rates and the onboarding tabs show its refusal and stay empty. */
    @Test
    public void refusalOfARemovedAccountIsShown() {
        synchronized (server.store()) {
            Map<String, Map<String, String>> agents = server.store().agents;
            // A throwaway agent logs in and is then removed from the store, so its token now names
            // an account the server doesn't have.
            agents.put("880609", agent(agents.get("880600"), "880609", "880170", "880170", "3", "八号离职代理", "13900880609"));
        }
        login("13900880609");
        synchronized (server.store()) {
            server.store().agents.remove("880609");
        }
        MyRateActivity rates = open(MyRateActivity.class);
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        // The refused request leaves the rate field empty rather than showing a default.
        assertEquals("", text(rates, R.id.et_wx_rate));

        // ToastUtil drops the same text within a second of showing it.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // ShadowToast.reset clears the earlier refusal, so the next wait can only pass on the
        // onboarding screen's own toast.
        ShadowToast.reset();
        FeedManageActivity onboarding = open(FeedManageActivity.class);
        RecyclerView toHandle = list(onboarding, FeedManageFragment.class);
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        // The refused list never fills: the to-handle tab stays at zero rows.
        assertEquals(0, rows(toHandle));
    }

    /** Opened for a lower agent (its id given), the search lists that agent's applications, not the caller's. */
    @Test
    public void agentSearchForALowerAgentListsItsApplications() {
        // treeOfSeven adds agent 880702, whose only application is the one named in the assertion.
        treeOfSeven();
        login(SEVEN_TOP_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentFeedSearchListActivity.class);
        // The id extra makes the search list that lower agent's applications instead of the top
        // agent's own.
        intent.putExtra("id", "880702");
        AgentFeedSearchListActivity search = open(AgentFeedSearchListActivity.class, intent);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);

        // The keyword matches every name in the tree of seven. Waiting for any row and then
        // asserting exactly one shows that only 880702's application is listed.
        type(search, R.id.et_search, "七号");
        waitUntil(() -> rows(found) > 0);
        assertEquals(1, rows(found));
        assertEquals("七号乙申请", text(row(found, 0), R.id.tv_agent_name));
    }

    /** Typing fast sends a search per edit: only the box's latest text is listed, and a cleared box stays empty. */
    @Test
    public void agentSearchListsOnlyTheLatestText() {
        login(AGENT_PHONE);
        AgentFeedSearchListActivity search = open(AgentFeedSearchListActivity.class);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);

        // Two edits in a row send two searches. The short keyword alone would list a full first
        // page of 15 queue names.
        type(search, R.id.et_search, "排");
        type(search, R.id.et_search, "排队代理03");
        waitUntil(() -> rows(found) > 0);
        // letAnswersLand lets any slower answer arrive, so a stale answer that overwrote the newer
        // one would show up in the count.
        letAnswersLand();
        assertEquals(1, rows(found));
        assertEquals("排队代理03", text(row(found, 0), R.id.tv_agent_name));

        // Clearing the box right after a keyword must leave no rows, even when the keyword's
        // answer comes back later.
        type(search, R.id.et_search, "排");
        type(search, R.id.et_search, "");
        letAnswersLand();
        assertEquals(0, rows(found));
    }

    /** A search page the server refuses, or that can't be fetched, leaves the footer ready: the next scroll tries again. */
    @Test
    public void agentSearchLoadsMoreAgainAfterARefusedOrFailedPage() {
        login(AGENT_PHONE);
        AgentFeedSearchListActivity search = open(AgentFeedSearchListActivity.class);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        // The keyword matches all 16 pending names, so one full page of 15 arrives and a second
        // page exists.
        type(search, R.id.et_search, "排队");
        waitUntil(() -> rows(found) == 15);

        // The real token is kept ("0" if none is stored) so it can be put back after the refused
        // page.
        String token = SpUtils.getString("token_header", "0");
        // A bad token makes the server refuse the next page with the lapsed-login message.
        SpUtils.put("token_header", "bad");
        nextPageFails("登录已失效，请重新登录", found);
        SpUtils.put("token_header", token);
        // With the real token back, the same scroll now loads the 16th row, so the refused page
        // was not marked as reached.
        nextPageLoads(PENDING, found);

        // A new keyword starts again at the first page, giving a fresh list with a second page to
        // fail on.
        type(search, R.id.et_search, "排队代理");
        waitUntil(() -> rows(found) == 15);
        // With the server gone the next page fails on the network instead, and the footer must
        // again return to Normal.
        serverGone();
        nextPageFails("网络访问异常，请检查网络", found);
    }

    /** Each agent-opening tab whose next page the server refuses, or that can't be fetched, tries again on the next scroll. */
    @Test
    public void agentTabsLoadMoreAgainAfterARefusedOrFailedPage() {
        // The second tree gives each status 16 applications, so all three tabs have a second page.
        treeOfSeven();
        login(SEVEN_PHONE);
        AgentFeedManageActivity opening = open(AgentFeedManageActivity.class);
        RecyclerView[] tabs = {list(opening, AgentFeedManageFragment.class), list(opening, AgentFeedManageFragmentOne.class),
                list(opening, AgentFeedManageFragmentTwo.class)};
        waitUntil(() -> rows(tabs[0]) == 15 && rows(tabs[1]) == 15 && rows(tabs[2]) == 15);

        String token = SpUtils.getString("token_header", "0");
        SpUtils.put("token_header", "bad");
        nextPageFails("登录已失效，请重新登录", tabs);
        SpUtils.put("token_header", token);
        nextPageLoads(SEVEN_EACH, tabs);

        // The first screen's tabs have every row loaded by now, so a new screen gets fresh first
        // pages with a next page left to fail.
        AgentFeedManageActivity again = open(AgentFeedManageActivity.class);
        RecyclerView[] fresh = {list(again, AgentFeedManageFragment.class), list(again, AgentFeedManageFragmentOne.class),
                list(again, AgentFeedManageFragmentTwo.class)};
        waitUntil(() -> rows(fresh[0]) == 15 && rows(fresh[1]) == 15 && rows(fresh[2]) == 15);
        serverGone();
        nextPageFails("网络访问异常，请检查网络", fresh);
    }

    /** Typing on before the answers come: the search shows the last keyword's first page once, and nothing once
     * the box is cleared. */
    @Test
    public void merchantSearchShowsOnlyTheLatestKeyword() {
        login(AGENT_PHONE);
        FeedManageSearchActivity search = open(FeedManageSearchActivity.class, searchIntent("3"));
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        // Same race as the agent search: two quick keywords, and only the latest one's first page
        // may be listed.
        type(search, R.id.et_search, "八");
        type(search, R.id.et_search, "八号");
        waitUntil(() -> rows(found) > 0);
        letAnswersLand();
        assertEquals(1, rows(found));

        // A third keyword followed by clearing the box must end with no rows once every answer has
        // landed.
        type(search, R.id.et_search, "八号待");
        type(search, R.id.et_search, "");
        letAnswersLand();
        assertEquals(0, rows(found));
    }

    /** A next page refused (the login lapsed) or lost on the network leaves the onboarding tabs and the merchant
     * search ready to ask again at the next scroll to the end. */
    @Test
    public void onboardingListsAskAgainAfterAFailedNextPage() throws IOException {
        String phone = "13900880800";
        // An agent of its own keeps these 48 merchants out of the class tree's onboarding lists.
        synchronized (server.store()) {
            Map<String, Map<String, String>> agents = server.store().agents;
            agents.put("880800", agent(agents.get("600"), "880800", "0", "880800", "3", "八号翻页代理", phone));
        }
        login(phone);
        ApiService api = RetrofitClient.getApiService();
        // 16 shops in each stage: to handle (3), to submit (as added), at head office (1).
        for (int i = 1; i <= 48; i++) {
            String uid = api.addMerchant(String.format("翻页小馆%02d", i), String.format("139008830%02d", i), phone)
                    .execute().body().getUid();
            if (i <= 16 || i > 32) {
                save(api, uid, i <= 16 ? "3" : "1");
            }
        }
        FeedManageActivity onboarding = open(FeedManageActivity.class);
        // The search keeps to the to-handle stage and its keyword matches those 16 shops, so it
        // pages like the tabs.
        FeedManageSearchActivity search = open(FeedManageSearchActivity.class, searchIntent("3"));
        type(search, R.id.et_search, "翻页");
        RecyclerView[] lists = {list(onboarding, FeedManageFragment.class),
                list(onboarding, FeedManageFragmentOne.class), list(onboarding, FeedManageFragmentTwo.class),
                search.findViewById(R.id.mRecyclerView)};
        waitUntil(() -> Arrays.stream(lists).allMatch(l -> rows(l) == 15));

        SpUtils.put("token_header", "bad");
        nextPageFails("登录已失效，请重新登录", lists);
        // Logging in again gives a working session in place of the bad token, instead of restoring
        // the saved one.
        login(phone);
        nextPageLoads(16, lists);

        // Each list is refreshed back to its first page of 15, so there is a next page left to
        // fail on the network. Two seconds of looper time go before each refresh.
        for (View frame : Arrays.<View>asList(fragment(onboarding, FeedManageFragment.class).getView(),
                fragment(onboarding, FeedManageFragmentOne.class).getView(),
                fragment(onboarding, FeedManageFragmentTwo.class).getView(), search.getWindow().getDecorView())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ((PtrFrameLayout) frame.findViewById(R.id.refreshLayout)).autoRefresh();
        }
        waitUntil(() -> Arrays.stream(lists).allMatch(l -> rows(l) == 15));
        serverGone();
        // The network failure must also leave every footer at Normal with the toast shown.
        nextPageFails("网络访问异常，请检查网络", lists);

        // A pull that fails keeps the head-office rows shown.
        PtrFrameLayout headOffice = fragment(onboarding, FeedManageFragmentTwo.class).getView().findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        headOffice.autoRefresh();
        // Waits until the failed refresh has finished before counting rows.
        waitUntil(() -> !headOffice.isRefreshing());
        assertEquals(15, rows(lists[2]));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A tree of its own for the tests that need more rows than the class's tree has (and must not change its
     * lists): a top agent with two agents, the first with {@link #SEVEN_EACH} pending, rejected and approved
     * applications each, the second with one pending application.
     */
    private static void treeOfSeven() {
        // Fixed keys, so a second call puts the same rows again rather than adding more. The
        // applications sit under 880701 and the single extra one under 880702.
        synchronized (server.store()) {
            Map<String, Map<String, String>> agents = server.store().agents;
            agents.put("880700", agent(agents.get("170"), "880700", "0", "880700", "2", "七号总部", SEVEN_TOP_PHONE));
            agents.put("880701", agent(agents.get("600"), "880701", "880700", "880700", "3", "七号代理", SEVEN_PHONE));
            agents.put("880702", agent(agents.get("600"), "880702", "880700", "880700", "3", "七号乙代理", "13900870702"));
            // The lower agent's single application, status "0", is the one
            // agentSearchForALowerAgentListsItsApplications must find.
            Map<String, String> other = agent(agents.get("600"), "880799", "880702", "880700", "4", "七号乙申请", "13900879999");
            other.put("status", "0");
            agents.put("880799", other);
            // Index s gives the id's digit s + 1 and the status statuses[s]: for example s = 1, i
            // = 5 gives id "880725" with status "2". The order pending, rejected, approved matches
            // the tab order.
            String[] statuses = {"0", "2", "1"};
            for (int s = 0; s < statuses.length; s++) {
                for (int i = 1; i <= SEVEN_EACH; i++) {
                    String id = String.format("8807%d%02d", s + 1, i);
                    Map<String, String> a = agent(agents.get("600"), id, "880701", "880700", "4", "七号申请" + id,
                            String.format("13900871%d%02d", s, i));
                    a.put("status", statuses[s]);
                    agents.put(id, a);
                }
            }
        }
    }

    /**
     * Sends only uid and status, moving a merchant between onboarding stages; a code other than
     * "success" fails the test.
     */
    private static void save(ApiService api, String uid, String status) throws IOException {
        Map<String, String> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("status", status);
        assertEquals("success", api.saveMerchantInfo(fields).execute().body().getCode());
    }

    /**
     * Reviews an application as the logged-in agent; the setup calls it only after switching to
     * the top agent.
     */
    private static void check(ApiService api, String id, String status, String msg) throws IOException {
        Map<String, String> fields = new HashMap<>();
        fields.put("agent_id", id);
        fields.put("status", status);
        fields.put("msg", msg);
        BaseResponse<?> checked = api.checkAgent(fields).execute().body();
        assertEquals(checked.getMsg(), "success", checked.getCode());
    }

    /**
     * Looks only among applications whose upid is the class's agent, so names from other trees
     * can't match. A missing name fails with an AssertionError.
     */
    private static String idOf(String agentName) {
        synchronized (server.store()) {
            for (Map<String, String> a : server.store().agents.values()) {
                if (agentName.equals(a.get("agent_name")) && "880600".equals(a.get("upid"))) {
                    return a.get("id");
                }
            }
        }
        throw new AssertionError("no application " + agentName);
    }

    /** The workbench (MainActivity's first tab) tile at this index, clicked; returns MainActivity. */
    private static MainActivity tile(int index) {
        // A fresh MainActivity is opened for every tile. It is returned so the caller can follow
        // the activity the tap started.
        MainActivity main = open(MainActivity.class);
        ViewGroup grid = main.findViewById(R.id.gridLayout);
        tap(grid.getChildAt(index));
        return main;
    }

    /**
     * The rates are fixed, so the assertions can name them. is_edit is left out entirely when
     * null, which is different from passing "0".
     */
    private static Intent rateSheet(String isLiushui, String isCardLiushui, String isEdit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentFeedRateActivity.class);
        intent.putExtra("zfb_rate", "0.38");
        intent.putExtra("ysf_rate", "0.28");
        intent.putExtra("ysf1_rate", "0.48");
        intent.putExtra("ysf2_rate", "0.60");
        intent.putExtra("wx_rate", "0.36");
        intent.putExtra("is_liushui", isLiushui);
        intent.putExtra("is_card_liushui", isCardLiushui);
        if (isEdit != null) {
            intent.putExtra("is_edit", isEdit);
        }
        return intent;
    }

    /**
     * The status extra is the onboarding stage the search screen keeps to.
     */
    private static Intent searchIntent(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedManageSearchActivity.class);
        intent.putExtra("status", status);
        return intent;
    }

    /**
     * The fragment's view must already exist, since the list is found inside it.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView().findViewById(R.id.mRecyclerView);
    }

    /** A person's swipes up the list until it is at its end (each swipe ends with the list idle). */
    /** Scrolls each list to its end, where the next page fails with {@code toast}; its footer is back to Normal. */
    private static void nextPageFails(String toast, RecyclerView... lists) {
        // Toasts are cleared before each list, so one list's earlier toast with the same text
        // can't satisfy the next list's wait.
        for (RecyclerView list : lists) {
            freshToasts();
            scrollToEnd(list);
            waitUntil(() -> toast.equals(lastToast()) && LoadStateHelper.getLoadState(list) == LoadState.State.Normal);
        }
    }

    /** Scrolls each list to its end again, where the next page comes: it then holds {@code count} rows. */
    private static void nextPageLoads(int count, RecyclerView... lists) {
        // Called after nextPageFails on the same lists: the scroll that failed before must now
        // bring the rows.
        for (RecyclerView list : lists) {
            scrollToEnd(list);
            waitUntil(() -> rows(list) == count);
        }
    }

    /**
     * A fixed twelve swipes, each ending with 500 ms of looper time for the fling and any page
     * request it starts. The list's position is never checked.
     */
    private static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 12; i++) {
            // Each swipe moves up by two thirds of its start point: for a height of 800, from =
            // 600, each step rises 40 px, and it ends at 200.
            int x = list.getWidth() / 2;
            int from = list.getHeight() * 3 / 4;
            long start = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30, MotionEvent.ACTION_MOVE, x,
                        from - step * from / 15, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, from - 10 * from / 15, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** A person's pull down from the top of a pull-to-refresh frame, released. */
    private static void pullDown(View frame) {
        // The pull starts 20 px below the frame's top and moves 40 px per step to 420, 400 px in
        // all over 300 ms, then releases.
        int x = frame.getWidth() / 2;
        long start = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int step = 1; step <= 10; step++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30, MotionEvent.ACTION_MOVE, x, 20 + step * 40, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, 420, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on a row (its clickable item layout) or tile. */
    private static void tap(View view) {
        // A row's clickable item layout is used when it has one; otherwise the view itself is
        // clicked.
        View target = view.findViewById(R.id.rv_item) != null ? view.findViewById(R.id.rv_item) : view;
        // 1.1 s of looper time passes before every tap, so taps made one after another are always
        // over a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns false when the view has no click listener, so a dead row fails
        // here.
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view) {
        // A down and an up at (5, 5), 50 ms apart, the shortest touch that still reaches the
        // view's touch handling.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the next started intent and checks its screen and (when named) one extra. */
    private static Intent assertStarted(Activity from, Class<? extends Activity> type, String extra, String value) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // started screen and none is checked twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // With no extra named, only the target screen is compared.
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
        return next;
    }
}
