/*
 * Drives the diary editor against the app's server to check reading a diary aloud and sharing it
 * as an image. Each test seeds a diary with onServer, starts the app and opens the diary by its
 * title, then taps the read or share controls. readIcon and player look into the editor's state:
 * the first through the drawable resource Robolectric recorded, the second by reflection into the
 * editor's view manager. Results are checked on screen, in toasts, in intents handed to other
 * apps, and in the server's played-time map.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.fragment.view.DiaryDetailViewManager;
import com.bridabex.nebulanotes.util.audio.ExoStreamTtsPlayer;
import com.bridabex.nebulanotes.widget.dialog.folder.TTSDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.MediaRoutes;

/** Reading a diary aloud through the speech stand-in, and sharing it as a picture. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudShareTest extends DiaryAppTest {

    /**
     * Robolectric's drawable shadow reports the resource id the icon was created from, which is
     * how the tests tell the read icon from the stop icon.
     */
    private int readIcon() {
        ImageView tts = driver.screen().findViewById(R.id.iv_diary_detail_tts);
        return shadowOf(tts.getDrawable()).getCreatedFromResId();
    }

    /** The editor's speech player, once it is made (its state as the main thread sees it). */
    private ExoPlayer player() {
        // mViewManager is private, so it is read by reflection; the result stays null until the
        // editor has made its speech player, so the settle condition below can poll it without
        // failing.
        try {
            Field manager = DiaryDetailActivity.class.getDeclaredField("mViewManager");
            manager.setAccessible(true);
            ExoStreamTtsPlayer tts = ((DiaryDetailViewManager) manager.get(driver.screen())).exoStreamTtsPlayer;
            return tts == null ? null : tts.exoPlayer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aDiaryIsReadAloudPausedResumedAndItsTimeRecorded() {
        // long enough to be still playing when the taps below come
        onServer("春天", String.join("", Collections.nCopies(10, "春天来了，公园里的花都开了。我们一起去散步，看见小河边的柳树发芽了。")));
        driver.start();
        driver.step("春天");
        driver.tap("iv_diary_detail_tts");
        // Waits for three things in order: the read dialog showing, the player made, and the
        // player playing; each player() call reads the field afresh.
        driver.settleUntil(() -> driver.dialog() instanceof TTSDialog && player() != null && player().isPlaying());
        assertEquals("正在朗读", ((TextView) driver.dialog().findViewById(R.id.tv_title)).getText().toString());
        // The remaining time is read before anything has been recorded for this user and month.
        assertEquals("剩余30分钟", ((TextView) driver.dialog().findViewById(R.id.tv_tts_remain_minute)).getText().toString());
        assertEquals(R.drawable.ic_stop_reading, readIcon());
        // Closing the dialog does not stop reading; the next two taps on the same icon pause and
        // then resume, as the icon flipping back and forth shows.
        driver.tap("tv_back");
        driver.tap("iv_diary_detail_tts");
        assertEquals(R.drawable.ic_read, readIcon());
        driver.tap("iv_diary_detail_tts");
        assertEquals(R.drawable.ic_stop_reading, readIcon());
        // After leaving the editor, the server must hold a positive played time under the key made
        // of the user id, a slash and the current year-month.
        driver.step("iv_diary_detail_exit");
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(driver.server.mediaRoutes.ttsPlayedMs.get(user.id + "/" + YearMonth.now()) > 0);
    }

    @Test
    public void noMinutesLeftStopsBeforeReading() {
        // Seeding the month's played time with the whole free allowance, in milliseconds, leaves
        // zero minutes, so a tap must be refused before anything is spoken.
        driver.server.mediaRoutes.ttsPlayedMs.put(user.id + "/" + YearMonth.now(),
                TimeUnit.MINUTES.toMillis(MediaRoutes.TTS_FREE_MINUTES));
        onServer("春天", "春天来了");
        driver.start();
        driver.step("春天");
        driver.step("iv_diary_detail_tts");
        assertEquals("暂无免费可用额度，请开通会员", driver.toast());
        assertNull(driver.dialog());
        assertEquals(R.drawable.ic_read, readIcon());
        driver.step("iv_diary_detail_tts"); // a second tap asks again
        assertEquals("暂无免费可用额度，请开通会员", driver.toast());
        assertNull(driver.dialog());
        // spoken staying empty shows that no text ever reached the speech route, not just that no
        // dialog appeared.
        assertTrue(driver.server.mediaRoutes.spoken.isEmpty());
    }

    @Test
    public void anEmptyDiaryIsNeitherReadNorShared() {
        driver.start();
        // A new diary opened from the add button has no text, so both reading and sharing stop
        // with a toast.
        driver.step("iv_add_diary");
        driver.step("iv_diary_detail_tts");
        assertEquals("笔记内容为空", driver.toast());
        driver.step("rv_diary_detail_menu");
        driver.step("ll_share");
        assertEquals("请输入内容", driver.toast());
        // Nothing was handed to another app for the share.
        assertTrue(driver.otherApps.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDiaryIsSharedAsAPictureOfItsText() throws Exception {
        onServer("分享", "今天天气很好");
        driver.start();
        driver.step("分享");
        driver.step("rv_diary_detail_menu");
        driver.step("ll_share");
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose stream points into
        // MediaStore images.
        Intent chooser = driver.otherApps.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(picture.toString(), picture.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        Bitmap bitmap;
        // The picture is read back through the content resolver, the same way a receiving app
        // would read it.
        try (InputStream in = driver.app.getContentResolver().openInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        int width = driver.screen().findViewById(R.id.WMEditText).getWidth();
        // The check only requires the picture to be wider than the editor field.
        assertTrue(bitmap.getWidth() > width);
        int dark = 0;
        // Counts pixels whose red channel is below 128 as dark; more than 50 of them must appear
        // across the whole bitmap.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("the text is drawn", dark > 50);
    }
}
