// Stand-in backend (see StandInServer): the users and their access and refresh tokens.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Accounts {

    public static class User {
        public final long id;
        public final String uniqueId;
        public final long createdAt = System.currentTimeMillis();
        public String phone;
        public String wechatId;
        public String honorId;
        public String nickName;
        public int gender;
        public String avatar;
        public final String masterKey = UUID.randomUUID().toString().replace("-", "");
        public boolean banned;
        // State several areas read and change (me tab, membership, task center, cloud folder).
        /** Cloud space a member has on top of totalQuota, bytes. */
        public static final long VIP_CLOUD_SPACE = 50L * 1024 * 1024 * 1024;
        public int goldCoins = Integer.getInteger("backend.coins", 0);
        /** End of the membership, epoch ms; 0 when never a member. */
        public long vipExpiresAt;
        /** Cloud space used and the base quota, bytes. */
        public long usedSpace;
        public long totalQuota = 500L * 1024 * 1024;
        String accessToken;
        String refreshToken;

        User(long id) {
            this.id = id;
            this.uniqueId = String.valueOf(10000000 + id);
        }

        public String accessToken() {
            return accessToken;
        }

        public String refreshToken() {
            return refreshToken;
        }

        public boolean isVip() {
            return vipExpiresAt > System.currentTimeMillis();
        }
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byAccess = new HashMap<>();
    private final Map<String, User> byRefresh = new HashMap<>();
    /** Phone numbers whose accounts are banned (system property backend.banned, comma-separated). */
    private final List<String> bannedPhones = Arrays.asList(System.getProperty("backend.banned", "").split(","));

    public synchronized User find(Predicate<User> which) {
        for (User user : users) {
            if (which.test(user)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User create() {
        User user = new User(users.size() + 1);
        users.add(user);
        return user;
    }

    /** A new user signed up with this phone number, with tokens. */
    public synchronized User signUp(String phone) {
        User user = create();
        user.phone = phone;
        user.nickName = "星云用户" + phone.substring(phone.length() - 4);
        issueTokens(user);
        return user;
    }

    public boolean isBanned(User user) {
        return user.banned || bannedPhones.contains(user.phone);
    }

    /** A new pair of tokens for the user; the old pair stops working. */
    public synchronized void issueTokens(User user) {
        byAccess.remove(user.accessToken);
        byRefresh.remove(user.refreshToken);
        user.accessToken = UUID.randomUUID().toString();
        user.refreshToken = UUID.randomUUID().toString();
        byAccess.put(user.accessToken, user);
        byRefresh.put(user.refreshToken, user);
    }

    public synchronized User byAccessToken(String token) {
        return byAccess.get(token);
    }

    public synchronized User byRefreshToken(String token) {
        return byRefresh.get(token);
    }
}
