// Stand-in backend (see StandInServer): membership prices and privileges, orders for Alipay and
// WeChat Pay, the purchase that makes a user a member, the order list and the monthly coins.
// Billing is not rebuilt: an order stays unpaid until a test's own call marks it paid (markPaid);
// only a paid order the server made buys a membership, once.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class VipRoutes {

    /** Coins a member may claim each month. */
    public static final int MONTHLY_COINS = 1000;
    /** Share of a plan's price that coins may pay. */
    private static final BigDecimal MAX_COIN_DISCOUNT = new BigDecimal("0.3");

    /** One plan: member type, name, price, original price, days. */
    private static final Object[][] PLANS = {
            {"WEEKLY", "周卡会员", "6.8", "9.9", 7},
            {"MONTHLY", "月卡会员", "12.8", "25", 31},
            {"QUARTERLY", "季卡会员", "29.9", "75", 93},
            {"YEARLY", "年卡会员", "98", "168", 365},
    };
    /** benefitType, name, the member's part, a registered user's part. */
    private static final String[][] PRIVILEGES = {
            {"CLOUD_STORAGE", "云空间", "50GB", "500MB"},
            {"ADS", "免广告", "无广告", "有广告"},
            {"COIN_REWARD", "金币赠送", "每月" + MONTHLY_COINS + "金币", "无"},
            {"APP_LOCK", "应用锁", "支持", "不支持"},
            {"NOTES_LIMIT", "日记数量", "不限", "100篇"},
            {"DIARY_STATISTIC", "写作统计", "支持", "支持"},
            {"IMAGE_UPLOAD", "上传原图", "支持", "不支持"},
            {"BULK_UPLOAD", "批量上传", "每次99张", "每次9张"},
            {"TTS", "文字转语音", "每月" + MediaRoutes.TTS_VIP_MINUTES + "分钟", "每月" + MediaRoutes.TTS_FREE_MINUTES + "分钟"},
            {"ASR", "录音转文字", "每月" + UserRoutes.ASR_VIP_MINUTES + "分钟", "每月" + UserRoutes.ASR_FREE_MINUTES + "分钟"},
            {"AI", "AI助手", "每天100次", "每天5次"},
            {"RECYCLE", "回收站", "保留30天", "保留7天"},
    };

    /** An order the server made. */
    public static class Order {
        public final String number;
        public final long userId;
        public final String name;
        public final String amount;
        public final String method;
        public final long createdAt = System.currentTimeMillis();
        public boolean paid;
        public boolean used;

        Order(String number, long userId, String name, String amount, String method) {
            this.number = number;
            this.userId = userId;
            this.name = name;
            this.amount = amount;
            this.method = method;
        }
    }

    private final StandInServer server;
    private final AtomicInteger orderCount = new AtomicInteger();
    /** Every order, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    /** The month (yyyy-MM) each user last claimed the monthly coins in. */
    private final Map<Long, String> coinsClaimed = new HashMap<>();

    VipRoutes(StandInServer server) {
        this.server = server;
        server.on("GET", "/api/vip/prices/public", call -> ok(prices(null)));
        server.on("GET", "/api/vip/prices", call -> ok(prices(call.user())));
        server.on("GET", "/api/vip/privileges/public", call -> ok(privileges(null)));
        server.on("GET", "/api/vip/privileges", call -> ok(privileges(call.user())));
        server.on("POST", "/api/vip/generateOrder", call -> {
            Order order = newOrder(call, "ALIPAY");
            if (order == null) {
                return status(1039, "订单金额有误");
            }
            String biz = server.gson.toJson(map("out_trade_no", order.number, "total_amount", order.amount,
                    "subject", order.name, "product_code", "QUICK_MSECURITY_PAY"));
            String params = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + time(order.createdAt, "yyyy-MM-dd HH:mm:ss") + "&version=1.0";
            // The sign is a Base64 SHA-256 digest of the parameter string. It is not the RSA2
            // signature made with a merchant private key that Alipay requires for this sign_type,
            // so these parameters only suit a client that does not send them to Alipay.
            return ok(map("orderNumber", order.number, "aliPayParams", params + "&sign=" + digest(params)));
        });
        server.on("POST", "/api/vip/generateOrder/wechat-pay", call -> {
            Order order = newOrder(call, "WECHAT");
            if (order == null) {
                return status(1039, "订单金额有误");
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(order.createdAt / 1000);
            String prepayId = "wx" + order.number;
            // The prepay id here comes from the order number, not from WeChat Pay's order API. The
            // sign is an unkeyed SHA-256 digest of the prepay id, nonce and timestamp, unlike
            // WeChat Pay's signature, which is made with the merchant's key.
            return ok(map("orderNumber", order.number, "appid", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109",
                    "prepayId", prepayId, "packageVal", "Sign=WXPay", "nonceStr", nonce, "timestamp", timestamp,
                    "sign", digest(prepayId + nonce + timestamp)));
        });
        server.on("POST", "/api/vip/purchase", call -> {
            Accounts.User user = call.user();
            JsonObject request = call.json();
            Order order = order(request.has("orderNumber") ? request.get("orderNumber").getAsString() : null);
            Object[] plan = plan(request.has("memberType") ? request.get("memberType").getAsString() : null);
            int coins = request.has("coinUsage") ? request.get("coinUsage").getAsInt() : 0;
            synchronized (this) {
                if (order == null || order.userId != user.id || plan == null) {
                    return status(1039, "订单不存在");
                }
                if (!order.paid) {
                    return status(1039, "订单未支付");
                }
                if (order.used) {
                    return status(1039, "订单已使用");
                }
                if (coins < 0 || coins > user.goldCoins) {
                    return status(1039, "金币不足");
                }
                order.used = true;
                if (coins > 0) {
                    server.taskRoutes.addCoins(user, "开通会员抵扣", -coins);
                }
                user.vipExpiresAt = Math.max(user.vipExpiresAt, System.currentTimeMillis())
                        + TimeUnit.DAYS.toMillis((Integer) plan[4]);
            }
            return ok(null);
        });
        server.on("GET", "/api/vip/order", call -> {
            Accounts.User user = call.user();
            int page = Integer.parseInt(call.param("page"));
            int size = Integer.parseInt(call.param("size"));
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (this) {
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order order = orders.get(i);
                    if (order.userId == user.id) {
                        mine.add(map("orderNumber", order.number, "orderName", order.name, "totalAmount", order.amount,
                                "status", order.paid ? "已支付" : "未支付", "createdAt", UserRoutes.serverTime(order.createdAt)));
                    }
                }
            }
            int from = Math.min(page * size, mine.size());
            int to = Math.min(from + size, mine.size());
            return ok(map("content", mine.subList(from, to), "totalElements", mine.size(), "number", page,
                    "last", to >= mine.size()));
        });
        server.on("GET", "/api/vip/claim", call -> {
            Accounts.User user = call.user();
            String month = time(System.currentTimeMillis(), "yyyy-MM");
            synchronized (this) {
                if (!"COIN_REWARD".equals(call.param("benefitType")) || !user.isVip()) {
                    return status(1039, "会员才能领取");
                }
                if (month.equals(coinsClaimed.get(user.id))) {
                    return status(1039, "本月已领取");
                }
                coinsClaimed.put(user.id, month);
                server.taskRoutes.addCoins(user, "会员每月金币", MONTHLY_COINS);
            }
            return ok(null);
        });
    }

    /** Billing's answer that the order was paid: only a test's own call makes it. */
    public synchronized boolean markPaid(String orderNumber) {
        Order order = order(orderNumber);
        if (order != null) {
            order.paid = true;
        }
        return order != null;
    }

    public synchronized Order order(String number) {
        for (Order order : orders) {
            if (order.number.equals(number)) {
                return order;
            }
        }
        return null;
    }

    /** An unpaid order for {totalAmount, orderName}; null when the amount is not a positive sum. */
    private Order newOrder(StandInServer.Call call, String method) {
        Accounts.User user = call.user();
        JsonObject request = call.json();
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("totalAmount").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
        if (amount.signum() <= 0) {
            return null;
        }
        String number = time(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format(Locale.ROOT, "%04d", orderCount.incrementAndGet());
        String name = request.has("orderName") ? request.get("orderName").getAsString() : "";
        Order order = new Order(number, user.id, name, amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), method);
        synchronized (this) {
            orders.add(order);
        }
        return order;
    }

    private Map<String, Object> prices(Accounts.User user) {
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Object[] plan : PLANS) {
            prices.add(map("memberType", plan[0], "typeName", plan[1], "price", plan[2], "originalPrice", plan[3],
                    "firstOrderPrice", "MONTHLY".equals(plan[0]) ? "2.99" : null, "duration", plan[4], "status", 1,
                    "maxCoinDiscount", MAX_COIN_DISCOUNT, "coinDiscountStatus", 1, "sodaMusic", false, "tags", ""));
        }
        if (user == null) {
            return map("vip", false, "vipInfo", null, "prices", prices, "firstOrder", true);
        }
        return map("vip", user.isVip(), "prices", prices, "firstOrder", user.vipExpiresAt == 0,
                "vipInfo", map("avatar", user.avatar, "nickname", user.nickName, "goldCoins", user.goldCoins,
                        "expireTime", user.vipExpiresAt == 0 ? null : UserRoutes.serverTime(user.vipExpiresAt)));
    }

    private Map<String, Object> privileges(Accounts.User user) {
        List<Map<String, Object>> privileges = new ArrayList<>();
        for (String[] p : PRIVILEGES) {
            privileges.add(map("benefitType", p[0], "benefitName", p[1], "benefitDescription", p[2], "registerUser", p[3],
                    "benefitValue", "COIN_REWARD".equals(p[0]) ? MONTHLY_COINS : 0, "vipType", "VIP_BASIC", "enable", true));
        }
        boolean vip = user != null && user.isVip();
        boolean canClaim;
        synchronized (this) {
            canClaim = vip && !time(System.currentTimeMillis(), "yyyy-MM").equals(coinsClaimed.get(user.id));
        }
        return map("vip", vip, "canClaimCoin", canClaim, "privileges", privileges);
    }

    private static Object[] plan(String memberType) {
        for (Object[] plan : PLANS) {
            if (plan[0].equals(memberType)) {
                return plan;
            }
        }
        return null;
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String digest(String text) throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
