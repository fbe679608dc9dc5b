/*
 * Robolectric tests drive the merchant onboarding screens against the test server from
 * AppTestSupport and then check the stored merchant map: creating a merchant, the five numbered
 * steps, the check screen and the agreement pages. Each test logs in as the same agent in @Before,
 * and each screen is opened with an intent that carries the merchant uid as "mid". A screen that a
 * step starts is taken from the shadow with next() and opened by hand, so results travel back only
 * through returnResult() or receiveResult(). Most actions make a network call behind a loading
 * dialog, so settle() must run before toasts or the store are read. Fixture merchants come
 * straight from the API through addMerchant() and completeMerchant(), and idNumber() and luhn()
 * build numbers that pass the screens' check-digit rules.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.garlelor.midezhidian.agent.AppTestSupport;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.WebViewActivity;
import com.garlelor.midezhidian.agent.address.SelectAddressActivity;
import com.garlelor.midezhidian.agent.address.SelectAddressSSActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: a new merchant, the five onboarding steps, the review, the agreement pages. */
public class OnboardingJobsTest extends AppTestSupport {

    /**
     * The agent every test logs in as; the new-merchant screen shows this phone as referrer and
     * stores it under "referrer".
     */
    private static final String AGENT_PHONE = "13800138000";
    /**
     * Seed for newPhone(); the remainder of the clock starts it below 500,000, so it fits the
     * seven padded digits, and it starts at a different value on each run.
     */
    private static int phoneSeq = (int) (System.currentTimeMillis() % 500_000);

    /**
     * The picture file that every photo button uploads, made once for the class and shared by all
     * tests.
     */
    private static File photo;

    @BeforeClass
    public static void pickedPhoto() {
        photo = photo("shop");
    }

    @AfterClass
    public static void clearPhoto() {
        // Removes the property that @Before sets, so later test classes don't inherit this class's
        // picture.
        System.clearProperty("imagepicker.file");
    }

    @Before
    public void logInAndPickPhotos() throws IOException {
        // Set before each test, this system property names the shared photo that upload() expects
        // each photo button to store.
        System.setProperty("imagepicker.file", photo.getAbsolutePath());
        login(AGENT_PHONE);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void newMerchantWithBoxTickedOpensStepOne() {
        // The screen shows the logged-in phone with the agent's name as referrer, and the
        // agreement box starts ticked, so a name and a phone are enough to submit.
        AddMerchantActivity add = open(AddMerchantActivity.class);
        assertEquals(AGENT_PHONE + "(张三)", text(add, R.id.tv_referrer));
        String phone = newPhone();
        type(add, R.id.et_merchant_name, "老王面馆");
        type(add, R.id.et_merchant_phone, phone);
        assertTrue(((CheckBox) add.findViewById(R.id.check_box)).isChecked());
        click(add, R.id.tv_submit);
        waitUntil(add::isFinishing);
        assertEquals("添加成功！", lastToast());

        // The uid is looked up by the fresh phone, and it must then match the "mid" extra that the
        // screen hands to step one.
        Map<String, String> stored = merchantByPhone(phone);
        assertEquals("老王面馆", stored.get("merchant_name"));
        assertEquals(AGENT_PHONE, stored.get("referrer"));
        assertEquals("600", stored.get("agent_id"));
        IntentForResult started = next(add, AddMerchantInfoOneActivity.class);
        assertEquals(stored.get("uid"), started.intent.getStringExtra("mid"));
        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class, started.intent);
        // Step one loads the record over the network, so the referrer is read only after the
        // loading dialog closes.
        settle();
        assertEquals(AGENT_PHONE, text(one, R.id.tv_referrer));
    }

    /** 个体工商户 with a 非法人 account: steps 1 to 5, then the chain closes with the record sent for review. */
    @Test
    public void fiveStepsSendTheMerchantForReview() {
        // Each step helper fills its screen, saves, and returns the start of the next step, whose
        // intent opens that step; the results are replayed afterwards in reverse order.
        String mid = addMerchant("好再来快餐");
        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class, stepIntent(AddMerchantInfoOneActivity.class, mid));
        IntentForResult toTwo = stepOne(one, mid);
        AddMerchantInfoTwoActivity two = open(AddMerchantInfoTwoActivity.class, toTwo.intent);
        IntentForResult toThird = stepTwo(two, mid);
        AddMerchantInfoThirdActivity third = open(AddMerchantInfoThirdActivity.class, toThird.intent);
        IntentForResult toFour = stepThree(third, mid);
        AddMerchantInfoFourActivity four = open(AddMerchantInfoFourActivity.class, toFour.intent);
        IntentForResult toFive = stepFour(four, mid);
        AddMerchantInfoFiveActivity five = open(AddMerchantInfoFiveActivity.class, toFive.intent);
        stepFive(five, mid);

        // each step hands the 200 back and closes, down to the list that opened step 1
        returnResult(five, four, toFive);
        // The results are replayed innermost first: each screen's 200 makes its caller finish with
        // 200, so step one closes with that code for the screen that opened it.
        returnResult(four, third, toFour);
        returnResult(third, two, toThird);
        returnResult(two, one, toTwo);
        assertTrue(one.isFinishing());
        assertEquals(200, shadowOf(one).getResultCode());

        // Every value typed or picked in the five helpers must reach the store, including step
        // two's name and address and step five's branch; account type "2" is the 非法人账户 choice made
        // in step four.
        Map<String, String> m = merchant(mid);
        assertEquals("0", m.get("status"));
        assertEquals("1", m.get("mcc_jc_id"));
        assertEquals("102", m.get("industry_two"));
        assertEquals("0.39", m.get("wx_rate"));
        assertEquals("好再来快餐（天河店）", m.get("merchant_name"));
        assertEquals("天河路 100 号", m.get("address"));
        assertEquals("李四", m.get("operator_name"));
        assertEquals("2", m.get("account_type"));
        assertEquals("王五", m.get("account_name"));
        assertEquals("中国建设银行深圳南山支行", m.get("branch_account"));
        assertEquals("深圳市", m.get("city_area"));
        // Every photo field must hold a key that the server's image store really has, so a field
        // left empty or holding a stale key fails with the field's name as the message.
        for (String img : new String[]{"header_interior_img", "cashier_img", "interior_img", "abroad_img", "business_license",
                "receipt_img_one", "receipt_img_two", "id_card_img", "positive_id_card_img", "hand_id_card_img",
                "uni_positive_id_card_img", "uni_id_card_img", "hand_uni_id_card_img", "positive_bank_card_img",
                "bank_card_img", "account_authorization_one", "account_authorization_two"}) {
            assertTrue(img, server.store().images.containsKey(m.get(img)));
        }
    }

    @Test
    public void reviewApprovesOrRejectsEditsAndSetsRates() {
        // completeMerchant("3", "1") gives a full record in status "3" with account type "1",
        // which the check screen shows as 法人账户 with the customer phone field disabled.
        String approved = completeMerchant("3", "1");
        CheckMerchantInfoActivity check = openReview(approved);
        assertEquals("中餐", text(check, R.id.tv_industry));
        assertEquals("2015-01-01", text(check, R.id.tv_id_number_start_time));
        assertEquals("法人账户", text(check, R.id.tv_account_type));
        assertFalse(check.findViewById(R.id.et_kefu_phone).isEnabled());

        // The rate screen receives the uid and the stored zfb rate; its 200 result with a new wx
        // rate marks the rate as set, and approving then saves that rate with status "0".
        click(check, R.id.rv_rate);
        IntentForResult rate = next(check, SelectRateActivity.class);
        assertEquals(approved, rate.intent.getStringExtra("uid"));
        assertEquals(merchant(approved).get("zfb_rate"), rate.intent.getStringExtra("zfb_rate"));
        shadowOf(check).receiveResult(rate.intent, 200, rates("0.41"));
        idle();
        assertEquals("已设置", text(check, R.id.tv_rate));
        click(check, R.id.tv_check_pass);
        waitUntil(check::isFinishing);
        assertEquals("0", merchant(approved).get("status"));
        assertEquals("0.41", merchant(approved).get("wx_rate"));

        // A second full record takes the reject path, after first checking that the edit button
        // reopens step one with request code 9529 and this uid.
        String rejected = completeMerchant("3", "1");
        check = openReview(rejected);
        click(check, R.id.toolbar_right_text_b);
        IntentForResult edit = next(check, AddMerchantInfoOneActivity.class);
        assertEquals(9529, edit.requestCode);
        assertEquals(rejected, edit.intent.getStringExtra("mid"));

        // The reason is typed into the dialog's field, and confirming stores status "4" with the
        // reason under "msg".
        click(check, R.id.tv_check_not_pass);
        androidx.appcompat.app.AlertDialog reason = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_not_pass_msg)).setText("营业执照模糊");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(check::isFinishing);
        assertEquals("4", merchant(rejected).get("status"));
        assertEquals("营业执照模糊", merchant(rejected).get("msg"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // Both links are opened from step one once its record has loaded, and each WebViewActivity
        // must show its own title and load its own page address.
        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class,
                stepIntent(AddMerchantInfoOneActivity.class, addMerchant("协议小店")));
        settle();
        click(one, R.id.tv_agreement_1);
        WebViewActivity page = open(WebViewActivity.class, next(one, WebViewActivity.class).intent);
        assertEquals("《随行付商户服务协议》", text(page, R.id.toolbar_title));
        assertEquals("https://a.merchant-agent.example/index.php?s=api/app/services&app_name=4",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(one, R.id.tv_agreement_2);
        page = open(WebViewActivity.class, next(one, WebViewActivity.class).intent);
        assertEquals("《示例支付服务隐私政策条款》", text(page, R.id.toolbar_title));
        assertEquals("https://a.merchant-agent.example/index.php?s=api/app/settled&app_name=4",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void newMerchantRefusesEmptyFieldsAndATakenPhone() {
        // Neither refusal for an empty field may create a record, which the unchanged count
        // checks.
        int before = server.store().merchants.size();
        AddMerchantActivity add = open(AddMerchantActivity.class);
        click(add, R.id.tv_submit);
        assertEquals("请填写店铺名称", lastToast());
        type(add, R.id.et_merchant_name, "重复小店");
        click(add, R.id.tv_submit);
        assertEquals("请填写手机号", lastToast());
        assertEquals(before, server.store().merchants.size());

        // The phone of a merchant just made through the API is reused; that call adds the only new
        // record, so the count rises by one while the screen stays open after the server's
        // refusal, which arrives asynchronously and is therefore waited for.
        type(add, R.id.et_merchant_phone, merchant(addMerchant("先到小店")).get("merchant_phone"));
        click(add, R.id.tv_submit);
        waitUntil(() -> "该手机号已开通商户".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(before + 1, server.store().merchants.size());
    }

    @Test
    public void stepsShowTheMissingFieldAndSaveNothing() {
        // Copy of the new record taken before any step is touched; no refused tap on any step may
        // change it.
        String mid = addMerchant("空白小店");
        Map<String, String> untouched = new HashMap<>(merchant(mid));

        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class, stepIntent(AddMerchantInfoOneActivity.class, mid));
        settle();
        // Step one's checks run in a fixed order, so each toast appears only once the field before
        // it is filled: the box, the merchant type, the industry, the customer phone, the email,
        // then the photos.
        click(one, R.id.tv_next);
        assertEquals("请阅读并勾选协议！", lastToast());
        click(one, R.id.check_box);
        click(one, R.id.tv_next);
        assertEquals("请选择商户类型！", lastToast());
        click(one, R.id.rv_mcc_jc);
        choose("个人");
        click(one, R.id.tv_next);
        assertEquals("请选择行业类型！", lastToast());
        click(one, R.id.rv_industry);
        choose("生活服务", "美容美发");
        type(one, R.id.et_kefu_phone, "8888666");
        click(one, R.id.tv_next);
        assertEquals("客服电话有效长度为 10~12位！", lastToast());
        type(one, R.id.et_kefu_phone, "02088886666");
        type(one, R.id.et_e_mail, "shop@example");
        click(one, R.id.tv_next);
        assertEquals("邮箱格式不正确！", lastToast());
        type(one, R.id.et_e_mail, "shop@example.com");
        click(one, R.id.tv_next);
        assertEquals("请上传门头照！", lastToast());
        // With three photos uploaded, the fourth one, the exterior photo, is still required.
        upload(one, R.id.img_header_interior, R.id.img_cashier, R.id.img_interior);
        click(one, R.id.tv_next);
        assertEquals("请上传外景照！", lastToast());

        // The later steps are opened directly with the same uid; step two prefills the name given
        // at creation but still asks for a short name.
        AddMerchantInfoTwoActivity two = open(AddMerchantInfoTwoActivity.class, stepIntent(AddMerchantInfoTwoActivity.class, mid));
        settle();
        assertEquals("空白小店", text(two, R.id.et_merchant_name));
        click(two, R.id.tv_next);
        assertEquals("请输入商户简称！", lastToast());

        AddMerchantInfoThirdActivity third = open(AddMerchantInfoThirdActivity.class, stepIntent(AddMerchantInfoThirdActivity.class, mid));
        settle();
        type(third, R.id.et_operator_name, "李四");
        // The last character here differs from the check code that idNumber() gives for these 17
        // digits ('2', traced there), so the format check refuses it.
        type(third, R.id.et_id_number, "110105198503120013");
        click(third, R.id.tv_next);
        assertEquals("身份证号码格式不正确！", lastToast());

        AddMerchantInfoFourActivity four = open(AddMerchantInfoFourActivity.class, stepIntent(AddMerchantInfoFourActivity.class, mid));
        settle();
        click(four, R.id.tv_next);
        assertEquals("请选择账户类型！", lastToast());

        AddMerchantInfoFiveActivity five = open(AddMerchantInfoFiveActivity.class, stepIntent(AddMerchantInfoFiveActivity.class, mid));
        settle();
        click(five, R.id.tv_next);
        assertEquals("请选择开户银行！", lastToast());
        click(five, R.id.rv_branch_account);
        // Tapping the branch row before a bank is chosen only shows a toast and starts no screen.
        assertEquals("请先选择开户银行", lastToast());
        assertNull(shadowOf(five).getNextStartedActivity());

        // Equality with the copy shows that none of the refused taps saved anything.
        assertEquals(untouched, merchant(mid));

        // A uid the server does not know gets its not-found message, and the screen stays open
        // instead of closing.
        AddMerchantInfoTwoActivity unknown = open(AddMerchantInfoTwoActivity.class, stepIntent(AddMerchantInfoTwoActivity.class, "1"));
        waitUntil(() -> "商户不存在".equals(lastToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void legalPersonAccountIsSentForReviewFromStepFour() {
        // With status "6" and account type "1", step four shows the legal-person account, labels
        // its button 完 成, and finishes there with no step five.
        String mid = completeMerchant("6", "1");
        AddMerchantInfoFourActivity four = open(AddMerchantInfoFourActivity.class, stepIntent(AddMerchantInfoFourActivity.class, mid));
        settle();
        assertEquals("法人账户", text(four, R.id.tv_account_type));
        assertEquals("完 成", text(four, R.id.tv_next));
        click(four, R.id.tv_next);
        waitUntil(four::isFinishing);
        assertEquals(200, shadowOf(four).getResultCode());
        assertNull(shadowOf(four).getNextStartedActivity());
        // Finishing from step four leaves status "0", the same status that approval on the check
        // screen gives.
        assertEquals("0", merchant(mid).get("status"));
    }

    /** Back from step five without finishing, step four shows and saves what step five saved, not its old copy. */
    @Test
    public void stepFourBackFromStepFiveKeepsItsDraft() {
        // Account type "2" sends step four on to step five; the non-legal-person fields are copied
        // from the matching legal-person fields (each name without "uni_") and given a valid ID
        // number, so step four's checks pass.
        String mid = completeMerchant("6", "2");
        Map<String, String> m = merchant(mid);
        m.put("uni_name", "王五");
        m.put("uni_id_number", idNumber("44030519920716002"));
        for (String field : new String[]{"uni_id_number_start_time", "uni_id_number_end_time", "uni_positive_id_card_img",
                "uni_id_card_img", "hand_uni_id_card_img"}) {
            m.put(field, m.get(field.replace("uni_", "")));
        }
        // Built through a controller so that the same step four instance can be fetched again
        // after step five hands back its result.
        ActivityController<AddMerchantInfoFourActivity> screen =
                Robolectric.buildActivity(AddMerchantInfoFourActivity.class, stepIntent(AddMerchantInfoFourActivity.class, mid)).setup();
        AddMerchantInfoFourActivity four = screen.get();
        settle();
        click(four, R.id.tv_next);
        settle();
        IntentForResult toFive = next(four, AddMerchantInfoFiveActivity.class);
        AddMerchantInfoFiveActivity five = open(AddMerchantInfoFiveActivity.class, toFive.intent);
        settle();
        // Step five saves a new opening phone and goes back without finishing; step four's later
        // save must not write its older copy over that value.
        type(five, R.id.et_opening_phone, "13912340000");
        click(five, R.id.toolbar_right_text_b);
        settle();
        click(five, R.id.toolbar_back);
        returnResult(five, four, toFive);
        settle();
        four = screen.get();
        click(four, R.id.toolbar_right_text_b);
        settle();
        assertEquals("13912340000", merchant(mid).get("opening_phone"));
    }

    @Test
    public void reviewRefusesAnIncompleteRecordAndAnEmptyReason() {
        String mid = addMerchant("未填小店");
        // A newly added record has none of step one's fields, so approval stops at the first empty
        // one.
        CheckMerchantInfoActivity check = openReview(mid);
        click(check, R.id.tv_check_pass);
        assertEquals("请选择商户类型！", lastToast());

        // Confirming the dialog with an empty reason shows a toast, keeps the screen open and
        // leaves status "5", which is the status a new record has.
        click(check, R.id.tv_check_not_pass);
        androidx.appcompat.app.AlertDialog reason = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入拒绝理由!", lastToast());
        assertFalse(check.isFinishing());
        assertEquals("5", merchant(mid).get("status"));
    }

    /** A record the server refuses closes the loading dialog; the step's controls then do nothing. */
    @Test
    public void stepOneWithoutItsRecordClosesTheDialogAndIgnoresTaps() {
        // The first load fails for this uid; every control tapped afterwards, including the
        // pickers and a photo, must neither start a screen nor finish step one.
        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class, stepIntent(AddMerchantInfoOneActivity.class, "1"));
        settle();
        assertEquals("商户不存在", lastToast());
        click(one, R.id.toolbar_right_text_b);
        click(one, R.id.rv_rate);
        click(one, R.id.check_box);
        click(one, R.id.tv_next);
        click(one, R.id.rv_mcc_jc);
        choose("个人");
        click(one, R.id.img_header_interior);
        assertNull(shadowOf(one).getNextStartedActivity());
        assertFalse(one.isFinishing());
    }

    /** Step two handed back without finishing reloads step one; its industry picker lists each industry once. */
    @Test
    public void stepOneReloadedAfterStepTwoListsEachIndustryOnce() {
        // A full record opens step one with every field loaded; the industry picker's row count is
        // taken once before the trip to step two.
        AddMerchantInfoOneActivity one = open(AddMerchantInfoOneActivity.class,
                stepIntent(AddMerchantInfoOneActivity.class, completeMerchant("6", "1")));
        settle();
        click(one, R.id.rv_industry);
        int industries = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter().getCount();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(one, R.id.check_box);
        click(one, R.id.tv_next);
        settle();
        // A cancelled result from step two reloads step one, and the picker opened after that
        // reload must have the same row count as before.
        shadowOf(one).receiveResult(next(one, AddMerchantInfoTwoActivity.class).intent, Activity.RESULT_CANCELED, null);
        settle();
        click(one, R.id.rv_industry);
        assertEquals(industries, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter().getCount());
    }

    @Test
    public void stepTwoWithoutItsRecordIgnoresTaps() {
        // serverGone() is called before the screen opens, so step two's load fails, and its fields
        // and pickers must then do nothing.
        serverGone();
        AddMerchantInfoTwoActivity two = open(AddMerchantInfoTwoActivity.class, stepIntent(AddMerchantInfoTwoActivity.class, "1"));
        settle();
        type(two, R.id.et_merchant_name, "好再来快餐");
        type(two, R.id.et_merchant_jiancheng, "好再来");
        click(two, R.id.toolbar_right_text_b);
        click(two, R.id.tv_next);
        click(two, R.id.rv_address);
        click(two, R.id.rv_store_type);
        choose("总店");
        click(two, R.id.img_business_license);
        assertNull(shadowOf(two).getNextStartedActivity());
        assertFalse(two.isFinishing());
    }

    @Test
    public void stepThreeWithoutItsRecordIgnoresTapsAndDates() {
        AddMerchantInfoThirdActivity third = open(AddMerchantInfoThirdActivity.class, stepIntent(AddMerchantInfoThirdActivity.class, "1"));
        settle();
        click(third, R.id.toolbar_right_text_b);
        type(third, R.id.et_operator_name, "李四");
        type(third, R.id.et_id_number, idNumber("11010519850312001"));
        click(third, R.id.tv_next);
        click(third, R.id.rv_id_number_start_time);
        pickDate(2018, 5, 1);
        // A date picked while the record is absent must not reach the label, which stays empty.
        assertEquals("", text(third, R.id.tv_id_number_start_time));
        click(third, R.id.img_id_card);
        assertNull(shadowOf(third).getNextStartedActivity());
        assertFalse(third.isFinishing());
    }

    @Test
    public void stepFourWithoutItsRecordIgnoresTaps() {
        AddMerchantInfoFourActivity four = open(AddMerchantInfoFourActivity.class, stepIntent(AddMerchantInfoFourActivity.class, "1"));
        settle();
        click(four, R.id.toolbar_right_text_b);
        click(four, R.id.tv_next);
        assertNull(shadowOf(four).getNextStartedActivity());
        assertFalse(four.isFinishing());
    }

    @Test
    public void stepFourPhotoUploadThatFailsClosesTheDialog() {
        // The record loads first, and only after serverGone() does the photo upload fail; settle()
        // must find the loading dialog closed before the network toast is read.
        AddMerchantInfoFourActivity four = open(AddMerchantInfoFourActivity.class,
                stepIntent(AddMerchantInfoFourActivity.class, completeMerchant("6", "1")));
        settle();
        serverGone();
        click(four, R.id.img_positive_bank_card_img);
        settle();
        assertEquals("网络访问异常，请检查网络", lastToast());
    }

    @Test
    public void stepFiveWithoutItsRecordIgnoresTaps() {
        AddMerchantInfoFiveActivity five = open(AddMerchantInfoFiveActivity.class, stepIntent(AddMerchantInfoFiveActivity.class, "1"));
        settle();
        click(five, R.id.toolbar_right_text_b);
        click(five, R.id.tv_next);
        assertNull(shadowOf(five).getNextStartedActivity());
        assertFalse(five.isFinishing());
    }

    @Test
    public void reviewWithoutItsRecordClosesTheDialogAndIgnoresTaps() {
        // The same not-found path on the check screen: the rate, approve and reject taps start
        // nothing and don't finish the screen.
        CheckMerchantInfoActivity check = openReview("1");
        assertEquals("商户不存在", lastToast());
        click(check, R.id.rv_rate);
        click(check, R.id.tv_check_pass);
        click(check, R.id.tv_check_not_pass);
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    // ------------------------------------------------------------------ the five steps

    private IntentForResult stepOne(AddMerchantInfoOneActivity one, String mid) {
        // Step one as a 个体工商户 with a two-level industry pick whose second level fills the
        // description; the rate comes back from a simulated result of the rate screen.
        settle();
        click(one, R.id.check_box);
        click(one, R.id.rv_mcc_jc);
        choose("个体工商户");
        click(one, R.id.rv_industry);
        choose("餐饮美食", "快餐小吃");
        assertEquals("快餐、面馆、小吃", text(one, R.id.tv_desc));
        type(one, R.id.et_kefu_phone, "02088886666");
        type(one, R.id.et_e_mail, "haozailai@example.com");
        upload(one, R.id.img_header_interior, R.id.img_cashier, R.id.img_interior, R.id.img_abroad);

        click(one, R.id.rv_rate);
        IntentForResult rate = next(one, SelectRateActivity.class);
        assertEquals(mid, rate.intent.getStringExtra("uid"));
        shadowOf(one).receiveResult(rate.intent, 200, rates("0.39"));
        idle();
        assertEquals("已设置", text(one, R.id.tv_rate));

        // The toolbar save stores the draft with status "6" and the email, both checked before
        // moving on.
        click(one, R.id.toolbar_right_text_b);
        settle();
        assertEquals("保存成功！", lastToast());
        assertEquals("6", merchant(mid).get("status"));
        assertEquals("haozailai@example.com", merchant(mid).get("e_mail"));

        // Next then starts step two, and its start is returned so the caller can open it.
        click(one, R.id.tv_next);
        settle();
        return next(one, AddMerchantInfoTwoActivity.class);
    }

    private IntentForResult stepTwo(AddMerchantInfoTwoActivity two, String mid) {
        // The short name, licence number and store type are filled first; the store type 总店 is
        // stored as "0".
        settle();
        type(two, R.id.et_merchant_name, "好再来快餐（天河店）");
        type(two, R.id.et_merchant_jiancheng, "好再来");
        type(two, R.id.et_business_license_number, "91440101MA5CXXXX1A");
        click(two, R.id.rv_store_type);
        choose("总店");

        // the region picker, through its own screen
        click(two, R.id.rv_address);
        IntentForResult pick = next(two, SelectAddressActivity.class);
        SelectAddressActivity address = open(SelectAddressActivity.class, pick.intent);
        ListView regions = address.findViewById(R.id.lv_region);
        // Each row is found by its label, and the adapter is read again on every pass because a
        // pick can replace the rows with those of the next level.
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            Adapter rows = regions.getAdapter();
            int row = 0;
            while (!name.equals(rows.getItem(row))) {
                row++;
            }
            regions.performItemClick(null, row, row);
        }
        type(address, R.id.et_address, "天河路 100 号");
        // Saving in the region screen must finish it; its result is then handed to step two, which
        // joins the three regions and the street into one line.
        click(address, R.id.toolbar_right_text_b);
        assertTrue(address.isFinishing());
        returnResult(address, two, pick);
        assertEquals("广东省广州市天河区天河路 100 号", text(two, R.id.tv_address));

        upload(two, R.id.img_business_license, R.id.img_receipt_img_one, R.id.img_receipt_img_two);
        click(two, R.id.tv_next);
        settle();
        assertEquals("0", merchant(mid).get("store_type"));
        return next(two, AddMerchantInfoThirdActivity.class);
    }

    private IntentForResult stepThree(AddMerchantInfoThirdActivity third, String mid) {
        // The ID number gets a valid check code, and both dates come from the shared date picker
        // helper.
        settle();
        type(third, R.id.et_operator_name, "李四");
        type(third, R.id.et_id_number, idNumber("11010519850312001"));
        click(third, R.id.rv_id_number_start_time);
        pickDate(2018, 5, 1);
        click(third, R.id.rv_id_number_end_time);
        pickDate(2038, 5, 1);
        assertEquals("2018-05-01", text(third, R.id.tv_id_number_start_time));
        upload(third, R.id.img_id_card, R.id.img_positive_id_card, R.id.img_hand_id_card);
        click(third, R.id.tv_next);
        settle();
        // The end date is stored as epoch seconds of local midnight in the system zone, so the
        // expected value is computed the same way rather than written out.
        assertEquals(String.valueOf(LocalDate.of(2038, 5, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()),
                merchant(mid).get("id_number_end_time"));
        return next(third, AddMerchantInfoFourActivity.class);
    }

    private IntentForResult stepFour(AddMerchantInfoFourActivity four, String mid) {
        // Choosing 非法人账户 turns the button into 下一步 so that step five follows, and the request code
        // must be 9529, as on the check screen's edit path.
        settle();
        click(four, R.id.rv_account_type);
        choose("非法人账户");
        assertEquals("下一步", text(four, R.id.tv_next));
        type(four, R.id.et_uni_name, "王五");
        type(four, R.id.et_uni_id_number, idNumber("44030519920716002"));
        click(four, R.id.rv_uni_id_number_start_time);
        pickDate(2020, 7, 16);
        click(four, R.id.rv_uni_id_number_end_time);
        pickDate(2040, 7, 16);
        upload(four, R.id.img_uni_positive_id_card_img, R.id.img_uni_id_card_img, R.id.img_hand_uni_id_card_img);
        click(four, R.id.tv_next);
        settle();
        assertEquals("6", merchant(mid).get("status"));
        IntentForResult toFive = next(four, AddMerchantInfoFiveActivity.class);
        assertEquals(9529, toFive.requestCode);
        return toFive;
    }

    private void stepFive(AddMerchantInfoFiveActivity five, String mid) {
        // Step five prefills the account name from step four's non-legal-person name; the bank,
        // region and branch screens are never opened, and their results are sent straight to step
        // five.
        settle();
        assertEquals("王五", text(five, R.id.et_account_name));
        // the bank, region and branch screens answer as they do for this step
        click(five, R.id.rv_bank_account);
        IntentForResult bank = next(five, SelectBankActivity.class);
        shadowOf(five).receiveResult(bank.intent, 200, new Intent().putExtra("bankName", "中国建设银行"));
        click(five, R.id.rv_account_address);
        IntentForResult region = next(five, SelectAddressSSActivity.class);
        shadowOf(five).receiveResult(region.intent, 200,
                new Intent().putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("county", "南山区"));
        click(five, R.id.rv_branch_account);
        IntentForResult branch = next(five, SelectBranchActivity.class);
        assertEquals("中国建设银行", branch.intent.getStringExtra("bankName"));
        assertEquals("广东省", branch.intent.getStringExtra("province"));
        assertEquals("深圳市", branch.intent.getStringExtra("city"));
        // The branch's bank_num is taken from the server's branch list so the saved record can be
        // compared with it; the loop keeps the last match.
        String bankNum = "";
        for (Map<String, String> b : server.store().branches) {
            if ("中国建设银行深圳南山支行".equals(b.get("branch_account"))) {
                bankNum = b.get("bank_num");
            }
        }
        shadowOf(five).receiveResult(branch.intent, 200,
                new Intent().putExtra("branchName", "中国建设银行深圳南山支行").putExtra("bank_num", bankNum));
        idle();
        assertEquals("广东省深圳市南山区", text(five, R.id.tv_account_address));

        // The card number gets its Luhn digit so that step five's card check passes.
        type(five, R.id.et_bank_account_no, luhn("621700123456789012"));
        type(five, R.id.et_opening_phone, "13912345678");
        upload(five, R.id.img_positive_bank_card_img, R.id.img_bank_card_img,
                R.id.img_account_authorization_one, R.id.img_account_authorization_two);
        click(five, R.id.tv_next);
        settle();
        // Step five finishes only after its final save returns, which is why bank_num is checked
        // after the wait.
        waitUntil(five::isFinishing);
        assertEquals(bankNum, merchant(mid).get("bank_num"));
    }

    // ------------------------------------------------------------------ helpers

    private static Intent stepIntent(Class<? extends Activity> step, String mid) {
        // Every step reads the merchant uid from the "mid" extra.
        return new Intent(RuntimeEnvironment.getApplication(), step).putExtra("mid", mid);
    }

    /** The review screen as the onboarding list opens it. */
    private static CheckMerchantInfoActivity openReview(String mid) {
        // Both extras, isCheck and mid, are set the way the onboarding list sets them; settle()
        // lets the record load before the caller reads any field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckMerchantInfoActivity.class)
                .putExtra("isCheck", "1").putExtra("mid", mid);
        CheckMerchantInfoActivity check = open(CheckMerchantInfoActivity.class, intent);
        settle();
        return check;
    }

    /** The screen the given one started last (both of Robolectric's started lists move on). */
    private static IntentForResult next(Activity from, Class<? extends Activity> type) {
        // Robolectric keeps started intents in two queues; taking from both keeps them in step, so
        // a later getNextStartedActivity() that returns null means nothing new was started.
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", started);
        // Fails unless the started screen has the expected class.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Hands the finished screen's result to the one that started it. */
    private static void returnResult(Activity finished, Activity caller, IntentForResult started) {
        // Passes on the finished screen's code and data, then runs the main looper so the caller's
        // result handling is done before the next assertion.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Each photo button must add exactly one image to the server store; settle() waits for the
     * upload's dialog to close before counting.
     */
    private static void upload(Activity activity, int... images) {
        for (int image : images) {
            int stored = server.store().images.size();
            click(activity, image);
            settle();
            assertEquals(stored + 1, server.store().images.size());
        }
    }

    /** Picks the rows with these labels in the option picker's dialogs, one level after the other. */
    private static void choose(String... labels) {
        // The latest dialog is fetched again for each label because every pick opens the dialog of
        // the next level; rows are compared by their String.valueOf text.
        for (String label : labels) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Adapter rows = shadowOf(dialog).getAdapter();
            int row = 0;
            while (!label.equals(String.valueOf(rows.getItem(row)))) {
                row++;
            }
            shadowOf(dialog).clickOnItem(row);
            idle();
        }
    }

    /** Waits until the loading dialog the last action opened has closed. */
    private static void settle() {
        // The wait ends when no dialog has been shown or the latest one is closed; a dialog still
        // open keeps waitUntil polling.
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest == null || !latest.isShowing();
        });
    }

    /**
     * Runs the queued main-thread work, for actions that show no loading dialog.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A result as the rate screen would send it: only the wx rate changes between tests, and the
     * other four rates are fixed.
     */
    private static Intent rates(String wx) {
        return new Intent().putExtra("wx_rate", wx).putExtra("zfb_rate", "0.38").putExtra("ysf_rate", "0.60")
                .putExtra("ysf1_rate", "0.38").putExtra("ysf2_rate", "0.38");
    }

    /**
     * Eleven digits, made of the prefix plus the counter zero-padded to seven; a counter of 42,
     * for example, gives "1376" followed by "0000042".
     */
    private static String newPhone() {
        return String.format("1376%07d", phoneSeq++);
    }

    /** A new merchant of the logged-in agent, as the new-merchant screen sends it. */
    private static String addMerchant(String name) {
        // Goes through the API directly, without the screen; an IOException becomes an
        // AssertionError, so the test fails instead of declaring the exception.
        try {
            return RetrofitClient.getApiService().addMerchant(name, newPhone(), AGENT_PHONE).execute().body().getUid();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new merchant whose file is filled in like one of the agent's opened merchants, saved with this status. */
    private static String completeMerchant(String status, String accountType) {
        // The seed is the last record found with agent "600" and status "1"; its full info is
        // copied onto a new record, whose uid, name, status and account type are then replaced.
        String seed = null;
        for (Map<String, String> m : server.store().merchants.values()) {
            if ("600".equals(m.get("agent_id")) && "1".equals(m.get("status"))) {
                seed = m.get("uid");
            }
        }
        String mid = addMerchant("资料齐全小店");
        try {
            MerchantInfoAdd info = RetrofitClient.getApiService().getMerchantInfo(seed).execute().body().getData();
            info.setUid(mid);
            info.setMerchant_name("资料齐全小店");
            info.setStatus(status);
            info.setAccount_type(accountType);
            // The save must answer "success", so a bad fixture fails here and not later in the
            // screen that uses it.
            assertEquals("success", RetrofitClient.getApiService().saveMerchantInfo(ObjectFieldMapper.toFieldMap(info))
                    .execute().body().getCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return mid;
    }

    /**
     * Reads the record straight from the server store, bypassing the app.
     */
    private static Map<String, String> merchant(String mid) {
        return server.store().merchants.get(mid);
    }

    /**
     * Scans every record for the phone and fails the test when none has it.
     */
    private static Map<String, String> merchantByPhone(String phone) {
        for (Map<String, String> m : server.store().merchants.values()) {
            if (phone.equals(m.get("merchant_phone"))) {
                return m;
            }
        }
        throw new AssertionError("no merchant " + phone);
    }

    /** 17 digits and the GB 11643 check code. */
    private static String idNumber(String first17) {
        // Each of the 17 digits is multiplied by its weight and summed, and sum % 11 picks the
        // check character; for "11010519850312001" the sum is 164, 164 % 11 is 10, and index 10
        // holds '2'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** The digits and their Luhn check digit. */
    private static String luhn(String body) {
        // Doubling starts at the body's last digit because the appended check digit becomes the
        // rightmost, and a doubled digit above 9 loses 9; for "12" the sum is 2×2 + 1 = 5, and (10
        // - 5) % 10 appends 5, while the outer % 10 turns a sum already divisible by 10 into 0
        // rather than 10.
        int sum = 0;
        boolean twice = true;
        for (int i = body.length() - 1; i >= 0; i--) {
            int digit = (body.charAt(i) - '0') * (twice ? 2 : 1);
            sum += digit > 9 ? digit - 9 : digit;
            twice = !twice;
        }
        return body + (10 - sum % 10) % 10;
    }
}
