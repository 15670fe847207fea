/*
 * Robolectric tests of private diaries, built on DiaryAppTest's driver, signed-in user and helpers
 * for server diaries, local rows and list titles. A member locks a diary from its editor sheet and
 * passes fingerprint verification to reach the private list, where the same switch unlocks it. A
 * non-member is sent to the membership page instead. Private diaries stay off the home list and
 * are paged in the private list.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridabex.nebulanotes.activity.base.FingerprintVerificationActivity;
import com.bridabex.nebulanotes.activity.folder.PrivateDiaryActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.AddLockResultDialog;
import com.bridabex.nebulanotes.widget.dialog.LockVipConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.DiaryRoutes;

/** Locking a diary (members), the private list behind the fingerprint, and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDiaryTest extends DiaryAppTest {

    /**
     * Opens the diary with that title and its detail menu, then flips the lock switch; the same
     * steps unlock a diary that is already locked.
     */
    private void lockFromTheEditorSheet(String title) {
        driver.step(title);
        driver.step("rv_diary_detail_menu");
        driver.step("switch_button_lock");
    }

    @Test
    public void aMemberLocksADiaryWithTheFingerprintAndUnlocksItFromThePrivateList() {
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        DiaryRoutes.Diary diary = onServer("秘密", "不告诉别人");
        GlobalSetting.getInstance(driver.app).cancelNewcomerDialogToday(); // the me tab's gift offer
        driver.start();
        driver.step("navigation_profile"); // the me tab reads the membership
        driver.step("navigation_home");
        lockFromTheEditorSheet("秘密");
        // For a member, the switch leads to the lock result dialog; confirming it marks the diary
        // private on the server and in the local row, then asks for the fingerprint.
        assertTrue(driver.dialog() instanceof AddLockResultDialog);
        driver.step("tv_confirm");
        assertTrue(diary.isPrivate);
        assertEquals("1", localRows().get(0).get("is_private"));
        assertNotNull(driver.screen(FingerprintVerificationActivity.class));
        driver.step("@fingerprint");
        assertNotNull(driver.screen(PrivateDiaryActivity.class));
        assertEquals("[秘密]", titles(R.id.private_diary_recyclerView).toString());

        // From the private list the same switch unlocks; the server flag is cleared once the
        // editor is left.
        lockFromTheEditorSheet("秘密");
        driver.step("back");
        driver.step("iv_diary_detail_exit");
        assertFalse(diary.isPrivate);
        driver.step("wait"); // the list reloads a second after it is back
        assertEquals("[]", titles(R.id.private_diary_recyclerView).toString());
    }

    @Test
    public void nonMembersAreOfferedMembershipInsteadOfTheLock() {
        DiaryRoutes.Diary diary = onServer("秘密", "不告诉别人");
        driver.start();
        lockFromTheEditorSheet("秘密");
        // A non-member gets the membership offer, and the diary stays unlocked on both the server
        // and the device.
        assertTrue(driver.dialog() instanceof LockVipConfirmDialog);
        driver.step("tv_confirm");
        assertNotNull(driver.screen(MyMembersActivity.class));
        assertFalse(diary.isPrivate);
        assertEquals("0", localRows().get(0).get("is_private"));
    }

    @Test
    public void privateDiariesListOnlyBehindTheFingerprintAndASaveThereReachesOnlyTheServer() {
        DiaryRoutes.Diary secret = onServer("秘密", "原来的");
        onServer("日常", "日常的内容");
        // Twenty-five locked diaries plus the secret make 26 private ones, against one open one.
        for (int i = 1; i <= 25; i++) {
            onServer("锁 " + i, "内容").isPrivate = true;
        }
        secret.isPrivate = true;
        driver.start();
        assertEquals("[日常]", titles(R.id.recyclerView).toString());
        driver.step("navigation_profile");
        driver.step("私密");
        driver.step("@fingerprint");
        PrivateDiaryActivity list = driver.screen(PrivateDiaryActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.private_diary_recyclerView);
        // The first page holds 25; pulling up loads the 26th, and pulling down reloads only the
        // first page.
        assertEquals(25, rows.getAdapter().getItemCount());
        driver.step("@pullup");
        assertEquals(26, rows.getAdapter().getItemCount());
        driver.step("wait"); // the footer closes
        driver.step("@pull");
        assertEquals(25, rows.getAdapter().getItemCount());

        driver.step("秘密");
        driver.step("WMEditText=改过的");
        driver.step("iv_diary_detail_save");
        assertNotNull(driver.screen(PrivateDiaryActivity.class));
        // Content is stored escaped, so the check uses the escaped text.
        assertTrue(secret.content.contains(escaped("改过的")));
        // the one local row, whose local id is the private diary's server id, is left as it was
        assertEquals(1, localRows().size());
        Map<String, String> daily = localRows().get(0);
        assertEquals(String.valueOf(secret.id), daily.get("id"));
        assertEquals("日常", daily.get("diaries_title"));
        assertTrue(daily.get("diaries_content").contains(escaped("日常的内容")));
    }
}
