/*
 * Robolectric tests for filing, reviewing, editing and resubmitting agent applications and for
 * browsing, searching and filtering lower agents, run against the server's in-memory store.
 * agentsOfOwn seeds this class's agents once per store. apply and review call the server directly
 * through RetrofitClient, so screens open on a known application state. Screens are then driven
 * through views and dialogs; returnTo hands results from child screens back because Robolectric
 * does not deliver them. Some tests swap token_header for a bad value so that one request is
 * refused, then restore the saved token.
 */
package com.garlelor.midezhidian.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.address.SelectAddressActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.ApiService;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.stub.Store;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 5: agents added, reviewed, fixed and resubmitted; lower agents browsed, searched and shown; an agent's
 * audit log. The jobs run on agents of their own below the reviewer 591 (top 170): 五五代理 with 17 approved lower
 * agents (五五下级01 has two of its own) for the lists, and 五五申请人 who files the applications, so the seed rows
 * other tests read stay as they are.
 */
public class AgentJobsTest extends AppTestSupport {

    /**
     * Ids and phones of this class's own agents. Lower agents get ids 550701 to 550717 and phones
     * 13900550701 to 13900550717.
     */
    private static final String ROOT_ID = "550600";
    private static final String ROOT_PHONE = "13900550600";
    private static final String FILER_ID = "550601";
    private static final String FILER_PHONE = "13900550601";
    private static final String REVIEWER_PHONE = "13800000591";
    /** Direct lower agents of 五五代理: a page of 15 and two more. */
    private static final int LOWER = 17;

    @Before
    public void agentsOfOwn() {
        Store store = server.store();
        synchronized (store) {
            // Skipped when the root agent already exists, so several tests on one store seed it
            // only once.
            if (store.agentByPhone(ROOT_PHONE) != null) {
                return;
            }
            // Epoch seconds, the unit add_time is stored in.
            long now = System.currentTimeMillis() / 1000;
            agent(ROOT_ID, "591", "3", "五五代理", ROOT_PHONE, now - 300 * 86400L);
            agent(FILER_ID, "591", "3", "五五申请人", FILER_PHONE, now - 300 * 86400L);
            // Agent i was added 30 - i days ago, so 01 (29 days ago) is the oldest and 16 (14 days
            // ago) the newest of those. Agent 17 was added yesterday at 12:00 local time, so it is
            // the only row the yesterday filter finds.
            for (int i = 1; i <= LOWER; i++) {
                // 01 is the oldest; 17 joined yesterday at noon.
                long added = i == LOWER ? LocalDate.now(ZoneId.systemDefault()).minusDays(1).atTime(12, 0)
                        .atZone(ZoneId.systemDefault()).toEpochSecond() : now - (30 - i) * 86400L;
                // Levels cycle 4, 5, 6 with i (i = 1 gives 4, 2 gives 5, 4 gives 4 again), so the
                // 17 agents hold six, six and five of each level.
                agent(lowerId(i), ROOT_ID, String.valueOf(4 + (i - 1) % 3), String.format("五五下级%02d", i),
                        String.format("139005507%02d", i), added);
            }
            // Two agents below lower agent 01, so its own list shows exactly two.
            agent("550801", lowerId(1), "5", "五五孙级1", "13900550801", now - 5 * 86400L);
            agent("550802", lowerId(1), "6", "五五孙级2", "13900550802", now - 4 * 86400L);
        }
    }

    @After
    public void noPickedImage() {
        System.clearProperty("imagepicker.file");
    }

    // ------------------------------------------------------------------ jobs

    /** Job 1: level and its rate card, mode, rate flags, address and documents picked; the application is pending. */
    @Test
    public void addAgentWithLevelRatesAddressAndDocuments() throws IOException {
        login(FILER_PHONE);
        AddAgentActivity add = open(AddAgentActivity.class);
        assertEquals(FILER_PHONE, text(add, R.id.et_referrer));
        // levelNames fills once the level list arrives; before that the level picker has nothing
        // to offer.
        waitUntil(() -> !add.levelNames.isEmpty());

        click(add, R.id.rv_agent_level);
        pickOption("直属合伙人");
        // Picking a level loads its rate card, and the label changes only once the card has
        // arrived.
        waitUntil(() -> "费率已设置".equals(text(add, R.id.tv_rate)));
        click(add, R.id.rv_agent_mode);
        pickOption("企业");
        assertEquals("直属合伙人", text(add, R.id.tv_agent_type));
        assertEquals("企业", text(add, R.id.tv_agent_mode));

        click(add, R.id.rv_rate);
        AgentFeedRateActivity rates = follow(add, AgentFeedRateActivity.class);
        // Level 4 is the level picked above, and the rate screen opens filled with its rates.
        Map<String, String> level = server.store().level("4");
        assertEquals(level.get("zfb_rate"), text(rates, R.id.et_zfb_rate));
        assertEquals(level.get("ysf2_rate"), text(rates, R.id.et_ysf2_rate));
        // A single toggle of the flow switch; the stored row later has is_liushui 0, while
        // is_card_liushui, left alone, is 1.
        click(rates, R.id.sw_is_liushui);
        // The toolbar's right text saves and finishes the child screen, and returnTo hands its
        // result back.
        click(rates, R.id.toolbar_right_text_b);
        returnTo(add, rates);

        click(add, R.id.rv_address);
        pickAddress(follow(add, SelectAddressActivity.class), add, "广东省", "深圳市", "南山区", "科技园1号");
        assertEquals("广东省深圳市南山区科技园1号", text(add, R.id.tv_address));

        click(add, R.id.rv_agent_img);
        AddAgentImgActivity documents = follow(add, AddAgentImgActivity.class);
        // Each slot gets a fresh file and waits until the activity's field holds a new name from
        // the server.
        String front = upload(documents, R.id.img_id_card, () -> documents.idCardImg);
        String licence = upload(documents, R.id.img_bussiness_img, () -> documents.businessImg);
        click(documents, R.id.toolbar_right_text_b);
        returnTo(add, documents);
        assertEquals("已设置", text(add, R.id.tv_add_img));

        type(add, R.id.et_agent_name, "五五新代理");
        type(add, R.id.et_agent_jiancheng, "五五新");
        type(add, R.id.et_agent_phone, "13900550901");
        click(add, R.id.tv_submit);
        waitUntil(add::isFinishing);
        assertEquals("保存成功！", lastToast());

        Map<String, String> stored = agentByPhone("13900550901");
        // The application is pending (status 0), filed under the filer as upid and referrer, with
        // agent_mode 1 for the enterprise mode picked.
        assertEquals("0", stored.get("status"));
        assertEquals(FILER_ID, stored.get("upid"));
        assertEquals("4", stored.get("agent_type"));
        assertEquals("1", stored.get("agent_mode"));
        assertEquals("五五新", stored.get("agent_jiancheng"));
        assertEquals(level.get("wx_rate"), stored.get("wx_rate"));
        assertEquals("0", stored.get("is_liushui"));
        assertEquals("1", stored.get("is_card_liushui"));
        assertEquals(front, stored.get("id_card_img"));
        assertEquals(licence, stored.get("bussiness_img"));
        // The store keeps each uploaded image under the name it returned.
        assertTrue(server.store().images.containsKey(front));
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区", "科技园1号"), Arrays.asList(stored.get("province"),
                stored.get("city"), stored.get("county"), stored.get("address")));
        assertEquals(FILER_PHONE, stored.get("referrer"));
    }

    /** Job 2: the reviewer sees the application, its latest log and the panel, and passes it. */
    @Test
    public void reviewerPassesPendingApplication() throws IOException {
        // Filed by the applicant through the API; login then switches to the reviewer.
        String id = apply("五五待审甲", "13900550911");
        login(REVIEWER_PHONE);
        CheckAgentActivity check = openCheck(id);
        assertEquals("最新动态：待审核", text(check, R.id.tv_logs));
        // The panel shows for the reviewer; reviewPanelRejectionDeleteAndRefusal shows it hidden
        // for the filer.
        assertEquals(View.VISIBLE, check.findViewById(R.id.lv_check).getVisibility());
        assertEquals("五五申请人", text(check, R.id.tv_sub_name));
        assertEquals("13900550911", text(check, R.id.tv_agent_phone));
        assertEquals("直属合伙人", text(check, R.id.tv_agent_type));

        click(check, R.id.tv_check_pass);
        waitUntil(check::isFinishing);
        assertEquals("审核成功！", lastToast());
        // Status 1 is passed, 2 is rejected and 0 is pending, as these tests store and assert
        // them.
        assertEquals("1", agent(id).get("status"));
        Map<String, String> log = latestLog(id);
        assertEquals("审核通过", log.get("status_name"));
        assertEquals("王审核", log.get("agent_name"));
    }

    /** Job 3: the applicant loads the rejected application, edits it, its documents and rates; it is pending again. */
    @Test
    public void applicantFixesAndResubmitsRejectedApplication() throws IOException {
        String id = apply("五五被拒", "13900550921");
        // Status 2 rejects the application with a reason, which leaves it editable for the filer.
        review(id, "2", "身份证照片不清晰");
        login(FILER_PHONE);
        EditAgentActivity edit = openEdit(id);
        // The title and the log text both come from the loaded application, so both are awaited.
        waitUntil(() -> "编辑代理".equals(text(edit, R.id.toolbar_title)) && !text(edit, R.id.tv_logs).isEmpty());
        assertEquals("最新动态：审核拒绝", text(edit, R.id.tv_logs));
        assertEquals("五五被拒", text(edit, R.id.et_agent_name));
        assertEquals("广东省广州市天河区体育西路1号", text(edit, R.id.tv_address));
        // The phone cannot be changed when editing.
        assertFalse(edit.findViewById(R.id.et_agent_phone).isEnabled());

        type(edit, R.id.et_agent_name, "五五已改");
        click(edit, R.id.rv_agent_mode);
        pickOption("企业");
        click(edit, R.id.rv_address);
        SelectAddressActivity address = follow(edit, SelectAddressActivity.class);
        // The address screen opens on the region stored when the application was filed.
        assertEquals("广东省广州市天河区", text(address, R.id.tv_region));
        pickAddress(address, edit, "浙江省", "杭州市", "西湖区", "文三路2号");
        click(edit, R.id.rv_agent_img);
        AddAgentImgActivity documents = follow(edit, AddAgentImgActivity.class);
        String handHeld = upload(documents, R.id.img_hand_id_card, () -> documents.handIdCardImg);
        click(documents, R.id.toolbar_right_text_b);
        returnTo(edit, documents);
        click(edit, R.id.rv_rate);
        AgentFeedRateActivity rates = follow(edit, AgentFeedRateActivity.class);
        assertEquals(agent(id).get("ali_rate"), text(rates, R.id.et_zfb_rate));
        click(rates, R.id.sw_is_card_liushui);
        click(rates, R.id.toolbar_right_text_b);
        returnTo(edit, rates);

        click(edit, R.id.tv_submit);
        waitUntil(edit::isFinishing);
        assertEquals("提交成功！", lastToast());
        Map<String, String> stored = agent(id);
        assertEquals("0", stored.get("status"));
        // Resubmitting clears the rejection reason and returns the status to 0.
        assertEquals("", stored.get("msg"));
        assertEquals("五五已改", stored.get("agent_name"));
        assertEquals("1", stored.get("agent_mode"));
        assertEquals(Arrays.asList("浙江省", "杭州市", "西湖区", "文三路2号"), Arrays.asList(stored.get("province"),
                stored.get("city"), stored.get("county"), stored.get("address")));
        assertEquals(handHeld, stored.get("hand_id_card_img"));
        // Only the hand-held slot was replaced; the front photo keeps the file that apply stored.
        assertEquals("upload/seed/1.png", stored.get("id_card_img"));
        // After one toggle of the card flow switch, is_card_liushui is stored as 2.
        assertEquals("2", stored.get("is_card_liushui"));
        assertEquals("修改后重新提交", latestLog(id).get("msg"));
    }

    /** Job 4: pages of 15 with the next page on scrolling; a row opens the detail, and the detail its lower agents. */
    @Test
    public void browseLowerAgentsOpensDetailAndItsLowerAgents() {
        login(ROOT_PHONE);
        LowerAgentListActivity list = open(LowerAgentListActivity.class);
        RecyclerView agents = list.findViewById(R.id.mRecyclerView);
        // The first page holds 15 of the 17 lower agents.
        waitUntil(() -> rows(agents) == 15);
        assertEquals(View.GONE, list.findViewById(R.id.masking).getVisibility());
        View first = row(agents, 0);
        assertEquals("五五下级01", text(first, R.id.tv_agent_name));
        assertEquals("直属合伙人", text(first, R.id.tv_agent_type));
        assertEquals("手机号：13900550701", text(first, R.id.tv_agent_phone));
        // These agents have no trades, so their total is zero.
        assertEquals("¥ 0.00", text(first, R.id.tv_total_amount));

        // Scrolling past the end asks for page two, which brings the count to 17.
        scrollToEnd(agents);
        waitUntil(() -> rows(agents) == LOWER);

        tap(row(agents, 0));
        LowerAgentDetailActivity detail = follow(list, LowerAgentDetailActivity.class);
        assertEquals(lowerId(1), detail.getIntent().getStringExtra("mid"));
        waitUntil(() -> "五五下级01".equals(text(detail, R.id.tv_agent_name)));
        click(detail, R.id.rv_lower_agent);
        LowerAgentListActivity theirs = follow(detail, LowerAgentListActivity.class);
        RecyclerView theirAgents = theirs.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(theirAgents) == 2);
        // Compared as sets, so the order of the two rows is not checked.
        assertEquals(new HashSet<>(Arrays.asList("五五孙级1", "五五孙级2")), new HashSet<>(Arrays.asList(
                text(row(theirAgents, 0), R.id.tv_agent_name), text(row(theirAgents, 1), R.id.tv_agent_name))));
    }

    /** Job 5: the search (opened from the list) finds lower agents at any depth by name or phone. */
    @Test
    public void searchLowerAgentsByNameOrPhone() {
        login(ROOT_PHONE);
        LowerAgentListActivity list = open(LowerAgentListActivity.class);
        click(list, R.id.tv_search);
        LowerAgentSearchListActivity search = follow(list, LowerAgentSearchListActivity.class);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        // Typing waits for the first page and a settled refresh frame, so that it starts only
        // after the initial load has finished.
        waitUntil(() -> rows(found) == 15 && settled(search));

        // The name prefix matches the two agents below 01, which shows the search reaches two
        // levels down.
        type(search, R.id.et_search, "五五孙级");
        waitUntil(() -> rows(found) == 2);
        // A full phone number matches a single row.
        type(search, R.id.et_search, "13900550705");
        waitUntil(() -> rows(found) == 1 && "五五下级05".equals(text(row(found, 0), R.id.tv_agent_name)));

        tap(row(found, 0));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(LowerAgentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lowerId(5), detail.getStringExtra("mid"));
        assertEquals("13900550705", detail.getStringExtra("agent_phone"));
    }

    /** Job 6: a lower agent's profile, trade totals and rates as the stand-in holds them. */
    @Test
    public void lowerAgentDetailShowsProfileTotalsAndRates() {
        // A seeded account whose lower agent 601 is shown.
        login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowerAgentDetailActivity.class);
        intent.putExtra("mid", "601");
        intent.putExtra("agent_phone", "13800138001");
        LowerAgentDetailActivity detail = open(LowerAgentDetailActivity.class, intent);
        waitUntil(() -> "李四".equals(text(detail, R.id.tv_agent_name)));

        Map<String, String> lisi = agent("601");
        // The expected totals are recomputed from the store: trades of merchants whose agent_id is
        // 601 or 603 are summed in cents and counted. The amount then shows with two decimals,
        // e.g. 12345 cents as 123.45.
        long cents = 0;
        int count = 0;
        synchronized (server.store()) {
            List<String> mids = new ArrayList<>();
            for (Map<String, String> m : server.store().merchants.values()) {
                if (Arrays.asList("601", "603").contains(m.get("agent_id"))) {
                    mids.add(m.get("uid"));
                }
            }
            for (Store.Trade t : server.store().trades) {
                if (mids.contains(t.mid)) {
                    cents += t.cents;
                    count++;
                }
            }
        }
        assertEquals(String.valueOf(count), text(detail, R.id.tv_total_num));
        assertEquals(String.format("%.2f", cents / 100.0), text(detail, R.id.tv_total_amount));
        assertEquals("手机号：13800138001", text(detail, R.id.tv_agent_phone));
        assertEquals("上级代理：张三", text(detail, R.id.tv_sup_agent_name));
        assertEquals("个人", text(detail, R.id.tv_mode_name));
        // add_time is in epoch seconds, hence the * 1000 for Date; the expected date is formatted
        // in the default zone.
        assertEquals("加入时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(lisi.get("add_time")) * 1000)),
                text(detail, R.id.tv_add_time));
        assertEquals(lisi.get("wx_rate") + "%", text(detail, R.id.tv_wx_rate));
        assertEquals(lisi.get("ali_rate") + "%", text(detail, R.id.tv_ali_rate));
        assertEquals(lisi.get("ysf_rate") + "%", text(detail, R.id.tv_ysf_rate));
        assertEquals(lisi.get("ysf1_rate") + "%", text(detail, R.id.tv_ysf1_rate));
        assertEquals(lisi.get("ysf2_rate") + "%", text(detail, R.id.tv_ysf2_rate));
    }

    /** Job 7: the log (opened from the application) lists what the filing, the review and the resubmission wrote. */
    @Test
    public void agentLogListsReviewAndResubmissionEntries() throws IOException {
        String id = apply("五五动态", "13900550931");
        review(id, "2", "合同页缺失");
        login(FILER_PHONE);
        Map<String, String> fields = new HashMap<>();
        fields.put("agent_id", id);
        // Resubmits with only agent_id through the API, which writes the third log entry and
        // returns the application to pending.
        assertEquals("success", RetrofitClient.getApiService().submitAgentInfo(fields).execute().body().getCode());

        EditAgentActivity edit = openEdit(id);
        waitUntil(() -> "最新动态：待审核".equals(text(edit, R.id.tv_logs)));
        click(edit, R.id.toolbar_right_text_b);
        AgentLogsActivity logs = follow(edit, AgentLogsActivity.class);
        RecyclerView entries = logs.findViewById(R.id.mRecyclerView);
        // Three entries, newest first: the resubmission, the rejection reason and the filing.
        waitUntil(() -> rows(entries) == 3);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[][] expected = {{"修改后重新提交", "五五申请人"}, {"合同页缺失", "王审核"}, {"提交代理申请", "五五申请人"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(entries, i);
            assertEquals(expected[i][0], text(row, R.id.tv_msg));
            assertEquals(expected[i][1], text(row, R.id.tv_type));
            // All three were written during this test, so each shows today's date.
            assertEquals(today, text(row, R.id.tv_add_time));
        }
        assertEquals(View.GONE, logs.findViewById(R.id.masking).getVisibility());
    }

    // ------------------------------------------------------------------ rules

    /** A missing name, phone or level stops the form with its message and sends nothing; a taken phone is refused. */
    @Test
    public void addAgentRefusesMissingFieldsAndTakenPhone() {
        login(FILER_PHONE);
        AddAgentActivity add = open(AddAgentActivity.class);
        waitUntil(() -> !add.levelNames.isEmpty());
        // Counted after the screen has loaded; every refusal below must leave the count unchanged.
        int before = agentCount();

        // The form checks the name, then the phone, then the level, and shows each toast without
        // sending a request.
        click(add, R.id.tv_submit);
        assertEquals("请填写代理名称", lastToast());
        type(add, R.id.et_agent_name, "五五缺项");
        click(add, R.id.tv_submit);
        assertEquals("请填写手机号", lastToast());
        type(add, R.id.et_agent_phone, "13900550902");
        click(add, R.id.tv_submit);
        assertEquals("请先选择代理级别", lastToast());
        // Without a level, the rates row opens nothing.
        click(add, R.id.rv_rate);
        assertNull(shadowOf(add).getNextStartedActivity());
        // A second of idling lets any request that was sent land before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, agentCount());
        assertFalse(add.isFinishing());

        click(add, R.id.rv_agent_level);
        pickOption("代理商");
        waitUntil(() -> "费率已设置".equals(text(add, R.id.tv_rate)));
        // The root agent's phone is already taken, so the server refuses it.
        type(add, R.id.et_agent_phone, ROOT_PHONE);
        click(add, R.id.tv_submit);
        waitUntil(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(before, agentCount());
    }

    /** A level whose rate card did not load (none yet, or a later pick refused) opens no rates and sends nothing. */
    @Test
    public void addAgentNeedsTheChosenLevelsRateCard() {
        login(FILER_PHONE);
        // The valid token, restored after each refused pick.
        String token = SpUtils.getString("token_header", "");
        AddAgentActivity add = open(AddAgentActivity.class);
        waitUntil(() -> !add.levelNames.isEmpty());
        int before = agentCount();
        type(add, R.id.et_agent_name, "五五无费率");
        type(add, R.id.et_agent_phone, "13900550903");

        // No card has loaded yet: the rates row refuses with the level message, and the submit
        // that follows sends nothing.
        pickLevelWhileRefused(add, "代理商", token);
        click(add, R.id.rv_rate);
        assertEquals("请先选择代理级别", lastToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add, R.id.tv_submit);

        click(add, R.id.rv_agent_level);
        pickOption("直属合伙人");
        waitUntil(() -> "费率已设置".equals(text(add, R.id.tv_rate)));
        // Called before the second refused pick, whose wait looks for the same toast text that the
        // first pick left as the last toast.
        freshToasts();
        // A later pick that is refused must drop the card the earlier level had loaded, so rates
        // and submit do nothing again.
        pickLevelWhileRefused(add, "代理商", token);
        click(add, R.id.rv_rate);
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add, R.id.tv_submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, agentCount());
        assertFalse(add.isFinishing());
    }

    /** Before an application has loaded (here the backend is gone), its rows on the edit and review screens do nothing. */
    @Test
    public void applicationRowsWaitForTheApplication() {
        login(FILER_PHONE);
        // With the backend gone, loading the edit screen fails with the network toast.
        serverGone();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.abnormal_network_access);
        EditAgentActivity edit = openEdit(FILER_ID);
        waitUntil(() -> failed.equals(lastToast()));
        click(edit, R.id.rv_agent_mode);
        click(edit, R.id.rv_address);
        click(edit, R.id.rv_agent_img);
        click(edit, R.id.rv_rate);
        // While no application is loaded, none of the four rows starts anything.
        assertNull(shadowOf(edit).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckAgentActivity.class);
        intent.putExtra("id", FILER_ID);
        CheckAgentActivity check = open(CheckAgentActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(check, R.id.rv_rate);
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** A next page the backend refuses is asked for again on the next scroll to the end. */
    @Test
    public void lowerAgentLoadMoreTriesAgainAfterRefusal() {
        login(ROOT_PHONE);
        String token = SpUtils.getString("token_header", "");
        LowerAgentListActivity list = open(LowerAgentListActivity.class);
        RecyclerView agents = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(agents) == 15 && settled(list));
        // A bad token makes the next-page request fail with the login-expired toast.
        SpUtils.put("token_header", "bad");
        scrollToEnd(agents);
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SpUtils.put("token_header", token);
        // Scrolling back up and then down again asks for the page anew with the good token.
        agents.scrollBy(0, -400);
        scrollToEnd(agents);
        waitUntil(() -> rows(agents) == LOWER);
    }

    /**
     * The panel shows only to the reviewer; a rejection needs a reason; a decided application is refused a second
     * decision; a delete removes the application.
     */
    @Test
    public void reviewPanelRejectionDeleteAndRefusal() throws IOException {
        String rejected = apply("五五待审乙", "13900550912");
        String deleted = apply("五五待审丙", "13900550913");
        // Opened while the filer is still logged in (apply leaves them logged in), so the panel is
        // hidden.
        CheckAgentActivity own = openCheck(rejected);
        assertEquals(View.GONE, own.findViewById(R.id.lv_check).getVisibility());

        login(REVIEWER_PHONE);
        CheckAgentActivity check = openCheck(rejected);
        click(check, R.id.tv_check_not_pass);
        // Confirming with an empty reason shows a toast and sends nothing, so the status stays 0.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入拒绝理由!", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", agent(rejected).get("status"));
        // The reason is typed into the dialog's field before confirming.
        click(check, R.id.tv_check_not_pass);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_not_pass_msg)).setText("营业执照模糊");
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(check::isFinishing);
        assertEquals("2", agent(rejected).get("status"));
        assertEquals("营业执照模糊", agent(rejected).get("msg"));
        assertEquals("审核拒绝", latestLog(rejected).get("status_name"));

        CheckAgentActivity again = openCheck(rejected);
        click(again, R.id.tv_check_pass);
        // The server refuses a second decision on an application that is already rejected.
        waitUntil(() -> "该申请不是待审核状态".equals(lastToast()));
        assertFalse(again.isFinishing());

        CheckAgentActivity delete = openCheck(deleted);
        click(delete, R.id.tv_check_delete);
        // Delete asks for confirmation, and confirming removes the row from the store.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(delete::isFinishing);
        assertNull(agent(deleted));
    }

    /** An emptied name stops the resubmission; another agent's application opens read-only. */
    @Test
    public void editRefusesEmptyNameAndShowsOthersReadOnly() throws IOException {
        String id = apply("五五再被拒", "13900550922");
        review(id, "2", "资料不全");
        login(FILER_PHONE);
        EditAgentActivity edit = openEdit(id);
        waitUntil(() -> "编辑代理".equals(text(edit, R.id.toolbar_title)));
        // The submit row shows for the filer's own rejected application.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rv_submit).getVisibility());
        type(edit, R.id.et_agent_name, "");
        click(edit, R.id.tv_submit);
        assertEquals("请填写代理名称", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", agent(id).get("status"));
        assertFalse(edit.isFinishing());

        // When the reviewer opens another agent's application, it gets the view title, disabled
        // fields and no submit row.
        login(REVIEWER_PHONE);
        EditAgentActivity view = openEdit(id);
        waitUntil(() -> "查看代理".equals(text(view, R.id.toolbar_title)));
        assertEquals("五五再被拒", text(view, R.id.et_agent_name));
        assertFalse(view.findViewById(R.id.et_agent_name).isEnabled());
        assertFalse(view.findViewById(R.id.tv_address).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.rv_submit).getVisibility());
        click(view, R.id.rv_agent_mode);
        click(view, R.id.rv_address);
        click(view, R.id.rv_agent_img);
        click(view, R.id.rv_rate);
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    /** The level, time and sort filters narrow and order the list; an empty list shows its mask until a pull finds a new agent. */
    @Test
    public void lowerAgentFiltersAndPullToRefresh() {
        login(ROOT_PHONE);
        LowerAgentListActivity list = open(LowerAgentListActivity.class);
        RecyclerView agents = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(agents) == 15);

        choose(list, R.id.rv_select_status, "代理商");
        // Five rows, one level among the 17 seeded agents holding five of them.
        waitUntil(() -> rows(agents) == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals("代理商", text(row(agents, i), R.id.tv_agent_type));
        }
        choose(list, R.id.rv_select_status, "全部代理");
        // Only agent 17 was added yesterday.
        choose(list, R.id.rv_select_time_type, "昨天");
        waitUntil(() -> rows(agents) == 1);
        assertEquals("五五下级17", text(row(agents, 0), R.id.tv_agent_name));
        choose(list, R.id.rv_select_time_type, "所有");
        choose(list, R.id.rv_select_sort_mode, "开户时间最新");
        // Newest first puts 17 (added yesterday) ahead of 16 (added 14 days ago).
        waitUntil(() -> rows(agents) == 15 && "五五下级17".equals(text(row(agents, 0), R.id.tv_agent_name)));
        assertEquals("五五下级16", text(row(agents, 1), R.id.tv_agent_name));
        choose(list, R.id.rv_select_sort_mode, "开户时间最久");
        // Oldest first puts 01 (29 days ago) ahead of 02 (28 days ago).
        waitUntil(() -> "五五下级01".equals(text(row(agents, 0), R.id.tv_agent_name)));
        assertEquals("五五下级02", text(row(agents, 1), R.id.tv_agent_name));
        assertEquals("开户时间最久", text(list, R.id.tv_select_sort_mode));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowerAgentListActivity.class);
        intent.putExtra("id", lowerId(2));
        LowerAgentListActivity theirs = open(LowerAgentListActivity.class, intent);
        View mask = theirs.findViewById(R.id.masking);
        // Lower agent 02 has no agents below it, so once loaded its list shows the mask.
        waitUntil(() -> mask.getVisibility() == View.VISIBLE && settled(theirs));
        // A new agent is added under 02 while its empty list is shown, and autoRefresh then
        // reloads the list as a pull would; the mask hides once the row appears.
        synchronized (server.store()) {
            agent("550803", lowerId(2), "6", "五五新下级", "13900550803", System.currentTimeMillis() / 1000);
        }
        ((PtrFrameLayout) theirs.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView theirAgents = theirs.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(theirAgents) == 1 && mask.getVisibility() == View.GONE);
        assertEquals("五五新下级", text(row(theirAgents, 0), R.id.tv_agent_name));
    }

    // ------------------------------------------------------------------ helpers

    /** Picks a level while the backend refuses the login, so that level's rate card does not load. */
    private static void pickLevelWhileRefused(AddAgentActivity add, String level, String token) {
        SpUtils.put("token_header", "bad");
        click(add, R.id.rv_agent_level);
        pickOption(level);
        waitUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        // Restored so later requests are accepted again; the picked level stays on screen without
        // its card.
        SpUtils.put("token_header", token);
    }

    /** 五五申请人 files an application (level 4) through the server; leaves the applicant logged in. */
    private static String apply(String name, String phone) throws IOException {
        login(FILER_PHONE);
        String img = "upload/seed/1.png";
        // Level 4, as the javadoc says, the same seeded image path in the five document slots, and
        // the address that the edit test reads back.
        BaseResponse<?> added = RetrofitClient.getApiService().addAgent(name, name, phone, "111111", "4", "0", "", "", "",
                "", "", "", "", "", "", "", "", img, img, img, img, img, "", "", "", "广东省", "广州市", "天河区", "体育西路1号",
                FILER_PHONE, "1", "1", "").execute().body();
        // The server's message comes first, so a failure reports it whenever the code is not
        // success.
        assertEquals(added.getMsg(), "success", added.getCode());
        // The reply's data carries the new agent's id.
        return String.valueOf(added.getData());
    }

    /** The reviewer decides an application through the server; leaves the reviewer logged in. */
    private static void review(String id, String status, String msg) throws IOException {
        login(REVIEWER_PHONE);
        Map<String, String> fields = new HashMap<>();
        fields.put("agent_id", id);
        fields.put("status", status);
        fields.put("msg", msg);
        ApiService api = RetrofitClient.getApiService();
        BaseResponse<?> checked = api.checkAgent(fields).execute().body();
        // As in apply, a failure reports the server's message.
        assertEquals(checked.getMsg(), "success", checked.getCode());
    }

    /** The review screen as the pending list opens it, once the application has loaded. */
    private static CheckAgentActivity openCheck(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckAgentActivity.class);
        intent.putExtra("id", id);
        CheckAgentActivity check = open(CheckAgentActivity.class, intent);
        // Both the name and the log text are filled from replies, so both are awaited.
        waitUntil(() -> !text(check, R.id.tv_agent_name).isEmpty() && !text(check, R.id.tv_logs).isEmpty());
        return check;
    }

    private static EditAgentActivity openEdit(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAgentActivity.class);
        intent.putExtra("id", id);
        return open(EditAgentActivity.class, intent);
    }

    /** Hands the finished child's result to the parent that started it, as the system does. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must already have finished with its result.
        assertTrue(child.isFinishing());
        // The child's launch intent serves as the request, so the parent's onActivityResult
        // receives the child's code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs what onActivityResult posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the entry with this label in the option picker on screen. */
    private static void pickOption(String label) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Adapter options = shadowOf(dialog).getAdapter();
        for (int i = 0; i < options.getCount(); i++) {
            // String.valueOf lets items that are not strings be compared by their text.
            if (label.equals(String.valueOf(options.getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no option " + label);
    }

    private static void dialogButton(int which) {
        // The app's dialogs are AppCompat AlertDialogs, hence the cast to reach getButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps province, city and county, types the street and confirms; the result goes back to the caller. */
    private static void pickAddress(SelectAddressActivity address, Activity caller, String province, String city,
                                    String county, String street) {
        ListView regions = address.findViewById(R.id.lv_region);
        for (String name : new String[]{province, city, county}) {
            // The last matching position wins, and -1 means the name is not in the current level's
            // list.
            int position = -1;
            for (int i = 0; i < regions.getAdapter().getCount(); i++) {
                if (name.equals(regions.getAdapter().getItem(i))) {
                    position = i;
                }
            }
            assertTrue("no region " + name, position >= 0);
            // Each tap loads the next level's list, so the looper runs before the next name is
            // searched for.
            regions.performItemClick(regions.getAdapter().getView(position, null, regions), position, position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        type(address, R.id.et_address, street);
        click(address, R.id.toolbar_right_text_b);
        returnTo(caller, address);
    }

    /** Picks a fresh PNG for a document slot and waits for its upload; returns the name the server gave it. */
    private static String upload(AddAgentImgActivity documents, int slot, Supplier<String> name) throws IOException {
        // The picker reads the file to return from this property, so it is set to a fresh PNG
        // before each slot.
        System.setProperty("imagepicker.file", photo("agent-doc").getAbsolutePath());
        // The slot's previous name, so the wait ends only on a new one.
        String before = name.get();
        click(documents, slot);
        waitUntil(() -> name.get() != null && !name.get().isEmpty() && !name.get().equals(before));
        return name.get();
    }

    /** Opens a dropdown filter of the list and taps the entry with this label, once the list is at rest. */
    private static void choose(LowerAgentListActivity list, int selector, String label) {
        waitUntil(() -> settled(list));
        chooseFilter(list, selector, label);
    }

    /** The pull-to-refresh frame has finished its refresh and returned to rest. */
    private static boolean settled(Activity activity) {
        PtrFrameLayout frame = activity.findViewById(R.id.refreshLayout);
        // Each poll gives the frame half a second to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Both flags must be off, because a frame that is still auto-refreshing has not finished
        // its load.
        return !frame.isRefreshing() && !frame.isAutoRefresh();
    }

    private static void scrollToEnd(RecyclerView list) {
        // 40 steps of 400 px, 16000 px in all, each followed by 50 ms so that the list's load-more
        // can react.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A person's tap on a row's item layout. */
    private static void tap(View row) {
        // The clock moves 1.1 s before the click, and performClick must return true, showing that
        // a listener took the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(row.findViewById(R.id.lv_item).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lowerId(int i) {
        // lowerId(5) is 550705, which pairs with phone 13900550705.
        return String.format("5507%02d", i);
    }

    /** An approved agent of this test's own, shaped like the seed agents (rates of its level). Call holding the store. */
    private static void agent(String id, String upid, String level, String name, String phone, long added) {
        Store store = server.store();
        // A copy shaped like seed agent 600, under top agent 170.
        Map<String, String> a = agent(store.agents.get("600"), id, upid, "170", level, name, phone);
        a.put("msg", "");
        a.put("add_time", String.valueOf(added));
        a.put("check_time", String.valueOf(added));
        // The referrer is the upper agent's phone, so upid must already be in the store: the root
        // before its lower agents, and 550701 before its own two.
        a.put("referrer", store.agents.get(upid).get("user_phone"));
        // Every *_rate field of the level's card is copied, so each agent carries its level's
        // rates.
        for (Map.Entry<String, String> rate : store.level(level).entrySet()) {
            if (rate.getKey().endsWith("_rate")) {
                a.put(rate.getKey(), rate.getValue());
            }
        }
        store.agents.put(id, a);
    }

    private static Map<String, String> agent(String id) {
        synchronized (server.store()) {
            Map<String, String> a = server.store().agents.get(id);
            // Returns a copy, so callers read a snapshot outside the lock; null once the agent is
            // deleted.
            return a == null ? null : new HashMap<>(a);
        }
    }

    private static Map<String, String> agentByPhone(String phone) {
        synchronized (server.store()) {
            Map<String, String> a = server.store().agentByPhone(phone);
            assertNotNull("no agent " + phone, a);
            return new HashMap<>(a);
        }
    }

    private static int agentCount() {
        synchronized (server.store()) {
            return server.store().agents.size();
        }
    }

    /** The newest log row of an agent. */
    private static Map<String, String> latestLog(String id) {
        synchronized (server.store()) {
            Map<String, String> latest = null;
            // Logs are kept in insertion order, so the last match is the newest.
            for (Map<String, String> log : server.store().logs) {
                if (id.equals(log.get("target"))) {
                    latest = log;
                }
            }
            assertNotNull("no log for " + id, latest);
            return new HashMap<>(latest);
        }
    }
}
