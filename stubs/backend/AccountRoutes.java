// Stand-in backend (see StandInServer): sign-in, tokens and the WeChat login config; the WeChat
// OAuth host (api.weixin.qq.com) and the JVerification token exchange as stand-ins for those
// services; the events host.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class AccountRoutes {

    /** The AES key the app shares with its backend (util.security.AESUtil). */
    private static final String SHARED_KEY = "YOUR_AES_KEY_16B";
    /** How long an encrypted timestamp ("key" of the WeChat config call) stays valid. */
    private static final long KEY_VALIDITY_MS = 5 * 60 * 1000L;

    private final StandInServer server;
    private final String wechatAppId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final String wechatSecret = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> usedWechatCodes = new HashSet<>();
    private final Map<String, String> wechatAccessTokens = new HashMap<>();
    /** Event reports received: {oaid, eventName, channel}. */
    public final List<JsonObject> events = new ArrayList<>();

    AccountRoutes(StandInServer server) {
        this.server = server;
        server.on("POST", "/api/users/login", this::login);
        server.on("GET", "/api/users/token/refresh", call -> {
            Accounts.User user = server.accounts.byRefreshToken(call.param("refreshToken"));
            if (user == null) {
                return status(1032, "刷新令牌无效");
            }
            server.accounts.issueTokens(user);
            return ok(map("accessToken", user.accessToken(), "refreshToken", user.refreshToken()));
        });
        server.on("GET", "/api/users/wechat/login/config", call -> {
            String time = decrypt(call.param("key"));
            if (time == null || Math.abs(System.currentTimeMillis() - Long.parseLong(time)) > KEY_VALIDITY_MS) {
                return status(1042, "登录凭证已过期");
            }
            return ok(map("appid", wechatAppId, "secret", wechatSecret));
        });
        server.on("GET", "/sns/oauth2/access_token", this::wechatAccessToken);
        server.on("GET", "/sns/userinfo", call -> {
            // Access tokens handed out here never expire, unlike WeChat's, which lapse after the
            // expires_in seconds (7200) sent with them.
            String openid = wechatAccessTokens.get(call.param("access_token"));
            if (openid == null || !openid.equals(call.param("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential");
            }
            int hash = Math.abs(openid.hashCode());
            // WeChat's userinfo also returns province, city, country and privilege (and unionid
            // where the app is bound); this stub answers only openid, nickname, sex and
            // headimgurl, with the nickname and the sex (1 or 2) derived from the openid itself.
            return map("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                    "sex", 1 + hash % 2, "headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + openid + "/132");
        });
        server.on("POST", "/api/event/report", call -> {
            synchronized (events) {
                events.add(call.json());
            }
            return ok(null);
        });
    }

    /** The unwrapped AuthResponse: statusCode 1001 for a new user, 1002 for a known one. */
    private Object login(StandInServer.Call call) {
        JsonObject request = call.json();
        int type = request.has("loginType") ? request.get("loginType").getAsInt() : 0;
        String id;
        switch (type) {
            case 1: // one-tap: the JVerification token names the device's number
                id = phoneOfVerifyToken(string(request, "loginToken"));
                break;
            case 2: // SMS: the number, AES-encrypted
                id = decrypt(string(request, "phone"));
                break;
            case 4:
                id = string(request, "wechatId");
                break;
            case 6:
                id = string(request, "honorId");
                break;
            default:
                return map("statusCode", 1017, "message", "不支持的登录方式");
        }
        if (id == null || id.isEmpty()) {
            return map("statusCode", 1003, "message", "登录失败");
        }
        Accounts accounts = server.accounts;
        Accounts.User user = accounts.find(u -> type == 4 ? id.equals(u.wechatId)
                : type == 6 ? id.equals(u.honorId) : id.equals(u.phone));
        boolean known = user != null;
        if (!known) {
            user = type == 1 || type == 2 ? accounts.signUp(id) : accounts.create();
            if (type == 4 || type == 6) {
                user.wechatId = type == 4 ? id : null;
                user.honorId = type == 6 ? id : null;
                user.nickName = string(request, "nickName");
                user.avatar = string(request, "avatar");
                user.gender = request.has("gender") ? request.get("gender").getAsInt() : 0;
            }
        }
        if (accounts.isBanned(user)) {
            return StandInServer.Reply.error(403, status(1045, "此账号已被封禁"));
        }
        accounts.issueTokens(user);
        return map("statusCode", known ? 1002 : 1001, "message", known ? "登录成功" : "注册并登录成功",
                "accessToken", user.accessToken(), "refreshToken", user.refreshToken(), "uniqueId", user.uniqueId,
                "user", map("id", user.id, "nickName", user.nickName, "masterKey", user.masterKey));
    }

    /** WeChat's code-to-token step: a code is good once, for this app's id and secret. */
    private Object wechatAccessToken(StandInServer.Call call) {
        String code = call.param("code");
        synchronized (usedWechatCodes) {
            if (!wechatAppId.equals(call.param("appid")) || !wechatSecret.equals(call.param("secret"))
                    || code == null || code.isEmpty() || !usedWechatCodes.add(code)) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
        }
        String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        wechatAccessTokens.put(token, openid);
        return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                "openid", openid, "scope", "snsapi_userinfo");
    }

    /** The JVerification stand-in's token: Base64 (URL-safe) of "number:nonce". */
    private static String phoneOfVerifyToken(String token) {
        try {
            String text = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            return text.matches("1\\d{10}:.+") ? text.substring(0, 11) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** AESUtil's format (see decrypt), as the app's AESUtil.decrypt reads it. */
    static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SHARED_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] data = java.util.Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, data, 16, sealed.length);
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AESUtil's format: Base64 of a 16-byte IV then AES/CBC/PKCS5Padding bytes; null when it is not that. */
    static String decrypt(String text) {
        try {
            byte[] data = Base64.getDecoder().decode(text);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SHARED_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
