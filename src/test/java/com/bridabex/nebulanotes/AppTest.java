package com.bridabex.nebulanotes;

import org.junit.After;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps one class loader across tests, so the app's process-wide singletons would
 * carry one test's state into the next; each test clears them when it ends, so the next one's
 * application starts with none, as a new process does.
 */
public abstract class AppTest {
    private static final String[] SINGLETONS = {
            "com.bridabex.nebulanotes.widget.GlobalSetting",
            "com.bridabex.nebulanotes.widget.GlobalSettingSafety",
            "com.bridabex.nebulanotes.database.AppDatabase",
            "com.bridabex.nebulanotes.util.network.NetworkUtil",
            "com.bridabex.nebulanotes.util.memory.MemoryCache",
            "com.bridabex.nebulanotes.util.memory.UploadTaskManager",
            "com.bridabex.nebulanotes.util.folder.MultiUploadTaskManager",
            "com.bridabex.nebulanotes.util.folder.audio.AudioCacheManager",
            "com.bridabex.nebulanotes.util.ad.AdCoolDownManager",
            "com.bridabex.nebulanotes.util.ocr.BaiduOcrManager",
            "org.greenrobot.eventbus.EventBus",
    };

    @After
    public void clearSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // PictureSelector ignores a second open within 600 ms of its last, by a clock that
        // starts again with each test.
        Field lastClick = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }
}
