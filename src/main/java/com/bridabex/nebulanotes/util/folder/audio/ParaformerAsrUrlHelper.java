/*
 * Sends an audio URL to the DashScope file transcription service on a worker thread. It waits for
 * the task to finish, downloads the result JSON and returns the first transcript's text through a
 * listener whose calls are posted to the main looper. Each URL's status and result text are stored
 * in SharedPreferences under prefixed keys, and a comma-joined list of in-flight URLs lets
 * markAllProcessingAsExitFailed later mark unfinished jobs as exit_failed. The constructor writes
 * the key into a static field and the SDK's global Constants, so the most recently built instance
 * decides the key for every later call.
 */
package com.bridabex.nebulanotes.util.folder.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.dashscope.audio.asr.transcription.Transcription;
import com.alibaba.dashscope.audio.asr.transcription.TranscriptionParam;
import com.alibaba.dashscope.audio.asr.transcription.TranscriptionQueryParam;
import com.alibaba.dashscope.audio.asr.transcription.TranscriptionResult;
import com.alibaba.dashscope.audio.asr.transcription.TranscriptionTaskResult;
import com.alibaba.dashscope.utils.Constants;
import com.common.widget.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 阿里云Paraformer语音识别工具类
 * 基于阿里云SDK，支持音频URL识别，等待获取识别结果
 * 核心特性：状态持久化、APP重启状态标记、回调切换至主线程
 */
public class ParaformerAsrUrlHelper {
    // 日志TAG
    private static final String TAG = "ParaformerAsrUrlHelper";
    // 语音识别模型
    private static final String MODEL = "fun-asr";
    // 阿里云API基础地址（需根据实际地域调整）
    private static final String BASE_API_URL = "https://dashscope.aliyuncs.com/api/v1";
    // 识别语言提示
    private static final String[] LANGUAGE_HINTS = {"zh", "en"};
    // SharedPreferences状态key前缀
    private static final String KEY_STATUS_PREFIX = "asr_status_";
    // SharedPreferences结果key前缀
    private static final String KEY_RESULT_PREFIX = "asr_result_";
    // 存储「未完成识别的音频URL列表」的SharedPreferences key（APP重启关键）
    private static final String KEY_ASR_PROCESSING_LIST = "asr_processing_audio_list";
    // 音频URL分隔符（用于列表分割）
    private static final String SEPARATOR = ",";
    // 未完成列表读改写的锁（所有实例共享同一份SP数据）
    private static final Object PROCESSING_LIST_LOCK = new Object();

    // 识别状态常量（统一管理，便于外部调用）
    public static final String STATUS_IDLE = "idle";        // 初始状态/未开始
    /**
     * Status moves idle → processing in startRecognition, then to success or failed when the
     * worker ends; exit_failed is written only by markAllProcessingAsExitFailed.
     */
    public static final String STATUS_PROCESSING = "processing";// 识别中
    public static final String STATUS_SUCCESS = "success";    // 识别成功
    public static final String STATUS_FAILED = "failed";      // 识别失败
    // APP退出导致的识别失败状态（区别于普通失败）
    public static final String STATUS_EXIT_FAILED = "exit_failed";

    // 弱引用Context（避免内存泄漏）
    private final WeakReference<Context> mContext;
    // 静态API密钥（每次构造时覆盖）
    private static String API_KEY = "";
    // 主线程Handler（切换UI线程回调，避免子线程操作UI崩溃）
    private final Handler mMainHandler;
    // 外部监听回调（release时置空，避免内存泄漏）
    private OnAsrListener mListener;
    // SharedPreferences工具类
    private final SharedPreferencesUtil spUtil;

    /**
     * 语音识别回调接口（外部通过该接口获取状态和结果，回调已切换至主线程）
     */
    public interface OnAsrListener {
        /**
         * 识别开始回调（主线程执行）
         */
        void onStart();
        /**
         * 识别成功回调（主线程执行）
         * @param result 识别出的纯文本结果
         */
        void onSuccess(String result);
        /**
         * 识别失败回调（主线程执行）
         * @param errorMsg 错误信息
         */
        void onFailed(String errorMsg);
    }

    /**
     * 构造方法：初始化SDK配置和工具类
     * @param context 应用上下文（建议传入ApplicationContext，避免内存泄漏）
     * @param apiKey  阿里云Paraformer API密钥
     */
    public ParaformerAsrUrlHelper(Context context, String apiKey) {
        mContext = new WeakReference<>(context);
        // Overwrites the class-wide key, so constructing a second helper with another key changes
        // it for every existing instance and for markAllProcessingAsExitFailed.
        API_KEY = apiKey;
        // Bound to the main looper, so callbacks reach the UI thread whichever thread builds or
        // runs the helper.
        mMainHandler = new Handler(Looper.getMainLooper());
        // 初始化SP工具类
        spUtil = new SharedPreferencesUtil(context);
        // 初始化阿里云SDK配置
        initSdkConfig();
    }

    /**
     * 初始化阿里云SDK全局配置（每次构造时执行）
     */
    private void initSdkConfig() {
        // These are static SDK fields shared by every Transcription in the process, which is why
        // they are reapplied on each construction.
        Constants.baseHttpApiUrl = BASE_API_URL;
        Constants.apiKey = API_KEY;
    }

    /**
     * 设置识别监听回调
     * @param listener 识别回调监听器
     */
    public void setOnAsrListener(OnAsrListener listener) {
        // The field is read when each posted runnable runs, not when it is posted, so a listener
        // set or cleared in between is the one that decides.
        mListener = listener;
    }

    /**
     * 启动语音识别任务（异步执行，避免阻塞主线程）
     * 将音频URL添加到「未完成识别列表」，防止APP退出丢失
     * @param audioUrl 音频URL（必须是HTTP/HTTPS可访问地址，阿里云服务器可获取）
     */
    public void startRecognition(String audioUrl) {
        // 边界判断：音频URL为空直接回调失败，避免无效请求
        if (audioUrl == null || audioUrl.isEmpty()) {
            // Only the callback fires here; no status or in-flight entry is stored for an empty
            // URL.
            callbackFailed("音频URL不能为空");
            return;
        }

        // Status and in-flight entry are written on the caller's thread before the worker starts,
        // so getAsrStatus reports processing as soon as this method returns.
        saveAsrStatus(audioUrl, STATUS_PROCESSING);
        // 将音频URL添加到「未完成列表」，用于APP退出时标记失败
        addProcessingAudio(audioUrl);

        // 新建子线程执行耗时任务（识别+等待结果），避免阻塞主线程
        new Thread(() -> executeAsrTask(audioUrl)).start();
    }

    /**
     * 执行语音识别任务（子线程内部逻辑）
     * 识别完成（成功/失败）后，从「未完成列表」中移除该URL
     * @param audioUrl 音频URL
     */
    private void executeAsrTask(String audioUrl) {
        // Failures from building, submitting or waiting land in the catch below; parseAsrResult
        // catches its own errors, so they never reach it.
        try {
            // 切换主线程回调开始状态
            callbackStart();

            // 步骤1：构建语音识别参数（模型、语言、音频来源）
            TranscriptionParam param = TranscriptionParam.builder()
                    .model(MODEL)
                    .parameter("language_hints", LANGUAGE_HINTS)
                    .fileUrls(Collections.singletonList(audioUrl))
                    .build();

            // 步骤2：提交异步识别任务（获取任务ID）
            Transcription transcription = new Transcription();
            // asyncCall returns once the task is submitted; the later wait call blocks this worker
            // thread until the task reaches a final state.
            TranscriptionResult result = transcription.asyncCall(param);
            String taskId = result.getTaskId();

            // 构建查询参数（复用识别参数，确保查询一致性）
            TranscriptionQueryParam queryParam = TranscriptionQueryParam.FromTranscriptionParam(param, taskId);

            // 步骤3：等待任务完成并解析识别结果
            parseAsrResult(audioUrl, transcription.wait(queryParam));

        } catch (Exception e) {
            // 捕获所有异常（避免应用崩溃），组装错误信息
            String errorMsg = "识别失败：" + e.getMessage();
            // Same persist-then-remove-then-callback order as handleFailed, so storage is final
            // before the listener hears of it.
            saveAsrStatus(audioUrl, STATUS_FAILED);
            saveAsrResult(audioUrl, errorMsg);
            // 识别失败后，从未完成列表中移除，避免APP退出时重复标记
            removeProcessingAudio(audioUrl);
            // 切换主线程回调失败状态
            callbackFailed(errorMsg);
        }
    }

    /**
     * 解析语音识别结果（基于TranscriptionResult.getResults()）
     * 识别结果解析完成后，从「未完成列表」中移除该URL
     * @param audioUrl 当前处理的音频URL
     * @param result   等待获取的最终识别结果（含状态和链接）
     */
    private void parseAsrResult(String audioUrl, TranscriptionResult result) {
        try {
            // 从TranscriptionResult中获取所有子任务结果
            List<TranscriptionTaskResult> results = result.getResults();
            // An empty result list counts as a failure, which also drops the URL from the
            // in-flight list.
            if (results == null || results.isEmpty()) {
                Log.d(TAG, "未获取到识别结果");
                // 无结果也需移除未完成列表，避免退出时重复标记
                handleFailed(audioUrl, "未获取到识别结果");
                return;
            }

            // 遍历所有子任务结果（单音频仅1个）
            for (TranscriptionTaskResult taskResult : results) {
                // 获取当前子任务状态
                String subStatus = taskResult.getSubTaskStatus().name();
                // The enum constant's name is compared as a string below, so only the exact name
                // SUCCEEDED takes the success path.
                Log.d(TAG, "当前子任务状态：" + subStatus);

                // 仅处理成功的子任务，失败则回调
                if ("SUCCEEDED".equals(subStatus)) {
                    String transcriptionUrl = taskResult.getTranscriptionUrl();
                    if (transcriptionUrl == null || transcriptionUrl.trim().isEmpty()) {
                        handleFailed(audioUrl, "识别结果链接为空");
                        // Moves to the next subtask; one URL is submitted, so normally nothing
                        // follows.
                        continue;
                    }
                    // 通过结果链接下载完整JSON
                    String jsonResponse = downloadResultJson(transcriptionUrl);
                    Log.d(TAG, "jsonResponse: " + jsonResponse);
                    // 解析结果，提取第一条转写的纯文本
                    JsonObject jsonObject = new Gson().fromJson(jsonResponse, JsonObject.class);
                    // A missing transcripts key, an empty array or a missing text field throws
                    // here and is reported by the catch as a parse error.
                    JsonArray transcripts = jsonObject.getAsJsonArray("transcripts");
                    JsonObject firstTranscript = transcripts.get(0).getAsJsonObject();
                    String text = firstTranscript.get("text").getAsString();
                    // 保存成功结果
                    saveAsrStatus(audioUrl, STATUS_SUCCESS);
                    // The stored text keeps its surrounding whitespace, while the callback below
                    // receives the trimmed text.
                    saveAsrResult(audioUrl, text);
                    // 识别成功后，从未完成列表中移除，避免退出时重复标记
                    removeProcessingAudio(audioUrl);
                    // 切换主线程回调成功结果
                    callbackSuccess(text.trim());
                } else {
                    // Any status other than SUCCEEDED, such as FAILED, is stored with that status
                    // name in the message.
                    handleFailed(audioUrl, "子任务执行失败，状态：" + subStatus);
                }
            }
        } catch (Exception e) {
            // Also catches download errors from downloadResultJson, such as timeouts or an HTTP
            // error status.
            handleFailed(audioUrl, "结果解析异常：" + e.getMessage());
        }
    }

    /**
     * 统一处理识别失败逻辑（减少重复代码）
     * @param audioUrl 音频URL
     * @param errorMsg 错误信息
     */
    private void handleFailed(String audioUrl, String errorMsg) {
        // Status and message are stored before the URL leaves the in-flight list, so a crash in
        // between still leaves a failed status.
        saveAsrStatus(audioUrl, STATUS_FAILED);
        saveAsrResult(audioUrl, errorMsg);
        // 失败后也从未完成列表移除，避免退出时误判为“异常中断”
        removeProcessingAudio(audioUrl);
        callbackFailed(errorMsg);
    }

    /**
     * 根据阿里云结果链接下载完整JSON结果
     * @param url 结果链接
     * @return 完整JSON字符串
     * @throws Exception 网络异常（由上层捕获处理）
     */
    private String downloadResultJson(String url) throws Exception {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        StringBuilder jsonResponse = new StringBuilder();

        try {
            // 建立网络连接
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("GET");
            // Both timeouts are 15000 ms, so a stalled connect or read fails after 15 seconds
            // instead of blocking the worker.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            // 逐行读取响应数据
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Lines are joined without newlines; JSON stays valid because line breaks between
            // tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                jsonResponse.append(line);
            }
        } finally {
            // 关闭资源（避免资源泄漏，按顺序关闭）
            if (reader != null) {
                // The reader is closed before disconnect; both run even when the read throws, and
                // the exception still propagates.
                reader.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return jsonResponse.toString();
    }

    // ====================== APP重启状态标记相关方法 ======================
    /**
     * 将音频URL添加到「未完成识别列表」（通过SP工具类存储）
     * @param audioUrl 待识别的音频URL
     */
    private void addProcessingAudio(String audioUrl) {
        // The lock is static because every instance reads and writes the same preference key.
        synchronized (PROCESSING_LIST_LOCK) {
            // 读取当前未完成列表
            String currentList = spUtil.getString(KEY_ASR_PROCESSING_LIST, "");
            // 避免重复添加
            if (!(SEPARATOR + currentList).contains(SEPARATOR + audioUrl + SEPARATOR)) {
                // 拼接新URL（用分隔符分割）
                String newList = currentList + audioUrl + SEPARATOR;
                // 保存回SP
                spUtil.putString(KEY_ASR_PROCESSING_LIST, newList);
            }
        }
    }

    /**
     * 从「未完成识别列表」中移除URL（识别成功/失败时调用）
     * @param audioUrl 已完成（成功/失败）的音频URL
     */
    private void removeProcessingAudio(String audioUrl) {
        synchronized (PROCESSING_LIST_LOCK) {
            // 读取当前未完成列表
            String currentList = spUtil.getString(KEY_ASR_PROCESSING_LIST, "");
            // 移除目标URL（含分隔符，避免分割错误）
            String newList = (SEPARATOR + currentList).replace(SEPARATOR + audioUrl + SEPARATOR, SEPARATOR).substring(1);
            // 保存回SP
            spUtil.putString(KEY_ASR_PROCESSING_LIST, newList);
        }
    }

    /**
     * 获取当前所有未完成识别的音频URL列表（APP重启时调用）
     * @return 未完成识别的音频URL集合（空集合无未完成任务）
     */
    private List<String> getProcessingAudioList() {
        // 读取SP中的未完成列表
        String currentList = spUtil.getString(KEY_ASR_PROCESSING_LIST, "");
        // 分割字符串为集合（处理空列表场景）
        if (currentList.isEmpty()) {
            // An empty stored string means there are no in-flight jobs.
            return Collections.emptyList();
        }
        // String.split drops the trailing empty piece left by the final comma, so "a,b," yields
        // ["a","b"].
        return Arrays.asList(currentList.split(SEPARATOR));
    }

    /**
     * APP重启时标记所有未完成识别为「失败（APP退出）」
     * @param context 应用上下文
     */
    public static void markAllProcessingAsExitFailed(Context context) {
        // 初始化SP工具类
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(context);
        // 创建临时实例，获取未完成列表
        ParaformerAsrUrlHelper helper = new ParaformerAsrUrlHelper(context, API_KEY);
        // This constructor call reapplies the current static key to the SDK settings.
        List<String> processingList = helper.getProcessingAudioList();

        // 遍历标记为「APP退出导致失败」
        for (String audioUrl : processingList) {
            // Skips any empty entry the split can still yield.
            if (audioUrl.isEmpty()) continue;
            // 保存新状态和结果
            spUtil.putString(KEY_STATUS_PREFIX + audioUrl, STATUS_EXIT_FAILED);
            spUtil.putString(KEY_RESULT_PREFIX + audioUrl, "因APP退出，识别任务中断");
        }

        // 清空未完成列表（已标记，无需保留）
        spUtil.putString(KEY_ASR_PROCESSING_LIST, "");
    }

    /**
     * 保存识别状态到SharedPreferences
     * @param audioUrl 音频URL（唯一标识，对应识别任务）
     * @param status   识别状态（常量值，统一格式）
     */
    private void saveAsrStatus(String audioUrl, String status) {
        // The key is the prefix plus the full URL, so each distinct URL string has its own entry.
        spUtil.putString(KEY_STATUS_PREFIX + audioUrl, status);
    }

    /**
     * 保存识别结果到SharedPreferences
     * 成功时存储识别文本，失败时存储错误信息，便于业务层查询
     * @param audioUrl 音频URL（唯一标识）
     * @param result   识别结果（文本/错误信息）
     */
    private void saveAsrResult(String audioUrl, String result) {
        spUtil.putString(KEY_RESULT_PREFIX + audioUrl, result);
    }

    /**
     * 获取指定音频的识别状态
     * @param audioUrl 音频URL
     * @return 识别状态（常量值，默认IDLE）
     */
    public String getAsrStatus(String audioUrl) {
        // A URL never started, or cleared by clearAsrCache, reads as idle.
        return spUtil.getString(KEY_STATUS_PREFIX + audioUrl, STATUS_IDLE);
    }

    /**
     * 获取指定音频的识别结果
     * @param audioUrl 音频URL
     * @return 识别结果（文本/错误信息，默认空字符串）
     */
    public String getAsrResult(String audioUrl) {
        // An empty string means no result has been stored yet.
        return spUtil.getString(KEY_RESULT_PREFIX + audioUrl, "");
    }

    /**
     * 清除指定音频的识别缓存（状态、结果、未完成列表记录）
     * @param audioUrl 音频URL
     */
    public void clearAsrCache(String audioUrl) {
        // 删除关联数据（状态、结果、未完成列表）
        spUtil.remove(KEY_STATUS_PREFIX + audioUrl);
        spUtil.remove(KEY_RESULT_PREFIX + audioUrl);
        // Goes through the shared lock, so clearing cannot interleave with another instance's list
        // update.
        removeProcessingAudio(audioUrl);
    }

    // ====================== 内部辅助方法（统一回调规范） ======================
    /**
     * 切换主线程并回调「开始识别」事件
     */
    private void callbackStart() {
        // Posted from the worker thread, so onStart may run after the task has already been
        // submitted.
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onStart();
            }
        });
    }

    /**
     * 切换主线程并回调「识别成功」事件
     * @param result 纯文本识别结果
     */
    private void callbackSuccess(String result) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                // result is already trimmed by parseAsrResult.
                mListener.onSuccess(result);
            }
        });
    }

    /**
     * 切换主线程并回调「识别失败」事件
     * @param errorMsg 错误信息
     */
    private void callbackFailed(String errorMsg) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                // Used both from the caller's thread for an empty URL and from the worker thread
                // for every other failure.
                mListener.onFailed(errorMsg);
            }
        });
    }

    /**
     * 释放资源（置空回调并清空Context弱引用）
     */
    public void release() {
        // Results still posted after release find a null listener and are dropped, but status and
        // result are still written to storage.
        mListener = null; // 置空回调引用，避免内存泄漏
        mContext.clear(); // 清空弱引用
    }
}
