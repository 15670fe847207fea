/*
 * Reports a named user event to two sinks: MobclickAgent.onEvent from the Umeng analytics SDK, and
 * EventReporter.reportEventAsync. Callers pass one of the string constants to reportEvent. That
 * method rejects a null context or a blank name, trims the name, and sends it to each sink inside
 * its own try block, so a failure in the first sink does not stop the second.
 */
package com.bridabex.nebulanotes.util.statistic;

import android.content.Context;
import android.util.Log;

import com.bridabex.nebulanotes.util.EventReporter;
import com.umeng.analytics.MobclickAgent;

/**
 * 统计事件上报工具类
 * 功能：封装统计上报的操作，提供统一的方法来上报事件，处理异常情况。
 */
public class UMEventUtil {

    private static final String TAG = "UMEventUtils";

    // 会员中心：MY_MEMBER
    public static final String MY_MEMBER = "MY_MEMBER";

    // 领取新人礼：CLAIM_NEW_COMER_GIFT
    public static final String CLAIM_NEW_COMER_GIFT = "CLAIM_NEW_COMER_GIFT";

    // 任务中心：TASK_CENTER
    public static final String TASK_CENTER = "TASK_CENTER";

    // 赚币激励广告曝光：EARN_COIN_AD_EXPOSE
    public static final String EARN_COIN_AD_EXPOSE = "EARN_COIN_AD_EXPOSE";

    // 横幅广告点击：BANNER_AD_CLICK
    public static final String BANNER_AD_CLICK = "BANNER_AD_CLICK";

    // 首页签到按钮点击：HOME_SIGN_CLICK
    public static final String HOME_SIGN_CLICK = "HOME_SIGN_CLICK";

    // 签到完成激励广告曝光：SIGN_COMPLETE_AD_EXPOSE
    public static final String SIGN_COMPLETE_AD_EXPOSE = "SIGN_COMPLETE_AD_EXPOSE";

    // 签到弹窗点击完成激励广告曝光：SIGN_DIALOG_AD_EXPOSE
    public static final String SIGN_DIALOG_AD_EXPOSE = "SIGN_DIALOG_AD_EXPOSE";

    // 首页拍照/相册/图片OCR：HOME_ALBUM
    public static final String HOME_ALBUM = "HOME_ALBUM";

    // 首页-录音笔记录音点击：HOME_AUDIO
    public static final String HOME_AUDIO = "HOME_AUDIO";

    // 首页-拍照/相册/ai上传点击：AI_CAMERA
    public static final String AI_CAMERA = "AI_CAMERA";

    public static final String AI_PHOTO = "AI_PHOTO";

    // 首页-AI发送：AI_SEND
    public static final String AI_SEND = "AI_SEND";
    
    // 首页—首单活动入口点击：HOME_FIRST_ORDER
    public static final String HOME_FIRST_ORDER = "HOME_FIRST_ORDER";

    // 首页—首单活动入口关闭点击：HOME_FIRST_ORDER_CLOSE
    public static final String HOME_FIRST_ORDER_CLOSE = "HOME_FIRST_ORDER_CLOSE";

    // 首页—新增日记按钮：HOME_ADD_DIARY
    public static final String HOME_ADD_DIARY = "HOME_ADD_DIARY";

    // 首页—新增日记按钮上推弹窗点击：HOME_ADD_DIARY_TOP
    public static final String HOME_ADD_DIARY_TOP = "HOME_ADD_DIARY_TOP";

    // 首页—云空间入口点击：HOME_CLOUD_SPACE
    public static final String HOME_CLOUD_SPACE = "HOME_CLOUD_SPACE";

    // 首页—OCR识别点击：HOME_OCR
    public static final String HOME_OCR = "HOME_OCR";

    // 首页—PDF转换点击：HOME_PDF
    public static final String HOME_PDF = "HOME_PDF";

    // 首页—图片转word点击：HOME_WORD
    public static final String HOME_WORD = "HOME_WORD";

    // 首页—图片转PPT点击：HOME_PPT
    public static final String HOME_PPT = "HOME_PPT";

    // 首页—图片转TXT点击：HOME_TXT
    public static final String HOME_TXT = "HOME_TXT";

    // 首页—拍照翻译点击：HOME_TRANSLATE
    public static final String HOME_TRANSLATE = "HOME_TRANSLATE";

    // 首页-更多云空间广告曝光：CLOUD_SPACE_AD_EXPOSE
    public static final String CLOUD_SPACE_ADD_EXPOSE = "CLOUD_SPACE_AD_EXPOSE";

    public static final String CLOUD_ADD = "CLOUD_ADD";

    public static final String DIARY_DETAIL = "DIARY_DETAIL";

    public static final String CLOUD_SPACE = "CLOUD_SPACE";

    public static final String FIRST_WEEK_DIALOG = "FIRST_WEEK_DIALOG";

    /**
     * The string values are what gets reported, so changing a value changes the event name both
     * sinks receive, while renaming only the constant does not.
     */
    public static final String FIRST_WEEK_DIALOG_CLICK = "FIRST_WEEK_DIALOG_CLICK";
    /**
     * 上报事件。
     *
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void reportEvent(Context context, String eventName) {
        // A null context is only logged, and neither sink is called.
        if (context == null) {
            Log.e(TAG, "reportEvent: 上下文Context不能为空");
            return;
        }
        // Names made only of whitespace are rejected; any other name is trimmed before sending, so
        // " HOME_OCR " is reported as HOME_OCR.
        if (eventName == null || eventName.trim().isEmpty()) {
            Log.e(TAG, "reportEvent: 事件名称eventName不能为空或空字符串");
            return;
        }
        // 上报事件
        try {
            // An exception here is caught and logged so the second report still runs; the log line
            // shows the untrimmed name.
            MobclickAgent.onEvent(context, eventName.trim());
        } catch (Exception e) {
            Log.e(TAG, "事件上报失败: " + eventName + ", 异常信息: " + e.getMessage());
        }

        // 通过 EventReporter 异步上报
        try {
            // Runs whatever the first call's outcome. Only exceptions thrown while the call is
            // made are caught here.
            EventReporter.reportEventAsync(context, eventName.trim());
        } catch (Exception e) {
            Log.e(TAG, "事件上报失败: " + eventName + ", 异常信息: " + e.getMessage());
        }
    }

}
