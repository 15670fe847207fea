/*
 * Checks diary search from the home tab and the starred list from the me tab by driving the app's
 * screens under Robolectric. Each test seeds diaries with the DiaryAppTest helpers before
 * driver.start(). driver.step then taps or types by view id or visible text, and the assertions
 * read list titles, views and a stored preference.
 */
package com.bridabex.nebulanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.diary.SearchDiaryActivity;
import com.bridabex.nebulanotes.activity.diary.StarredDiaryActivity;
import com.common.widget.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

/** Search from the home tab and the starred list from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListsTest extends DiaryAppTest {

    /**
     * Typing replaces the search field's text, so each call searches for the whole query anew and
     * returns the titles the result list then holds.
     */
    private List<String> found(String query) {
        driver.step("search_diary_edit_text=" + query);
        return titles(R.id.search_diary_recyclerView);
    }

    @Test
    public void everyKeystrokeSearchesTitlesAndContents() {
        onServer("早餐", "牛奶和面包");
        onServer("跑步", "ran 5 km today");
        onServer("读书", "早上读了一章");
        driver.start();
        driver.step("rv_home_search");
        assertNotNull(driver.screen(SearchDiaryActivity.class));
        // The query character is in one diary's title and in another diary's content, so two
        // diaries match. The TreeSet sorts them so the list's own order can't affect the
        // assertion.
        assertEquals("[早餐, 读书]", new TreeSet<>(found("早")).toString());
        assertEquals("[跑步]", found("km").toString());
        assertEquals("[早餐]", found("面包").toString());
        // A query that matches nothing leaves the list empty and shows the empty-state layout.
        assertEquals("[]", found("晚饭").toString());
        assertEquals(View.VISIBLE, driver.screen().findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void theStarredListShowsStarredDiariesInTheChosenOrderAndOpensThem() {
        writtenOn("2026-01-01", "收藏一").starred = true;
        writtenOn("2026-01-02", "普通");
        writtenOn("2026-01-03", "收藏二").starred = true;
        driver.start();
        driver.step("navigation_profile");
        driver.step("收藏夹");
        assertNotNull(driver.screen(StarredDiaryActivity.class));
        // Only the two starred diaries appear, the later-written one first. The unstarred diary
        // written between them is left out.
        assertEquals("[收藏二, 收藏一]", titles(R.id.starred_diary_recyclerView).toString());
        driver.step("iv_starred_diary_more_icon");
        driver.step("按创建时间");
        // Choosing the creation-time order from the menu stores 2 under this key. The 0 is only
        // the default the read falls back to when nothing is stored.
        assertEquals(2, new SharedPreferencesUtil(driver.app).getInt("sort_type_starred_diary", 0));
        driver.step("收藏一");
        assertEquals("收藏一", ((EditText) driver.screen(DiaryDetailActivity.class)
                .findViewById(R.id.et_diary_detail_title)).getText().toString());
    }
}
