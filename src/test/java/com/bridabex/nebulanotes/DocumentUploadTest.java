/*
 * Tests uploads from the folder tab: a PDF into the folder on screen, audio converted before
 * upload, a rejected type and size, album photos, and the transfer list's status tabs and
 * persistence. Each test builds a Driver with a signed-in user in @Before and stops it in @After.
 * The system picker is simulated by driver steps. Results are checked in FolderRoutes, in the
 * account's used space, in object files under the cos.root system property, and in the texts the
 * transfer screen shows.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.folder.AlbumActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.util.folder.MultiUploadTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import backend.Accounts;
import backend.FolderRoutes;

/** Documents, audio and album photos uploaded through the transfer screen, and its transfer list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentUploadTest extends AppTest {
    private Driver driver;
    private Accounts.User user;
    private FolderRoutes folders;

    @Before
    public void startServer() throws Exception {
        // A fresh driver, server and signed-in user for every test, so nothing carries over
        // between tests.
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

    /** '+', the type's row, then the document picked in the system's picker. */
    private void upload(String type, String document) {
        driver.step("iv_add_file");
        driver.step(type);
        // Only the audio row asks for a permission first, so the grant step is added for it alone.
        if (type.equals("cl_create_audio")) {
            driver.step("@allow"); // reading audio files
        }
        driver.step("@file=" + document);
    }

    private FolderRoutes.Item saved(String name) {
        // Does a linear search of the account's office files by display name. It returns null when
        // no upload reached the server, which the failed-upload check relies on.
        for (FolderRoutes.Item item : folders.space(user).offices) {
            if (item.fileName.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** The task list as a new start of the app has it: read again from what the app stored. */
    private static void restartTaskList() throws Exception {
        // Clears the manager's static singleton by reflection, so the next use constructs a new
        // instance instead of reusing the in-memory list.
        Field instance = MultiUploadTaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static File object(String key) {
        // Objects live under cos.root in a bucket directory, at the same relative key the server
        // stores as filePath.
        return new File(System.getProperty("cos.root"), "diary-YOUR_APPID/" + key);
    }

    /** The texts showing on the screen. */
    private String shown() {
        StringBuilder texts = new StringBuilder();
        // Walks the whole decor view. Assertions pass the result as the failure message, so a
        // mismatch prints everything on screen.
        Driver.shownTexts(driver.screen().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * A WAV of one second at 44.1 kHz in stereo: a 440 Hz tone in the first half (the channels in
     * opposite phase in its last tenth of a second, so they cancel out in mono), silence after.
     */
    static byte[] toneWav() {
        int rate = 44100;
        // There are 44 header bytes plus one second of 16-bit stereo at 4 bytes per frame: 44 +
        // 44100 * 4 = 176444 bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 4).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF header holds a chunk size of 36 + data, a 16-byte fmt chunk with PCM format 1,
        // 2 channels, a byte rate of rate * 4, a block align of 4 and 16 bits per sample.
        wav.put("RIFF".getBytes()).putInt(36 + rate * 4).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(rate).putInt(rate * 4).putShort((short) 4).putShort((short) 16)
                .put("data".getBytes()).putInt(rate * 4);
        for (int i = 0; i < rate; i++) {
            // The tone has amplitude 8000 for the first 22050 frames, half a second, and is zero
            // after that.
            short left = i < rate / 2 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)) : 0;
            // The right channel copies the left up to frame 17640 (0.4 s) and inverts it from
            // there. A mono mix of the two therefore sums to zero from 0.4 s on.
            wav.putShort(left).putShort(i < rate * 4 / 10 ? left : (short) -left);
        }
        return wav.array();
    }

    @Test
    public void uploadsAPdfIntoTheFolderShown() throws Exception {
        FolderRoutes.Folder travel = folders.addFolder(user, 0, "旅行");
        openFolderTab();
        driver.step("旅行");
        File pdf = Driver.Documents.make("报告.pdf|Hello PDF|Page two");
        upload("cl_create_pdf", pdf.getPath());
        assertEquals("上传成功", driver.toast());
        // The transfer screen lists the file under the completed tab with a count of one.
        assertTrue(shown(), shown().contains("已完成(1)") && shown().contains("报告.pdf"));
        FolderRoutes.Item saved = saved("报告.pdf");
        // The upload lands in the folder that was open when it started, not in the root.
        assertEquals(travel.id, saved.folderId);
        assertEquals("pdf", saved.fileType);
        assertEquals(pdf.length(), saved.fileSize);
        assertEquals(pdf.length(), user.usedSpace);
        // The stored object must be a byte-for-byte copy of the picked PDF.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(object(saved.filePath).toPath()));
        driver.step("iv_file_transfer_exit");
        // After leaving the transfer screen, the folder view lists the new file.
        assertTrue(shown(), shown().contains("报告.pdf"));
    }

    @Test
    public void audioIsUploadedAsSixteenKilohertzMonoWav() throws Exception {
        openFolderTab();
        File wav = new File(Files.createTempDirectory("audio").toFile(), "会议.wav");
        Files.write(wav.toPath(), toneWav());
        upload("cl_create_audio", wav.getPath());
        assertEquals("上传成功", driver.toast());
        FolderRoutes.Item saved = saved("会议.wav");
        assertEquals("wav", saved.fileType);
        ByteBuffer stored = ByteBuffer.wrap(Files.readAllBytes(object(saved.filePath).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The offsets into the 44-byte header are 22 for channels, 24 for sample rate, 34 for bits
        // per sample and 40 for data size. At 16 kHz mono 16-bit, one second is 32000 bytes,
        // allowed to differ by up to 4.
        assertEquals(1, stored.getShort(22)); // channels
        assertEquals(16000, stored.getInt(24));
        assertEquals(16, stored.getShort(34));
        assertEquals(16000 * 2, stored.getInt(40), 4); // one second
        double tone = 0;
        // Converted samples start at byte 44, two bytes each. The peak over 0.1 to 0.3 s must stay
        // within 200 of the source amplitude 8000, so the mono mix keeps the tone at its level.
        for (int i = 1600; i < 4800; i++) { // 0.1 to 0.3 s
            tone = Math.max(tone, Math.abs(stored.getShort(44 + 2 * i)));
        }
        assertEquals(8000, tone, 200);
        // 6720 / 16000 is 0.42 s, just after the inversion at 0.4 s, which leaves a margin around
        // the change. Every later sample must be within 2 of zero.
        for (int i = 6720; i < 16000; i++) { // from 0.42 s: the channels cancel out, then silence
            assertEquals(0, stored.getShort(44 + 2 * i), 2);
        }
        // listFiles returns null when the directory can't be read, which counts here as no files.
        File[] left = driver.app.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".wav"));
        assertEquals("the converted copy is deleted", 0, left == null ? 0 : left.length);
    }

    @Test
    public void aFileOfAnotherTypeClosesTheTransferScreen() throws Exception {
        openFolderTab();
        upload("cl_create_pdf", Driver.Documents.make("笔记.txt|不是PDF").getPath());
        // A text file picked from the PDF row is refused by type. The transfer screen closes back
        // to the main screen and nothing is saved.
        assertEquals("请选择正确的PDF文件", driver.toast());
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(folders.space(user).offices.isEmpty());
    }

    @Test
    public void aFileOverTheSizeLimitIsNotUploaded() throws Exception {
        openFolderTab();
        File big = new File(Files.createTempDirectory("big").toFile(), "大文件.pdf");
        // The file gets its length from setLength without any content being written: 20 * 1024 *
        // 1024 + 1 = 20971521 bytes.
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(20L * 1024 * 1024 + 1); // the free limit /api/ocr/config gives, and a byte
        }
        upload("cl_create_pdf", big.getPath());
        assertEquals("大文件.pdf 超出大小限制", driver.toast());
        // The oversized file never becomes a task, so the transfer list shows its empty state.
        assertTrue(shown(), shown().contains("暂无传输记录"));
        assertTrue(folders.space(user).offices.isEmpty());
    }

    @Test
    public void albumPhotosUploadThroughTheTransferScreen() {
        openFolderTab(); // the folder tab caches the storage the album's upload checks
        driver.step("navigation_home");
        driver.step("ll_album");
        driver.step("cl_upload");
        driver.step("tv_confirm"); // into 根目录
        assertNotNull(driver.screen(FileTransferActivity.class));
        driver.step("@allow");
        driver.step("@gallery=春天");
        assertTrue(shown(), shown().contains("已完成(1)") && shown().contains("IMG_1.png"));
        // Folder id 0 is the root that the confirm chose. The photo is listed among the images,
        // and its object file exists.
        FolderRoutes.Item image = folders.space(user).images.get(0);
        assertEquals(0, image.folderId);
        assertTrue(object(image.filePath).isFile());
        driver.step("iv_file_transfer_exit");
        // Exiting returns to the album, and the photo is still listed once.
        assertNotNull(driver.screen(AlbumActivity.class));
        assertEquals(1, folders.space(user).images.size());
    }

    @Test
    public void theTransferListSortsTasksByStatusKeepsThemAcrossRunsAndClears() throws Exception {
        openFolderTab();
        upload("cl_create_pdf", Driver.Documents.make("报告.pdf|Hello").getPath());
        String store = System.getProperty("cos.root");
        // A temp file's path replaces the root directory. Object writes can't create folders under
        // a regular file, so the second upload fails.
        System.setProperty("cos.root", File.createTempFile("no-store", "").getPath()); // the store out of reach
        driver.step("iv_file_transfer_exit");
        upload("cl_create_word", Driver.Documents.make("计划.docx|第一章").getPath());
        // The root is restored right after the failed upload, so later steps and checks use the
        // real store.
        System.setProperty("cos.root", store);
        assertNull(saved("计划.docx"));
        driver.step("iv_file_transfer_exit");

        driver.step("rl_open_transfer");
        // The tab headings give a count for each status, each on its own line: none uploading, one
        // completed, one failed.
        assertTrue(shown(), shown().contains("上传中(0)\n已完成(1)\n失败(1)") && shown().contains("报告.pdf") && shown().contains("计划.docx"));
        driver.step("tv_filter_fail");
        assertTrue(shown(), shown().contains("计划.docx") && shown().contains("上传失败") && !shown().contains("报告.pdf"));
        driver.step("tv_filter_complete");
        assertTrue(shown(), shown().contains("报告.pdf") && !shown().contains("计划.docx"));

        driver.step("iv_file_transfer_exit");
        // Once the in-memory list is dropped, the reopened transfer screen shows both tasks only
        // if they were persisted.
        restartTaskList();
        driver.open(new Intent(driver.app, FileTransferActivity.class));
        assertTrue(shown(), shown().contains("报告.pdf") && shown().contains("计划.docx"));
        // Clearing must also clear what was persisted: after another reset, the screen still shows
        // the empty state.
        driver.step("tv_title_clear");
        assertTrue(shown(), shown().contains("暂无传输记录") && !shown().contains("报告.pdf"));
        driver.step("iv_file_transfer_exit");
        restartTaskList();
        driver.open(new Intent(driver.app, FileTransferActivity.class));
        assertTrue(shown(), shown().contains("暂无传输记录"));
    }
}
