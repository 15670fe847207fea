/*
 * Defines the Room database that holds diary rows and hands out one shared instance per process,
 * built lazily with logging callbacks and a TRUNCATE journal. deleteDatabase closes and clears
 * that instance and removes its file, after which the next getInstance call builds a new, empty
 * database.
 */
package com.bridabex.nebulanotes.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bridabex.nebulanotes.database.dao.DiaryDao;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Database(entities = {Diary.class}, version = 1,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DiaryDao diaryDao();

    private static volatile AppDatabase INSTANCE;

    // One logging thread shared by every instance built during the app's lifetime.
    private static final Executor QUERY_LOG_EXECUTOR = Executors.newSingleThreadExecutor();

    // Double-checked locking: the volatile field lets the unlocked first check see a fully built
    // instance, and the second check inside the lock stops two threads from both building one. The
    // application context keeps the database from holding an activity.
    public static AppDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "diary-database")
                            // 添加回调
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                    Log.d("Room", "Database created");
                                }

                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    super.onOpen(db);
                                    Log.d("Room", "Database opened");
                                }
                            })
                            // 设置日志模式
                            .setJournalMode(JournalMode.TRUNCATE)
                            // 查询回调（用于调试）
                            .setQueryCallback((sqlQuery, bindArgs) -> {
                                // Runs on QUERY_LOG_EXECUTOR, off the querying thread; the
                                // arguments are logged through String.valueOf, so a null list
                                // prints as "null".
                                Log.d("room", "SQL: " + sqlQuery);
                                Log.d("room", "Args: " + String.valueOf(bindArgs));
                            }, QUERY_LOG_EXECUTOR)
                            .build();
                }
            }
        }
        return INSTANCE;
    }


    // 关闭实例并删除数据库
    public static synchronized void deleteDatabase(Context context) {
        // Static synchronized takes the same AppDatabase.class lock as getInstance's build block,
        // so a build and a delete cannot interleave. The field is cleared even when close throws,
        // so the next getInstance builds a new instance.
        if (INSTANCE != null) {
            try {
                INSTANCE.close();
            } catch (Exception e) {
                Log.e("AppDatabase", "Error closing database instance", e);
            }
            INSTANCE = null;
        }
        // A failed file deletion is only logged and not rethrown, so callers get no signal of it.
        try {
            // 删除数据库文件
            context.deleteDatabase("diary-database");
        } catch (Exception e) {
            Log.e("AppDatabase", "Error deleting database file", e);
        }
    }

}
