package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.diary.RecycleBinActivity;
import com.bridabex.nebulanotes.launch.Driver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Accounts;
import backend.DiaryRoutes;
import backend.FolderRoutes;

/** Diaries in the cloud folder: moved, deleted to the recycle bin with or without their folder, read there and restored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FolderDiaryTest extends AppTest {
    private Driver driver;
    private FolderRoutes.Folder travel;
    private FolderRoutes.Folder beijing;
    private DiaryRoutes.Diary diary;

    /** Signed in with 旅行/北京 and a diary 游记 (written on another device) in 旅行; the folder tab open. */
    @Before
    public void openFolderTab() throws Exception {
        driver = new Driver();
        Accounts.User user = driver.signedIn("13800138000");
        travel = driver.server.folderRoutes.addFolder(user, 0, "旅行");
        beijing = driver.server.folderRoutes.addFolder(user, travel.id, "北京");
        diary = driver.server.diaryRoutes.add(user, "游记", DiaryRoutes.html("第一天在北京"));
        diary.folderId = travel.id;
        driver.start();
        driver.step("iv_cancel"); // the first-week offer over home
        driver.step("navigation_folder_base");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** The texts showing on the screen (of the main screen, the tab shown). */
    private String shown() {
        StringBuilder texts = new StringBuilder();
        texts(driver.screen().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void texts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void openBin() {
        driver.step("navigation_profile");
        driver.step("回收站");
    }

    @Test
    public void aDiaryMovesGoesToTheBinIsReadThereAndComesBack() {
        driver.step("旅行");
        assertTrue(shown().contains("游记"));
        driver.step("~游记");
        driver.step("tv_move");
        driver.step("旅行");
        driver.step("北京");
        driver.step("tv_confirm");
        assertEquals("移动成功", driver.toast());
        assertEquals(beijing.id, diary.folderId);
        assertFalse(shown().contains("游记"));
        driver.step("北京");
        assertTrue(shown().contains("游记"));

        driver.step("~游记");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        assertTrue(diary.deleted);
        assertFalse(shown().contains("游记"));
        driver.step("back");
        driver.step("back");
        openBin();
        assertTrue(shown().contains("游记"));
        driver.step("游记");
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        assertTrue(shown().contains("第一天在北京"));
        driver.step("iv_diary_detail_save"); // read only: it closes, nothing is saved
        assertNotNull(driver.screen(RecycleBinActivity.class));
        assertEquals(1, diary.version);
        assertTrue(diary.deleted);
        driver.step("~游记");
        driver.step("tv_reset");
        assertEquals("恢复成功", driver.toast());
        assertFalse(diary.deleted);
        assertEquals(0, diary.folderId); // the bin sends a diary back to the root (it names no folder for it)
        driver.step("iv_exit"); // leaving the bin syncs the diaries: it is back on home
        driver.step("navigation_home");
        assertTrue(shown().contains("游记"));
    }

    @Test
    public void aDeletedFolderTakesItsDiariesAlongAndBringsThemBack() {
        driver.step("~旅行");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        assertTrue(travel.deleted);
        driver.step("navigation_home");
        driver.step("@pull"); // the sync counts the diary as deleted: home drops it for good
        assertFalse(shown().contains("游记"));
        assertNotNull(driver.screen(MainActivity.class));

        openBin();
        assertTrue(shown().contains("旅行") && !shown().contains("游记"));
        driver.step("~旅行");
        driver.step("tv_reset");
        assertEquals("恢复成功", driver.toast());
        driver.step("iv_exit");
        driver.step("navigation_home");
        assertTrue(shown().contains("游记"));
        driver.step("navigation_folder_base");
        driver.step("旅行");
        assertTrue(shown().contains("游记"));
    }
}
