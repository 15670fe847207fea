// Stand-in backend (see StandInServer): each user's cloud folder. Folders nest (the root is 0 at
// depth 1, a folder is one deeper than its parent); images and office files saved after their
// upload to the object store, and diaries (DiaryRoutes' own, by their folder id), sit in a folder;
// deleting moves a folder, file or diary to the recycle bin (what is inside a deleted folder goes
// with it), from where it comes back or goes for good, which removes its objects from the store
// and frees its used space. Every answer is made from this state: the content tree, the folder
// tree, the album, the recycle bin, the diaries' sync lists and userStorage.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.StandInServer.map;
import static backend.StandInServer.ok;
import static backend.StandInServer.status;

public class FolderRoutes {

    public static class Folder {
        public long id;
        public String name;
        public long parentId;
        public int depth;
        public String createdAt;
        public String updatedAt;
        public transient boolean deleted;
    }

    /** An image or office file (the app's ImageEntity / OfficeDTO). */
    public static class Item {
        public long id;
        public String filePath;
        public String fileName;
        public long folderId;
        public String fileType;
        public long fileSize;
        public int status = 1;
        public String createdAt;
        public String updatedAt;
        public transient boolean deleted;
    }

    /** One user's cloud folder. */
    public static class Space {
        public final List<Folder> folders = new ArrayList<>();
        public final List<Item> images = new ArrayList<>();
        public final List<Item> offices = new ArrayList<>();
    }

    private final Map<Long, Space> spaces = new HashMap<>();
    private long lastId;
    private final DiaryRoutes diaries;
    /** One lock with the diaries, whose state the folder calls change too. */
    private final Object lock;

    FolderRoutes(StandInServer server) {
        diaries = server.diaryRoutes;
        lock = diaries;
        diaries.inBin = (user, diary) -> diary.deleted || gone(space(user), diary.folderId);
        server.on("GET", "/api/folder/content-tree", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                long parentId = Long.parseLong(call.param("parentId"));
                Map<String, Object> content = node(space, parentId, true);
                List<DiaryRoutes.Diary> inFolder = new ArrayList<>();
                for (DiaryRoutes.Diary diary : diaries.of(call.user())) {
                    if (diary.folderId == parentId && !diary.deleted) {
                        inFolder.add(diary);
                    }
                }
                return ok(map("folders", content.get("children"), "images", content.get("images"),
                        "offices", content.get("offices"), "diaries", inFolder));
            }
        });
        server.on("GET", "/api/folder/tree", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                return ok(node(space, Long.parseLong(call.param("parentId")), false).get("children"));
            }
        });
        server.on("POST", "/api/folder/create", call -> {
            Space space = space(call.user());
            JsonObject body = call.json();
            String name = body.get("name").getAsString();
            if (refused(name)) {
                return status(1046, "内容包含违规信息");
            }
            synchronized (lock) {
                long parentId = body.get("parentId").getAsLong();
                Folder parent = folder(space, parentId);
                if (parentId != 0 && (parent == null || parent.deleted)) {
                    return status(1039, "文件夹不存在");
                }
                return ok(map("id", addFolder(call.user(), parentId, name).id));
            }
        });
        server.on("PUT", "/api/folder/rename", call -> {
            Space space = space(call.user());
            String name = call.param("newName");
            if (refused(name)) {
                return status(1046, "内容包含违规信息");
            }
            synchronized (lock) {
                Folder folder = folder(space, Long.parseLong(call.param("folderId")));
                if (folder == null) {
                    return status(1039, "文件夹不存在");
                }
                folder.name = name;
                folder.updatedAt = now();
                return ok(null);
            }
        });
        server.on("POST", "/api/folder/image/update", call -> rename(space(call.user()).images, call.json()));
        server.on("POST", "/api/folder/office/update", call -> rename(space(call.user()).offices, call.json()));
        server.on("POST", "/api/folder/files/save", call -> {
            Accounts.User user = call.user();
            Space space = space(user);
            synchronized (lock) {
                for (JsonElement image : call.json().getAsJsonArray("images")) {
                    save(user, space.images, server.gson.fromJson(image, Item.class));
                }
            }
            return ok(null);
        });
        server.on("POST", "/api/folder/office/save", call -> {
            Accounts.User user = call.user();
            synchronized (lock) {
                save(user, space(user).offices, call.json(Item.class));
            }
            return ok(null);
        });
        server.on("POST", "/api/folder/files/soft-delete", call -> {
            Space space = space(call.user());
            JsonObject body = call.json();
            synchronized (lock) {
                for (Item item : items(space.images, body, "imageIds")) {
                    item.deleted = true;
                }
                for (Item item : items(space.offices, body, "officeIds")) {
                    item.deleted = true;
                }
                for (DiaryRoutes.Diary diary : diaries(call.user(), body)) {
                    diary.deleted = true;
                }
            }
            return ok(null);
        });
        server.on("DELETE", "/api/folder/soft-delete", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                Folder folder = folder(space, Long.parseLong(call.param("folderId")));
                if (folder == null) {
                    return status(1039, "文件夹不存在");
                }
                folder.deleted = true;
                return ok(null);
            }
        });
        server.on("POST", "/api/folder/files/move", call -> {
            Space space = space(call.user());
            JsonObject body = call.json();
            long target = body.get("targetFolderId").getAsLong();
            synchronized (lock) {
                Folder to = folder(space, target);
                if (target != 0 && (to == null || to.deleted)) {
                    return status(1039, "目标文件夹不存在");
                }
                List<Folder> moved = new ArrayList<>();
                for (JsonElement id : ids(body, "folderIds")) {
                    Folder folder = folder(space, id.getAsLong());
                    if (folder != null) {
                        for (Folder at = to; at != null; at = folder(space, at.parentId)) {
                            if (at == folder) {
                                return status(1039, "不能移动到自身或其子文件夹");
                            }
                        }
                        moved.add(folder);
                    }
                }
                for (Folder folder : moved) {
                    folder.parentId = target;
                    setDepth(space, folder, (to == null ? 1 : to.depth) + 1);
                }
                for (Item item : items(space.images, body, "imageIds")) {
                    item.folderId = target;
                }
                for (Item item : items(space.offices, body, "officeIds")) {
                    item.folderId = target;
                }
                for (DiaryRoutes.Diary diary : diaries(call.user(), body)) {
                    diary.folderId = target;
                }
            }
            return ok(null);
        });
        server.on("GET", "/api/folder/album", call -> {
            Space space = space(call.user());
            int page = Integer.parseInt(call.param("pageNum")) - 1;
            int size = Integer.parseInt(call.param("pageSize"));
            synchronized (lock) {
                List<Item> images = new ArrayList<>();
                for (Item image : space.images) {
                    if (!gone(space, image)) {
                        images.add(image);
                    }
                }
                images.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
                Map<String, List<Item>> days = new LinkedHashMap<>();
                for (Item image : images.subList(Math.min(images.size(), page * size), Math.min(images.size(), (page + 1) * size))) {
                    days.computeIfAbsent(image.createdAt.substring(0, 10) + "T00:00:00", day -> new ArrayList<>()).add(image);
                }
                List<Map<String, Object>> content = new ArrayList<>();
                days.forEach((day, list) -> content.add(map("date", day, "images", list)));
                return ok(map("content", content, "number", page, "totalElements", images.size(),
                        "last", (page + 1) * size >= images.size()));
            }
        });
        server.on("GET", "/api/folder/recycleBin/contents", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                List<Object> folders = new ArrayList<>();
                for (Folder folder : space.folders) {
                    if (folder.deleted && !gone(space, folder.parentId)) {
                        Map<String, Object> node = node(space, folder.id, true);
                        node.putAll(map("id", folder.id, "name", folder.name, "parentId", folder.parentId,
                                "depth", folder.depth, "createdAt", folder.createdAt, "updatedAt", folder.updatedAt));
                        folders.add(node);
                    }
                }
                List<DiaryRoutes.Diary> binnedDiaries = new ArrayList<>();
                for (DiaryRoutes.Diary diary : diaries.of(call.user())) {
                    if (diary.deleted && !gone(space, diary.folderId)) {
                        binnedDiaries.add(diary);
                    }
                }
                return ok(map("folders", folders, "images", binned(space, space.images),
                        "offices", binned(space, space.offices), "diaries", binnedDiaries));
            }
        });
        server.on("POST", "/api/folder/restore", call -> {
            Space space = space(call.user());
            JsonObject body = call.json();
            long target = body.has("targetFolderId") ? body.get("targetFolderId").getAsLong() : 0;
            synchronized (lock) {
                // Back into the folder it was deleted from, or the root when that one is gone too.
                if (gone(space, target)) {
                    target = 0;
                }
                for (Item item : items(space.images, body, "imageIds")) {
                    item.deleted = false;
                    item.folderId = target;
                }
                for (Item item : items(space.offices, body, "officeIds")) {
                    item.deleted = false;
                    item.folderId = target;
                }
                // The number of diaries back: the app syncs its diaries when it is not 0.
                int back = 0;
                for (DiaryRoutes.Diary diary : diaries(call.user(), body)) {
                    diary.deleted = false;
                    diary.folderId = target;
                    back++;
                }
                return ok(back);
            }
        });
        server.on("GET", "/api/folder/recovery", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                Folder folder = folder(space, Long.parseLong(call.param("folderId")));
                if (folder == null) {
                    return status(1039, "文件夹不存在");
                }
                recover(space, folder);
                int back = 0;
                for (DiaryRoutes.Diary diary : diaries.of(call.user())) {
                    back += !diaries.inBin.test(call.user(), diary) && within(space, diary.folderId, folder.id) ? 1 : 0;
                }
                return ok(back);
            }
        });
        server.on("POST", "/api/cos/delete/file", call -> {
            Accounts.User user = call.user();
            Space space = space(user);
            JsonObject body = call.json();
            synchronized (lock) {
                for (JsonElement id : ids(body, "folderIds")) {
                    Folder folder = folder(space, id.getAsLong());
                    if (folder != null) {
                        purge(user, space, folder);
                    }
                }
                for (Item item : items(space.images, body, "imageIds")) {
                    purge(user, space.images, item);
                }
                for (Item item : items(space.offices, body, "officeIds")) {
                    purge(user, space.offices, item);
                }
                for (DiaryRoutes.Diary diary : diaries(user, body)) {
                    diaries.delete(user, diary.id);
                }
                // The diaries' pictures, which the app names.
                for (JsonElement key : ids(body, "cosKeys")) {
                    MediaRoutes.objectFile(key.getAsString().replaceFirst("^https?://[^/]+/", "")).delete();
                }
            }
            return ok(null);
        });
        server.on("DELETE", "/api/folder/recycleBin/clear", call -> {
            Accounts.User user = call.user();
            Space space = space(user);
            synchronized (lock) {
                long before = user.usedSpace;
                int folders = 0;
                int images = 0;
                int diaryCount = 0;
                for (DiaryRoutes.Diary diary : diaries.of(user)) {
                    if (diaries.inBin.test(user, diary)) {
                        diaries.delete(user, diary.id);
                        diaryCount++;
                    }
                }
                for (Folder folder : new ArrayList<>(space.folders)) {
                    if (folder.deleted && space.folders.contains(folder)) {
                        purge(user, space, folder);
                        folders++;
                    }
                }
                for (Item item : new ArrayList<>(space.images)) {
                    if (item.deleted) {
                        purge(user, space.images, item);
                        images++;
                    }
                }
                for (Item item : new ArrayList<>(space.offices)) {
                    if (item.deleted) {
                        purge(user, space.offices, item);
                    }
                }
                double freed = Math.round((before - user.usedSpace) * 100.0 / (1024 * 1024)) / 100.0;
                return ok(map("image", images, "diary", diaryCount, "folder", folders, "space", freed));
            }
        });
        server.on("POST", "/api/folder/recycleBin/recovery", call -> {
            Space space = space(call.user());
            synchronized (lock) {
                int folders = 0;
                int images = 0;
                int diaryCount = 0;
                for (DiaryRoutes.Diary diary : diaries.of(call.user())) {
                    if (diary.deleted) {
                        diary.deleted = false;
                        diary.folderId = gone(space, diary.folderId) ? 0 : diary.folderId;
                        diaryCount++;
                    }
                }
                for (Folder folder : space.folders) {
                    if (folder.deleted) {
                        recover(space, folder);
                        folders++;
                    }
                }
                for (Item item : space.images) {
                    images += item.deleted ? 1 : 0;
                    restoreItem(space, item);
                }
                for (Item item : space.offices) {
                    restoreItem(space, item);
                }
                return ok(map("image", images, "diary", diaryCount, "folder", folders, "space", 0));
            }
        });
    }

    /** The user's cloud folder. */
    public Space space(Accounts.User user) {
        synchronized (lock) {
            return spaces.computeIfAbsent(user.id, id -> new Space());
        }
    }

    /** A new folder in the folder of parentId (the create call's, and a test's starting state). */
    public Folder addFolder(Accounts.User user, long parentId, String name) {
        synchronized (lock) {
            Folder parent = folder(space(user), parentId);
            Folder folder = new Folder();
            folder.id = ++lastId;
            folder.name = name;
            folder.parentId = parentId;
            folder.depth = (parent == null ? 1 : parent.depth) + 1;
            folder.createdAt = folder.updatedAt = now();
            space(user).folders.add(folder);
            return folder;
        }
    }

    /** A file saved as the app's save calls save it (a test's starting state). */
    public Item addFile(Accounts.User user, boolean office, long folderId, String key, String fileName, long size) {
        Item item = new Item();
        item.filePath = key;
        item.fileName = fileName;
        item.folderId = folderId;
        item.fileType = key.substring(key.lastIndexOf('.') + 1);
        item.fileSize = size;
        synchronized (lock) {
            save(user, office ? space(user).offices : space(user).images, item);
        }
        return item;
    }

    private Object rename(List<Item> items, JsonObject body) {
        String name = body.get("fileName").getAsString();
        if (refused(name)) {
            return status(1046, "内容包含违规信息");
        }
        synchronized (lock) {
            for (Item item : items) {
                if (item.id == body.get("id").getAsLong()) {
                    item.fileName = name;
                    item.updatedAt = now();
                    return ok(null);
                }
            }
        }
        return status(1039, "文件不存在");
    }

    private void save(Accounts.User user, List<Item> items, Item item) {
        item.id = ++lastId;
        item.createdAt = item.updatedAt = now();
        items.add(item);
        user.usedSpace += item.fileSize;
    }

    /** The same name moderation as the AI tools' text (1046). */
    private static boolean refused(String name) {
        for (String word : AiRoutes.REFUSED) {
            if (name.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static Folder folder(Space space, long id) {
        for (Folder folder : space.folders) {
            if (folder.id == id) {
                return folder;
            }
        }
        return null;
    }

    /** True when the folder of this id is no longer there or it or a folder above it was deleted. */
    private static boolean gone(Space space, long folderId) {
        for (long id = folderId; id != 0; ) {
            Folder folder = folder(space, id);
            if (folder == null || folder.deleted) {
                return true;
            }
            id = folder.parentId;
        }
        return false;
    }

    private static boolean gone(Space space, Item item) {
        return item.deleted || gone(space, item.folderId);
    }

    /** The files deleted by themselves (not with a deleted folder). */
    private static List<Item> binned(Space space, List<Item> items) {
        List<Item> binned = new ArrayList<>();
        for (Item item : items) {
            if (item.deleted && !gone(space, item.folderId)) {
                binned.add(item);
            }
        }
        return binned;
    }

    /** A folder's content: its live sub-folders with theirs (and their files when withFiles), and its live files. */
    private static Map<String, Object> node(Space space, long id, boolean withFiles) {
        List<Object> children = new ArrayList<>();
        for (Folder folder : space.folders) {
            if (folder.parentId == id && !folder.deleted) {
                Map<String, Object> child = map("id", folder.id, "name", folder.name, "parentId", folder.parentId,
                        "depth", folder.depth, "createdAt", folder.createdAt, "updatedAt", folder.updatedAt);
                child.putAll(node(space, folder.id, withFiles));
                children.add(child);
            }
        }
        Map<String, Object> node = map("children", children);
        if (withFiles) {
            node.put("images", live(space.images, id));
            node.put("offices", live(space.offices, id));
        }
        return node;
    }

    private static List<Item> live(List<Item> items, long folderId) {
        List<Item> live = new ArrayList<>();
        for (Item item : items) {
            if (item.folderId == folderId && !item.deleted) {
                live.add(item);
            }
        }
        return live;
    }

    private static List<Item> items(List<Item> items, JsonObject body, String key) {
        List<Item> found = new ArrayList<>();
        for (JsonElement id : ids(body, key)) {
            for (Item item : items) {
                if (item.id == id.getAsLong()) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** The user's diaries the body names under diaryIds. */
    private List<DiaryRoutes.Diary> diaries(Accounts.User user, JsonObject body) {
        List<DiaryRoutes.Diary> found = new ArrayList<>();
        for (JsonElement id : ids(body, "diaryIds")) {
            DiaryRoutes.Diary diary = diaries.find(user, id.getAsLong());
            if (diary != null) {
                found.add(diary);
            }
        }
        return found;
    }

    /** True when the folder of this id is the given folder or inside it. */
    private static boolean within(Space space, long folderId, long ancestor) {
        for (long id = folderId; id != 0; ) {
            if (id == ancestor) {
                return true;
            }
            Folder folder = folder(space, id);
            id = folder == null ? 0 : folder.parentId;
        }
        return false;
    }

    private static Iterable<JsonElement> ids(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new ArrayList<>();
    }

    private static void setDepth(Space space, Folder folder, int depth) {
        folder.depth = depth;
        for (Folder child : space.folders) {
            if (child.parentId == folder.id) {
                setDepth(space, child, depth + 1);
            }
        }
    }

    /** Brings a deleted folder back, to the root when the folder it was in is gone. */
    private static void recover(Space space, Folder folder) {
        folder.deleted = false;
        if (gone(space, folder.parentId)) {
            folder.parentId = 0;
            setDepth(space, folder, 2);
        }
    }

    private static void restoreItem(Space space, Item item) {
        if (item.deleted) {
            item.deleted = false;
            if (gone(space, item.folderId)) {
                item.folderId = 0;
            }
        }
    }

    /** Deletes a folder for good with everything in it. */
    private void purge(Accounts.User user, Space space, Folder folder) {
        for (DiaryRoutes.Diary diary : diaries.of(user)) {
            if (diary.folderId == folder.id) {
                diaries.delete(user, diary.id);
            }
        }
        for (Folder child : new ArrayList<>(space.folders)) {
            if (child.parentId == folder.id) {
                purge(user, space, child);
            }
        }
        for (Item item : new ArrayList<>(space.images)) {
            if (item.folderId == folder.id) {
                purge(user, space.images, item);
            }
        }
        for (Item item : new ArrayList<>(space.offices)) {
            if (item.folderId == folder.id) {
                purge(user, space.offices, item);
            }
        }
        space.folders.remove(folder);
    }

    /** Deletes a file for good: its objects (an image's webp and thumbnail copies too) and its space. */
    private static void purge(Accounts.User user, List<Item> items, Item item) {
        items.remove(item);
        user.usedSpace -= item.fileSize;
        String key = item.filePath;
        MediaRoutes.objectFile(key).delete();
        String dir = key.substring(0, key.lastIndexOf('/') + 1);
        String name = key.substring(dir.length());
        String webp = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".webp";
        MediaRoutes.objectFile(dir + "webp/" + webp).delete();
        MediaRoutes.objectFile(dir + "thumbnail/" + webp).delete();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
