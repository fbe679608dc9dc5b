// Stands in for the agent platform's database: the in-memory tables behind BackendServer and their seed.
package com.garlelor.midezhidian.agent.stub;

import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Rows are maps of strings keyed by the wire names the app uses. Agents are both accounts and agent
 * applications (status 0 待审核, 1 审核通过, 2 审核拒绝); agents and merchants share one id sequence, so
 * a log row's {@code target} names exactly one of them.
 */
public final class Store {

    /** One payment at a merchant. */
    public static final class Trade {
        public final String mid;
        public final long cents;
        public final String payType;
        public final long time;

        public Trade(String mid, long cents, String payType, long time) {
            this.mid = mid;
            this.cents = cents;
            this.payType = payType;
            this.time = time;
        }
    }

    /** Pay types as the app numbers them (TradeData.type), with their names. */
    public static final Map<String, String> PAY_TYPES = new LinkedHashMap<>();

    static {
        PAY_TYPES.put("1", "微信支付");
        PAY_TYPES.put("2", "支付宝");
        PAY_TYPES.put("9", "云闪付");
        PAY_TYPES.put("8", "刷卡");
        PAY_TYPES.put("10", "NFC");
        PAY_TYPES.put("5", "现金");
    }

    /** Rate fields an agent (and a level) carries. */
    static final List<String> RATES = Arrays.asList("xcx_rate", "wx_rate", "ali_rate", "zfb_rate", "pos1_rate", "pos_rate",
            "ysf_rate", "ysf1_rate", "ysf2_rate", "nfc_rate", "nfc1_rate", "card_rate", "card1_rate", "card2_rate", "card3_rate");

    public final Map<String, Map<String, String>> agents = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> merchants = new LinkedHashMap<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Map<String, String>> logs = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final List<Map<String, String>> help = new ArrayList<>();
    public final List<Map<String, String>> levels = new ArrayList<>();
    public final List<Map<String, String>> industries = new ArrayList<>();
    public final List<String> banks = new ArrayList<>();
    public final List<Map<String, String>> branches = new ArrayList<>();
    /** province → city → counties */
    public final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
    public final Map<String, String> groups = new LinkedHashMap<>();
    public final Map<String, String> tips = new LinkedHashMap<>();
    /** agent id → host application */
    public final Map<String, Map<String, String>> hostApplies = new LinkedHashMap<>();
    /** relative path → bytes */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** token → agent id */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone → last SMS code sent */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    static final ZoneId ZONE = ZoneId.systemDefault();
    private int nextId = 10001;

    Store() {
        seed();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long daysAgo(int days) {
        return now() - days * 86400L;
    }

    public Map<String, String> agentByPhone(String phone) {
        for (Map<String, String> a : agents.values()) {
            if (a.get("user_phone").equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Map<String, String> level(String level) {
        for (Map<String, String> l : levels) {
            if (l.get("level").equals(level)) {
                return l;
            }
        }
        return null;
    }

    void log(String target, String statusName, String msg, String actor, String type) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", newId());
        row.put("target", target);
        row.put("status_name", statusName);
        row.put("msg", msg);
        row.put("agent_name", actor);
        row.put("type", type);
        row.put("time", String.valueOf(now()));
        row.put("add_time", row.get("time"));
        logs.add(row);
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        String[] roles = {"省总", "市总", "市场经理", "直属合伙人", "合伙人", "代理商"};
        for (int i = 0; i < roles.length; i++) {
            Map<String, String> l = new LinkedHashMap<>();
            l.put("level", String.valueOf(i + 1));
            l.put("role_name", roles[i]);
            double step = i * 0.02;
            String[] base = {"0.20", "0.20", "0.20", "0.20", "0.30", "0.48", "0.20", "0.30", "0.25", "0.30", "0.25", "0.50", "0.55", "0.50", "0.38"};
            for (int r = 0; r < RATES.size(); r++) {
                l.put(RATES.get(r), String.format("%.2f", Double.parseDouble(base[r]) + step));
            }
            l.put("nfc_fixed_rate", "0");
            l.put("nfc1_fixed_rate", "0");
            l.put("fee_type", "1");
            levels.add(l);
        }

        agent("170", "0", "1", "米得总部直营", "13800000170", "123456", 400, "1", "");
        agent("591", "170", "2", "王审核", "13800000591", "123456", 300, "1", "");
        agent("600", "591", "3", "张三", "13800138000", "123456", 200, "1", "");
        agent("601", "600", "4", "李四", "13800138001", "111111", 90, "1", "");
        agent("602", "600", "5", "王五", "13800138002", "111111", 20, "1", "");
        agent("603", "601", "6", "赵六", "13800138003", "111111", 10, "1", "");
        agent("604", "600", "5", "钱七", "13800138004", "111111", 2, "0", "");
        agent("605", "600", "6", "孙八", "13800138005", "111111", 5, "2", "身份证照片不清晰");

        Map<String, List<String>> gd = new LinkedHashMap<>();
        gd.put("广州市", Arrays.asList("天河区", "越秀区"));
        gd.put("深圳市", Arrays.asList("南山区", "福田区"));
        regions.put("广东省", gd);
        Map<String, List<String>> zj = new LinkedHashMap<>();
        zj.put("杭州市", Arrays.asList("西湖区", "上城区"));
        regions.put("浙江省", zj);

        String[][] bankCodes = {{"中国工商银行", "102"}, {"中国农业银行", "103"}, {"中国银行", "104"}, {"中国建设银行", "105"},
                {"交通银行", "301"}, {"中信银行", "302"}, {"中国民生银行", "305"}, {"平安银行", "307"}, {"招商银行", "308"},
                {"兴业银行", "309"}, {"浦发银行", "310"}, {"中国邮政储蓄银行", "403"}};
        int seq = 1;
        for (String[] bank : bankCodes) {
            banks.add(bank[0]);
            for (Map.Entry<String, Map<String, List<String>>> p : regions.entrySet()) {
                for (Map.Entry<String, List<String>> c : p.getValue().entrySet()) {
                    String city = c.getKey().replace("市", "");
                    branch(bank[0], bank[1], p.getKey(), c.getKey(), bank[0] + city + "分行营业部", seq++);
                    for (String county : c.getValue()) {
                        branch(bank[0], bank[1], p.getKey(), c.getKey(), bank[0] + city + county.replace("区", "") + "支行", seq++);
                    }
                }
            }
        }

        industry("1", "0", "餐饮美食", "", "1");
        industry("101", "1", "中餐", "中式正餐、地方菜", "1");
        industry("102", "1", "快餐小吃", "快餐、面馆、小吃", "2");
        industry("103", "1", "饮品甜点", "奶茶、咖啡、甜品", "3");
        industry("2", "0", "零售百货", "", "2");
        industry("201", "2", "便利店", "便利店、超市", "1");
        industry("202", "2", "服装鞋帽", "服装、鞋帽、箱包", "2");
        industry("3", "0", "生活服务", "", "3");
        industry("301", "3", "美容美发", "理发、美容、美甲", "1");
        industry("302", "3", "洗衣家政", "洗衣、保洁、家政", "2");

        groups.put("1", "默认分组");
        groups.put("2", "连锁门店");
        tips.put("1", "开通会员功能后，商户可使用会员卡与优惠券");

        help("1", "1", "如何新增商户？", "在首页点击“商户开通”，右上角选择“新增商户”，填写店铺名称与手机号后按步骤补充资料。");
        help("2", "1", "商户资料被驳回怎么办？", "在“商户开通-待提交资料”中找到该商户，按驳回原因修改资料后重新提交。");
        help("3", "1", "如何新增下级代理？", "在“代理开通”中点击“添加代理”，选择代理级别并上传资料，上级审核通过后即可登录。");
        help("4", "1", "忘记密码怎么办？", "在登录页点击“忘记密码”，用注册手机号接收验证码后设置新密码。");
        help("1", "2", "商户如何查看交易？", "商户登录商户端后在“交易记录”中查看。");

        feedbackRow("591", "2", "王审核", "审核通过后多久能开通？", 3);
        feedbackRow("591", "1", "客服", "审核通过后次日即可使用，如有问题请联系客服。", 2);

        byte[] png = placeholderPng();
        images.put("upload/seed/1.png", png);

        String[][] own = {
                {"600", "1", "张三便利店", "1"}, {"600", "1", "张记面馆", "3"}, {"600", "1", "晨光奶茶", "8"},
                {"600", "1", "天河服装", "15"}, {"600", "1", "越秀美发", "35"}, {"600", "1", "西湖洗衣", "50"},
                {"600", "0", "南山中餐厅", "4"}, {"600", "2", "福田小吃", "6"}, {"600", "3", "上城甜品", "2"},
                {"600", "4", "星河超市", "7"}, {"600", "5", "新开鞋店", "1"}, {"600", "6", "暂存美甲", "2"},
                {"600", "7", "待开户餐馆", "9"}, {"600", "8", "失败便利店", "12"}, {"600", "9", "进件中家政", "3"},
                {"601", "1", "李四水果店", "40"}, {"601", "1", "李四烧烤", "25"}, {"601", "3", "李四茶饮", "1"},
                {"603", "1", "赵六文具", "6"}, {"591", "1", "王氏餐厅", "120"}, {"591", "1", "王氏超市", "80"}};
        int n = 0;
        for (String[] m : own) {
            merchant(m[0], m[1], m[2], Integer.parseInt(m[3]), n++);
        }

        Random random = new Random(20240601L);
        LocalDate today = LocalDate.now(ZONE);
        long secondsToday = now() - today.atStartOfDay(ZONE).toEpochSecond();
        String[] payTypes = PAY_TYPES.keySet().toArray(new String[0]);
        for (Map<String, String> m : merchants.values()) {
            if (!"1".equals(m.get("status"))) {
                continue;
            }
            int opened = (int) ((now() - Long.parseLong(m.get("add_time"))) / 86400);
            for (int d = Math.min(59, opened); d >= 0; d--) {
                long dayStart = today.minusDays(d).atStartOfDay(ZONE).toEpochSecond();
                long span = d == 0 ? Math.max(1, secondsToday) : 86400;
                int count = random.nextInt(4);
                for (int i = 0; i < count; i++) {
                    trades.add(new Trade(m.get("uid"), 500 + random.nextInt(80000), payTypes[random.nextInt(payTypes.length)],
                            dayStart + (long) (random.nextDouble() * span)));
                }
            }
        }
    }

    private void agent(String id, String upid, String level, String name, String phone, String password, int days,
                       String status, String rejectMsg) {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("upid", upid);
        a.put("agent_top_id", "170");
        a.put("agent_type", level);
        a.put("agent_mode", "0");
        a.put("agent_name", name);
        a.put("agent_jiancheng", name);
        a.put("user_phone", phone);
        a.put("password", password);
        a.put("status", status);
        a.put("msg", rejectMsg);
        a.put("add_time", String.valueOf(daysAgo(days)));
        a.put("check_time", "1".equals(status) ? a.get("add_time") : "");
        a.put("logo_url", "");
        a.put("province", "广东省");
        a.put("city", "广州市");
        a.put("county", "天河区");
        a.put("address", "体育西路" + id + "号");
        Map<String, String> parent = agents.get(upid);
        a.put("referrer", parent == null ? "" : parent.get("user_phone"));
        a.put("user_note", "");
        for (String img : Arrays.asList("id_card_img", "back_id_card_img", "hand_id_card_img", "bussiness_img",
                "agreement_img1", "agreement_img2", "agreement_img3", "agreement_img4")) {
            a.put(img, "upload/seed/1.png");
        }
        a.put("is_liushui", "1");
        a.put("is_card_liushui", "1");
        Map<String, String> l = level(level);
        for (String r : RATES) {
            a.put(r, l.get(r));
        }
        a.put("nfc_fixed_rate", "0");
        a.put("nfc1_fixed_rate", "0");
        a.put("fee_type", "1");
        agents.put(id, a);
        if (!"0".equals(upid)) {
            logAt(id, "待审核", "提交代理申请", parent.get("agent_name"), "1", daysAgo(days));
            if (!"0".equals(status)) {
                logAt(id, "1".equals(status) ? "审核通过" : "审核拒绝", "1".equals(status) ? "审核通过" : rejectMsg,
                        parent == null || agents.get(parent.get("upid")) == null ? "" : agents.get(parent.get("upid")).get("agent_name"),
                        "1", daysAgo(days) + 3600);
            }
        }
    }

    private void logAt(String target, String statusName, String msg, String actor, String type, long time) {
        log(target, statusName, msg, actor, type);
        Map<String, String> row = logs.get(logs.size() - 1);
        row.put("time", String.valueOf(time));
        row.put("add_time", String.valueOf(time));
    }

    private void branch(String bank, String code, String province, String city, String name, int seq) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("bank_account", bank);
        b.put("province", province);
        b.put("city", city);
        b.put("branch_account", name);
        b.put("bank_num", code + String.format("%09d", 581000000 + seq));
        branches.add(b);
    }

    private void industry(String id, String pid, String name, String desc, String sort) {
        Map<String, String> i = new LinkedHashMap<>();
        i.put("id", id);
        i.put("pid", pid);
        i.put("name", name);
        i.put("desc", desc);
        i.put("sort", sort);
        i.put("level_id", "1");
        i.put("is_delete", "0");
        i.put("card_rate_min", "0.38");
        i.put("card_rate_max", "0.60");
        i.put("add_time", String.valueOf(daysAgo(500)));
        industries.add(i);
    }

    private void help(String sort, String type, String title, String content) {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("id", newId());
        h.put("type", type);
        h.put("sort", sort);
        h.put("title", title);
        h.put("content", content);
        h.put("agent_top_uid", "170");
        help.add(h);
    }

    void feedbackRow(String uid, String type, String person, String content, int daysAgo) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("problem_id", newId());
        f.put("uid", uid);
        f.put("type", type);
        f.put("feedback_person", person);
        f.put("content", content);
        f.put("read_status", "0");
        f.put("feedback_time", BackendServer.formatTime(daysAgo(daysAgo), "yyyy-MM-dd HH:mm"));
        feedback.add(f);
    }

    /** A merchant owned by {@code agentId}; every status but 5 (待提交资料) has its full file filled in. */
    private void merchant(String agentId, String status, String name, int days, int n) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Field f : MerchantInfoAdd.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                m.put(f.getName(), "");
            }
        }
        String id = newId();
        Map<String, String> agent = agents.get(agentId);
        m.put("uid", id);
        m.put("agent_id", agentId);
        m.put("merchant_name", name);
        m.put("merchant_phone", String.format("139%08d", 10000000 + n));
        m.put("referrer", agent.get("user_phone"));
        m.put("status", status);
        m.put("add_time", String.valueOf(daysAgo(days)));
        m.put("logo_url", "");
        m.put("agency_business", "1");
        m.put("valid_coupon", "");
        m.put("valid_two", "0");
        m.put("group_id", "1");
        m.put("remark", "");
        for (String r : Arrays.asList("wx_rate", "zfb_rate", "ysf_rate", "ysf1_rate", "ysf2_rate", "pos_rate", "pos1_rate",
                "nfc_rate", "nfc1_rate", "card_rate", "card1_rate")) {
            m.put(r, agent.get(r));
        }
        if (!"5".equals(status)) {
            String img = "upload/seed/1.png";
            m.put("mcc_jc_id", "1");
            m.put("industry", "101");
            m.put("industry_two", "101");
            m.put("mcc_hkrt_id", "1");
            m.put("mcc_jl_id", "101");
            m.put("kefu_phone", m.get("merchant_phone"));
            m.put("e_mail", "shop" + id + "@example.com");
            m.put("bank_rate", m.get("card_rate"));
            m.put("merchant_jiancheng", name);
            m.put("business_license_number", "91440101MA5C" + id);
            m.put("store_type", "0");
            m.put("province", "广东省");
            m.put("city", "广州市");
            m.put("county", "天河区");
            m.put("address", "天河路" + id + "号");
            m.put("operator_name", agent.get("agent_name"));
            m.put("id_number", idNumber("44010619900101" + String.format("%03d", n)));
            m.put("id_number_start_time", String.valueOf(LocalDate.of(2015, 1, 1).atStartOfDay(ZONE).toEpochSecond()));
            m.put("id_number_end_time", String.valueOf(LocalDate.of(2035, 1, 1).atStartOfDay(ZONE).toEpochSecond()));
            m.put("account_type", "1");
            m.put("account_name", agent.get("agent_name"));
            m.put("opening_institution", "中国工商银行");
            m.put("bank_account", "中国工商银行");
            m.put("bank_account_no", luhn("622202100" + String.format("%09d", n)));
            m.put("province_area", "广东省");
            m.put("city_area", "广州市");
            m.put("county_area", "天河区");
            m.put("branch_account", "中国工商银行广州分行营业部");
            m.put("bank_num", branches.get(0).get("bank_num"));
            m.put("opening_phone", m.get("merchant_phone"));
            for (String key : Arrays.asList("header_interior_img", "cashier_img", "interior_img", "abroad_img", "business_license",
                    "receipt_img_one", "receipt_img_two", "id_card_img", "positive_id_card_img", "hand_id_card_img",
                    "positive_bank_card_img", "bank_card_img")) {
                m.put(key, img);
            }
            if ("2".equals(status) || "4".equals(status) || "8".equals(status)) {
                m.put("msg", "门头照与营业执照不一致");
            }
        }
        merchants.put(id, m);
        long added = daysAgo(days);
        logAt(id, "待提交资料", "新增商户", agent.get("agent_name"), "1", added);
        if (!"5".equals(status)) {
            String label = BackendServer.statusLabel(status);
            boolean hq = Arrays.asList("1", "2", "7", "8", "9").contains(status);
            logAt(id, label, m.get("msg").isEmpty() ? label : m.get("msg"), hq ? "总部" : agent.get("agent_name"),
                    hq ? "3" : "1", added + 7200);
        }
    }

    /** 17 digits plus the GB 11643 check code. */
    static String idNumber(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    /** Appends the Luhn check digit. */
    static String luhn(String digits) {
        int sum = 0;
        boolean dbl = true;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return digits + (10 - sum % 10) % 10;
    }

    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x4A90E2);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
