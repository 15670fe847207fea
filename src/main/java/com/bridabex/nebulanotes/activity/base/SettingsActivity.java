/*
 * Builds the settings screen, a static list of rows shown through SettingsAdapter in a
 * RecyclerView. onCreate must read preferences before initData, because the first row takes its
 * on/off state from the stored "isAppLocked" flag. The storage row shows the app cache size, found
 * by a recursive file walk. onResume redraws the list only when GlobalSetting says a refresh is
 * needed, then clears that flag.
 */
package com.bridabex.nebulanotes.activity.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.SettingsAdapter;
import com.bridabex.nebulanotes.entitys.item.SettingItem;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.GlobalSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {

    /**
     * Filled once by initData and handed to the adapter as the same list instance, so
     * notifyDataSetChanged in onResume redraws these objects rather than a copy.
     */
    private final List<SettingItem> items = new ArrayList<>();
    private SettingsAdapter adapter;
    private SharedPreferencesUtil mSharedPreferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Must be created before initData, which reads the lock flag through it.
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);

        // 设置状态栏颜色
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.ai_model_end));
        // 自动设置状态栏高度
        autoSetStatusBarHeight();
        // initData has to run before setupRecyclerView so the adapter starts with all four rows.
        initData();
        setupRecyclerView();
    }

    private void initData() {
        // Defaults to false when the key was never written, so the lock row starts switched off.
        boolean isAppLocked = mSharedPreferencesUtil.getBoolean("isAppLocked", false);
        items.add(new SettingItem(0, "安全与隐私", ContextCompat.getDrawable(this, R.drawable.finger_icon), "App指纹锁", "", isAppLocked));
        // The cache size is computed once here on the UI thread. It is not recalculated when the
        // list is refreshed in onResume.
        items.add(new SettingItem(2, "存储管理", ContextCompat.getDrawable(this, R.drawable.setting_clean_cache), "清除缓存", getCacheSize(), false));
        items.add(new SettingItem(3, "大模型", ContextCompat.getDrawable(this, R.drawable.setting_model), "大模型备案信息", "", false));
        items.add(new SettingItem(4, "注销账号", ContextCompat.getDrawable(this, R.drawable.ic_setting_logout), "联系客服提供账号ID即可注销", "", false));
    }

    private void setupRecyclerView() {
        ImageView exitIv = findViewById(R.id.iv_settings_exit);
        exitIv.setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.settings_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingsAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    private String getCacheSize() {
        long cacheSize = calculateCacheSize(getCacheDir());
        // Bytes are divided by 1024² and shown with two decimals, for example 1572864 bytes gives
        // "1.50MB". The default locale can change the decimal separator.
        return String.format(Locale.getDefault(), "%.2fMB", cacheSize / (1024.0 * 1024.0));
    }

    /**
     * Sums file lengths recursively under dir. A null, missing or unlistable directory adds 0, and
     * entries that are neither files nor directories are skipped.
     */
    private long calculateCacheSize(File dir) {
        long size = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) return 0;
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += calculateCacheSize(file);
                }
            }
        }
        return size;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so every exit, including the close button, uses the slide-out
        // animation pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is never null here, because onCreate always runs before onResume and sets it
        // up.
        if (GlobalSetting.getInstance(this).settingNeedRefresh()) {
            adapter.notifyDataSetChanged();
            GlobalSetting.getInstance(this).setSettingNeedRefresh(false);
        }
    }
}
