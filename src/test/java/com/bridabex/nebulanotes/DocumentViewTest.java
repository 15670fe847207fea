/*
 * Tests opening stored folder files: a GBK text in the reading page, PDFs rendered, read aloud and
 * text-extracted, a broken cache and cut or late downloads, Office preview and download, audio
 * playback and the transcription quota, and saving a result as a diary. Each test places bytes
 * with stored(), which writes the object under cos.root and registers the file in FolderRoutes the
 * way an upload would. The test then opens the folder tab and taps the file. Some tests replace a
 * GET route on driver.server to cut off or hold back a download. Checks read views by id, the
 * server's media and user routes, and the viewer's cache files.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.base.FilePreviewActivity;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.activity.base.PdfPreviewActivity;
import com.bridabex.nebulanotes.activity.diary.ReadingActivity;
import com.bridabex.nebulanotes.activity.folder.AudioPlayerActivity;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.ExtractTextDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import backend.Accounts;
import backend.DiaryRoutes;
import backend.FolderRoutes;
import backend.StandInServer;

/** Opening the folder's documents and audio: reading, PDF and Office preview, playing, transcription, and results saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentViewTest extends AppTest {
    private Driver driver;
    private Accounts.User user;
    private FolderRoutes folders;

    @Before
    public void startServer() throws Exception {
        // A fresh driver, server and signed-in user for every test, stopped again in stopServer.
        driver = new Driver();
        folders = driver.server.folderRoutes;
        user = driver.signedIn("13800138000");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private void openFolderTab() {
        driver.start();
        driver.step("iv_cancel"); // the first-week offer over home
        driver.step("navigation_folder_base");
    }

    /** A file in the root folder, its bytes in the object store as an upload leaves them. */
    private String stored(String name, byte[] bytes) throws Exception {
        // The key counts the files already stored, so each call gets a new name and keeps the
        // original extension. For example, the first PDF becomes office/202601/file0.pdf.
        String key = "office/202601/file" + folders.space(user).offices.size() + name.substring(name.lastIndexOf('.'));
        File object = new File(System.getProperty("cos.root"), "diary-YOUR_APPID/" + key);
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), bytes);
        // The file is registered in folder 0, the root, with its byte length as its size.
        folders.addFile(user, true, 0, key, name, bytes.length);
        return key;
    }

    private String text(int id) {
        // The id is turned into its resource entry name because driver.find looks views up by that
        // name.
        return ((TextView) driver.find(driver.app.getResources().getResourceEntryName(id))).getText().toString();
    }

    /**
     * 16 kHz mono speech-like sound of the given seconds: a tone over each [from, to) pair of
     * seconds, silence between.
     */
    private static byte[] wav(double seconds, double... sounding) {
        // At 16000 two-byte samples a second, 30 s gives 480000 samples and 960000 data bytes.
        int samples = (int) (16000 * seconds);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The mono PCM header holds 1 channel, a byte rate of 32000, a block align of 2 and 16
        // bits per sample.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            boolean sound = false;
            for (int s = 0; s < sounding.length; s += 2) {
                // The arguments come in pairs, each a [from, to) range in seconds. For example,
                // wav(30, 0, 8, 20, 30) sounds from 0 to 8 s and from 20 to 30 s.
                sound |= i >= sounding[s] * 16000 && i < sounding[s + 1] * 16000;
            }
            // A sample gets a 300 Hz tone at amplitude 6000 where any range covers it, and silence
            // otherwise.
            wav.putShort(sound ? (short) (6000 * Math.sin(2 * Math.PI * 300 * i / 16000)) : 0);
        }
        return wav.array();
    }

    @Test
    public void aGbkTextOpensInTheReadingPage() throws Exception {
        // The text is encoded in GBK, not UTF-8, so it shows correctly only if the reader decodes
        // it in that charset.
        stored("旧文.txt", "第一行：你好\n第二行：世界".getBytes("GBK"));
        openFolderTab();
        driver.step("旧文.txt");
        assertNotNull(driver.screen(ReadingActivity.class));
        // Spaces are turned back into line breaks before comparing, since the page's text shows
        // the break as a space.
        assertEquals("第一行：你好\n第二行：世界", text(R.id.tv_show_diary_result).replace(' ', '\n'));
        // Two lines of 6 characters plus the line break give the count of 13.
        assertTrue(text(R.id.tv_reading_time_and_word), text(R.id.tv_reading_time_and_word).contains("13字"));
    }

    @Test
    public void aPdfShowsItsPagesAndReadsTheChosenPagesAloud() throws Exception {
        stored("书.pdf", Files.readAllBytes(Driver.Documents.make("书.pdf|Page one|Page two|Page three").toPath()));
        openFolderTab();
        driver.step("书.pdf");
        PDFView pdf = (PDFView) driver.find("pdfView");
        // Rendering is asynchronous, so the test settles until dark pixels appear before it reads
        // the page count.
        driver.settleUntil(() -> dark(pdf) > 0);
        assertEquals(3, pdf.getPageCount());
        assertTrue("the first page's text is drawn", dark(pdf) > 0);

        driver.step("iv_tts");
        assertTrue(driver.dialog() instanceof ExtractTextDialog);
        // Starting at page 2 with the end left unchanged reads pages two and three. Their texts
        // are joined with no separator in what is spoken.
        driver.step("et_word_size_start=2");
        driver.step("tv_confirm");
        driver.settleUntil(() -> !driver.server.mediaRoutes.spoken.isEmpty());
        assertEquals("Page twoPage three", driver.server.mediaRoutes.spoken.get(0));
        driver.step("wait");
        driver.step("iv_exit"); // the time read aloud counts against the month's minutes
        // Some playing time must have been recorded for the one session.
        assertTrue(driver.server.mediaRoutes.ttsPlayedMs.values().iterator().next() > 0);
    }

    @Test
    public void textPastTheLimitIsNotReadAndTheLoadingDialogCloses() throws Exception {
        // Each page holds 10001 characters, so three pages total 30003, just over the limit the
        // toast names.
        String page = "|" + "a".repeat(10001);
        stored("长.pdf", Files.readAllBytes(Driver.Documents.make("长.pdf" + page + page + page).toPath()));
        openFolderTab();
        driver.step("长.pdf");
        PDFView pdf = (PDFView) driver.find("pdfView");
        driver.settleUntil(() -> pdf.getPageCount() == 3);
        driver.step("iv_tts");
        driver.step("tv_confirm");
        assertEquals("提取到的文本超过3万字，暂不支持播放，建议缩小提取范围", driver.toast());
        // The refusal must also close the loading dialog and send nothing to be spoken.
        assertNull(driver.dialog());
        assertTrue(driver.server.mediaRoutes.spoken.isEmpty());
    }

    /** Where the viewer caches the file of that key. */
    private File cached(String key) {
        // For example, the key office/202601/file0.pdf is cached as pdf_cache/file0.pdf in the
        // app's cache directory.
        return new File(driver.app.getCacheDir(), "pdf_cache/" + key.substring(key.lastIndexOf('/') + 1));
    }

    @Test
    public void aBrokenCachedPdfIsFetchedAgainAndThenReadAloud() throws Exception {
        String key = stored("书.pdf", Files.readAllBytes(Driver.Documents.make("书.pdf|Page one|Page two").toPath()));
        File cached = cached(key);
        cached.getParentFile().mkdirs();
        // The bytes in the cache slot are not a PDF. The viewer must fetch the file again and open
        // the real two-page document.
        Files.write(cached.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        openFolderTab();
        driver.step("书.pdf");
        PDFView pdf = (PDFView) driver.find("pdfView");
        driver.settleUntil(() -> pdf.getPageCount() == 2);
        assertEquals(2, pdf.getPageCount());
        driver.step("iv_tts");
        assertTrue(driver.dialog() instanceof ExtractTextDialog);
    }

    @Test
    public void aDownloadCutOffMidwayShowsItsErrorAndLeavesNoCachedFile() throws Exception {
        byte[] bytes = Files.readAllBytes(Driver.Documents.make("书.pdf|Page one|Page two").toPath());
        String key = stored("书.pdf", bytes);
        // the connection drops after half the file
        driver.server.on("GET", "/" + key, call -> new StandInServer.Reply(200, "application/pdf", bytes) {
            @Override
            protected void send(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes, 0, bytes.length / 2);
                exchange.getResponseBody().flush();
                exchange.close();
            }
        });
        openFolderTab();
        driver.step("书.pdf");
        // The download ends asynchronously, so the test settles until the error view shows.
        driver.settleUntil(() -> driver.find("tvError").isShown());
        assertTrue(text(R.id.tvError), text(R.id.tvError).startsWith("下载失败"));
        // The error replaces the progress bar, and the partial download must not be left in the
        // cache.
        assertFalse(driver.find("progressBar").isShown());
        assertFalse(cached(key).exists());
    }

    @Test
    public void closingTheViewerBeforeItsDownloadEndsLeavesTheFolderScreenRunning() throws Exception {
        byte[] bytes = Files.readAllBytes(Driver.Documents.make("书.pdf|Page one").toPath());
        String key = stored("书.pdf", bytes);
        // the file comes only after the viewer is closed
        CountDownLatch closed = new CountDownLatch(1);
        // The reply blocks on the latch until the test has closed the viewer.
        driver.server.on("GET", "/" + key, call -> new StandInServer.Reply(200, "application/pdf", bytes) {
            @Override
            protected void send(HttpExchange exchange) throws IOException {
                try {
                    closed.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                super.send(exchange);
            }
        });
        openFolderTab();
        driver.tap("书.pdf");
        driver.settleUntil(() -> driver.screen() instanceof PdfPreviewActivity);
        driver.tap("iv_exit");
        driver.settleUntil(() -> driver.screen() instanceof MainActivity);
        // Releasing the latch lets the download finish after its screen is gone. The file still
        // reaches the cache, and the main screen must stay in front.
        closed.countDown();
        driver.settleUntil(() -> cached(key).length() == bytes.length);
        driver.settle();
        assertTrue(driver.screen() instanceof MainActivity);
    }

    /** Dark pixels the view draws (text on its white pages). */
    private static int dark(android.view.View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        // Samples every second pixel in each direction, a quarter of the view. It counts the
        // pixels whose low byte, the blue channel, is below 100; white page pixels have 255 there.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                dark += (bitmap.getPixel(x, y) & 0xff) < 100 ? 1 : 0;
            }
        }
        return dark;
    }

    @Test
    public void textIsExtractedFromAPageRangeByMembersOnly() throws Exception {
        stored("书.pdf", Files.readAllBytes(Driver.Documents.make("书.pdf|Page one|Page two|Page three").toPath()));
        openFolderTab();
        driver.step("书.pdf");
        driver.step("iv_more_icon");
        driver.step("tv_extract_text");
        // A non-member is refused with a toast before the range dialog opens.
        assertEquals("该功能为会员专属，暂无免费使用额度哦", driver.toast());
        assertNull(driver.dialog());
        driver.step("iv_exit");

        // Membership is set to last one day: 86400000 ms from now.
        user.vipExpiresAt = System.currentTimeMillis() + 86400000L;
        driver.step("书.pdf");
        driver.step("iv_more_icon");
        driver.step("tv_extract_text");
        // The range rules are checked one at a time: an empty start, a negative start, an end past
        // the 3 pages, then an end above 2147483647. That last one leaves the dialog open.
        driver.step("et_word_size_start=");
        driver.step("tv_confirm");
        assertEquals("字数不能为空", driver.toast());
        driver.step("et_word_size_start=-1");
        driver.step("tv_confirm");
        assertEquals("开始页面位置不能小于0", driver.toast());
        driver.step("et_word_size_start=2");
        driver.step("et_word_size_end=4");
        driver.step("tv_confirm");
        assertEquals("结束页面位置不能大于3", driver.toast());
        driver.step("et_word_size_end=12345678901");
        driver.step("tv_confirm");
        assertEquals("字数不合法", driver.toast());
        assertTrue(driver.dialog() instanceof ExtractTextDialog);
        // Pages 2 to 2 extract only the second page's text into the result screen.
        driver.step("et_word_size_end=2");
        driver.step("tv_confirm");
        assertNotNull(driver.screen(OcrResultActivity.class));
        assertEquals("Page two", text(R.id.tv_ai_assistant_result).trim());
    }

    @Test
    public void anOfficeFileShowsItsPreviewPageAndDownloads() throws Exception {
        byte[] docx = Files.readAllBytes(Driver.Documents.make("计划.docx|第一章 春天|第二章 夏天").toPath());
        String key = stored("计划.docx", docx);
        openFolderTab();
        driver.step("计划.docx");
        WebView web = (WebView) driver.screen(FilePreviewActivity.class).findViewById(R.id.file_view_web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        // The preview URL carries the file's public URL as URL-safe Base64. The test also fetches
        // that page to check the rendered paragraphs.
        String fileUrl = Base64.getUrlEncoder().encodeToString(("https://cdn.notesapp.example/" + key).getBytes(StandardCharsets.UTF_8));
        assertEquals(driver.server.origin() + "/onlinePreview?url=" + fileUrl, page);
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<p>第一章 春天</p><p>第二章 夏天</p>"));
        }
        driver.step("iv_more_icon");
        driver.step("tv_download");
        // The download goes into the public Documents directory under nebulanotes and must match
        // the stored bytes exactly.
        assertEquals("已保存到:Documents/nebulanotes/", driver.toast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "nebulanotes/计划.docx");
        assertArrayEquals(docx, Files.readAllBytes(saved.toPath()));
    }

    /** The time the player shows after that many ms (the player plays in real time). */
    private String listen(long ms) throws InterruptedException {
        // Playback runs in real time, so the test sleeps and then lets the UI update with a wait
        // step before reading the clock.
        Thread.sleep(ms);
        driver.step("wait");
        return text(R.id.tv_current_time);
    }

    @Test
    public void anAudioFilePlaysPausesSeeksAndIsTranscribed() throws Exception {
        stored("会议.wav", wav(30, 0, 8, 20, 30));
        openFolderTab();
        driver.step("会议.wav");
        assertNotNull(driver.screen(AudioPlayerActivity.class));
        // 30 s of audio shows as 00:30, and the remaining transcription quota reads 30 minutes.
        assertEquals("00:30", text(R.id.tv_total_time));
        assertEquals("剩余30分钟", text(R.id.tv_voice_remain_minute));
        driver.step("btn_play_pause");
        String played = listen(2000);
        // Times are zero-padded mm:ss, so string comparison orders them. The window allows for
        // delay at the start and for timer steps.
        assertTrue(played, played.compareTo("00:01") >= 0 && played.compareTo("00:05") <= 0);
        driver.step("btn_play_pause"); // pause
        // While paused, the clock must not move during another second.
        assertEquals(played, listen(1000));
        driver.step("btn_forward"); // 10 s on
        driver.step("btn_play_pause");
        String later = text(R.id.tv_current_time);
        // Forward skips 10 s ahead of the roughly 2 s already played, so the clock must fall
        // between 00:11 and 00:16.
        assertTrue(later, later.compareTo("00:11") >= 0 && later.compareTo("00:16") <= 0);
        driver.step("btn_play_pause");

        driver.step("cl_start_voice_recognize");
        assertEquals("识别完成", ((TextView) driver.dialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("查看结果", ((TextView) driver.screen().findViewById(R.id.tv_voice_start)).getText().toString());
        driver.step("tv_back");
        // The result describes the generated sound: 30 s long, with the sounding ranges 0 to 8 s
        // and 20 to 30 s.
        assertEquals("音频时长30.0秒，2段有声音：0.0–8.0秒，20.0–30.0秒。", text(R.id.tv_ai_assistant_result));
        // The whole 30 s, 30000 ms, is charged against the user's transcription use.
        assertEquals(30000, (long) driver.server.userRoutes.asrUsedMs.get(user.id));
    }

    @Test
    public void transcriptionNeedsTheMinutesTheAudioLasts() throws Exception {
        stored("会议.wav", wav(30, 0, 30));
        // 30 minutes is 1800000 ms. Recording 1790000 ms as used leaves 10000 ms, less than the 30
        // s file needs.
        driver.server.userRoutes.asrUsedMs.put(user.id, 30 * 60000L - 10000); // 10 s left
        openFolderTab();
        driver.step("会议.wav");
        driver.step("cl_start_voice_recognize");
        assertEquals("免费额度已用完，请开通会员", driver.toast());
        assertNull(driver.dialog());
        // The refusal comes before any dialog opens or any audio is sent for transcription.
        assertTrue(driver.server.mediaRoutes.transcripts.isEmpty());
    }

    @Test
    public void aResultIsCopiedAndSavedAsADiaryOnceInTheKeptFolder() {
        FolderRoutes.Folder travel = folders.addFolder(user, 0, "旅行");
        // The kept folder setting makes the save dialog default to that folder.
        GlobalSetting.getInstance(driver.app).setAiSelectedFolder(new Gson().toJson(new AiSelectedFolder(travel.id, "旅行")));
        openFolderTab();
        driver.open(new Intent(driver.app, OcrResultActivity.class).putExtra("ocr_result", "会议纪要：下周一上午十点开会"));
        driver.step("ai_assistant_copy");
        assertEquals("已复制到剪贴板", driver.toast());
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会议纪要：下周一上午十点开会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        driver.step("ai_assistant_save");
        // The title is prefilled with the result's first 10 characters.
        assertEquals("会议纪要：下周一上午", ((TextView) driver.dialog().findViewById(R.id.ev_title)).getText().toString());
        assertEquals("旅行", ((TextView) driver.dialog().findViewById(R.id.tv_folder_name)).getText().toString());
        driver.step("tv_confirm");
        DiaryRoutes.Diary saved = driver.server.diaryRoutes.of(user).get(0);
        assertEquals("会议纪要：下周一上午", saved.title);
        driver.step("ai_assistant_save");
        // A second save of the same result is refused with a toast and no dialog, so there is
        // still one diary.
        assertEquals("不可重复操作哦", driver.toast());
        assertNull(driver.dialog());
        assertEquals(1, driver.server.diaryRoutes.of(user).size());
        driver.step("iv_ai_assistant_result_exit");
        driver.step("旅行");
        // The saved diary appears inside the chosen folder.
        assertNotNull(driver.find("会议纪要：下周一上午"));
    }

    @Test
    public void aRefusedTitleIsNotSavedWhenTheKeysAskForModeration() {
        driver.server.mediaRoutes.contentModeration = true;
        openFolderTab(); // the folder tab keeps the COS keys, which ask for moderation
        // The result screen is opened directly, with the text passed as its extra.
        driver.open(new Intent(driver.app, OcrResultActivity.class).putExtra("ocr_result", "今天的会议"));
        driver.step("ai_assistant_save");
        driver.step("ev_title=网络赌博");
        driver.step("tv_confirm");
        // The moderated title is rejected and nothing reaches the server. Saving again with the
        // prefilled title, here the whole short result, succeeds.
        assertEquals("内容包含违规信息，请调整后保存", driver.toast());
        assertTrue(driver.server.diaryRoutes.of(user).isEmpty());
        driver.step("ai_assistant_save");
        driver.step("tv_confirm");
        assertEquals("今天的会议", driver.server.diaryRoutes.of(user).get(0).title);
    }
}
