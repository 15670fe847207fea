/*
 * Keeps app-wide settings and one-shot signals in a single preference store reached through a
 * lazily created singleton. Lists and objects are saved as JSON strings via Gson, and on read an
 * empty string means nothing saved and yields null. Day-based marks store DateUtil's current
 * year-month-day string and later compare it with the current one, so they lapse once the day
 * changes. The boolean refresh and permission keys are written by one caller and read by another;
 * nothing here resets them after a read, so a reader must write false itself.
 */
package com.bridabex.nebulanotes.widget;

import android.content.Context;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.PdfSelectedFolder;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GlobalSetting {
    /**
     * volatile lets a thread that skips the lock in getInstance see a fully constructed instance,
     * which double-checked locking depends on.
     */
    private static volatile GlobalSetting instance;
    private final SharedPreferencesUtil mSharedPreferencesUtil;


    // 私有构造方法
    private GlobalSetting(Context context) {
        mSharedPreferencesUtil = new SharedPreferencesUtil(context);
    }

    // 获取单例实例，双重检查锁定
    public static GlobalSetting getInstance(Context context) {
        // The context is used only on the very first call; later calls return the existing
        // instance and ignore their context argument.
        if (instance == null) {
            synchronized (GlobalSetting.class) {
                if (instance == null) {
                    instance = new GlobalSetting(context);
                }
            }
        }
        return instance;
    }

    // --- 配置方法 ---

    public void setHomeDiaryData(List<Diary> homeDiaryData) {
        // 使用 Gson 将 homeDiaryData 转换为字符串
        Gson gson = new Gson();
        String homeDiaryDataString = gson.toJson(homeDiaryData);
        mSharedPreferencesUtil.putString("home_diary_data", homeDiaryDataString);
    }

    // --- 获取方法 ---
    public List<Diary> getHomeDiaryData() {
        // 从 SharedPreferencesUtil 获取字符串
        String homeDiaryDataString = mSharedPreferencesUtil.getString("home_diary_data", "");
        // An empty string is the default for a key that was never written, so it is mapped to null
        // instead of being handed to Gson, and callers must handle null.
        if (homeDiaryDataString.isEmpty()) {
            return null; // 如果为空字符串，返回 null
        }
        // 使用 Gson 将字符串转换为 List<Diary>
        Gson gson = new Gson();
        // TypeToken 用于告诉 Gson 我们要解析的具体类型
        Type type = new TypeToken<List<Diary>>() {
        }.getType();
        return gson.fromJson(homeDiaryDataString, type);
    }


    // 记录今日已写日记
    public void setWriteDiaryToday() {
        // Overwrites any earlier stamp, so only the most recent day written is kept.
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        mSharedPreferencesUtil.putString("write_diary_today", currentYearMonthDay);
    }

    // 今日是否已写日记
    public boolean writeDiaryToday() {
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        String writeDiaryToday = mSharedPreferencesUtil.getString("write_diary_today", "");
        // True only when the stored stamp equals today's string; a stamp from an earlier day or
        // the empty default gives false, so writing yesterday and reading today returns false.
        if (currentYearMonthDay.equals(writeDiaryToday)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same day-stamp scheme under its own key, so marking feedback does not affect
     * writeDiaryToday.
     */
    public void setFeedBackToday() {
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        mSharedPreferencesUtil.putString("feed_back_today", currentYearMonthDay);
    }

    // 今日是否已反馈
    public boolean feedBackToday() {
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        String feedBackToday = mSharedPreferencesUtil.getString("feed_back_today", "");
        if (currentYearMonthDay.equals(feedBackToday)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * me_need_refresh defaults to true, so meNeedRefresh reports true until false has been
     * written, while most other refresh flags report false until set.
     */
    public void setMeNeedRefresh(boolean me_need_refresh) {
        mSharedPreferencesUtil.putBoolean("me_need_refresh", me_need_refresh);
    }

    public void setAlbumNeedRefresh(boolean album_need_refresh) {
        mSharedPreferencesUtil.putBoolean("album_need_refresh", album_need_refresh);
    }

    public boolean albumNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("album_need_refresh", false);
    }

    //判断UI是否需要刷新
    public boolean meNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("me_need_refresh", true);
    }

    public void setTaskCenterNeedRefresh(boolean task_center_need_refresh) {
        mSharedPreferencesUtil.putBoolean("task_center_need_refresh", task_center_need_refresh);
    }

    //判断ActivityTaskCenter是否需要刷新
    public boolean taskCenterNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("task_center_need_refresh", false);
    }

    public void showCoinAnimation(boolean show) {
        mSharedPreferencesUtil.putBoolean("coin_animation", show);
    }

    public boolean coinAnimation() {
        return mSharedPreferencesUtil.getBoolean("coin_animation", false);
    }

    public void setHomeNeedRefresh(boolean home_need_refresh) {
        mSharedPreferencesUtil.putBoolean("home_need_refresh", home_need_refresh);
    }

    public boolean homeNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("home_need_refresh", false);
    }

    public void setSettingNeedRefresh(boolean setting_need_refresh) {
        mSharedPreferencesUtil.putBoolean("setting_need_refresh", setting_need_refresh);
    }

    public boolean settingNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("setting_need_refresh", false);
    }

    public void setMembersActivityNeedRefresh(boolean members_activity_need_refresh) {
        mSharedPreferencesUtil.putBoolean("members_activity_need_refresh", members_activity_need_refresh);
    }

    public boolean membersActivityNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("members_activity_need_refresh", false);
    }

    public void setFolderFragmentNeedRefresh(boolean folder_fragment_need_refresh) {
        mSharedPreferencesUtil.putBoolean("folder_fragment_need_refresh", folder_fragment_need_refresh);
    }

    public boolean folderFragmentNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("folder_fragment_need_refresh", false);
    }

    public void setRefreshByFolderId(RefreshByFolderId refreshByFolderId) {
        Gson gson = new Gson();
        String refreshByFolderIdString = gson.toJson(refreshByFolderId);
        mSharedPreferencesUtil.putString("folder_fragment_refresh_by_folder_id", refreshByFolderIdString);
    }

    /**
     * Returns null when nothing was stored; otherwise each call parses a fresh object, so edits to
     * the returned object are not saved until passed back to setRefreshByFolderId.
     */
    public RefreshByFolderId getRefreshByFolderId() {
        String refreshByFolderIdString = mSharedPreferencesUtil.getString("folder_fragment_refresh_by_folder_id", "");
        if (refreshByFolderIdString.isEmpty()) {
            return null; // 如果为空字符串，返回 null
        }
        Gson gson = new Gson();
        return gson.fromJson(refreshByFolderIdString, RefreshByFolderId.class);
    }

    /**
     * Uses a key separate from folder_fragment_need_refresh, so setting one flag leaves the other
     * unchanged.
     */
    public void setFolderFragmentNeedRefreshHardly(boolean folder_fragment_need_refresh_forcibly) {
        mSharedPreferencesUtil.putBoolean("folder_fragment_need_refresh_hardly", folder_fragment_need_refresh_forcibly);
    }

    public boolean folderFragmentNeedRefreshHardly() {
        return mSharedPreferencesUtil.getBoolean("folder_fragment_need_refresh_hardly", false);
    }

    /**
     * The JSON is stored exactly as given, with no check; it is parsed into AiSelectedFolder only
     * when read, so malformed text surfaces there as a Gson parse exception.
     */
    public void setAiSelectedFolder(String json) {
        mSharedPreferencesUtil.putString("ai_selected_folder", json);
    }

    public AiSelectedFolder getAiSelectedFolder() {
        String hit = mSharedPreferencesUtil.getString("ai_selected_folder", "");
        if (hit.isEmpty()) {
            return null;
        } else {
            return new Gson().fromJson(hit, AiSelectedFolder.class);
        }
    }

    /**
     * Same raw-JSON scheme as the AI folder under a separate key, so the two selections are kept
     * independently.
     */
    public void setPdfSelectedFolder(String json) {
        mSharedPreferencesUtil.putString("pdf_selected_folder", json);
    }

    public PdfSelectedFolder getPdfSelectedFolder() {
        String selectedFolder = mSharedPreferencesUtil.getString("pdf_selected_folder", "");
        if (selectedFolder.isEmpty()) {
            return null;
        } else {
            return new Gson().fromJson(selectedFolder, PdfSelectedFolder.class);
        }
    }

    public void setPrivateDiaryNeedRefresh(boolean private_diary_fragment_need_refresh) {
        mSharedPreferencesUtil.putBoolean("private_diary_need_refresh", private_diary_fragment_need_refresh);
    }

    public boolean privateDiaryNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("private_diary_need_refresh", false);
    }

    public void setLoggedOut(boolean logged_out) {
        mSharedPreferencesUtil.putBoolean("logged_out", logged_out);
    }

    public boolean loggedOut() {
        return mSharedPreferencesUtil.getBoolean("logged_out", false);
    }

    /**
     * first_open defaults to true, so firstOpen reports true until setFirstOpen(false) has been
     * stored.
     */
    public void setFirstOpen(boolean first_open) {
        mSharedPreferencesUtil.putBoolean("first_open", first_open);
    }

    public void setAiModelFragmentNeedRefresh(boolean ai_model_fragment_need_refresh) {
        mSharedPreferencesUtil.putBoolean("ai_model_fragment_need_refresh", ai_model_fragment_need_refresh);
    }

    public boolean aiModelFragmentNeedRefresh() {
        return mSharedPreferencesUtil.getBoolean("ai_model_fragment_need_refresh", false);
    }

    public boolean firstOpen() {
        return mSharedPreferencesUtil.getBoolean("first_open", true);
    }

    /**
     * Stamps today under a key separate from the main-screen variant, so cancelling one newcomer
     * dialog for the day leaves the other check false.
     */
    public void cancelNewcomerDialogToday() {
        mSharedPreferencesUtil.putString("newcomer_dialog_today", DateUtil.getCurrentYearMonthDay());
    }

    public boolean newcomerDialogCanceledToday() {
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        String cancel_newcomer_dialog_today = mSharedPreferencesUtil.getString("newcomer_dialog_today", "");
        return currentYearMonthDay.equals(cancel_newcomer_dialog_today);
    }

    public void cancelMainNewcomerDialogToday() {
        mSharedPreferencesUtil.putString("main_newcomer_dialog_today", DateUtil.getCurrentYearMonthDay());
    }

    public boolean mainNewcomerDialogCanceledToday() {
        String currentYearMonthDay = DateUtil.getCurrentYearMonthDay();
        String main_newcomer_dialog_today = mSharedPreferencesUtil.getString("main_newcomer_dialog_today", "");
        return currentYearMonthDay.equals(main_newcomer_dialog_today);
    }

    /**
     * Unlike the day-stamped dialogs this is a lasting boolean: once written,
     * firstWeekDialogCanceled stays true, and no setter here writes false; only remove or clear
     * can drop it.
     */
    public void cancelFirstWeekDialog() {
        mSharedPreferencesUtil.putBoolean("first_week_dialog_canceled", true);
    }

    public boolean firstWeekDialogCanceled() {
        return mSharedPreferencesUtil.getBoolean("first_week_dialog_canceled", false);
    }

    public void setMainShowNewcomer(boolean show_newcomer) {
        mSharedPreferencesUtil.putBoolean("main_show_newcomer", show_newcomer);
    }

    public boolean mainShowNewcomer() {
        return mSharedPreferencesUtil.getBoolean("main_show_newcomer", true);
    }

    public void setClaimNewComerBenefit(boolean benefit) {
        mSharedPreferencesUtil.putBoolean("claim_new_comer_benefit", benefit);
    }

    public boolean claimNewComerBenefit() {
        return mSharedPreferencesUtil.getBoolean("claim_new_comer_benefit", false);
    }

    public void setFirstOrder(boolean first_order) {
        mSharedPreferencesUtil.putBoolean("first_order", first_order);
    }

    /**
     * Defaults to true until setFirstOrder(false) is stored.
     */
    public boolean firstOrder() {
        return mSharedPreferencesUtil.getBoolean("first_order", true);
    }

    public void setFirstOrderCloseTime(long time) {
        mSharedPreferencesUtil.putLong("first_order_close_time", time);
    }

    /**
     * Returns 0 when no time was stored; the unit is whatever the caller passed to
     * setFirstOrderCloseTime, since nothing here converts it.
     */
    public long firstOrderCloseTime() {
        return mSharedPreferencesUtil.getLong("first_order_close_time", 0);
    }

    public boolean fileTransferRefreshPermission() {
        return mSharedPreferencesUtil.getBoolean("file_transfer_refresh_permission", false);
    }

    public void setFileTransferRefreshPermission(boolean permission) {
        mSharedPreferencesUtil.putBoolean("file_transfer_refresh_permission", permission);
    }

    public boolean diaryDetailRefreshPermission() {
        return mSharedPreferencesUtil.getBoolean("diary_detail_refresh_permission", false);
    }

    public void setDiaryDetailRefreshPermission(boolean permission) {
        mSharedPreferencesUtil.putBoolean("diary_detail_refresh_permission", permission);
    }

    public boolean mainActivityRefreshPermission() {
        return mSharedPreferencesUtil.getBoolean("main_activity_refresh_permission", false);
    }

    public void setMainActivityRefreshPermission(boolean permission) {
        mSharedPreferencesUtil.putBoolean("main_activity_refresh_permission", permission);
    }

    /**
     * 移除指定键值对
     *
     * @param key 键名
     */
    public void remove(String key) {
        // The key must match one of the literals used above, such as "home_need_refresh", for the
        // removal to affect any getter in this class.
        mSharedPreferencesUtil.remove(key);
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Any key missing afterwards reads as its getter's default: true for me_need_refresh,
        // first_open, main_show_newcomer and first_order; false, 0 or null for the rest.
        mSharedPreferencesUtil.clear();
    }
}
