// Stand-in backend (see StandInServer): the task center. Each user's tasks with their status of
// the day, completed and claimed a number of times a day (the reward ads' tasks, writing,
// feedback); the daily sign-in over a seven-day cycle; the coin history of every sign-in, claim,
// exchange and deduction; the exchange of coins for membership days or cloud space.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class TaskRoutes {

    /** Coins of each day of the seven-day sign-in cycle; watching the ad after signing gives the day's coins again times SIGN_MULTIPLE. */
    public static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    public static final int SIGN_MULTIPLE = 2;
    /** One task: name, type (1 video, 2 surprise mission, 4 daily), title, sub title, description, coins a claim gives, times a day, csj/ylh ratio. */
    private static final Object[][] TASKS = {
            {"SIGN", 4, "每日签到", "每日签到", "", 0, 1, 0},
            {"WRITE", 4, "写日记", "写一篇日记", "", 20, 1, 0},
            {"FEED_BACK", 4, "有奖反馈", "提交一条反馈", "", 30, 1, 0},
            {"VIDEO_AD", 1, "看视频赚金币", "看完视频领金币", "", 20, 10, 0},
            {"SURPRISE_MISSION", 2, "惊喜任务", "看视频领惊喜金币", "今日惊喜", 50, 3, 100},
    };
    /** What coins buy: exchange type, coins, reward type, reward value. */
    private static final Object[][] EXCHANGES = {
            {"VIP_1_DAY", 300, "vip_days", 1},
            {"VIP_7_DAYS", 1800, "vip_days", 7},
            {"CLOUD_100MB", 200, "cloud_space_mb", 100},
            {"CLOUD_1GB", 1500, "cloud_space_mb", 1024},
    };

    /** Each task: the coins a claim gives and the times it counts a day. */
    public final Map<String, int[]> tasks = new HashMap<>();
    /** Times completed and claimed today, by "user id/day/task". */
    private final Map<String, int[]> done = new HashMap<>();
    /** The days each user signed in, by user id. */
    public final Map<Long, TreeSet<LocalDate>> signedDays = new HashMap<>();
    /** Each user's coin records (title, amount, createdAt), oldest first, by user id. */
    private final Map<Long, List<Map<String, Object>>> history = new HashMap<>();

    TaskRoutes(StandInServer server) {
        for (Object[] task : TASKS) {
            tasks.put((String) task[0], new int[]{(Integer) task[5], (Integer) task[6]});
        }
        server.on("GET", "/api/taskCenter/userTask", call -> {
            Accounts.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (int i = 0; i < TASKS.length; i++) {
                    Object[] task = TASKS[i];
                    String name = (String) task[0];
                    int[] today = today(user, name);
                    int max = (Integer) task[6];
                    boolean finished = name.equals("SIGN") ? signedToday(user) : today[0] >= max;
                    int reward = name.equals("SIGN") ? SIGN_COINS[signDay(user)] : (Integer) task[5];
                    list.add(map("taskName", name, "taskType", task[1], "sortOrder", i + 1, "title", task[2],
                            "subTitle", task[3], "description", task[4], "completedTimes", today[0], "maxCompletion", max,
                            "rewardAmount", reward, "maxReward", name.equals("SIGN") ? SIGN_COINS[6] : reward * max,
                            "status", finished ? 2 : today[0] > 0 ? 1 : 0, "adPositionId", "", "csjAdPositionId", "",
                            "csjRewardRatio", task[7], "ylhRewardRatio", 100 - (Integer) task[7]));
                }
            }
            return ok(map("goldCoins", user.goldCoins, "taskList", list));
        });
        server.on("GET", "/api/sign/status", call -> {
            Accounts.User user = call.user();
            List<Map<String, Object>> config = new ArrayList<>();
            for (int i = 0; i < SIGN_COINS.length; i++) {
                config.add(map("dayNumber", i + 1, "rewardAmount", SIGN_COINS[i], "rewardType", "COIN",
                        "rewardMultiple", SIGN_MULTIPLE, "adEnabled", true, "adProvider", "csj", "adAppId", "",
                        "adPositionId", "", "csjAdPositionId", ""));
            }
            synchronized (this) {
                return map("status", 1020, "message", "success", "data",
                        map("continueDays", streak(user, LocalDate.now()) % SIGN_COINS.length, "signConfig", config));
            }
        });
        server.on("POST", "/api/sign/daily", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                if (signedToday(user)) {
                    return status(1039, "今天已经签到过了");
                }
                int coins = SIGN_COINS[signDay(user)];
                signedDays.computeIfAbsent(user.id, id -> new TreeSet<>()).add(LocalDate.now());
                addCoins(user, "每日签到", coins);
                return status(1021, "签到成功");
            }
        });
        server.on("GET", "/api/taskCenter/completeTask", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                int[] task = tasks.get(call.param("taskName"));
                if (task == null) {
                    return status(1039, "任务不存在");
                }
                int[] today = today(user, call.param("taskName"));
                if (today[0] >= task[1]) {
                    return status(1039, "今日任务已完成");
                }
                today[0]++;
                notifyAll();
                return ok(null);
            }
        });
        server.on("GET", "/api/taskCenter/claimTaskReward", call -> {
            Accounts.User user = call.user();
            String name = call.param("taskName");
            synchronized (this) {
                int[] task = tasks.get(name);
                int[] today = today(user, name);
                // the app sends a claim and its task's completion at once (feedback even the claim
                // first): a claim waits a moment for the completion it needs
                for (long end = System.currentTimeMillis() + 2000; task != null && today[1] >= today[0]
                        && System.currentTimeMillis() < end; ) {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                }
                if (task == null || today[1] >= today[0] || name.equals("SIGN") && !signedToday(user)) {
                    return status(1039, "没有可领取的奖励");
                }
                today[1]++;
                // the sign-in task's reward is the ad's bonus of the day's sign-in
                int coins = name.equals("SIGN") ? SIGN_COINS[signDay(user)] * SIGN_MULTIPLE : task[0];
                addCoins(user, name.equals("SIGN") ? "签到看视频奖励" : title(name), coins);
                return ok(null);
            }
        });
        server.on("GET", "/api/taskCenter/coinHistory", call -> {
            Accounts.User user = call.user();
            int page = Integer.parseInt(call.param("page"));
            int size = Integer.parseInt(call.param("size"));
            List<Map<String, Object>> newestFirst = new ArrayList<>();
            synchronized (this) {
                List<Map<String, Object>> records = history.getOrDefault(user.id, new ArrayList<>());
                for (int i = records.size() - 1; i >= 0; i--) {
                    newestFirst.add(records.get(i));
                }
            }
            int from = Math.min(page * size, newestFirst.size());
            int to = Math.min(from + size, newestFirst.size());
            return ok(map("content", newestFirst.subList(from, to), "totalElements", newestFirst.size(), "number", page,
                    "last", to >= newestFirst.size()));
        });
        server.on("GET", "/api/taskCenter/exchangeList", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < EXCHANGES.length; i++) {
                list.add(map("exchangeType", EXCHANGES[i][0], "ruleId", i + 1, "costCoins", EXCHANGES[i][1],
                        "rewardType", EXCHANGES[i][2], "rewardValue", EXCHANGES[i][3], "enable", true));
            }
            return ok(list);
        });
        server.on("GET", "/api/taskCenter/exchange", call -> {
            Accounts.User user = call.user();
            for (Object[] exchange : EXCHANGES) {
                if (!exchange[0].equals(call.param("exchangeType"))) {
                    continue;
                }
                int cost = (Integer) exchange[1];
                int value = (Integer) exchange[3];
                synchronized (this) {
                    if (user.goldCoins < cost) {
                        return status(1039, "金币不足");
                    }
                    boolean days = exchange[2].equals("vip_days");
                    addCoins(user, days ? "兑换会员" + value + "天" : "兑换云空间" + value + "MB", -cost);
                    if (days) {
                        user.vipExpiresAt = Math.max(user.vipExpiresAt, System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(value);
                    } else {
                        user.totalQuota += value * 1024L * 1024;
                    }
                    return map("status", 1027, "message", "兑换成功",
                            "data", map("rewardValue", value, "exchangeType", exchange[0], "remainCoins", user.goldCoins));
                }
            }
            return status(1039, "兑换项目不存在");
        });
    }

    /** Times the user completed and claimed the task today. */
    public synchronized int[] today(Accounts.User user, String taskName) {
        return done.computeIfAbsent(user.id + "/" + LocalDate.now() + "/" + taskName, key -> new int[2]);
    }

    /** Changes the user's coins and records it in their coin history (a deduction is negative). */
    public synchronized void addCoins(Accounts.User user, String title, int amount) {
        user.goldCoins += amount;
        history.computeIfAbsent(user.id, id -> new ArrayList<>())
                .add(map("title", title, "amount", amount, "createdAt", UserRoutes.serverTime(System.currentTimeMillis())));
    }

    private boolean signedToday(Accounts.User user) {
        return signedDays.getOrDefault(user.id, new TreeSet<>()).contains(LocalDate.now());
    }

    /** Days signed in a row up to the given day (or the day before, when it is not signed yet). */
    private int streak(Accounts.User user, LocalDate day) {
        TreeSet<LocalDate> days = signedDays.getOrDefault(user.id, new TreeSet<>());
        LocalDate from = days.contains(day) ? day : day.minusDays(1);
        int streak = 0;
        while (days.contains(from.minusDays(streak))) {
            streak++;
        }
        return streak;
    }

    /** Today's index in the seven-day cycle: the day a sign-in today is, or was. */
    private int signDay(Accounts.User user) {
        return signedToday(user) ? (streak(user, LocalDate.now()) + 6) % 7 : streak(user, LocalDate.now()) % 7;
    }

    private static String title(String taskName) {
        for (Object[] task : TASKS) {
            if (task[0].equals(taskName)) {
                return (String) task[2];
            }
        }
        return taskName;
    }
}
