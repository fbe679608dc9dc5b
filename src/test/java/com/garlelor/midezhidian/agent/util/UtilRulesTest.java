package com.garlelor.midezhidian.agent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlelor.midezhidian.agent.retrofit.model.AgentInfoAdd;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the jobs rest on. DateUtil, StatusLabels and ObjectFieldMapper need no Android; PhoneValidator and
 * EmailUtils call TextUtils, NetworkChecker and PhotoCompressor the device's network and pictures; these run under
 * Robolectric.
 */
@RunWith(Enclosed.class)
public class UtilRulesTest {

    public static class Plain {

        @Test
        public void dateUtilConvertsSecondsToDayAndBack() {
            TimeZone saved = TimeZone.getDefault();
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            try {
                assertEquals("2020-05-17", DateUtil.formatUnixTime("1589644800"));
                assertEquals("1589644800", DateUtil.parseToUnixTime("2020-05-17", "yyyy-MM-dd"));
                // What a date picker stores is what the lists show again.
                assertEquals("2021-12-31", DateUtil.formatUnixTime(DateUtil.parseToUnixTime("2021-12-31", "yyyy-MM-dd")));
                assertEquals("", DateUtil.parseToUnixTime("17/05/2020", "yyyy-MM-dd"));
            } finally {
                TimeZone.setDefault(saved);
            }
        }

        @Test
        public void statusLabelsMapEveryCodeAndFallBackOnUnknown() {
            String[] audit = {"待总部审核", "进件成功", "总部未过审", "待分部校验", "校验不通过",
                    "待提交资料", "暂存信息", "待银行开户", "进件失败", "进件中"};
            for (int i = 0; i < audit.length; i++) {
                assertEquals(audit[i], StatusLabels.auditStatusLabel(String.valueOf(i)));
            }
            assertEquals("", StatusLabels.auditStatusLabel("10"));

            assertEquals("个人", StatusLabels.merchantTypeLabel("-1"));
            assertEquals("个体", StatusLabels.merchantTypeLabel("1"));
            assertEquals("企业", StatusLabels.merchantTypeLabel("2"));
            assertEquals("小微", StatusLabels.merchantTypeLabel("3"));
            assertEquals("无类型", StatusLabels.merchantTypeLabel("0"));

            String[] levels = {"省总", "市总", "市场经理", "直属合伙人", "合伙人", "代理商"};
            for (int i = 0; i < levels.length; i++) {
                assertEquals(levels[i], StatusLabels.agentLevelLabel(String.valueOf(i + 1)));
            }
            assertEquals("代理商", StatusLabels.agentLevelLabel("7"));
        }

        static class Form {
            static String kind = "agent";
            String name = "张三";
            String note;
        }

        @Test
        public void objectFieldMapperSendsEveryDeclaredFieldWithNullAsText() {
            AgentInfoAdd agent = new AgentInfoAdd();
            agent.setAgent_name("张三");
            Map<String, String> map = ObjectFieldMapper.toFieldMap(agent);
            assertEquals(AgentInfoAdd.class.getDeclaredFields().length, map.size());
            assertEquals("张三", map.get("agent_name"));
            assertEquals("", map.get("user_phone"));

            Map<String, String> form = ObjectFieldMapper.toFieldMap(new Form());
            assertEquals(3, form.size());
            assertEquals("agent", form.get("kind"));
            assertEquals("张三", form.get("name"));
            assertEquals("null", form.get("note"));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {

        @Test
        public void phoneValidatorAcceptsElevenDigitMobilesOnly() {
            assertTrue(PhoneValidator.isValidPhone("13800138000"));
            assertTrue(PhoneValidator.isValidPhone("19912345678"));
            assertFalse(PhoneValidator.isValidPhone(null));
            assertFalse(PhoneValidator.isValidPhone(""));
            assertFalse(PhoneValidator.isValidPhone("14712345678"));
            assertFalse(PhoneValidator.isValidPhone("12345678901"));
            assertFalse(PhoneValidator.isValidPhone("1380013800"));
            assertFalse(PhoneValidator.isValidPhone("+8613800138000"));
            assertFalse(PhoneValidator.isValidPhone("138 0013 8000"));
        }

        @Test
        public void emailUtilsCheckEmailIdCardBankCardAndMobile() {
            assertTrue(EmailUtils.isValidEmail("agent@example.com"));
            assertTrue(EmailUtils.isValidEmail("li.si+pay@mail.example.cn"));
            assertFalse(EmailUtils.isValidEmail("agent@example"));
            assertFalse(EmailUtils.isValidEmail("agent.example.com"));
            assertFalse(EmailUtils.isValidEmail(""));

            assertTrue(EmailUtils.isValidIdCard("11010519491231002X"));
            assertTrue(EmailUtils.isValidIdCard("11010519491231002x"));
            assertFalse(EmailUtils.isValidIdCard("110105194912310021"));
            assertFalse(EmailUtils.isValidIdCard("110105491231002"));
            assertFalse(EmailUtils.isValidIdCard(null));

            assertTrue(EmailUtils.isValidBankCardNo("6222021234567890128"));
            assertTrue(EmailUtils.isValidBankCardNo("4111111111111111"));
            assertFalse(EmailUtils.isValidBankCardNo("6222021234567890123"));
            assertFalse(EmailUtils.isValidBankCardNo("41111111111111"));
            assertFalse(EmailUtils.isValidBankCardNo("4111 1111 1111 1111"));

            assertTrue(EmailUtils.isValidMobile("13800138000"));
            assertTrue(EmailUtils.isValidMobile("14712345678"));
            assertFalse(EmailUtils.isValidMobile("12345678901"));
            assertFalse(EmailUtils.isValidMobile("1380013800"));
            assertFalse(EmailUtils.isValidMobile(""));
        }

        @Test
        public void networkCheckerLetsMobileDataThroughAndStopsOnlyWhenOffline() {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            assertFalse(NetworkChecker.notifyIfNetworkUnavailable());
            assertNull(ShadowToast.getTextOfLatestToast());

            shadowOf(cm).setActiveNetworkInfo(null);
            assertTrue(NetworkChecker.notifyIfNetworkUnavailable());
            assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        }

        @Test
        public void photoCompressorScalesDownALargeOrSquarePhoto() throws IOException {
            assertTrue(compressedWidth(1600, 1200) <= 800);
            assertTrue(compressedWidth(2000, 2000) <= 1000);
        }

        private static int compressedWidth(int width, int height) throws IOException {
            File photo = File.createTempFile("camera", ".png");
            photo.deleteOnExit();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(PhotoCompressor.compressFile(photo.getPath()).getPath(), bounds);
            assertTrue("nothing written", bounds.outWidth > 0);
            return bounds.outWidth;
        }
    }
}
