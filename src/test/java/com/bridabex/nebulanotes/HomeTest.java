/*
 * Exercises the home tab against the test server. Diaries are placed on the server and the app is
 * started. The tests then read the titles in the list, the rows of the local diary table, view
 * visibility and the server's own copies. Sync is driven by network switches, the @pull step and
 * waits. The checks cover paging, server-side edits and deletions, offline edits and new diaries
 * going up, versions on both sides, and the per-row and header sync icons. Further tests cover the
 * signed-out state, observers after the main screen closes, the sort menu and its saved choice,
 * and the header shortcuts and offers.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.AlbumActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.activity.user.StorageActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.fragment.HomeFragment;
import com.bridabex.nebulanotes.presenter.home.HomePresenter;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.NewcomerDialog;
import com.common.widget.util.SharedPreferencesUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import backend.DiaryRoutes;

/** The home tab: its list, sync with the server, sort order and header shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends DiaryAppTest {

    /** The list row that shows this text. */
    private View row(String text) {
        // Climbs from the view showing the text to the ancestor whose parent is the RecyclerView,
        // which is the whole row, so row-level views such as the sync icon can be looked up. The
        // text must sit inside a list row.
        View view = driver.find(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private int visibility(int id) {
        return driver.screen().findViewById(id).getVisibility();
    }

    @Test
    public void theListShowsTheUsersDiariesNewestFirstWithTheirDate() {
        writtenOn("2026-01-01", "元旦");
        writtenOn("2026-02-14", "情人节");
        driver.start();
        // Newest first: the diary dated 2026-02-14 comes before the one dated 2026-01-01.
        assertEquals("[情人节, 元旦]", titles(R.id.recyclerView).toString());
        assertNotNull(driver.find("2026-01-01"));
        assertNotNull(driver.find("元旦的内容"));
        assertEquals(View.GONE, visibility(R.id.ll_empty));
        assertEquals(View.GONE, visibility(R.id.iv_network_warning));
        // Turning the network off has to be settled before the warning icon shows.
        driver.network(false);
        driver.settle();
        assertEquals(View.VISIBLE, visibility(R.id.iv_network_warning));
    }

    @Test
    public void theFirstSyncPullsEveryPageOnce() {
        for (int i = 1; i <= 30; i++) {
            onServer("第" + i + "篇", "内容");
        }
        driver.start();
        // Thirty diaries must give thirty local rows with thirty distinct server ids. A page
        // pulled twice would add duplicates, and a skipped page would leave rows missing.
        assertEquals(30, localRows().size());
        assertEquals(30, new HashSet<>(localRows().stream().map(row -> row.get("serverId")).toList()).size());
    }

    @Test
    public void withNoDiariesTheEmptyViewShows() {
        driver.start();
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertEquals("[]", titles(R.id.recyclerView).toString());
    }

    @Test
    public void signedOutTheCachedListIsClearedAndNothingSyncs() {
        Diary cached = new Diary();
        cached.setTitle("上个用户的");
        // A list cached for a previous user. After logout the list must come up empty instead of
        // showing it, and the diary on the server must not be pulled.
        GlobalSetting.getInstance(driver.app).setHomeDiaryData(Collections.singletonList(cached));
        new AuthManager(driver.app).logout();
        onServer("服务器上的", "内容");
        driver.start();
        assertEquals("[]", titles(R.id.recyclerView).toString());
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertTrue(localRows().isEmpty());
    }

    @Test
    public void pullingBringsTheServersChangesAndSendsLocalEdits() {
        DiaryRoutes.Diary kept = writtenOn("2026-01-01", "留着");
        DiaryRoutes.Diary gone = writtenOn("2026-01-02", "删掉");
        DiaryRoutes.Diary mine = writtenOn("2026-01-03", "离线改");
        driver.start();
        // The edit below is made offline, so it stays local until the pull.
        driver.network(false);
        driver.step("离线改");
        driver.step("WMEditText=没网时改的");
        driver.step("iv_diary_detail_exit");
        driver.network(true);
        writtenOn("2026-01-04", "新来的");
        driver.server.diaryRoutes.edit(kept, DiaryRoutes.html("别处改过"));
        driver.server.diaryRoutes.delete(user, gone.id);
        // The pull and two waits run before the checks. By then the server's new diary, edit and
        // deletion must be on the list, and the offline edit must have gone up.
        driver.step("@pull");
        driver.step("wait");
        driver.step("wait");
        assertEquals("[新来的, 离线改, 留着]", titles(R.id.recyclerView).toString());
        assertNotNull(driver.find("别处改过"));
        assertTrue(mine.content.contains(escaped("没网时改的")));
        assertEquals("同步完成", driver.toast());
        assertEquals(View.GONE, visibility(R.id.iv_home_sync));
        // On every row version must match localVersion; the row's title names the one that fails.
        for (Map<String, String> row : localRows()) {
            assertEquals(row.get("diaries_title"), row.get("version"), row.get("localVersion"));
        }
        // the edit made offline went up: the server's version is the one stored here
        assertEquals(String.valueOf(mine.version), localRows().stream()
                .filter(row -> "离线改".equals(row.get("diaries_title"))).findFirst().get().get("version"));
        // Above 1 because the server took the offline edit as a new version.
        assertTrue(mine.version > 1);
    }

    @Test
    public void aDiaryWrittenOfflineGoesUpOnThePullEvenWhileTheServerHasNone() {
        driver.start();
        driver.network(false);
        driver.step("iv_add_diary");
        driver.step("WMEditText=飞机上写的");
        driver.step("iv_diary_detail_exit");
        // A diary never sent has server id 0, and its row shows the sync icon until it goes up.
        assertEquals("0", localRows().get(0).get("serverId"));
        assertEquals(View.VISIBLE, row("飞机上写的").findViewById(R.id.iv_home_item_sync).getVisibility());
        driver.network(true);
        driver.step("@pull");
        driver.step("wait");
        driver.step("wait");
        List<DiaryRoutes.Diary> sent = driver.server.diaryRoutes.of(user);
        assertEquals(1, sent.size());
        // After the pull, the local row carries the id the server gave the one diary it received.
        assertEquals(String.valueOf(sent.get(0).id), localRows().get(0).get("serverId"));
        assertEquals(View.GONE, row("飞机上写的").findViewById(R.id.iv_home_item_sync).getVisibility());
        assertEquals(View.GONE, visibility(R.id.iv_home_sync));
    }

    @Test
    public void aClosedMainScreenNoLongerHearsTheDiaryTable() throws Exception {
        writtenOn("2026-01-01", "元旦");
        driver.start();
        MainActivity main = driver.screen(MainActivity.class);
        // The home tab is looked up by tag f0, so the same fragment can be inspected after the
        // screen is gone.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        driver.step("back");
        driver.step("back"); // the second Back within two seconds closes the app
        assertTrue(main.isDestroyed());
        // Reads the private mPresenter and its localDiaries LiveData through reflection. No
        // observers left means the destroyed screen stopped listening to the diary table.
        Field presenter = HomeFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field diaries = HomePresenter.class.getDeclaredField("localDiaries");
        diaries.setAccessible(true);
        assertFalse(((LiveData<?>) diaries.get(presenter.get(home))).hasObservers());
    }

    @Test
    public void theMoreMenuSwitchesTheOrderAndTheChoiceIsKept() {
        writtenOn("2026-01-01", "早的");
        writtenOn("2026-03-01", "晚的");
        driver.start();
        assertEquals("[晚的, 早的]", titles(R.id.recyclerView).toString());
        // The starting order matches the one 按修改时间 gives later. 按创建时间 puts the earlier diary first
        // and stores 2 under sort_type_home.
        driver.step("rv_home_more");
        driver.step("按创建时间");
        assertEquals("[早的, 晚的]", titles(R.id.recyclerView).toString());
        assertEquals(2, new SharedPreferencesUtil(driver.app).getInt("sort_type_home", 0));
        // Restarting reads the stored choice, so the creation order holds.
        driver.start();
        assertEquals("[早的, 晚的]", titles(R.id.recyclerView).toString());
        driver.step("rv_home_more");
        driver.step("按修改时间");
        assertEquals("[晚的, 早的]", titles(R.id.recyclerView).toString());
    }

    @Test
    public void theHeaderShortcutsOpenTheirScreens() {
        driver.start();
        assertEquals(View.VISIBLE, visibility(R.id.iv_home_sign_dot));
        driver.step("写日记");
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        driver.step("iv_diary_detail_exit");
        driver.step("相册");
        assertNotNull(driver.screen(AlbumActivity.class));
        driver.step("back");
        driver.step("云空间");
        assertNotNull(driver.screen(StorageActivity.class));
        driver.step("back");
        driver.step("ll_home_first_order");
        assertNotNull(driver.screen(MyMembersActivity.class));
        driver.step("back");
        driver.step("iv_home_sign");
        assertNotNull(driver.screen(TaskCenterActivity.class));
        driver.step("iv_sheet_close"); // the day's sign-in sheet
        driver.step("back");
        // Closing the first-order banner hides it on home.
        driver.step("iv_activity_cancel");
        assertEquals(View.GONE, visibility(R.id.ll_home_first_order));
    }

    @Test
    public void theNewcomerOfferShowsSignedOutAndTheFirstWeekOfferSignedIn() {
        // Clearing the stored cancel flag lets the first-week offer show on start; tapping its
        // cancel sets the flag again.
        new SharedPreferencesUtil(driver.app).putBoolean("first_week_dialog_canceled", false);
        driver.start();
        assertTrue(driver.dialog() instanceof BottomSheetDialog);
        driver.step("iv_cancel");
        assertTrue(GlobalSetting.getInstance(driver.app).firstWeekDialogCanceled());
        new AuthManager(driver.app).logout();
        GlobalSetting.getInstance(driver.app).setMainShowNewcomer(true); // as where no one has signed in
        // Signed out and flagged to show the newcomer offer, the next start plus a wait brings up
        // the newcomer dialog instead.
        driver.start();
        driver.step("wait");
        assertTrue(driver.dialog() instanceof NewcomerDialog);
    }
}
