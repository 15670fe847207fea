/*
 * Checks sign-in and session handling through the login screens, against the server's account
 * store. Setup gives the driver a device phone number for one-tap sign-in and marks the app as
 * already opened. Each sign-in test opens login from home's add button, goes through one path
 * (one-tap, SMS code, WeChat, or a banned account), and compares the stored access token with the
 * server's. The last tests edit the token expiry times in the auth MMKV store before start, to
 * drive refresh and expiry at launch.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.entitys.folder.LoginMessage;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.DiaryRoutes;

/** Sign-in and the session, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {
    /**
     * The agreement row's label; stepping on it ticks the agreement that login needs before it
     * goes on.
     */
    private static final String AGREE = "已阅读并同意 《用户协议》《隐私政策》";
    private Driver driver;

    @Before
    public void startServer() throws Exception {
        driver = new Driver().phoneNumber("13800138000");
        GlobalSetting.getInstance(driver.app).setFirstOpen(false);
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** The app started signed out, its login screen opened from the home tab's add button. */
    private void openLogin() {
        driver.start();
        driver.step("iv_add_diary");
        assertNotNull(driver.screen(LoginActivity.class));
    }

    /**
     * A sign-in counts only when the stored token equals the one the server holds for that user,
     * home is showing, and the success toast appeared.
     */
    private void assertSignedInAs(Accounts.User user) {
        AuthManager auth = new AuthManager(driver.app);
        assertTrue(auth.isLoggedIn());
        assertEquals(user.accessToken(), auth.getAccessToken());
        assertNotNull(driver.screen(MainActivity.class));
        assertEquals("登录成功", driver.toast());
    }

    @Test
    public void oneTapSignInAsksForTheAgreementThenStoresTheServersTokens() {
        openLogin();
        driver.step("ll_phone_login");
        driver.step("本机号码一键登录");
        // Without the agreement ticked, one-tap sign-in first shows this dialog; confirming it
        // carries on with the sign-in.
        assertEquals("这是一个弹窗消息。", ((TextView) driver.dialog().findViewById(android.R.id.message)).getText().toString());
        driver.step("确定");
        assertSignedInAs(driver.server.accounts.find(u -> "13800138000".equals(u.phone)));
    }

    @Test
    public void smsSignInSendsTheNumberEncrypted() {
        openLogin();
        driver.step("ll_phone_login");
        driver.step("验证码登录");
        driver.step("请输入手机号=13912345678");
        driver.step("获取验证码");
        driver.step("登录");
        // Login is refused until the agreement is ticked.
        assertEquals("请先勾选协议", driver.toast());
        driver.step(AGREE);
        driver.step("登录");
        // the server only knows the number if it could decrypt it with the shared key
        assertSignedInAs(driver.server.accounts.find(u -> "13912345678".equals(u.phone)));
    }

    @Test
    public void wechatSignInGoesThroughWXEntryActivityAndAnnouncesTheLogin() {
        LoginMessages subscriber = new LoginMessages();
        // Registered on the default bus to catch LoginMessage events; it is unregistered in
        // finally so that a failing step cannot leave it on the bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            openLogin();
            driver.step("rl_login");
            driver.step("tv_confirm");
            driver.step("@wechat");
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // The WeChat user is whichever account got a WeChat id.
        Accounts.User user = driver.server.accounts.find(u -> u.wechatId != null);
        assertSignedInAs(user);
        assertTrue(user.nickName.startsWith("微信用户"));
        // The newest message must announce a login, not a logout.
        assertFalse(subscriber.seen.get(subscriber.seen.size() - 1).isLogout());
    }

    public static class LoginMessages {
        final List<LoginMessage> seen = new ArrayList<>();

        @Subscribe
        public void on(LoginMessage message) {
            seen.add(message);
        }
    }

    @Test
    public void bannedAccountIsRefused() {
        // The account exists and is banned before the app asks to sign in.
        driver.server.accounts.signUp("13800138000").banned = true;
        openLogin();
        driver.step("ll_phone_login");
        driver.step(AGREE);
        driver.step("本机号码一键登录");
        assertEquals("此账号已被封禁", driver.toast());
        assertFalse(new AuthManager(driver.app).isLoggedIn());
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void signingInAgainAfterSigningOutPullsTheDiariesAgain() {
        // The diary is seeded for the user before start; it must reappear on home after logging
        // out and back in.
        Accounts.User user = driver.signedIn("13800138000");
        driver.server.diaryRoutes.add(user, "日记 1", DiaryRoutes.html("第一篇"));
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
        GlobalSetting.getInstance(driver.app).cancelNewcomerDialogToday();
        driver.start();
        driver.step("navigation_profile");
        driver.step("tv_user_nick_name");
        driver.step("tv_log_out");
        driver.step("tv_confirm");
        driver.step("navigation_home");
        driver.step("iv_add_diary");
        driver.step("ll_phone_login");
        driver.step(AGREE);
        driver.step("本机号码一键登录");
        driver.step("wait");
        StringBuilder home = new StringBuilder();
        Driver.shownTexts(driver.screen().findViewById(R.id.recyclerView), home);
        assertTrue(home.toString(), home.toString().contains("日记 1"));
    }

    @Test
    public void startRefreshesAnExpiredAccessToken() {
        Accounts.User user = driver.signedIn("13800138000");
        String old = user.accessToken();
        // Setting the stored access-token expiry to 0 makes the token expired at start, so launch
        // must fetch a new one from the server.
        MMKV.mmkvWithID("mmkv_auth", MMKV.SINGLE_PROCESS_MODE, null).encode("access_token_expire_time", 0L);
        driver.start();
        assertNotEquals(old, user.accessToken());
        assertEquals(user.accessToken(), new AuthManager(driver.app).getAccessToken());
        assertNotNull(driver.screen(MainActivity.class));
    }

    @Test
    public void startLogsOutAnExpiredSession() {
        driver.signedIn("13800138000");
        // With the refresh-token expiry at 0, the session cannot be renewed, so launch signs out
        // and stays on home.
        MMKV.mmkvWithID("mmkv_auth", MMKV.SINGLE_PROCESS_MODE, null).encode("refresh_token_expire_time", 0L);
        driver.start();
        assertEquals("登录已过期，请重新登录", driver.toast());
        assertFalse(new AuthManager(driver.app).isLoggedIn());
        assertNotNull(driver.screen(MainActivity.class));
    }
}
