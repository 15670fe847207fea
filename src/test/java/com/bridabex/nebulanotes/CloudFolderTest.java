/*
 * Exercises the cloud folder tab end to end through Driver, which runs the app against the
 * backend's routes for accounts, folders, diaries and media. Each test seeds the server through
 * FolderRoutes, starts the app, and then steps through views by id or shown text. It then checks
 * the texts on screen, the toasts and the server's records. The records kept in fields are the
 * server's own objects, so a rename, move or delete made through the UI can be read straight from
 * them. A new Driver is made before each test and stopped after it, and AppTest clears the app's
 * singletons in between.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.folder.FullSpaceDialog;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import backend.Accounts;
import backend.FolderRoutes;

/** The cloud folder tab, through its screens against the stand-in server and object store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloudFolderTest extends AppTest {
    /**
     * Made anew for each test in startServer.
     */
    private Driver driver;
    private Accounts.User user;
    private FolderRoutes folders;
    /**
     * Server records that the UI changes in place; tests read their name, folderId, parentId and
     * deleted fields after acting.
     */
    private FolderRoutes.Folder travel;
    private FolderRoutes.Folder beijing;
    private FolderRoutes.Item photo;
    private FolderRoutes.Item report;

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        folders = driver.server.folderRoutes;
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Signed in with a folder 旅行 (holding 北京), a picture and a PDF at the root; the folder tab open. */
    private void openFolderTab() {
        // The server-side user, whose usedSpace and totalQuota tests read and set directly.
        user = driver.signedIn("13800138000");
        // Parent id 0 is the root, so 旅行 sits at the root and 北京 inside it.
        travel = folders.addFolder(user, 0, "旅行");
        beijing = folders.addFolder(user, travel.id, "北京");
        // The second argument is false for the picture and true for the PDF; the last is the size
        // in bytes, 2048 and 4096 here.
        photo = folders.addFile(user, false, 0, "images/202501/photo_sea.png", "海边.png", 2048);
        report = folders.addFile(user, true, 0, "office/202501/report.pdf", "报告.pdf", 4096);
        // The data is seeded before start so the tab's first load already lists it.
        driver.start();
        driver.step("iv_cancel"); // the first-week offer over home
        driver.step("navigation_folder_base");
    }

    /** The texts showing on the screen (of the main screen, the folder tab's) and the dialog over it. */
    private String shown() {
        StringBuilder texts = new StringBuilder();
        // On the main screen only the folder tab's container is read, because the home tab holds
        // views with the same ids and texts; any other screen is read whole.
        Driver.shownTexts(driver.screen() instanceof MainActivity ? driver.screen().findViewById(R.id.folder_base_fragment_container)
                : driver.screen().getWindow().getDecorView(), texts);
        // The dialog's texts are appended after the screen's, so a check on shown() also sees
        // dialog text.
        if (driver.dialog() != null) {
            Driver.shownTexts(driver.dialog().getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /** A view of the folder tab (the home tab holds views of the same ids). */
    private View inFolderTab(int id) {
        // The lookup is scoped to the folder tab's container for the same reason as in shown().
        return driver.screen().findViewById(R.id.folder_base_fragment_container).findViewById(id);
    }

    private void upload(String picture) {
        // Opens the add sheet, picks the image option, grants the permission and hands the gallery
        // a picture; the text passed is what OCR later reports for that upload.
        driver.step("iv_add_file");
        driver.step("cl_create_image");
        driver.step("@allow");
        driver.step("@gallery=" + picture);
    }

    /**
     * Linear search that returns the first item with that file name, or null if none matches.
     */
    private static FolderRoutes.Item named(java.util.List<FolderRoutes.Item> items, String name) {
        for (FolderRoutes.Item item : items) {
            if (item.fileName.equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void browsingGoesIntoAFolderAndBackAndRefreshes() {
        openFolderTab();
        // Passing shown() as the message prints the screen's texts on failure; the trailing
        // newline matches 旅行 as a whole entry rather than as part of a longer text.
        assertTrue(shown(), shown().contains("旅行\n") && shown().contains("海边.png") && shown().contains("报告.pdf"));
        driver.step("旅行");
        assertEquals("旅行", ((TextView) driver.find("tv_cloud_file_title")).getText().toString());
        assertTrue(shown().contains("北京") && !shown().contains("海边.png"));
        driver.step("back");
        assertTrue(shown().contains("海边.png") && !shown().contains("北京"));

        // Added on the server only, so the app sees it just after a refresh.
        folders.addFolder(user, 0, "工作"); // made on another device
        driver.step("@pull");
        // Steps the app until the condition holds, since the pull header animates before the list
        // reloads.
        driver.settleUntil(() -> shown().contains("工作")); // the header's animation runs first
        assertTrue(shown().contains("工作"));
        // Offline, the tab swaps its list for the network error layout.
        driver.step("@offline");
        assertTrue(inFolderTab(R.id.ll_network_error).isShown());
        assertFalse(inFolderTab(R.id.folder_recycler_view).isShown());
    }

    @Test
    public void signedOutTheTabIsEmptyAndAddAsksForASignIn() {
        // Skips the first-open dialog without signing in, so the tab has no user.
        GlobalSetting.getInstance(driver.app).setFirstOpen(false);
        driver.start();
        driver.step("navigation_folder_base");
        driver.step("back"); // the newcomer offer
        assertTrue(inFolderTab(R.id.ll_empty).isShown());
        driver.step("iv_add_file");
        // Adding while signed out leads to the login screen instead of the add sheet.
        assertNotNull(driver.screen(LoginActivity.class));
    }

    @Test
    public void createsAFolderOnceItHasAName() {
        openFolderTab();
        driver.step("iv_add_file");
        driver.step("cl_create_folder");
        // An empty name is rejected with a toast and the dialog stays open for another try.
        driver.step("ev_nick_name=");
        driver.step("tv_confirm");
        assertEquals("内容不能为空", driver.toast());
        assertNotNull(driver.dialog());
        driver.step("ev_nick_name=照片备份");
        driver.step("tv_confirm");
        assertEquals("创建文件夹成功", driver.toast());
        assertTrue(shown().contains("照片备份"));
        // Index 2 because 旅行 and 北京 already take the first two places; a folder made at the root
        // is recorded at depth 2.
        FolderRoutes.Folder made = folders.space(user).folders.get(2);
        assertEquals("照片备份", made.name);
        assertEquals(0, made.parentId);
        assertEquals(2, made.depth);
    }

    @Test
    public void noFolderIsMadeTenLevelsDown() {
        user = driver.signedIn("13800138000");
        long parent = 0;
        // Builds a chain F2 to F10, each inside the previous, nine folders in all, with depths
        // numbered as the root's children at 2.
        for (int depth = 2; depth <= 10; depth++) {
            parent = folders.addFolder(user, parent, "F" + depth).id;
        }
        driver.start();
        driver.step("iv_cancel");
        driver.step("navigation_folder_base");
        // Opens every level down to F10, the folder at depth 10.
        for (int depth = 2; depth <= 10; depth++) {
            driver.step("F" + depth);
        }
        driver.step("iv_add_file");
        driver.step("cl_create_folder");
        // At that depth the create option is refused before any name dialog opens, and the
        // server's count stays at nine.
        assertEquals("文件夹套娃已达上限，再深手机要晕啦~", driver.toast());
        assertNull(driver.dialog());
        assertEquals(9, folders.space(user).folders.size());
    }

    @Test
    public void aNoteWrittenInAFolderListsThere() {
        openFolderTab();
        driver.step("旅行");
        driver.step("iv_add_file");
        driver.step("cl_create_diary");
        DiaryDetailActivity editor = driver.screen(DiaryDetailActivity.class);
        assertNotNull(editor);
        // The editor receives the open folder's id; -1 is only the default for a missing extra.
        assertEquals(travel.id, editor.getIntent().getLongExtra("folderId", -1));
        driver.step("et_diary_detail_title=游记");
        driver.step("WMEditText=第一天在北京");
        driver.step("iv_diary_detail_save");
        // 北京 with a newline is the subfolder's row, which the note's text containing 北京 alone
        // would not match.
        assertTrue(shown().contains("游记") && shown().contains("第一天在北京") && shown().contains("北京\n"));
        assertEquals("游记", driver.server.diaryRoutes.of(user).get(0).title);
        driver.step("back");
        // Back at the root the note, written inside 旅行, is no longer listed.
        assertFalse(shown().contains("第一天在北京"));
    }

    @Test
    public void uploadsPhotosIntoTheFolderShown() {
        openFolderTab();
        // Kept so the new upload's size can be checked against the change in used space.
        long usedBefore = user.usedSpace;
        driver.step("旅行");
        upload("Hello 2025");
        assertEquals("上传成功", driver.toast());
        assertTrue(shown(), shown().contains("IMG_1.png"));
        // The first uploaded picture is listed as IMG_1.png.
        FolderRoutes.Item image = named(folders.space(user).images, "IMG_1.png");
        assertEquals(travel.id, image.folderId);
        assertTrue(image.fileSize > 0);
        // Used space grows by exactly the stored file's size.
        assertEquals(usedBefore + image.fileSize, user.usedSpace);
        // The object store's directory comes from the cos.root property, or cos under the
        // temporary directory.
        String root = System.getProperty("cos.root", new File(System.getProperty("java.io.tmpdir"), "cos").getPath());
        // For a file path such as images/202501/a.png, name is a and dir is images/202501/, so the
        // keys are the original, images/202501/webp/a.webp and images/202501/thumbnail/a.webp.
        String name = image.filePath.substring(image.filePath.lastIndexOf('/') + 1, image.filePath.lastIndexOf('.'));
        String dir = image.filePath.substring(0, image.filePath.lastIndexOf('/') + 1);
        for (String key : new String[]{image.filePath, dir + "webp/" + name + ".webp", dir + "thumbnail/" + name + ".webp"}) {
            assertTrue(key, new File(root, "diary-YOUR_APPID/" + key).isFile());
        }
    }

    /** A picture in the device's media store, as the picker hands it on; null bytes: its file cannot be read. */
    private LocalMedia inMediaStore(String name, byte[] bytes) {
        // Inserting an empty row gives a content Uri that the shadow resolver can serve.
        Uri uri = driver.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The supplier runs on each open; without bytes it gives a stream whose every read throws,
        // so the picture can never be read.
        shadowOf(driver.app.getContentResolver()).registerInputStreamSupplier(uri, () -> bytes != null ? new ByteArrayInputStream(bytes)
                : new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("I/O error");
                    }
                });
        // The name and size are set by hand because the empty row carries neither; an unreadable
        // picture reports 1024 bytes.
        LocalMedia media = LocalMedia.generateLocalMedia(driver.app, uri.toString());
        media.setFileName(name);
        media.setSize(bytes != null ? bytes.length : 1024);
        return media;
    }

    @Test
    public void aPictureThatFailsToUploadStillEndsTheBatch() {
        openFolderTab();
        driver.step("旅行");
        driver.step("iv_add_file");
        driver.step("cl_create_image");
        driver.step("@allow");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 200 by 100 PNG, so the good picture's upload has valid image bytes.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picker fragment is found by its tag on the current screen, and items are selected on
        // it directly instead of through its grid.
        PictureSelectorFragment picker = (PictureSelectorFragment) ((FragmentActivity) driver.screen())
                .getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        picker.confirmSelect(inMediaStore("好的.png", png.toByteArray()), false);
        picker.confirmSelect(inMediaStore("坏的.png", null), false);
        // Completing the selection starts one upload batch for both pictures.
        picker.requireView().findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        driver.settle();
        // One success is enough for the batch's success toast; the unreadable picture is simply
        // not listed.
        assertEquals("上传成功", driver.toast());
        assertTrue(shown(), shown().contains("好的.png") && !shown().contains("坏的.png"));
        assertEquals(travel.id, named(folders.space(user).images, "好的.png").folderId);
        driver.step("back"); // the batch is over: Back goes up a level
        assertTrue(shown(), shown().contains("报告.pdf"));

        driver.step("iv_add_file"); // a batch of only that picture ends as a failure
        driver.step("cl_create_image");
        picker = (PictureSelectorFragment) ((FragmentActivity) driver.screen())
                .getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        // This batch holds only the unreadable picture.
        picker.confirmSelect(inMediaStore("坏的.png", null), false);
        picker.requireView().findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        driver.settle();
        assertEquals("上传失败", driver.toast());
        assertFalse(shown().contains("坏的.png"));
        // The earlier good picture is still inside 旅行.
        driver.step("旅行");
        assertTrue(shown(), shown().contains("好的.png"));
    }

    @Test
    public void aFullSpaceShowsItsDialogInsteadOfThePicker() {
        user = driver.signedIn("13800138000");
        // Used space equal to the quota leaves no room.
        user.usedSpace = user.totalQuota;
        driver.start();
        driver.step("iv_cancel");
        driver.step("navigation_folder_base");
        driver.step("iv_add_file");
        driver.step("cl_create_image");
        // The full-space dialog is shown by tag on the main screen in place of the picker.
        assertTrue(driver.screen(MainActivity.class).getSupportFragmentManager().findFragmentByTag("FullSpaceDialog") instanceof FullSpaceDialog);
        assertTrue(shown().contains("云空间已用500 MB，空间不足"));
    }

    @Test
    public void aDocumentUploadWithStaleStorageChecksTheSpaceToo() {
        user = driver.signedIn("13800138000");
        user.usedSpace = user.totalQuota;
        driver.start();
        driver.step("iv_cancel");
        // A cached storage record 31 minutes old that carries only the quota; with the server
        // unreachable the tab cannot replace it.
        UserStorageEntity stale = new UserStorageEntity();
        stale.setTotalQuota(user.totalQuota);
        stale.setUpdateTime(System.currentTimeMillis() - 31 * 60 * 1000);
        GlobalSettingSafety.getInstance(driver.app).setUserSpace(stale);
        driver.server.unreachable = true; // the refreshes the tab and '+' ask for do not come back
        driver.step("navigation_folder_base");
        driver.step("iv_add_file");
        // The server answers again before the PDF option is picked, so that path's own check can
        // see the full space.
        driver.server.unreachable = false;
        driver.step("cl_create_pdf");
        // The user stays on the main screen, with the full-space message showing, instead of
        // moving on to a document picker.
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(shown().contains("云空间已用500 MB，空间不足"));
    }

    @Test
    public void thePhotoViewerPagesReadsAndDeletesTheFolderImages() {
        openFolderTab();
        FolderRoutes.Item review = folders.addFile(user, false, 0, "images/202501/review_1.png", "审核中.png", 100);
        // With status 2 the row shows the text the next step taps, and tapping it only shows a
        // toast.
        review.status = 2;
        report.deleted = true; // the list's end stays on the screen
        upload("Hello World 2025");
        driver.step("图片审核中"); // the row of an image under review
        assertEquals("图片审核中", driver.toast());
        driver.step("IMG_1.png");
        PhotoViewerActivity viewer = driver.screen(PhotoViewerActivity.class);
        TextView position = (TextView) driver.find("tv_image_position");
        // The position text reads current page over page count, starting at the tapped image.
        assertEquals("1/2", position.getText().toString());
        ((ViewPager) driver.find("view_pager")).setCurrentItem(1);
        // Settling lets the pager's page listener update the position text.
        driver.settle();
        assertEquals("2/2", position.getText().toString());
        ((ViewPager) driver.find("view_pager")).setCurrentItem(0);
        // OCR runs on the image of the first page, the uploaded one.
        driver.step("ll_ocr");
        OcrResultActivity result = driver.screen(OcrResultActivity.class);
        assertNotNull(result);
        assertTrue(((TextView) result.findViewById(R.id.tv_ai_assistant_result)).getText().toString().contains("Hello World 2025"));
        driver.step("back");
        // Back from the OCR result returns to the same viewer instance.
        assertEquals(viewer, driver.screen());
        driver.step("delete_layout");
        driver.step("tv_confirm");
        assertEquals("删除成功", driver.toast());
        // The server marks the image deleted instead of removing it, so named still finds it.
        assertTrue(named(folders.space(user).images, "IMG_1.png").deleted);
        driver.step("back");
        assertFalse(shown().contains("IMG_1.png"));
    }

    @Test
    public void renamesImagesDocumentsAndFoldersUnlessRefused() {
        openFolderTab();
        driver.step("~海边.png");
        driver.step("tv_rename");
        driver.step("ev_nick_name=");
        driver.step("tv_confirm");
        assertEquals("内容不能为空", driver.toast());
        // A name the content check refuses leaves the server's file name unchanged.
        driver.step("ev_nick_name=网络赌博.png");
        driver.step("tv_confirm");
        assertEquals("内容包含违规信息，请调整后保存", driver.toast());
        assertEquals("海边.png", photo.fileName);

        driver.step("~海边.png");
        driver.step("tv_rename");
        driver.step("ev_nick_name=沙滩.png");
        driver.step("tv_confirm");
        assertEquals("重命名成功", driver.toast());
        // The PDF and folder renames are checked only through the server's records and the list
        // below.
        driver.step("~报告.pdf");
        driver.step("tv_rename");
        driver.step("ev_nick_name=年报.pdf");
        driver.step("tv_confirm");
        driver.step("~旅行");
        driver.step("tv_rename");
        driver.step("ev_nick_name=旅行2025");
        driver.step("tv_confirm");
        assertEquals("沙滩.png", photo.fileName);
        assertEquals("年报.pdf", report.fileName);
        assertEquals("旅行2025", travel.name);
        assertTrue(shown().contains("沙滩.png") && shown().contains("年报.pdf") && shown().contains("旅行2025"));
    }

    @Test
    public void movesAnImageIntoAFolderButNoFolderIntoItself() {
        openFolderTab();
        driver.step("~海边.png");
        driver.step("tv_move");
        // In the destination picker, tapping 旅行 opens it and confirming moves the image there.
        driver.step("旅行");
        driver.step("tv_confirm");
        assertEquals("移动成功", driver.toast());
        assertEquals(travel.id, photo.folderId);
        assertFalse(shown().contains("海边.png"));
        driver.step("旅行");
        assertTrue(shown().contains("海边.png"));
        driver.step("海边.png");
        // Back still goes up a level after the viewer closes.
        driver.step("back"); // the viewer closes; Back still goes up a level
        driver.step("back");
        assertTrue(shown().contains("报告.pdf"));

        // Moving 旅行 into its own subfolder 北京 is refused, and its parent stays the root.
        driver.step("~旅行");
        driver.step("tv_move");
        driver.step("旅行");
        driver.step("北京");
        driver.step("tv_confirm");
        assertEquals("移动失败：不能移动到自身或其子文件夹", driver.toast());
        assertEquals(0, travel.parentId);
    }

    @Test
    public void deletedItemsLeaveTheFolderForTheRecycleBin() {
        openFolderTab();
        driver.step("~海边.png");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        assertEquals("删除成功", driver.toast());
        driver.step("~报告.pdf");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        driver.step("~旅行");
        driver.step("tv_delete");
        driver.step("tv_confirm");
        // Deleting 旅行 flags only the folder itself; its child 北京 stays unflagged.
        assertTrue(photo.deleted && report.deleted && travel.deleted);
        assertFalse(beijing.deleted);
        String left = shown();
        assertFalse(left, left.contains("海边.png") || left.contains("报告.pdf") || left.contains("旅行"));
        // With all three root items gone the tab shows its empty layout.
        assertTrue(inFolderTab(R.id.ll_empty).isShown());
    }

    @Test
    public void anImageIsReadAndSavedToTheGalleryFromItsSheet() {
        openFolderTab();
        upload("Hello World 2025|你好世界");
        driver.step("~IMG_1.png");
        driver.step("tv_ocr");
        OcrResultActivity result = driver.screen(OcrResultActivity.class);
        assertNotNull(result);
        String text = ((TextView) result.findViewById(R.id.tv_ai_assistant_result)).getText().toString();
        assertTrue(text, text.contains("Hello World 2025") && text.contains("你好世界"));
        // The server keeps a record of each OCR request, and this one is flagged a success.
        assertTrue(driver.server.mediaRoutes.ocrRecords.get(0).get("successFlag").getAsBoolean());
        driver.step("back");

        driver.step("~IMG_1.png");
        driver.step("tv_download");
        assertEquals("已保存到相册", driver.toast());
        // The last insert into the image collection is the download's, the most recent media store
        // write.
        ContentValues saved = shadowOf(driver.app.getContentResolver()).getInsertStatements().stream()
                .filter(insert -> insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                .reduce((first, last) -> last).get().getContentValues();
        assertEquals("IMG_1.png", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }
}
