/*
 * Checks the task center: the coin balance, daily sign-in, reward ads, the write and feedback
 * tasks, the coin history, and exchanging coins. Each test signs in a user on the server and
 * cancels home's first-week and main newcomer dialogs. Tests act through the task center screen,
 * then read back the screen texts, the user's gold coins, and taskRoutes.today, which they compare
 * with two-element arrays per task type. The amounts seen here are 10 for signing, 20 each for the
 * sign bonus ad and the watch-ad button, 50 for the surprise mission's do-task button, 20 for
 * writing, and 30 for feedback.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.task.CoinDetailActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.task.ExchangeConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.task.SignCompleteDialog;
import com.common.widget.util.SharedPreferencesUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdScreen;
import backend.Accounts;

/** The task center: tasks and coins, daily sign-in, reward ads, daily tasks, coin history, exchange. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest extends AppTest {
    private Driver driver;
    private Accounts.User user;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        user = driver.signedIn("13800138000");
        // the home tab's own offers (its issue) stay out of the way
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
        GlobalSetting.getInstance(driver.app).cancelMainNewcomerDialogToday();
    }

    @After
    public void stopServer() {
        // noFill is set through a static call, so it is reset here to keep later tests from
        // starting with no ads.
        AdScreen.noFill(false);
        driver.stop();
    }

    /** The task center, past the day's sign-in sheet that opens over it. */
    private void openTaskCenter() {
        // Opening the task center shows the day's sign-in sheet first; closing it without signing
        // leaves the coins untouched.
        driver.open(new Intent(driver.app, TaskCenterActivity.class));
        driver.step("iv_sheet_close");
    }

    private String text(int id) {
        // Looks texts up in the showing dialog when there is one, otherwise in the screen, so the
        // same helper reads sheet, dialog and page fields.
        View root = driver.dialog() != null ? driver.dialog().getWindow().getDecorView() : driver.screen().getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Watches the ad a button loads to its end and closes it. */
    private void watchAd(String button) {
        // The button must open the ad screen, and closing the ad must land back in the task
        // center.
        driver.step(button);
        assertNotNull(driver.screen(AdScreen.class));
        driver.step("关闭");
        assertNotNull(driver.screen(TaskCenterActivity.class));
    }

    @Test
    public void theMeTabsTileOpensTheTasksAndCoinsWithBothTabs() {
        // Coins set on the server before start show as the balance.
        user.goldCoins = 120;
        driver.start();
        driver.step("navigation_profile");
        driver.step("cl_me_task_center");
        assertTrue(driver.dialog() instanceof BottomSheetDialog);
        driver.step("iv_sheet_close");
        assertEquals("120", text(R.id.tv_task_center_coin));
        assertEquals("签到+10", text(R.id.tv_ball_1));
        // the daily tasks come first in the server's list, the ad tasks still get their rows
        assertNotNull(driver.find("写一篇日记"));
        assertEquals("看视频赚金币", text(R.id.tv_surprise_mission_title));
        assertEquals("看完视频领金币(0/10)", text(R.id.tv_surprise_mission_sub_title));
        assertNotNull(driver.find("tv_surprise_mission_do_task"));
        driver.step("兑换专区");
        // The exchange tab lists its offers, found by these texts.
        assertNotNull(driver.find("1800"));
        assertNotNull(driver.find("1024"));
        driver.step("iv_exit");
        // Exiting closes the task center entirely.
        assertNull(driver.screen(TaskCenterActivity.class));
    }

    @Test
    public void signingInAddsTheDaysCoinsAndClearsTheHomeDot() {
        driver.start();
        // Home shows the sign-in dot while the day's sign-in is still open.
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.iv_home_sign_dot).getVisibility());
        driver.step("iv_home_sign");
        assertEquals("今日签到可得20金币", text(R.id.tv_sign_in_sub_title));
        driver.step("tv_sign_in");
        assertTrue(driver.dialog() instanceof SignCompleteDialog);
        assertEquals("签到成功，获得10金币", text(R.id.tv_sign_result_sub_title));
        assertEquals("看视频再领20金币", text(R.id.tv_confirm));
        // The server credits 10 coins for the sign-in.
        assertEquals(10, user.goldCoins);
        driver.step("iv_close");
        assertEquals("10", text(R.id.tv_task_center_coin));
        // After signing, the sign-in ball is hidden and the sign task reads as done; going home
        // then hides the dot.
        assertEquals(View.GONE, driver.screen().findViewById(R.id.cl_task_center_ball_1).getVisibility());
        assertNotNull(driver.find("已完成"));
        driver.step("iv_task_center_exit");
        assertNotNull(driver.screen(MainActivity.class));
        assertEquals(View.GONE, driver.screen().findViewById(R.id.iv_home_sign_dot).getVisibility());
    }

    @Test
    public void signingTwiceADayIsRefused() {
        driver.open(new Intent(driver.app, TaskCenterActivity.class));
        driver.step("tv_sign_in");
        driver.step("iv_close");
        driver.step("iv_task_center_exit");
        // the app elsewhere (this day not stored) offers the sheet again
        new SharedPreferencesUtil(driver.app).remove("last_sign_day");
        driver.open(new Intent(driver.app, TaskCenterActivity.class));
        driver.step("tv_sign_in");
        assertEquals("今天已经签到过了", driver.toast());
        // Still 10: the second sign-in added nothing.
        assertEquals(10, user.goldCoins);
    }

    @Test
    public void rewardAdsGrantTheirTasksCoins() {
        openTaskCenter();
        // the video task goes to Tencent's reward video, the surprise mission to Pangle's
        watchAd("tv_surprise_mission_watch_advertise");
        assertEquals("领取成功", driver.toast());
        // The first ad gives 20 coins, and the sub-title count goes from 0/10 to 1/10.
        assertEquals("20", text(R.id.tv_task_center_coin));
        assertEquals("看完视频领金币(1/10)", text(R.id.tv_surprise_mission_sub_title));
        watchAd("tv_surprise_mission_do_task");
        // The second button adds 50: 20 + 50 = 70.
        assertEquals("70", text(R.id.tv_task_center_coin));
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "VIDEO_AD"));
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "SURPRISE_MISSION"));
        assertEquals(70, user.goldCoins);
    }

    @Test
    public void theSignBonusAdIsNotAWatchedAdAndASixthAdWithinTenMinutesWaits() {
        driver.open(new Intent(driver.app, TaskCenterActivity.class));
        driver.step("tv_sign_in");
        // The ad after signing gives 20 on top of the 10, making 30, and is counted under SIGN
        // rather than as a watched ad.
        watchAd("cl_confirm");
        assertEquals(30, user.goldCoins);
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "SIGN"));
        // Five more ads at 20 each reach 30 + 100 = 130.
        for (int i = 0; i < 5; i++) {
            watchAd("tv_surprise_mission_watch_advertise");
        }
        assertEquals(130, user.goldCoins);
        driver.step("tv_surprise_mission_watch_advertise");
        assertNull(driver.screen(AdScreen.class));
        // The sixth watched ad within ten minutes opens nothing, and the toast asks the user to
        // wait nine minutes and some seconds; the seconds vary with test timing, hence the
        // pattern.
        assertTrue(driver.toast(), driver.toast().matches("观看过于频繁，请9分\\d+秒后再试"));
        assertEquals(130, user.goldCoins);
    }

    @Test
    public void noAdToShowLeavesTheCoinsAlone() {
        openTaskCenter();
        // From here on, no ad loads.
        AdScreen.noFill(true);
        driver.step("tv_surprise_mission_watch_advertise");
        assertNull(driver.screen(AdScreen.class));
        assertEquals("暂无可用广告、您可完成其他任务哦！", driver.toast());
        // Pangle's no ad falls back to Tencent's, which has none either
        driver.step("tv_surprise_mission_do_task");
        assertNull(driver.screen(AdScreen.class));
        assertEquals("暂无可用广告、您可完成其他任务哦！", driver.toast());
        assertEquals(0, user.goldCoins);
        // Neither button counted a watched ad.
        assertArrayEquals(new int[]{0, 0}, driver.server.taskRoutes.today(user, "VIDEO_AD"));
    }

    @Test
    public void theWriteTaskOpensTheEditorAndTheFeedbackTaskItsPage() {
        driver.start();
        driver.open(new Intent(driver.app, TaskCenterActivity.class));
        driver.step("iv_sheet_close");
        // The first do-it button belongs to the write task and opens the editor.
        driver.step("去完成");
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        driver.step("et_diary_detail_title=任务");
        driver.step("WMEditText=今天写了日记");
        driver.step("iv_diary_detail_save");
        assertNotNull(driver.screen(MainActivity.class));
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "WRITE"));
        // Saving the diary completes WRITE and credits 20 coins.
        assertEquals(20, user.goldCoins);
        openTaskCenter();
        // writing done, the next 去完成 is the feedback task's
        driver.step("去完成");
        assertNotNull(driver.screen(AwardFeedbackActivity.class));
        assertEquals("领取成功", driver.toast());
        assertArrayEquals(new int[]{1, 1}, driver.server.taskRoutes.today(user, "FEED_BACK"));
        driver.step("back");
        // With both tasks done, no do-it button is left, and the balance is 20 + 30 = 50 coins.
        assertNull(driver.find("去完成"));
        assertEquals(50, user.goldCoins);
    }

    @Test
    public void theCoinHistoryListsEveryRecordFiftyAPage() {
        // Records of 1 to 55 coins sum to 55 × 56 / 2 = 1540.
        for (int i = 1; i <= 55; i++) {
            driver.server.taskRoutes.addCoins(user, "记录" + i, i);
        }
        openTaskCenter();
        driver.step("兑换专区");
        // Exchanging for 100 MB costs 200 coins and adds a 56th record, the newest, which the
        // title and amount checks below read.
        driver.step("100");
        driver.step("tv_confirm");
        driver.step("tv_result");
        driver.step("ll_task_center_coin");
        assertNotNull(driver.screen(CoinDetailActivity.class));
        RecyclerView list = driver.screen().findViewById(R.id.rv_coin_detail);
        // The first load shows 51 items: the first page's 50 records plus one more item; after the
        // second page, the 56 records plus that item make 57.
        assertEquals(51, list.getAdapter().getItemCount());
        assertEquals("兑换云空间100MB", text(R.id.tvTitle));
        assertEquals("-200", text(R.id.tv_amount));
        // The balance is 1540 − 200 = 1340.
        assertEquals(String.valueOf(55 * 56 / 2 - 200), text(R.id.tv_current_gold));
        // a swipe to the first page's end brings the second
        list.scrollBy(0, 100000);
        driver.settle();
        assertEquals(57, list.getAdapter().getItemCount());
    }

    @Test
    public void exchangingCoinsGrantsMembershipDaysAndCloudSpace() {
        // Starting from 500 coins, 300 buys membership and leaves 200, then the 100 MB space offer
        // costs 200 and leaves 0.
        user.goldCoins = 500;
        driver.start();
        openTaskCenter();
        driver.step("兑换专区");
        driver.step("300");
        assertEquals("确定使用300金币兑换吗？", text(R.id.tv_dialog_title));
        driver.step("tv_confirm");
        assertEquals("恭喜您，兑换成功！", text(R.id.tv_confirm_message));
        driver.step("tv_result");
        assertEquals(200, user.goldCoins);
        assertTrue(user.isVip());
        assertEquals("200", text(R.id.tv_task_center_coin));
        driver.step("100");
        driver.step("tv_confirm");
        driver.step("tv_result");
        assertEquals(0, user.goldCoins);
        // Total quota afterwards is 600 MB, in bytes.
        assertEquals(600L * 1024 * 1024, user.totalQuota);
        driver.step("iv_task_center_exit");
        driver.step("navigation_profile");
        assertEquals("0", text(R.id.tv_me_coin));
        assertTrue(text(R.id.tv_cloud_use).endsWith(" / 50.59GB"));
    }

    @Test
    public void tooFewCoinsAskForMoreUntilTheyAreEarned() {
        // 150 coins are short of the 200 the 100 MB offer costs, so the dialog reports too few
        // coins and nothing is taken.
        user.goldCoins = 150;
        openTaskCenter();
        driver.step("兑换专区");
        driver.step("100");
        assertTrue(driver.dialog() instanceof ExchangeConfirmDialog);
        assertEquals("您的金币不足", text(R.id.tv_dialog_top_title));
        driver.step("tv_result");
        assertEquals(150, user.goldCoins);
        // coins earned in the other tab count here too
        driver.step("赚金币");
        // The surprise mission's 50 coins bring the balance to 200, exactly the price, so the same
        // offer now asks to confirm and leaves 0.
        watchAd("tv_surprise_mission_do_task");
        driver.step("兑换专区");
        driver.step("100");
        assertEquals("确认兑换", text(R.id.tv_dialog_top_title));
        driver.step("tv_confirm");
        assertEquals(0, user.goldCoins);
    }
}
