/*
 * Robolectric tests of the me tab and the screens it opens, run against the driver's test server,
 * whose records the tests change directly. Each test seeds the signed-in user's record and starts
 * the app. It then drives the app with step calls that name a view id, a shown text, a
 * "name=value" entry or an action such as wait or back. It finally checks the shown texts, toasts
 * and dialogs, the server state and the local settings. The driver is stopped after every test.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.NewsActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.activity.user.StorageActivity;
import com.bridabex.nebulanotes.activity.user.UserInfoActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.NewcomerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.DiaryRoutes;

/** The me tab and the screens it opens: card, newcomer gift, messages, storage, profile. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {
    /**
     * Bytes in a mebibyte; usedSpace and totalQuota are held in bytes, so 100 * MB shows as 100MB.
     */
    private static final long MB = 1024 * 1024;
    private Driver driver;
    private Accounts.User user;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        // Returns this phone number's record on the server; fields set on it before driver.start()
        // are what the app later loads.
        user = driver.signedIn("13800138000");
        // the home tab's own offers (its issue) stay out of the way
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
        GlobalSetting.getInstance(driver.app).cancelMainNewcomerDialogToday();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /**
     * Starts the app, then taps the profile item of the bottom navigation.
     */
    private void openMeTab() {
        driver.start();
        driver.step("navigation_profile");
    }

    /**
     * Reads a TextView's text by id from the open dialog if there is one, else from the current
     * screen, so an id such as tv_confirm resolves to the dialog over the screen.
     */
    private String text(int id) {
        View root = driver.dialog() != null ? driver.dialog().getWindow().getDecorView() : driver.screen().getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A member with ten days left: the card shows coins, the member title, an expiry line and used
     * over total space, where 50.5GB is the member total. The loaded info is also kept in
     * GlobalSettingSafety.
     */
    @Test
    public void meTabShowsTheCardFromCompositeInfoAndKeepsIt() {
        user.goldCoins = 1234;
        user.usedSpace = 100 * MB;
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        openMeTab();
        assertEquals(user.nickName, text(R.id.tv_user_nick_name));
        assertEquals("1234", text(R.id.tv_me_coin));
        assertEquals("尊贵会员", text(R.id.tv_active_vip));
        assertTrue(text(R.id.tv_vip_description).startsWith("VIP有效期至："));
        assertEquals("100MB / 50.5GB", text(R.id.tv_cloud_use));
        assertEquals(user.nickName, GlobalSettingSafety.getInstance(driver.app).getMeFragmentUserInfo().getNickname());
    }

    @Test
    public void signedOutMeTabAsksToLogIn() {
        // The session is cleared before start, so the tab shows the sign-in prompt and the storage
        // row leads to login.
        new AuthManager(driver.app).logoutHardly();
        openMeTab();
        assertEquals("点击登录", text(R.id.tv_user_nick_name));
        driver.step("cl_me_cloud_space");
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void newcomerGiftIsOfferedAndClaimedOnce() {
        openMeTab();
        driver.step("wait");
        assertTrue(driver.dialog() instanceof NewcomerDialog);
        assertEquals("立即领取", text(R.id.tv_confirm));
        driver.step("tv_confirm");
        assertEquals("领取成功", driver.toast());
        assertTrue(driver.server.userRoutes.giftClaimed.contains(user.id));
        // The claim adds 1024 MB to the 500 MB quota.
        assertEquals(500 * MB + 1024 * MB, user.totalQuota);
        // After another wait no dialog comes back, so the gift is offered only once.
        driver.step("wait");
        assertNull(driver.dialog());
        // 1524 MB over 1024 is 1.488, shown as 1.49GB.
        assertEquals("0MB / 1.49GB", text(R.id.tv_cloud_use));
    }

    @Test
    public void giftTheServerRefusesShowsItsMessage() {
        openMeTab();
        driver.step("wait");
        driver.step("iv_cancel");
        // The first offer is closed; the gift is then reached again through the news page's
        // header, after the server has been told it was already claimed.
        driver.step("福利活动");
        driver.server.userRoutes.giftClaimed.add(user.id);
        driver.step("ll_news_header");
        driver.step("tv_confirm");
        // The toast shows the failure prefix followed by the refusal reason.
        assertEquals("领取失败:新人礼包已领取", driver.toast());
    }

    @Test
    public void activityRowsOpenTheirPages() {
        openMeTab();
        driver.step("福利活动");
        driver.step("金币抽奖");
        // The lottery row opens the web award page with a url extra ending in the lottery path.
        assertTrue(driver.screen(AwardFeedbackActivity.class).getIntent().getStringExtra("url").endsWith("/activity/lottery.html"));
        driver.step("back");
        driver.step("查看结果");
        assertNotNull(driver.screen(PhotoViewerActivity.class));
        ImageView photo = driver.screen().findViewById(R.id.photo_view);
        // The image at (48, 48) must be the exact opaque colour, so the photo was really decoded
        // and shown.
        assertEquals(0xFF4A90E2, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(48, 48));
        driver.step("back");
        driver.step("未参与");
        assertNotNull(driver.screen(TaskCenterActivity.class));
    }

    @Test
    public void noActivitiesShowTheServersEmptyText() {
        // With the server's activity list emptied, the news page shows its empty layout and the
        // empty-state title.
        driver.server.userRoutes.activities.clear();
        driver.start();
        driver.open(new Intent(driver.app, NewsActivity.class));
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.ll_empty).getVisibility());
        assertEquals("暂无活动", text(R.id.activity_empty_title));
    }

    @Test
    public void storageShowsSpaceAndQuotas() {
        user.usedSpace = 256 * MB;
        // TTS playback is keyed by user id and calendar month, so this seeds 15 minutes for the
        // current month.
        driver.server.mediaRoutes.ttsPlayedMs.put(user.id + "/" + YearMonth.now(), TimeUnit.MINUTES.toMillis(15));
        openMeTab();
        driver.step("cl_me_cloud_space");
        assertEquals("已用 256 MB", text(R.id.used_storage));
        // 256 MB of the 500 MB quota is 51.2%, shown as 51%.
        assertEquals("已使用51%", text(R.id.tv_used_percentage));
        assertEquals("已用 15分钟", text(R.id.tv_used_tts));
        // 15 minutes showing as 50% puts this user's monthly TTS allowance at 30 minutes.
        assertEquals("已使用50%", text(R.id.tv_used_percentage_tts));
        assertEquals("已用 0分钟", text(R.id.tv_used_asr));
        driver.step("tv_to_vip");
        assertNotNull(driver.screen(MyMembersActivity.class));
    }

    @Test
    public void storageOpenedFromElsewhereFetchesTheMembersTotal() {
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        driver.start();
        // Opened by intent rather than from the me tab, the page must still show the member's
        // totals.
        driver.open(new Intent(driver.app, StorageActivity.class));
        assertEquals("总空间 50.5GB", text(R.id.tv_total_storage));
        assertEquals("会员时长 300分钟", text(R.id.tv_total_minute_tts));
    }

    @Test
    public void profileShowsTheAccountAndRenamesIt() {
        openMeTab();
        driver.step("tv_user_nick_name");
        assertNotNull(driver.screen(UserInfoActivity.class));
        // Only the first three and last four digits of the phone number are shown.
        assertEquals("138****8000", text(R.id.tv_phone));
        assertEquals(user.uniqueId, text(R.id.tv_user_id));
        // The account was created during the test, so it has been joined for zero days.
        assertEquals("已加入0天", text(R.id.tv_created_time));
        driver.step("cl_nick_name");
        driver.step("ev_nick_name=云上日记");
        driver.step("tv_confirm");
        assertEquals("修改成功", driver.toast());
        assertEquals("云上日记", user.nickName);
        assertEquals("云上日记", text(R.id.tvNickName));
        driver.step("cl_user_id");
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the user id row puts the unique id on the clipboard.
        assertEquals(user.uniqueId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void nicknameMustBeNonEmptyShortAndAllowed() {
        String before = user.nickName;
        openMeTab();
        driver.step("tv_user_nick_name");
        driver.step("cl_nick_name");
        driver.step("ev_nick_name=");
        driver.step("tv_confirm");
        assertEquals("内容不能为空", driver.toast());
        // Twelve characters are typed but only ten are kept, so the field caps the name at ten.
        driver.step("ev_nick_name=一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", ((EditText) driver.dialog().findViewById(R.id.ev_nick_name)).getText().toString());
        // A name with a banned word is refused; the server keeps the old name, and reopening the
        // editor shows it, not the refused draft.
        driver.step("ev_nick_name=赌博高手");
        driver.step("tv_confirm");
        assertEquals("内容包含违规信息，请调整后保存", driver.toast());
        assertEquals(before, user.nickName);
        driver.step("cl_nick_name");
        assertEquals(before, ((EditText) driver.dialog().findViewById(R.id.ev_nick_name)).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndAnnouncesIt() {
        // Logout events are collected on the default EventBus, and the collector is unregistered
        // in finally, so a failing step does not leave it subscribed.
        SignInTest.LoginMessages messages = new SignInTest.LoginMessages();
        EventBus.getDefault().register(messages);
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        try {
            openMeTab();
            driver.step("tv_user_nick_name");
            driver.step("tv_log_out");
            driver.step("tv_confirm");
        } finally {
            EventBus.getDefault().unregister(messages);
        }
        assertFalse(new AuthManager(driver.app).isLoggedIn());
        assertTrue(messages.seen.get(messages.seen.size() - 1).isLogout());
        // Logout also deletes the local diary database file.
        assertFalse(driver.app.getDatabasePath("diary-database").exists());
        assertFalse(GlobalSetting.getInstance(driver.app).firstOpen());
        assertEquals("点击登录", text(R.id.tv_user_nick_name));
        // the member card and the lock gate at start are the signed-in member's, not the device's
        assertEquals("开通会员", text(R.id.tv_active_vip));
        assertFalse(GlobalSettingSafety.getInstance(driver.app).isVip());
    }

    /** A diary of the user's on the server, written then, of that many words. */
    private void writes(String createdAt, int words) {
        // Creates the diary through the server's diary routes, then overwrites its creation time
        // and word count so the statistics are exact.
        DiaryRoutes.Diary diary = driver.server.diaryRoutes.add(user, "日记", DiaryRoutes.html("今天"));
        diary.createdAt = createdAt;
        diary.wordCount = words;
    }

    @Test
    public void monthlyStatisticsCountTheUsersDiaries() {
        // The current month in the same yyyy-MM form the timestamps use, so three diaries fall in
        // this month and one in 1999.
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        writes(month + "-03T09:00:00", 120);
        writes(month + "-03T21:30:00", 80);
        writes(month + "-10T08:00:00", 50);
        writes("1999-01-10T08:00:00", 999);
        openMeTab();
        driver.step("笔记统计");
        // Two distinct days (the 3rd and the 10th), three diaries and 120 + 80 + 50 = 250 words;
        // the 1999 diary is left out.
        assertEquals("2天", text(R.id.tv_statistic_days));
        assertEquals("3篇", text(R.id.tv_statistic_notes));
        assertEquals("250字", text(R.id.tv_statistic_words));
    }

    @Test
    public void emptyMonthShowsNoFigures() {
        openMeTab();
        driver.step("笔记统计");
        // With no diaries the day figure is blank rather than 0, and neither the loading view nor
        // the error view is left showing.
        assertEquals("", text(R.id.tv_statistic_days));
        assertEquals(View.GONE, driver.screen().findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, driver.screen().findViewById(R.id.error_view).getVisibility());
    }
}
