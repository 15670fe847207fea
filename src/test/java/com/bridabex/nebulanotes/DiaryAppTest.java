package com.bridabex.nebulanotes;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.database.AppDatabase;
import com.bridabex.nebulanotes.launch.Driver;
import com.bridabex.nebulanotes.widget.GlobalSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.DiaryRoutes;

/**
 * The diary tests' start: the app past its first start, signed in as a new server user who has
 * seen the first-week offer, on a screen tall enough for a few list rows.
 */
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
public abstract class DiaryAppTest extends AppTest {
    protected Driver driver;
    protected Accounts.User user;

    @Before
    public void signIn() throws Exception {
        driver = new Driver();
        user = driver.signedIn("13800138000");
        GlobalSetting.getInstance(driver.app).cancelFirstWeekDialog();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** A diary the user wrote on another device. */
    protected DiaryRoutes.Diary onServer(String title, String text) {
        return driver.server.diaryRoutes.add(user, title, DiaryRoutes.html(text));
    }

    /** A diary the user wrote on another device on that day ("2026-01-31"). */
    protected DiaryRoutes.Diary writtenOn(String day, String title) {
        DiaryRoutes.Diary diary = onServer(title, title + "的内容");
        diary.createdAt = diary.updatedAt = day + "T08:00:00";
        return diary;
    }

    /** Text as the editor's HTML holds it (characters past ASCII as entities). */
    protected static String escaped(String text) {
        return DiaryRoutes.html(text).replaceAll("</?(p|span)>", "");
    }

    /** The titles the shown list's rows show, top to bottom. */
    protected List<String> titles(int listId) {
        RecyclerView list = driver.screen().findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null && title.getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The app's diary table, a row a map of column to value, in id order. */
    protected List<Map<String, String>> localRows() {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getInstance(driver.app).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM Diary ORDER BY id")) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
