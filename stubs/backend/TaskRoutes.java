// Stand-in backend (see StandInServer): the task center's daily tasks as the app completes them
// and claims their coins (each task a number of times a day). The task center's own lists and
// screens extend this class.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class TaskRoutes {

    /** Each task: the coins a claim gives and the times it counts a day. */
    public final Map<String, int[]> tasks = new HashMap<>();
    /** Times completed and claimed today, by "user id/day/task". */
    private final Map<String, int[]> done = new HashMap<>();

    TaskRoutes(StandInServer server) {
        tasks.put("WRITE", new int[]{20, 1});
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
                return ok(null);
            }
        });
        server.on("GET", "/api/taskCenter/claimTaskReward", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                int[] task = tasks.get(call.param("taskName"));
                int[] today = today(user, call.param("taskName"));
                if (task == null || today[1] >= today[0]) {
                    return status(1039, "没有可领取的奖励");
                }
                today[1]++;
                user.goldCoins += task[0];
                return ok(null);
            }
        });
    }

    /** Times the user completed and claimed the task today. */
    public synchronized int[] today(Accounts.User user, String taskName) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return done.computeIfAbsent(user.id + "/" + day + "/" + taskName, key -> new int[2]);
    }
}
