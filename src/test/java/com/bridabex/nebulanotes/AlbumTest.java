/*
 * Tests the album screen and the folder kept for later saves, each test running its own Driver,
 * which startServer creates and stopServer stops. openAlbum puts a signed-in user on the server
 * with a folder 旅行, a subfolder 北京 and the requested number of root pictures, then reaches the
 * album from home. Tests act on the grid, read the adapter's date groups through shownPictures and
 * map shown pictures back to server items by id with onServer. The qualifiers fix the screen size
 * and density, which the grid's layout and its scrolling depend on.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.activity.folder.AlbumActivity;
import com.bridabex.nebulanotes.adapter.folder.AlbumAdapter;
import com.bridabex.nebulanotes.entitys.folder.DateGroup;
import com.bridabex.nebulanotes.entitys.folder.ImageEntity;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.FolderRoutes;

/** The album (pages of pictures, multi-select) and the folder chosen for later saves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumTest extends AppTest {
    /**
     * A fresh driver per test, set in startServer, so no server state carries over between tests.
     */
    private Driver driver;
    private Accounts.User user;
    private FolderRoutes folders;
    private FolderRoutes.Folder travel;
    /**
     * Server items for the root pictures in the order they were added; onServer searches it, and
     * the empty-page test marks one deleted.
     */
    private final List<FolderRoutes.Item> images = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        driver = new Driver();
        folders = driver.server.folderRoutes;
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Signed in with that many pictures at the root and a folder 旅行; the album opened from home's header. */
    private void openAlbum(int pictures) {
        user = driver.signedIn("13800138000");
        travel = folders.addFolder(user, 0, "旅行");
        folders.addFolder(user, travel.id, "北京");
        for (int i = 1; i <= pictures; i++) {
            // Each picture is a root-level file, folder 0, with a numbered path and name and a
            // size of 1000.
            images.add(folders.addFile(user, false, 0, "images/202501/picture_" + i + ".png", "图" + i + ".png", 1000));
        }
        driver.start();
        driver.step("iv_cancel"); // the first-week offer over home
        driver.step("navigation_folder_base"); // the folder tab caches the storage the upload checks
        driver.step("navigation_home");
        driver.step("ll_album");
        assertNotNull(driver.screen(AlbumActivity.class));
    }

    private RecyclerView grid() {
        return (RecyclerView) driver.find("album_recycler_view");
    }

    private List<ImageEntity> shownPictures() {
        List<ImageEntity> shown = new ArrayList<>();
        // Flattens the date groups in display order, so index 0 is the first picture the grid
        // shows after its header.
        for (DateGroup group : ((AlbumAdapter) grid().getAdapter()).getDateGroups()) {
            shown.addAll(group.getImages());
        }
        return shown;
    }

    private FolderRoutes.Item onServer(ImageEntity image) {
        // Linear match on id; it gives null for a picture the server list does not hold.
        for (FolderRoutes.Item item : images) {
            if (item.id == image.getId()) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void picturesComeInPagesAndSelectedOnesAreDeletedRenamedAndMoved() {
        openAlbum(20);
        // The first page holds 15 of the 20 pictures.
        assertEquals(15, shownPictures().size());
        grid().scrollBy(0, 5000); // the next page comes at the grid's end
        driver.settle();
        assertEquals(20, shownPictures().size());
        grid().scrollToPosition(0);
        driver.settle();
        // The pictures were added just now, so the first group's header begins with the label for
        // today.
        assertEquals("今天", ((TextView) grid().getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_date))
                .getText().toString().substring(0, 2));

        // The ~ step long-presses picture 1 to start selecting, and a plain step on position 2
        // adds it, which the 已选择2项 title confirms.
        driver.step("~album_recycler_view#1");
        driver.step("album_recycler_view#2");
        assertEquals("已选择2项", ((TextView) driver.find("tv_title")).getText().toString());
        driver.step("cl_rename");
        // Rename works on one picture only, so with two selected it is refused.
        assertEquals("仅支持单张图片重命名", driver.toast());
        // Grid position 0 is the date header, so positions 1 and 2 are the first two pictures,
        // matching subList(0, 2).
        List<ImageEntity> selected = shownPictures().subList(0, 2);
        FolderRoutes.Item first = onServer(selected.get(0));
        FolderRoutes.Item second = onServer(selected.get(1));
        driver.step("cl_delete");
        driver.step("tv_confirm");
        assertEquals("删除成功", driver.toast());
        assertTrue(first.deleted && second.deleted);
        // 20 pictures less the 2 deleted leaves 18.
        assertEquals(18, shownPictures().size());

        // After the deletion the first shown picture is a different item, taken again from the
        // current list.
        FolderRoutes.Item renamed = onServer(shownPictures().get(0));
        driver.step("~album_recycler_view#1");
        driver.step("cl_rename");
        driver.step("ev_nick_name=日出.png");
        driver.step("tv_confirm");
        assertEquals("重命名成功", driver.toast());
        assertEquals("日出.png", renamed.fileName);

        FolderRoutes.Item moved = onServer(shownPictures().get(1));
        driver.step("~album_recycler_view#2");
        driver.step("cl_move");
        driver.step("旅行");
        driver.step("tv_confirm");
        assertEquals("移动成功", driver.toast());
        // The moved picture's server item now sits in 旅行.
        assertEquals(travel.id, moved.folderId);
        // After the move the title goes back to 相册 from the selection count.
        assertEquals("相册", ((TextView) driver.find("tv_title")).getText().toString());
    }

    @Test
    public void anEmptyLaterPageKeepsThePicturesShown() {
        // 16 pictures make a full page of 15 and one left for the next page.
        openAlbum(16);
        assertEquals(15, shownPictures().size());
        images.get(0).deleted = true; // deleted on another device before the next page
        grid().scrollBy(0, 5000);
        driver.settle();
        assertFalse(driver.find("cl_empty").isShown());
        // The later page comes back empty, yet the 15 pictures stay and the empty view is not
        // shown.
        assertEquals(15, shownPictures().size());
    }

    @Test
    public void aFolderChosenForLaterSavesIsKeptAndShown() {
        openAlbum(1);
        driver.step("cl_upload");
        // The upload panel starts on the root folder.
        assertEquals("根目录", ((TextView) driver.find("tv_folder_name")).getText().toString());
        driver.step("cl_select_folder");
        driver.step("旅行");
        driver.step("tv_confirm");
        assertNotNull(driver.screen(AlbumActivity.class));
        assertEquals("旅行", ((TextView) driver.find("tv_folder_name")).getText().toString());
        // One choice in the album sets both the PDF save folder and the AI save folder, id and
        // name.
        assertEquals(travel.id, GlobalSetting.getInstance(driver.app).getPdfSelectedFolder().getFolderId());
        assertEquals(travel.id, GlobalSetting.getInstance(driver.app).getAiSelectedFolder().getFolderId());
        assertEquals("旅行", GlobalSetting.getInstance(driver.app).getAiSelectedFolder().getFolderName());
    }

    @Test
    public void aFolderChosenForARecognisedTextClosesThePickerToo() {
        // No pictures are needed, since the OCR result screen is opened directly with its text.
        openAlbum(0);
        driver.open(new Intent(driver.app, OcrResultActivity.class).putExtra("ocr_result", "你好世界"));
        driver.step("ai_assistant_save");
        driver.step("cl_select_folder");
        driver.step("旅行");
        driver.step("北京");
        driver.step("tv_confirm");
        // Choosing the nested 北京 folder closes the picker and returns to the OCR screen, which
        // names the folder and stores it as the AI save folder.
        assertNotNull(driver.screen(OcrResultActivity.class));
        assertEquals("北京", ((TextView) driver.find("tv_folder_name")).getText().toString());
        assertEquals("北京", GlobalSetting.getInstance(driver.app).getAiSelectedFolder().getFolderName());
    }
}
