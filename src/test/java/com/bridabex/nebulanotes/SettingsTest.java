/*
 * Checks the settings screen, the app lock at start, and the about page by driving the app. Setup
 * marks the app as already opened and cancels the home screen's first-week and newcomer dialogs,
 * so the tests reach the profile tab directly. The lock tests vary three conditions: being signed
 * in, member status on the server, and whether biometrics can authenticate. They read the outcome
 * from the isAppLocked preference. The start-lock tests store that preference before launch with
 * lockedMember, then pass or fail the fingerprint step, and the about-page test registers handler
 * activities in the package manager to control which link is opened.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.ai.AiModelRecordActivity;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.FingerprintVerificationActivity;
import com.bridabex.nebulanotes.activity.member.CustomerServiceActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.SwitchButton;
import com.bridabex.nebulanotes.widget.dialog.LockVipConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.LogoutConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Accounts;

/** Settings (app lock, cache, model filing, deregistration), the lock at start, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
    private Driver driver;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        GlobalSetting.getInstance(driver.app).setFirstOpen(false);
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
        GlobalSetting.getInstance(driver.app).cancelMainNewcomerDialogToday();
        GlobalSetting.getInstance(driver.app).cancelNewcomerDialogToday();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /**
     * Starts the app and reaches a row from the profile tab by its label.
     */
    private void openFromMeTab(String row) {
        driver.start();
        driver.step("navigation_profile");
        driver.step(row);
    }

    private boolean appLocked() {
        // Reads the lock from the same preference the app stores it in, defaulting to off when it
        // was never set.
        return new SharedPreferencesUtil(driver.app).getBoolean("isAppLocked", false);
    }

    private String text(int id) {
        return ((TextView) driver.screen().findViewById(id)).getText().toString();
    }

    @Test
    public void membersTurnTheAppLockOn() {
        // Membership comes from the server's expiry time, set ten days ahead.
        driver.signedIn("13800138000").vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        openFromMeTab("设置");
        driver.step("App指纹锁");
        assertTrue(((SwitchButton) driver.screen().findViewById(R.id.right_switch)).isChecked());
        assertTrue(appLocked());
    }

    @Test
    public void nonMembersAreOfferedMembershipInsteadOfTheLock() {
        driver.signedIn("13800138000");
        openFromMeTab("设置");
        driver.step("App指纹锁");
        // A non-member gets a membership offer instead; confirming it opens the members page and
        // leaves the lock off.
        assertTrue(driver.dialog() instanceof LockVipConfirmDialog);
        driver.step("tv_confirm");
        assertNotNull(driver.screen(MyMembersActivity.class));
        assertFalse(appLocked());
    }

    @Test
    public void theLockNeedsASignInAndUsableBiometrics() {
        openFromMeTab("设置");
        driver.step("App指纹锁");
        // With no one signed in, tapping the lock sends the user to login first.
        assertNotNull(driver.screen(LoginActivity.class));
        driver.signedIn("13800138000");
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                driver.app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // Biometrics were made unavailable through Robolectric's BiometricManager shadow before
        // going back, so the second tap reaches the device check and is refused with a toast.
        driver.step("back");
        driver.step("设置");
        driver.step("App指纹锁");
        assertEquals("该设备不支持生物识别功能", driver.toast());
        assertFalse(appLocked());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A 30 KB file in the cache directory makes the cache non-empty before clearing.
        File cached = new File(driver.app.getCacheDir(), "image.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[30 * 1024]);
        }
        openFromMeTab("设置");
        driver.step("清除缓存");
        assertEquals("清理成功", driver.toast());
        assertFalse(cached.exists());
        // After clearing, the size is shown with two decimals as zero.
        assertEquals("0.00MB", cacheSize());
    }

    /**
     * Scans the settings list's child rows for the one titled with the cache label and returns its
     * size text; returns null if no laid-out row matches.
     */
    private String cacheSize() {
        ViewGroup rows = driver.screen().findViewById(R.id.settings_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("清除缓存".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.cache_size)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void filingPageAndDeregistrationRow() {
        driver.signedIn("13800138000");
        openFromMeTab("设置");
        driver.step("大模型备案信息");
        assertNotNull(driver.screen(AiModelRecordActivity.class));
        driver.step("back");
        driver.step("联系客服提供账号ID即可注销");
        // The deregistration row signs the user out and opens customer service.
        assertFalse(new AuthManager(driver.app).isLoggedIn());
        assertNotNull(driver.screen(CustomerServiceActivity.class));
    }

    /** A member who turned the lock on in an earlier session. */
    private Accounts.User lockedMember() {
        // Sets the three things a locked start needs: membership on the server, the local member
        // flag, and the lock preference.
        Accounts.User user = driver.signedIn("13800138000");
        user.vipExpiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        GlobalSettingSafety.getInstance(driver.app).setVip(true);
        new SharedPreferencesUtil(driver.app).putBoolean("isAppLocked", true);
        return user;
    }

    @Test
    public void lockedStartOpensOnTheAcceptedFingerprint() {
        lockedMember();
        driver.start();
        assertNotNull(driver.screen(FingerprintVerificationActivity.class));
        // A wrong fingerprint keeps the lock screen open with a failure toast; only the accepted
        // one goes on to home.
        driver.step("@fingerprint-wrong");
        assertEquals("验证失败", driver.toast());
        assertNotNull(driver.screen(FingerprintVerificationActivity.class));
        driver.step("@fingerprint");
        assertNotNull(driver.screen(MainActivity.class));
        assertEquals("验证成功", driver.toast());
    }

    @Test
    public void reLoginFromTheLockScreenLogsOut() {
        lockedMember();
        driver.start();
        // Logging in again from the lock screen first asks to confirm a logout; confirming clears
        // the session and marks the app as logged out.
        driver.step("ll_login_again");
        assertTrue(driver.dialog() instanceof LogoutConfirmDialog);
        driver.step("tv_confirm");
        assertFalse(new AuthManager(driver.app).isLoggedIn());
        assertTrue(GlobalSetting.getInstance(driver.app).loggedOut());
    }

    /** An app of that package that opens links of that scheme. */
    private void installs(String scheme, String packageName) {
        // Registering the activity, plus a VIEW filter with the default category and the scheme,
        // lets the package manager resolve such links to it.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(driver.app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(driver.app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void aboutUsRatesInTheStoreOrOnTheWeb() throws Exception {
        openFromMeTab("关于我们");
        assertEquals("当前版本：2.1.6", text(R.id.tv_version_name));
        // At first only a browser is installed, so no market can open the rating link and the app
        // falls back to a web link.
        installs("https", "com.example.browser");
        driver.step("cl_app_market");
        assertEquals("未检测到可用应用市场，将为你打开统一链接", driver.toast());
        assertEquals("https://m.malink.cn/s/ABRrma", driver.otherApps.get(0).getDataString());
        // Once a market app is present, the second launch uses a market link carrying the app's
        // package id.
        installs("market", "com.example.store");
        driver.step("cl_app_market");
        assertEquals("market://details?id=com.bridabex.nebulanotes", driver.otherApps.get(1).getDataString());
        driver.step("cl_privacy");
        // The privacy page is shown in the feedback activity, with the page URL passed as the url
        // extra.
        assertTrue(driver.screen(AwardFeedbackActivity.class).getIntent().getStringExtra("url").endsWith("/about/privacy.html"));
        android.webkit.WebView page = driver.screen().findViewById(R.id.reward_feedback_web_view);
        // The URL the WebView last loaded is fetched directly and must contain the privacy
        // heading.
        try (java.io.InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        }
        driver.step("back");
        driver.step("cl_feed_back");
        assertNotNull(driver.screen(AwardFeedbackActivity.class));
    }
}
