/*
 * Exercises the diary lifecycle through the UI against the test server. It covers writing, refused
 * empty and offline saves, versioned edits, moderated edits, starring, deleting, and the editor
 * sheet's copy, background and reading-mode tools. Each test seeds diaries with onServer, starts
 * the app and drives it with driver.step. It then checks up to three places: the server's records,
 * the local database rows from localRows, and what the screens show.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.diary.ReadingActivity;
import com.bridabex.nebulanotes.widget.GlobalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.DiaryRoutes;

/** Writing, editing, starring, deleting and the editor sheet's tools, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest extends DiaryAppTest {

    /**
     * Opens a new diary from the home tab, types a title and a body, and saves. On success this
     * returns to the main screen.
     */
    private void write(String title, String text) {
        driver.step("iv_add_diary");
        driver.step("et_diary_detail_title=" + title);
        driver.step("WMEditText=" + text);
        driver.step("iv_diary_detail_save");
    }

    @Test
    public void aNewDiaryIsStoredSentAndCompletesTheDaysWriteTask() {
        driver.start();
        write("周末", "去公园散步");
        assertNotNull(driver.screen(MainActivity.class));
        DiaryRoutes.Diary sent = driver.server.diaryRoutes.of(user).get(0);
        assertEquals("周末", sent.title);
        assertTrue(sent.content, sent.content.contains(escaped("去公园散步")));
        // The local row links to the server record through serverId, which is stored as text.
        Map<String, String> row = localRows().get(0);
        assertEquals(String.valueOf(sent.id), row.get("serverId"));
        assertEquals("[周末]", titles(R.id.recyclerView).toString());
        // the first write of the day completes and claims the task; the second does neither
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "WRITE"));
        // The claimed task leaves the account with 20 gold coins.
        assertEquals(20, user.goldCoins);
        // The app also records locally that a diary was written today.
        assertTrue(GlobalSetting.getInstance(driver.app).writeDiaryToday());
        write("晚上", "看书");
        // The second write still reaches the server, giving two diaries.
        assertEquals(2, driver.server.diaryRoutes.of(user).size());
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "WRITE"));
    }

    @Test
    public void anEmptyDiaryIsNotSaved() {
        driver.start();
        driver.step("iv_add_diary");
        // With nothing typed the save button is hidden, so exit is the only way out, and it stores
        // nothing locally or on the server.
        assertEquals(View.GONE, driver.screen().findViewById(R.id.iv_diary_detail_save).getVisibility());
        driver.step("iv_diary_detail_exit");
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(localRows().isEmpty());
        assertTrue(driver.server.diaryRoutes.of(user).isEmpty());
    }

    @Test
    public void savingOfflineIsRefused() {
        driver.start();
        // With the network off, the save shows a toast, stays in the editor and writes no local
        // row.
        driver.network(false);
        driver.step("iv_add_diary");
        driver.step("WMEditText=断网时写的");
        driver.step("iv_diary_detail_save");
        assertEquals("网络不可用", driver.toast());
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        assertTrue(localRows().isEmpty());
    }

    @Test
    public void anEditIsSentWithItsVersionAndAnUnchangedDiaryIsNot() {
        onServer("旧标题", "原来的内容");
        driver.start();
        driver.step("旧标题");
        driver.step("WMEditText=改过的内容");
        driver.step("iv_diary_detail_save");
        DiaryRoutes.Diary diary = driver.server.diaryRoutes.of(user).get(0);
        // The sent edit raises the server version to 2. The local row records 2 as both version
        // and localVersion.
        assertEquals(2, diary.version);
        assertTrue(diary.content.contains(escaped("改过的内容")));
        assertEquals("2", localRows().get(0).get("version"));
        assertEquals("2", localRows().get(0).get("localVersion"));
        // Opening and leaving without a change must not send an update, so the version stays at 2.
        driver.step("旧标题");
        driver.step("iv_diary_detail_exit");
        assertNotNull(driver.screen(MainActivity.class));
        assertEquals(2, driver.server.diaryRoutes.of(user).get(0).version);
    }

    @Test
    public void anEditLeftWithBackIsModeratedAndSavedWhenTheKeysAskForModeration() {
        driver.server.mediaRoutes.contentModeration = true;
        onServer("旧标题", "原来的内容");
        driver.start();
        driver.step("旧标题");
        driver.step("iv_diary_detail_exit"); // the editor keeps the COS keys, which ask for moderation
        // Reading the version only after the first visit keeps that visit out of the comparison.
        int version = driver.server.diaryRoutes.of(user).get(0).version;
        driver.step("旧标题");
        driver.step("WMEditText=改过的内容");
        // Leaving with the system back button, not the save button, still sends the edit through
        // the content check and raises the version by one.
        driver.step("back");
        assertNotNull(driver.screen(MainActivity.class));
        DiaryRoutes.Diary diary = driver.server.diaryRoutes.of(user).get(0);
        assertEquals(version + 1, diary.version);
        assertTrue(diary.content.contains(escaped("改过的内容")));
    }

    @Test
    public void starringFromTheEditorSheetAndFromTheListSendsUpdates() {
        onServer("收藏它", "内容");
        driver.start();
        driver.step("收藏它");
        // The switch in the editor sheet stars the diary. Back closes the sheet and exit saves.
        driver.step("rv_diary_detail_menu");
        driver.step("switch_button_collect");
        driver.step("back");
        driver.step("iv_diary_detail_exit");
        assertTrue(driver.server.diaryRoutes.of(user).get(0).starred);
        assertEquals("1", localRows().get(0).get("is_starred"));
        // The list item's dialog shows the starred state, and its favourite entry turns it off on
        // both the server and the local row.
        driver.step("~收藏它");
        assertEquals("已收藏", ((TextView) driver.dialog().findViewById(R.id.tv_favorite)).getText().toString());
        driver.step("cl_favorite");
        assertFalse(driver.server.diaryRoutes.of(user).get(0).starred);
        assertEquals("0", localRows().get(0).get("is_starred"));
    }

    @Test
    public void deletingFromTheEditorSheetAndFromTheListAsksFirst() {
        onServer("第一篇", "内容");
        onServer("第二篇", "内容");
        driver.start();
        driver.step("第一篇");
        driver.step("rv_diary_detail_menu");
        driver.step("cl_delete");
        driver.step("tv_confirm");
        // Deleting from the sheet needs the confirm button and reports success with a toast.
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, driver.server.diaryRoutes.of(user).size());
        driver.step("~第二篇");
        driver.step("tv_delete");
        // Cancelling the list dialog's delete keeps the diary. Only confirming removes it from the
        // server, the database and the list.
        driver.step("tv_cancel");
        assertEquals(1, driver.server.diaryRoutes.of(user).size());
        driver.step("~第二篇");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        assertTrue(driver.server.diaryRoutes.of(user).isEmpty());
        assertTrue(localRows().isEmpty());
        assertEquals("[]", titles(R.id.recyclerView).toString());
    }

    @Test
    public void theSheetCopiesChangesTheBackgroundAndOpensReadingMode() {
        onServer("读一读", "今天的天气很好");
        driver.start();
        driver.step("读一读");
        driver.step("rv_diary_detail_menu");
        driver.step("ll_copy");
        assertEquals("已复制到剪贴板", driver.toast());
        ClipboardManager clipboard = driver.app.getSystemService(ClipboardManager.class);
        assertEquals("今天的天气很好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        driver.step("ll_background_setting");
        // Position 3 in the background list is the fourth colour, diary_bg_4, which the reopened
        // editor's root must show.
        driver.step("rv_select_bg#3");
        driver.step("tv_save");
        int blue = ContextCompat.getColor(driver.app, R.color.diary_bg_4);
        driver.step("rv_diary_detail_menu");
        driver.step("ll_reading_mode");
        ReadingActivity reading = driver.screen(ReadingActivity.class);
        assertEquals("读一读", ((TextView) reading.findViewById(R.id.tv_reading_title)).getText().toString());
        // Reading mode shows the same title and body the editor holds.
        assertEquals("今天的天气很好", ((TextView) reading.findViewById(R.id.reading_WMEditText)).getText().toString());
        driver.step("back");
        driver.step("iv_diary_detail_exit");
        driver.step("读一读");
        View root = driver.screen().findViewById(R.id.cl_diary_detail_root);
        assertEquals(blue, ((ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void theEditorSheetIsClosedNotCrashedWhenTheScreenIsRecreated() {
        onServer("转屏", "内容");
        driver.start();
        driver.step("转屏");
        driver.step("rv_diary_detail_menu");
        // Recreating the activity must drop the open sheet rather than restore it. settle runs the
        // pending work so the new instance is in place.
        driver.screen().recreate(); // a rotation
        driver.settle();
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        assertNull(driver.dialog());
        driver.step("rv_diary_detail_menu");
        // A sheet opened on the new instance still shows the diary's title.
        assertEquals("转屏", ((TextView) driver.dialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void markdownIsReadThroughMarkwon() {
        onServer("清单", "# 购物\n- 牛奶");
        driver.start();
        driver.step("清单");
        driver.step("rv_diary_detail_menu");
        driver.step("ll_reading_mode");
        TextView markdown = driver.screen(ReadingActivity.class).findViewById(R.id.tv_show_diary_result);
        assertEquals(View.VISIBLE, markdown.getVisibility());
        // The rendered markdown drops the heading marker, so one line reads as the bare word and
        // no line keeps the leading #.
        List<String> lines = List.of(markdown.getText().toString().split("\n"));
        assertTrue(lines.toString(), lines.contains("购物") && !lines.contains("# 购物"));
    }
}
