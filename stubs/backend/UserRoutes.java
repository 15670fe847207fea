// Stand-in backend (see StandInServer): the me tab's user paths (composite info, profile and its
// update, the newcomer gift), the activity list, the transcription quota, and the pages
// and images the activities link to (the TTS quota is MediaRoutes'), the monthly statistics of
// the user's diaries (DiaryRoutes'), the CDN's document pages (agreements, release notes, feedback).
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

/**
 * Registers the me tab's user paths, the activity list, the transcription quota, the monthly diary
 * statistics and the document pages, keeping gift claims, transcription usage and activities in
 * memory. Most paths begin with call.user(), so a missing or unknown token ends in the server's
 * 401. Activity URLs get the CDN origin prepended each time the list is read, and the pages and
 * images they lead to are answered here with small HTML pages and single-colour 96×96 pictures.
 */
public class UserRoutes {

    /** Cloud space the newcomer gift adds. */
    public static final long NEWCOMER_SPACE = 1024L * 1024 * 1024;
    /** Minutes of transcription a month: free, member. */
    public static final int ASR_FREE_MINUTES = 30;
    public static final int ASR_VIP_MINUTES = 300;

    /** The CDN the app reads activity images from (PhotoViewFragment.checkUrl); this server answers it. */
    private static final String CDN = "https://cdn.notesapp.example";

    private final StandInServer server;
    /** The users who claimed the newcomer gift, by id. */
    public final Set<Long> giftClaimed = new HashSet<>();
    /** Milliseconds of transcription each user has used, by user id. */
    public final Map<Long, Long> asrUsedMs = new HashMap<>();
    /** The running activities (ActivityDTO): id 1 the lottery, 2 its result. */
    public final List<Map<String, Object>> activities = new ArrayList<>();

    UserRoutes(StandInServer server) {
        this.server = server;
        activities.add(map("id", 1L, "title", "金币抽奖", "description", "完成任务赚金币，参与每月抽奖",
                "iconUrl", "/activity/lottery.png", "activityUrl", "/activity/lottery.html", "participationStatus", 0));
        activities.add(map("id", 2L, "title", "上期开奖结果", "description", "查看上期抽奖的中奖名单",
                "iconUrl", "/activity/result.png", "activityUrl", "/activity/result.png", "participationStatus", 0));
        server.on("GET", "/api/users/compositeInfo", call -> ok(compositeInfo(call.user())));
        server.on("GET", "/api/users/info", call -> {
            Accounts.User user = call.user();
            return ok(map("avatar", user.avatar, "nickname", user.nickName, "phone", user.phone,
                    "gender", user.gender, "wechatId", user.wechatId, "userId", user.uniqueId,
                    "registrationDays", TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - user.createdAt)));
        });
        server.on("PUT", "/api/users/update", call -> {
            Accounts.User user = call.user();
            String value = call.param("value");
            if (!"nickname".equals(call.param("field")) || value == null || value.trim().isEmpty() || value.length() > 10) {
                return status(1039, "参数错误");
            }
            for (String word : AiRoutes.REFUSED) { // the same moderation as the AI tools' text
                if (value.contains(word)) {
                    return status(1046, "内容包含违规信息");
                }
            }
            user.nickName = value;
            return ok(null);
        });
        server.on("GET", "/api/users/newcomerGift", call -> {
            Accounts.User user = call.user();
            synchronized (giftClaimed) {
                if (!giftClaimed.add(user.id)) {
                    return status(1039, "新人礼包已领取");
                }
            }
            user.totalQuota += NEWCOMER_SPACE;
            return ok(null);
        });
        server.on("GET", "/api/taskCenter/activityList", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> activity : activities) {
                Map<String, Object> copy = new HashMap<>(activity);
                copy.put("iconUrl", CDN + activity.get("iconUrl"));
                copy.put("activityUrl", CDN + activity.get("activityUrl"));
                list.add(copy);
            }
            return ok(map("activity", list, "emptyTitle", "暂无活动", "emptyDescription", "新的活动即将上线，敬请期待"));
        });
        server.on("GET", "/api/folder/voiceTranscription/config", call -> {
            Accounts.User user = call.user();
            int minutes = user.isVip() ? ASR_VIP_MINUTES : ASR_FREE_MINUTES;
            Map<String, Object> config = map("vip", user.isVip(), "vipDuration", ASR_VIP_MINUTES, "freeDuration", ASR_FREE_MINUTES,
                    "remainingDuration", minutes * 60000L - asrUsedMs.getOrDefault(user.id, 0L));
            if (call.param("officeId") != null) { // the audio file's own transcription
                config.putAll(server.mediaRoutes.transcription(user, Long.parseLong(call.param("officeId"))));
            }
            return ok(config);
        });
        server.on("GET", "/api/diaries/stats/monthly", call -> {
            Accounts.User user = call.user();
            String month = call.param("month");
            if (month == null || !month.matches("\\d{4}-\\d{2}")) {
                return status(1039, "参数错误");
            }
            Map<String, int[]> days = new TreeMap<>();
            for (DiaryRoutes.Diary diary : server.diaryRoutes.of(user)) {
                if (diary.createdAt != null && diary.createdAt.startsWith(month + "-")) {
                    int[] day = days.computeIfAbsent(diary.createdAt.substring(0, 10), date -> new int[2]);
                    day[0]++;
                    day[1] += diary.wordCount;
                }
            }
            List<Map<String, Object>> stats = new ArrayList<>();
            days.forEach((date, day) -> stats.add(map("date", date, "noteCount", day[0], "totalWords", day[1])));
            return ok(stats);
        });
        // Each document page the app opens, headed with its name as 关于我们 labels it.
        String[][] documents = {{"user_agreement", "用户协议"}, {"privacy", "隐私政策"}, {"release_note", "更新日志"},
                {"feedback", "意见反馈"}, {"vip_service", "会员服务协议"}};
        for (String[] document : documents) {
            server.on("GET", "/about/" + document[0] + ".html", call -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + document[1] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        server.on("GET", "/activity/lottery.html", call -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                "<html><body><h1>金币抽奖</h1><p>每月用金币参与一次抽奖。</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        server.on("GET", "/activity/lottery.png", call -> image(0xFFF5A623, "png"));
        server.on("GET", "/activity/result.png", call -> image(0xFF4A90E2, "png"));
        // The CDN's customer-service QR code image.
        server.on("GET", "/web/more/customer_service.jpg", call -> image(0xFF07C160, "jpg"));
    }

    public boolean giftClaimed(Accounts.User user) {
        synchronized (giftClaimed) {
            return giftClaimed.contains(user.id);
        }
    }

    private Map<String, Object> compositeInfo(Accounts.User user) {
        return map("nickname", user.nickName, "avatar", user.avatar, "goldCoins", user.goldCoins,
                "usedSpace", user.usedSpace, "totalQuota", user.totalQuota,
                "vipExpireTime", user.vipExpiresAt == 0 ? null : serverTime(user.vipExpiresAt),
                "newcomer", !giftClaimed(user), "isActive", user.isVip(),
                "vipCloudSpace", Accounts.User.VIP_CLOUD_SPACE, "benefitSubtitle", "参与活动赢金币");
    }

    /** The server's time format, yyyy-MM-ddTHH:mm:ss. */
    public static String serverTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A small square image of one colour, as png or jpg. */
    private static StandInServer.Reply image(int argb, String format) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, format, out);
        return new StandInServer.Reply(200, "image/" + (format.equals("jpg") ? "jpeg" : format), out.toByteArray());
    }
}
