/*
 * Checks the diary editor's pictures end to end: picking from the gallery, uploading into the
 * object store, the HTML and size metadata the save sends, showing, removing in the photo viewer,
 * and the full-quota and missing-configuration cases. Native graphics mode lets real bitmaps be
 * encoded and decoded. What is shown is read from the editor's ImageSpans. What was stored is read
 * from the server's diary record and MediaRoutes.objectFile.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.beldarex.library.wmview.WMEditText;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.widget.dialog.folder.FullSpaceDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.DiaryRoutes;
import backend.MediaRoutes;

/** Pictures in a diary: picked, uploaded, saved as CDN links, shown, viewed and removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryPicturesTest extends DiaryAppTest {

    private WMEditText editor() {
        return driver.screen().findViewById(R.id.WMEditText);
    }

    /**
     * Each picture in the editor is an ImageSpan over its text, so collecting spans over the full
     * range counts the pictures.
     */
    private ImageSpan[] pictures() {
        Spanned text = editor().getText();
        return text.getSpans(0, text.length(), ImageSpan.class);
    }

    /** The diary's pictures as the save sent them: {url (object key), size}. */
    private static List<JsonObject> extensions(DiaryRoutes.Diary diary) {
        // imageExtension is a JSON array of objects. Gson with a TypeToken keeps each element as a
        // raw JsonObject so fields are read by name.
        return new com.google.gson.Gson().fromJson(diary.imageExtension,
                new com.google.gson.reflect.TypeToken<List<JsonObject>>() { }.getType());
    }

    @Test
    public void pickedPicturesAreUploadedAndSavedAsCdnLinksWithTheirSize() {
        onServer("春游", "去公园");
        driver.start();
        driver.step("春游");
        driver.step("图片");
        driver.step("@allow");
        driver.step("@gallery=春天|花开");
        assertEquals(1, pictures().length);
        assertTrue(editor().isEnabled());
        driver.step("iv_diary_detail_save");
        assertNotNull(driver.screen(MainActivity.class));

        DiaryRoutes.Diary diary = driver.server.diaryRoutes.of(user).get(0);
        JsonObject picture = extensions(diary).get(0);
        String key = picture.get("url").getAsString();
        // Uploaded keys take the form images/<six digits>/<name>.<ext>. The two groups capture the
        // folder digits and the base name, which together locate the derived copies.
        Matcher name = Pattern.compile("images/(\\d{6})/([^/.]+)\\.\\w+").matcher(key);
        assertTrue(key, name.matches());
        // For example, images/202501/abc.png gives images/202501/webp/abc.webp here and
        // images/202501/thumbnail/abc.webp below. The diary HTML links the webp copy, not the
        // original.
        String webp = "images/" + name.group(1) + "/webp/" + name.group(2) + ".webp";
        assertTrue(diary.content, diary.content.contains("<img src=\"https://cdn.notesapp.example/" + webp + "\">"));
        assertTrue(diary.content, diary.content.contains("去公园"));
        // This is the only stored picture, so the original object's length must equal the size in
        // its picture entry, the diary's size and the account's used space.
        long size = MediaRoutes.objectFile(key).length();
        assertTrue(size > 0);
        assertEquals(size, picture.get("size").getAsLong());
        assertEquals(size, diary.size);
        assertEquals(size, user.usedSpace);
        assertTrue(MediaRoutes.objectFile(webp).isFile());
        assertTrue(MediaRoutes.objectFile(webp.replace("/webp/", "/thumbnail/")).isFile());
    }

    /** A diary written elsewhere with one picture in the object store (original, webp and thumbnail). */
    private String diaryWithPicture() throws Exception {
        // A 120 by 80 red PNG. The same bytes go under all three keys, so whichever copy the app
        // fetches decodes to a 120-pixel-wide bitmap.
        Bitmap red = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        String folder = "images/202501/";
        for (String key : new String[]{folder + "p1.png", folder + "webp/p1.webp", folder + "thumbnail/p1.webp"}) {
            File file = MediaRoutes.objectFile(key);
            // The object store is a directory tree, so the key's folders must exist before the
            // write.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), png.toByteArray());
        }
        DiaryRoutes.Diary diary = driver.server.diaryRoutes.add(user, "花", "<p><span><img src=\"https://cdn.notesapp.example/"
                + folder + "webp/p1.webp\"></span></p>" + DiaryRoutes.html("一朵花"));
        // The metadata is set to match this one picture, so removing it should bring the diary
        // size and the used space back to zero.
        diary.imageExtension = "[{\"url\":\"" + folder + "p1.png\",\"size\":" + png.size() + "}]";
        diary.size = png.size();
        user.usedSpace = png.size();
        return folder;
    }

    @Test
    public void aPictureOpensInTheViewerAndRemovedThereLeavesTheDiaryAndTheStore() throws Exception {
        String folder = diaryWithPicture();
        driver.start();
        driver.step("花");
        // the editor shows the picture the CDN serves
        ImageSpan shown = pictures()[0];
        // A width of 120 shows that the editor loaded and decoded the stored bitmap.
        assertEquals(120, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        driver.step("WMEditText#0");
        PhotoViewerActivity viewer = driver.screen(PhotoViewerActivity.class);
        assertNotNull(viewer);
        // The viewer receives its pictures as a parcelable list extra. The first entry must carry
        // the same webp URL the diary HTML holds.
        PhotoViewerEntity entity = viewer.getIntent().<PhotoViewerEntity>getParcelableArrayListExtra(PhotoViewerActivity.EXTRA_IMAGE_URLS).get(0);
        assertEquals("https://cdn.notesapp.example/" + folder + "webp/p1.webp", entity.getImageUrl());
        // Deleting in the viewer needs a confirmation. It then returns to the editor with the
        // picture gone from both the spans and the HTML.
        driver.step("delete_layout");
        driver.step("tv_confirm");
        assertNotNull(driver.screen(DiaryDetailActivity.class));
        assertEquals(0, pictures().length);
        assertFalse(editor().getHtml().contains("<img"));

        // Leaving the editor saves the change. The server then holds the text without the image,
        // an empty picture list and zero sizes, and none of the three objects remain.
        driver.step("iv_diary_detail_exit");
        DiaryRoutes.Diary diary = driver.server.diaryRoutes.of(user).get(0);
        assertFalse(diary.content.contains("<img"));
        assertTrue(diary.content.contains("一朵花"));
        assertEquals("[]", diary.imageExtension);
        assertEquals(0, diary.size);
        assertEquals(0, user.usedSpace);
        for (String key : new String[]{folder + "p1.png", folder + "webp/p1.webp", folder + "thumbnail/p1.webp"}) {
            assertFalse(key, MediaRoutes.objectFile(key).exists());
        }
    }

    @Test
    public void aFullAccountGetsTheFullSpaceDialogInsteadOfThePicker() {
        // With the account filled to its quota, the picture button opens the full-space dialog
        // instead of the gallery.
        user.usedSpace = user.totalQuota;
        onServer("满了", "内容");
        driver.start();
        driver.step("满了");
        driver.step("图片");
        assertTrue(((androidx.fragment.app.FragmentActivity) driver.screen()).getSupportFragmentManager()
                .findFragmentByTag("FullSpaceDialog") instanceof FullSpaceDialog);
        // Nothing was picked or saved, so the diary's picture metadata stays unset.
        assertNull(driver.server.diaryRoutes.of(user).get(0).imageExtension);
    }

    @Test
    public void picturesPickedWhileTheStoreIsNotSetUpLeaveTheEditorUsable() {
        onServer("断网打开", "内容");
        driver.start();
        // The diary is opened while offline, so the object-store configuration is missing when the
        // later pick is made online.
        driver.step("@offline");
        driver.step("断网打开");
        driver.step("@online");
        driver.step("图片");
        driver.step("@allow");
        driver.step("@gallery=春天");
        // The pick is dropped with a toast, but the editor must stay enabled so that typing and
        // saving still work.
        assertEquals("获取服务器配置信息失败，请检查网络是否畅通", driver.toast());
        assertEquals(0, pictures().length);
        assertTrue(editor().isEnabled());
        driver.step("WMEditText=改了");
        driver.step("iv_diary_detail_save");
        assertNotNull(driver.screen(MainActivity.class));
        assertTrue(driver.server.diaryRoutes.of(user).get(0).content.contains(escaped("改了")));
    }
}
