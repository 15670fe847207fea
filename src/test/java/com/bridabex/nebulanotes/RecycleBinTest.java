/*
 * Checks the recycle bin screen against the server's folder routes: restoring items to where they
 * were, deleting one for good, clearing the whole bin, and recovering everything. Before each
 * test, a user gets a folder holding a subfolder and a picture, plus a top-level picture and a
 * document; the folder, the picture and the document are flagged deleted. Tests open the bin
 * through the profile tab and act on its rows. They then check toasts, the server's item flags,
 * the user's used space, and, for stored objects, whether their files are gone. objects writes the
 * files a key names so that their removal can be seen.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.bridabex.nebulanotes.activity.diary.RecycleBinActivity;
import com.bridabex.nebulanotes.launch.Driver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.Accounts;
import backend.FolderRoutes;

/** The recycle bin: what was deleted comes back, or goes for good with its objects and space. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecycleBinTest extends AppTest {
    /**
     * Sizes are in bytes; the three files add up to 3 + 3 + 2 = 8 MB, the amount that clearing the
     * bin must free.
     */
    private static final long MB = 1024 * 1024;
    private Driver driver;
    private Accounts.User user;
    private FolderRoutes folders;
    private FolderRoutes.Folder travel;
    private FolderRoutes.Item inTravel;
    private FolderRoutes.Item photo;
    private FolderRoutes.Item report;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        folders = driver.server.folderRoutes;
        user = driver.signedIn("13800138000");
        travel = folders.addFolder(user, 0, "旅行");
        folders.addFolder(user, travel.id, "北京");
        inTravel = folders.addFile(user, false, travel.id, "images/202501/bin_in_travel.png", "山.png", 3 * MB);
        photo = folders.addFile(user, false, 0, "images/202501/bin_sea.png", "海边.png", 3 * MB);
        report = folders.addFile(user, true, 0, "office/202501/bin_report.pdf", "报告.pdf", 2 * MB);
        // Only the top-level items are flagged; the subfolder and the picture inside the folder
        // stay unflagged, so the bin must not list them on their own.
        travel.deleted = photo.deleted = report.deleted = true; // deleted earlier, into the bin
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private void openBin() {
        driver.start();
        driver.step("iv_cancel"); // the first-week offer over home
        driver.step("navigation_profile");
        driver.step("回收站");
        assertNotNull(driver.screen(RecycleBinActivity.class));
    }

    /**
     * Collects every text shown in the current window into one string, so tests can check which
     * rows are listed by substring.
     */
    private String shown() {
        StringBuilder texts = new StringBuilder();
        Driver.shownTexts(driver.screen().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** The object a key names in the stand-in object store, with its webp and thumbnail copies for a picture. */
    private static File[] objects(String key) throws IOException {
        // The bucket root comes from the cos.root property, falling back to a cos folder under the
        // temp directory.
        File bucket = new File(System.getProperty("cos.root", new File(System.getProperty("java.io.tmpdir"), "cos").getPath()), "diary-YOUR_APPID");
        // For images/202501/bin_sea.png, dir is images/202501/ and name is bin_sea, giving that
        // key plus images/202501/webp/bin_sea.webp and images/202501/thumbnail/bin_sea.webp.
        String dir = key.substring(0, key.lastIndexOf('/') + 1);
        String name = key.substring(dir.length(), key.lastIndexOf('.'));
        File[] files = {new File(bucket, key), new File(bucket, dir + "webp/" + name + ".webp"), new File(bucket, dir + "thumbnail/" + name + ".webp")};
        for (File file : files) {
            file.getParentFile().mkdirs();
            // Each file gets three bytes so that it exists; the tests only check that deletion
            // removes it.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        return files;
    }

    @Test
    public void deletedItemsComeBackWhereTheyWere() {
        openBin();
        String bin = shown();
        assertTrue(bin, bin.contains("旅行") && bin.contains("海边.png") && bin.contains("报告.pdf"));
        assertFalse(bin, bin.contains("山.png") || bin.contains("北京"));
        driver.step("~海边.png");
        driver.step("tv_reset");
        assertEquals("恢复成功", driver.toast());
        assertFalse(photo.deleted);
        // A restored top-level picture goes back to folder 0.
        assertEquals(0, photo.folderId);
        driver.step("~旅行");
        driver.step("tv_reset");
        assertEquals("恢复成功", driver.toast());
        assertFalse(travel.deleted);
        // After the two restores, only the document is still listed.
        assertFalse(shown().contains("旅行") || shown().contains("海边.png"));
        assertTrue(shown().contains("报告.pdf"));

        driver.step("iv_exit");
        driver.step("navigation_folder_base");
        driver.step("旅行");
        // Restoring the folder brings back its contents too, seen by opening it in the folder tab.
        assertTrue(shown().contains("山.png") && shown().contains("北京"));
    }

    @Test
    public void deletingForGoodRemovesTheObjectsAndFreesTheSpace() throws Exception {
        File[] stored = objects(photo.filePath);
        long used = user.usedSpace;
        openBin();
        driver.step("~海边.png");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        assertEquals("删除成功", driver.toast());
        assertFalse(folders.space(user).images.contains(photo));
        // Deleting for good frees exactly the picture's 3 MB of used space.
        assertEquals(used - 3 * MB, user.usedSpace);
        for (File file : stored) {
            assertFalse(file.getPath(), file.exists());
        }
        assertFalse(shown().contains("海边.png"));
    }

    @Test
    public void clearingTheBinFreesEverythingInIt() throws Exception {
        // The files written are those of the picture inside the deleted folder, to show that
        // clearing the bin reaches into folders too.
        File[] inFolder = objects(inTravel.filePath);
        long used = user.usedSpace;
        openBin();
        driver.step("iv_more_icon");
        driver.step("tv_clean_all");
        driver.step("tv_confirm");
        // 8.0MB is the 3 MB picture in the folder plus the 3 MB top-level picture and the 2 MB
        // document.
        assertEquals("清理成功，已释放8.0MB空间", driver.toast());
        assertEquals(used - 8 * MB, user.usedSpace);
        assertTrue(folders.space(user).folders.isEmpty() && folders.space(user).images.isEmpty());
        assertFalse(inFolder[0].exists());
        assertTrue(driver.find("ll_empty").isShown());
        // A second clear on the now empty bin only gives a toast.
        driver.step("iv_more_icon");
        driver.step("tv_clean_all");
        assertEquals("回收站为空", driver.toast());
    }

    @Test
    public void recoveringAllEmptiesTheBin() {
        openBin();
        driver.step("iv_more_icon");
        driver.step("tv_recovery_all");
        assertEquals("恢复成功", driver.toast());
        // Recovering all clears the deleted flag on every item that was in the bin.
        assertFalse(travel.deleted || photo.deleted || report.deleted);
        assertTrue(driver.find("ll_empty").isShown());
    }
}
