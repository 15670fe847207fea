/*
 * Drives the start page through Robolectric and checks what its first and later starts lead to:
 * the privacy dialog, the main screen after the start page's timer, a fingerprint check, or a
 * document page. Each test seeds the flags the start page reads (first open in GlobalSetting, the
 * app lock in shared preferences, VIP in GlobalSettingSafety) before building the activity.
 * AppTest clears those singletons after each test, so every test starts from a first open.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.FingerprintVerificationActivity;
import com.bridabex.nebulanotes.activity.base.StartPageActivity;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.common.widget.util.SharedPreferencesUtil;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so its dialog is already showing
     * and its timer already running when this returns.
     */
    private StartPageActivity start() {
        return Robolectric.buildActivity(StartPageActivity.class).setup().get();
    }

    /** Waits for the start page's timer thread, which opens the main screen after its delay. */
    static Intent waitForNextStarted(StartPageActivity activity) throws InterruptedException {
        // Forty rounds of 100 ms give the timer thread about four seconds; if nothing starts, the
        // result is null and the caller's next check fails.
        for (int i = 0; i < 40; i++) {
            // Running the main looper first lets any start the timer thread posted to it reach the
            // shadow's queue of started activities.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void firstStartShowsVersionAndPrivacyDialog() {
        StartPageActivity activity = start();
        // Building the start page is expected to have loaded PDFBox's resources.
        assertTrue(PDFBoxResourceLoader.isReady());
        TextView version = activity.findViewById(R.id.tv_version);
        assertTrue(version.getText().toString().contains("2.1.6"));
        // getLatestDialog is the last dialog shown in this test; on a first start it is the
        // privacy dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void confirmClearsFirstOpenAndOpensMain() throws InterruptedException {
        StartPageActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming is what writes the first-open flag false, so later starts skip the dialog.
        assertFalse(GlobalSetting.getInstance(activity).firstOpen());
        Intent next = waitForNextStarted(activity);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closeFinishes() {
        StartPageActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing does not clear the flag, so the next start asks again.
        assertTrue(GlobalSetting.getInstance(activity).firstOpen());
    }

    @Test
    public void laterStartShowsNoDialog() throws InterruptedException {
        // With the flag already false the start page shows no dialog and goes straight to its
        // timer.
        GlobalSetting.getInstance(RuntimeEnvironment.getApplication()).setFirstOpen(false);
        StartPageActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = waitForNextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lockedVipStartAsksForFingerprint() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        GlobalSetting.getInstance(app).setFirstOpen(false);
        // The lock flag only leads to the fingerprint screen together with VIP; this redirect
        // happens during setup, so the intent is read without polling.
        new SharedPreferencesUtil(app).putBoolean("isAppLocked", true);
        GlobalSettingSafety.getInstance(app).setVip(true);
        StartPageActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FingerprintVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void documentLinkOpensWebPage() {
        StartPageActivity activity = start();
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_agreement);
        android.text.Spanned text = (android.text.Spanned) agreement.getText();
        // The first clickable span in the agreement text is the one tapped.
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(agreement);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AwardFeedbackActivity.class.getName(), next.getComponent().getClassName());
        AwardFeedbackActivity page = Robolectric.buildActivity(AwardFeedbackActivity.class, next).setup().get();
        assertEquals(activity.getString(R.string.about_us_agreement),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The expected URL is built by HostSetting.url from the intent's "url" extra, so the check
        // holds whatever host that setting supplies.
        assertEquals(HostSetting.url(next.getStringExtra("url")),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.reward_feedback_web_view)).getLastLoadedUrl());
    }
}
