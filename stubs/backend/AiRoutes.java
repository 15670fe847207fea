// Stand-in backend (see StandInServer): the AI area's paths. The monthly AI quota (VIP or not),
// counted down by each recorded use; the model configs, whose platform id and key (AES, as the
// app's AESUtil reads them) are the ones the language-model stand-ins (ModelServices) accept;
// text moderation deciding from the words of the text.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class AiRoutes {

    /** Uses a month without and with VIP. */
    public static final int FREE_USES = 5;
    public static final int VIP_USES = 30;
    /** Words the moderation refuses (1046), and words it sends to review. */
    static final String[] REFUSED = {"赌博", "毒品", "诈骗", "色情", "枪支"};
    private static final String[] REVIEWED = {"加微信", "代购", "刷单"};

    /** The provider's model id of each model name the app asks for. */
    private static final Map<String, String> MODEL_PARAMS = Map.of(
            "hun_yuan_new", "hunyuan-turbos-latest",
            "hun_yuan_pro_new", "hunyuan-t1-latest",
            "q_wen", "qwen-plus",
            "deep_seek", "deepseek-r1");

    /** The platform id and API key of each service, as its stand-in checks them. */
    public final String tokenHubId = "th-" + UUID.randomUUID();
    public final String tokenHubKey = "sk-" + UUID.randomUUID().toString().replace("-", "");
    public final String dashScopeId = "ds-" + UUID.randomUUID();
    public final String dashScopeKey = "sk-" + UUID.randomUUID().toString().replace("-", "");
    /** 1: the app sends input through moderation before generating. */
    public volatile int contentModeration = 1;
    /** Uses recorded this month, by user id. */
    public final Map<Long, Integer> used = new HashMap<>();
    /** The use records received (AiTokenRecord). */
    public final List<JsonObject> history = new ArrayList<>();

    AiRoutes(StandInServer server) {
        server.on("GET", "/api/ai/usage", call -> {
            Accounts.User user = call.user();
            int max = user.isVip() ? VIP_USES : FREE_USES;
            int remaining = max - usedBy(user);
            return ok(map("allowed", remaining > 0, "vip", user.isVip(), "remainingUsage", remaining, "maxUsageLimit", max));
        });
        server.on("GET", "/api/ai/configs", call -> {
            call.user();
            String model = call.param("modelName");
            String params = model == null ? null : MODEL_PARAMS.get(model);
            if (params == null) {
                return status(1048, "模型不存在");
            }
            boolean dashScope = model.equals("q_wen") || model.equals("deep_seek");
            return ok(map("modelName", model, "modelParams", params, "status", 1,
                    "platformId", AccountRoutes.encrypt(dashScope ? dashScopeId : tokenHubId),
                    "platformKey", AccountRoutes.encrypt(dashScope ? dashScopeKey : tokenHubKey),
                    "contentModeration", contentModeration, "freeUsageTimes", FREE_USES, "vipDailyLimit", VIP_USES));
        });
        server.on("POST", "/api/moderation", call -> {
            call.user();
            JsonObject request = call.json();
            String text = request.has("text") && !request.get("text").isJsonNull() ? request.get("text").getAsString() : "";
            for (String word : REFUSED) {
                if (text.contains(word)) {
                    return status(1046, "内容包含违规信息：" + word);
                }
            }
            for (String word : REVIEWED) {
                if (text.contains(word)) {
                    return ok(map("suggestion", "review", "label", "Ad", "keyword", word));
                }
            }
            return ok(map("suggestion", "pass", "label", "Normal"));
        });
        server.on("POST", "/api/ai/use-history", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                history.add(call.json());
                used.merge(user.id, 1, Integer::sum);
            }
            return ok(null);
        });
    }

    private synchronized int usedBy(Accounts.User user) {
        return used.getOrDefault(user.id, 0);
    }
}
