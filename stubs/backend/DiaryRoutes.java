// Stand-in backend (see StandInServer): each user's diaries with their ids and versions, the ids
// of those deleted, pages of them, and the user's cloud storage (userStorage), which the diaries'
// sizes count towards. A diary in the recycle bin (FolderRoutes) is left out of the pages and the
// id list and counts as deleted there until it comes back; it is still read by its id. Pages of
// the private (locked) diaries, which the other pages and the id list leave out; the object-store
// keys a save lists for deletion (pictures taken out of a diary) are deleted from the object store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiPredicate;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class DiaryRoutes {

    /** A diary as the server keeps and sends it (the app's DiaryResult). */
    public static class Diary {
        public long id;
        public String title;
        public String content;
        public String label = "";
        public String createdAt;
        public String updatedAt;
        @SerializedName("private")
        public boolean isPrivate;
        public boolean starred;
        public boolean underReview;
        public int wordCount;
        public int version;
        public long size;
        public long folderId;
        public String imageExtension;
        public boolean deleted;
        public String reservedFields;
    }

    private final StandInServer server;
    private long lastId;
    /** Each user's diaries, oldest first, and the ids deleted, by user id. */
    private final Map<Long, List<Diary>> diaries = new HashMap<>();
    private final Map<Long, List<Long>> deletedIds = new HashMap<>();
    /** Whether a diary is in the recycle bin (FolderRoutes also counts those in a deleted folder). */
    public BiPredicate<Accounts.User, Diary> inBin = (user, diary) -> diary.deleted;

    DiaryRoutes(StandInServer server) {
        this.server = server;
        server.on("GET", "/api/diaries/user", call -> {
            List<Diary> all = live(call.user());
            all.removeIf(diary -> diary.isPrivate); // listed only behind the fingerprint (/api/diaries/private)
            int size = Integer.parseInt(call.param("size"));
            int page = Integer.parseInt(call.param("page"));
            synchronized (this) {
                List<Diary> content = new ArrayList<>(all.subList(Math.min(all.size(), page * size),
                        Math.min(all.size(), (page + 1) * size)));
                return ok(map("content", content, "totalElements", all.size(), "number", page,
                        "last", (page + 1) * size >= all.size()));
            }
        });
        server.on("GET", "/api/diaries/private", call -> {
            List<Diary> locked = new ArrayList<>();
            for (Diary diary : live(call.user())) {
                if (diary.isPrivate) {
                    locked.add(diary);
                }
            }
            int size = Integer.parseInt(call.param("size"));
            int page = Integer.parseInt(call.param("page"));
            return ok(map("content", locked.subList(Math.min(locked.size(), page * size), Math.min(locked.size(), (page + 1) * size)),
                    "totalElements", locked.size(), "number", page, "last", (page + 1) * size >= locked.size()));
        });
        server.on("GET", "/api/diaries/id/list", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                List<Map<String, Object>> idList = new ArrayList<>();
                List<Long> deleted = new ArrayList<>(deletedIds(user));
                for (Diary diary : diaries(user)) {
                    if (inBin.test(user, diary)) {
                        deleted.add(diary.id);
                    } else if (!diary.isPrivate) {
                        idList.add(map("id", diary.id, "version", diary.version));
                    }
                }
                return ok(map("idList", idList, "deletedIdList", deleted));
            }
        });
        server.on("POST", "/api/diaries/ids", call -> {
            Accounts.User user = call.user();
            List<Diary> found = new ArrayList<>();
            synchronized (this) {
                for (JsonElement id : call.json().getAsJsonArray("ids")) {
                    Diary diary = find(user, id.getAsLong());
                    if (diary != null) {
                        found.add(diary);
                    }
                }
            }
            return ok(found);
        });
        server.on("POST", "/api/diaries/create", call -> {
            Accounts.User user = call.user();
            Diary diary = new Diary();
            diary.isPrivate = call.json().has("privateDiary") && call.json().get("privateDiary").getAsBoolean();
            synchronized (this) {
                write(diary, call.json(Diary.class));
                diary.id = ++lastId;
                diary.version = 1;
                diary.createdAt = diary.updatedAt;
                diaries(user).add(diary);
                user.usedSpace += diary.size;
            }
            deleteObjects(call.json(), "imageKeys");
            return ok(map("id", diary.id));
        });
        server.on("PUT", "/api/diaries/update", call -> {
            Accounts.User user = call.user();
            Diary update = call.json(Diary.class);
            synchronized (this) {
                Diary diary = find(user, update.id);
                if (diary == null) {
                    return status(1039, "日记不存在");
                }
                // The app sends the last version it had; its own copy wins over a newer one here.
                write(diary, update);
                diary.isPrivate = update.isPrivate;
                diary.label = update.label;
                diary.version++;
                user.usedSpace += call.json().has("changedSize") ? call.json().get("changedSize").getAsLong() : 0;
                deleteObjects(call.json(), "cosKeys");
                return ok(map("version", diary.version));
            }
        });
        server.on("GET", "/api/diaries/id", call -> {
            Diary diary = find(call.user(), Long.parseLong(call.param("id")));
            return diary == null ? status(1039, "日记不存在") : ok(diary);
        });
        server.on("DELETE", "/api/diaries/delete", call ->
                delete(call.user(), Long.parseLong(call.param("id"))) ? ok(null) : status(1039, "日记不存在"));
        server.on("GET", "/api/userStorage", call -> {
            Accounts.User user = call.user();
            return ok(map("totalQuota", user.totalQuota, "usedSpace", user.usedSpace, "isActive", user.isVip(),
                    "vipCloudSpace", Accounts.User.VIP_CLOUD_SPACE));
        });
    }

    /** A diary written on another device: stored with a new id at version 1. */
    public synchronized Diary add(Accounts.User user, String title, String content) {
        Diary diary = new Diary();
        diary.id = ++lastId;
        diary.title = title;
        diary.content = content;
        diary.version = 1;
        diary.createdAt = diary.updatedAt = now();
        diary.reservedFields = "{\"aiGeneratedFlag\":false}";
        diaries(user).add(diary);
        return diary;
    }

    /** A diary changed on another device: a new version. */
    public synchronized void edit(Diary diary, String content) {
        diary.content = content;
        diary.updatedAt = now();
        diary.version++;
    }

    /** Deletes the diary: its id joins the deleted ids, its size leaves the used space. */
    public synchronized boolean delete(Accounts.User user, long id) {
        Diary diary = find(user, id);
        if (diary == null) {
            return false;
        }
        diaries(user).remove(diary);
        deletedIds(user).add(diary.id);
        user.usedSpace -= diary.size;
        return true;
    }

    /** The user's diaries, oldest first (a copy). */
    public synchronized List<Diary> of(Accounts.User user) {
        return new ArrayList<>(diaries(user));
    }

    /** The user's diaries outside the recycle bin, oldest first. */
    private synchronized List<Diary> live(Accounts.User user) {
        List<Diary> live = new ArrayList<>();
        for (Diary diary : diaries(user)) {
            if (!inBin.test(user, diary)) {
                live.add(diary);
            }
        }
        return live;
    }

    public synchronized Diary find(Accounts.User user, long id) {
        for (Diary diary : diaries(user)) {
            if (diary.id == id) {
                return diary;
            }
        }
        return null;
    }

    /**
     * The user's list; a new user's holds the number of diaries system property backend.diaries
     * names (default 0), written an hour apart; the first backend.private of them (default 0)
     * were locked (private) while the user was a member.
     */
    private synchronized List<Diary> diaries(Accounts.User user) {
        List<Diary> list = diaries.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            diaries.put(user.id, list);
            int count = Integer.getInteger("backend.diaries", 0);
            for (int i = 1; i <= count; i++) {
                Diary diary = add(user, "日记 " + i, html("第 " + i + " 篇日记的内容"));
                diary.createdAt = diary.updatedAt = time(System.currentTimeMillis() - (count - i) * 3600_000L);
                diary.wordCount = ("第 " + i + " 篇日记的内容").length();
                diary.isPrivate = i <= Integer.getInteger("backend.private", 0);
            }
        }
        return list;
    }

    /** Text as the app's editor writes it: a paragraph a line, characters past ASCII as &#N;. */
    public static String html(String text) {
        StringBuilder out = new StringBuilder("<p><span>");
        text.chars().forEach(c -> out.append(c == '\n' ? "</span></p><p><span>"
                : c > '~' ? "&#" + c + ";" : String.valueOf((char) c)));
        return out.append("</span></p>").toString();
    }

    /** Deletes from the object store the objects whose keys the body lists (pictures taken out of a diary). */
    private static void deleteObjects(JsonObject body, String field) {
        if (body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement key : body.getAsJsonArray(field)) {
                MediaRoutes.objectFile(key.getAsString()).delete();
            }
        }
    }

    private synchronized List<Long> deletedIds(Accounts.User user) {
        return deletedIds.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    /** The fields an app's create or update body sets. */
    private static void write(Diary diary, Diary body) {
        diary.title = body.title;
        diary.content = body.content;
        diary.starred = body.starred;
        diary.wordCount = body.wordCount;
        diary.size = body.size;
        diary.imageExtension = body.imageExtension;
        diary.reservedFields = body.reservedFields;
        diary.updatedAt = now();
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    /** The server's time form, which the app reads (DateUtil.convertServerTime). */
    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date(ms));
    }
}
