/*
 * Checks the two picture-reading entries of the home header. Each test starts signed in with the
 * first-week offer dismissed, taps an entry, and feeds a picture through a driver step. It then
 * asserts on the screen or toast that follows, and on the OCR records and per-user call log kept
 * by the server's media routes. Cloud OCR logs a call and a record. Photo translate hands its text
 * to the translate tool without a record. A used-up quota or a blank picture ends with a toast and
 * no result screen.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.ai.AiAssistantConfigActivity;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import backend.Accounts;
import backend.MediaRoutes;

/** Cloud OCR and photo translate from the home header, against Tesseract behind the stand-in OCR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeOcrTest extends AppTest {
    private Driver driver;
    private Accounts.User user;

    @Before
    public void startSignedIn() throws Exception {
        driver = new Driver();
        user = driver.signedIn("13800138000");
        driver.start();
        // The offer covers home, so it must be closed before any header entry can be tapped.
        driver.step("iv_cancel"); // the first-week offer over home
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Taps the header entry, allows what Android asks for on the first tap, and taps it again. */
    private void openWithPermission(String entry) {
        // The first tap only raises the permission request; the picker opens on the second tap,
        // once the request is allowed.
        driver.step(entry);
        driver.step("@allow");
        driver.step(entry);
    }

    @Test
    public void cloudOcrShowsTheTextOfThePickedPictureAndRecordsTheCall() {
        openWithPermission("ll_cloud_ocr");
        // The bar splits the picture's text into two lines, which is why the result must split
        // into exactly two.
        driver.step("@gallery=Hello World 2025|你好世界");
        OcrResultActivity result = driver.screen(OcrResultActivity.class);
        assertNotNull(result);
        String text = ((TextView) result.findViewById(R.id.tv_ai_assistant_result)).getText().toString();
        assertEquals(2, text.split("\n").length);
        assertTrue(text, text.contains("Hello World 2025") && text.contains("你好世界"));
        JsonObject record = driver.server.mediaRoutes.ocrRecords.get(0);
        assertTrue(record.get("successFlag").getAsBoolean());
        // The record's remark holds the same text the result screen shows.
        assertEquals(text, record.get("remark").getAsString());
        assertEquals(1, driver.server.mediaRoutes.ocrCalls.get(user.id).size());
    }

    @Test
    public void photoTranslateOpensTheTranslateToolWithTheCameraText() {
        openWithPermission("ll_translate");
        driver.step("@camera=Good morning");
        AiAssistantConfigActivity translate = driver.screen(AiAssistantConfigActivity.class);
        assertNotNull(translate);
        Intent intent = translate.getIntent();
        assertEquals(9, intent.getIntExtra("id", 0));
        assertEquals("AI翻译", intent.getStringExtra("title"));
        assertEquals("Good morning", intent.getStringExtra("content"));
        assertTrue(driver.server.mediaRoutes.ocrRecords.isEmpty());
    }

    @Test
    public void usedUpOcrQuotaStopsBeforeThePicker() {
        // Fills the user's log with OCR_FREE_CALLS calls stamped now, so the quota counts as spent
        // and the tap is refused before any permission request or picker.
        driver.server.mediaRoutes.ocrCalls.put(user.id,
                new ArrayList<>(Collections.nCopies(MediaRoutes.OCR_FREE_CALLS, System.currentTimeMillis())));
        driver.step("ll_cloud_ocr");
        assertEquals("OCR体验次数已用完，请开通会员", driver.toast());
        assertNotNull(driver.screen(MainActivity.class));
    }

    @Test
    public void aPictureWithoutTextOpensNoResult() {
        openWithPermission("ll_cloud_ocr");
        driver.step("@gallery= ");
        assertEquals("未识别到文字内容", driver.toast());
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(driver.server.mediaRoutes.ocrRecords.isEmpty());
    }
}
