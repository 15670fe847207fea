/*
 * Turns a GenerateInstructionsEntity into a prompt and streams a model's reply back through a
 * GenerationResultCallback, using one of three paths: a DashScope Generation stream, a
 * chat-completions SSE stream over OkHttp (text, or text plus an image), or the Hunyuan SDK for
 * chat and translation. init must run first. It decrypts the credentials, stores the model name
 * and params, and picks the prompt and type label from the action id. Each start method then
 * resets the stop flags and submits work to a single-thread executor. Every stream chunk goes
 * through a handleGenerationResult/updateResult pair that accumulates reasoning and answer text,
 * and a finished stream reports an AiTokenRecord through onFinished. The base repository's request
 * helper is used to post history and moderation bodies.
 */
package com.bridabex.nebulanotes.model;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dashscope.aigc.generation.Generation;
import com.alibaba.dashscope.aigc.generation.GenerationParam;
import com.alibaba.dashscope.aigc.generation.GenerationResult;
import com.alibaba.dashscope.common.Message;
import com.alibaba.dashscope.common.Role;
import com.alibaba.dashscope.exception.ApiException;
import com.alibaba.dashscope.exception.InputRequiredException;
import com.alibaba.dashscope.exception.NoApiKeyException;
import com.alibaba.dashscope.protocol.Protocol;
import com.alibaba.dashscope.utils.JsonUtils;
import com.bridabex.nebulanotes.entitys.TencentAiMessage;
import com.bridabex.nebulanotes.entitys.qwen.AiOrderTemplate;
import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;
import com.bridabex.nebulanotes.entitys.qwen.GenerationResultCallback;
import com.bridabex.nebulanotes.entitys.qwen.QwenResponse;
import com.bridabex.nebulanotes.entitys.tencent.TencentAiChatResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.security.AESUtil;
import com.bridabex.nebulanotes.util.statistic.TokenCountUtil;
import com.google.gson.Gson;
import com.qcloud.cos.utils.IOUtils;
import com.tencentcloudapi.common.AbstractModel;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.SSEResponseModel;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.hunyuan.v20230901.HunyuanClient;
import com.tencentcloudapi.hunyuan.v20230901.models.ChatCompletionsRequest;
import com.tencentcloudapi.hunyuan.v20230901.models.ChatCompletionsResponse;
import com.tencentcloudapi.hunyuan.v20230901.models.ChatTranslationsRequest;
import com.tencentcloudapi.hunyuan.v20230901.models.ChatTranslationsResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public class AiAssistantResultRepository extends BaseOriginRepository {
    /**
     * Set by init only when the entity carries a non-blank secret id, so a blank one keeps the
     * previous value. It is used only as the id of the Hunyuan Credential.
     */
    private String secretId = "";
    /**
     * Decrypted API key. It is sent as the Bearer token on SSE requests, as the DashScope apiKey
     * and as the Hunyuan credential secret. A blank entity key leaves the previous value in place.
     */
    private String key = "";
    /**
     * Model identifier sent in the DashScope and Hunyuan chat requests and in chat(); it is also
     * stored in every AiTokenRecord.
     */
    private String modelParams = "";
    /**
     * Prompt built by init. If the action id matches no case, the prompt from the previous init
     * stays.
     */
    private String mOrder = "";
    private String mArticleTheme = "";
    private String mType;// 写文章、续写、润色、扩写、缩写等。

    private static final String TENCENT_API_URL =
            "https://tokenhub.tencentmaas.com/v1/chat/completions";

    // 后台任务线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Cleared by stopAiAssistantNow. The DashScope chunk handler drops chunks once it is false. It
     * is volatile because the caller thread writes it while the executor thread reads it.
     */
    private volatile boolean isStreamActive = true; // for Qwen
    /**
     * Set by stopAiAssistantNow and cleared by resetState. While set, error callbacks are silenced
     * and no new DashScope call starts.
     */
    private volatile boolean isShuttingDown = false; // for Qwen

    private GenerationResultCallback mGenerationResultCallback;
    /**
     * Accumulated answer text of the current run. It is cleared by init and at the start of each
     * SSE chat, so each callback sees the whole answer so far, not a delta.
     */
    private final StringBuilder aliStringBuilder = new StringBuilder();
    /**
     * Accumulated reasoning text. Only clearStringBuilder, called from init, empties it; the SSE
     * chat methods reset the answer builder but not this one.
     */
    private final StringBuilder deepThinkingBuilder = new StringBuilder();
    /**
     * Becomes true the first time answer text follows reasoning text, so the separator is appended
     * at most once per run. clearStringBuilder resets it.
     */
    private boolean needSpace;
    /**
     * Passed as the second argument of onGenerationResult. It becomes true on [DONE], on a
     * failure, or when a DashScope chunk reports a final token count.
     */
    private boolean isFinished;

    /**
     * Chooses the reasoning settings. chat() enables thinking when the name contains "pro", and
     * buildGenerationParam disables thinking only when the name equals "q_wen".
     */
    private String mModelName = "";

    public AiAssistantResultRepository() {
    }

    public void setGenerationResultCallback(GenerationResultCallback callback) {
        this.mGenerationResultCallback = callback;
    }


    public void startQwenAiAssistant() {
        // The flags are reset before submitting, so a run after stopAiAssistantNow is not skipped
        // by startStreamCallWithMessage.
        resetState();
        executorService.submit(() -> {
            // getOrder is read on the executor thread when the task runs, so a later init before
            // the task starts changes the prompt that is sent.
            startStreamCallWithMessage(getOrder());
        });
    }

    /**
     * 清除记录的值
     */
    private void clearStringBuilder() {
        aliStringBuilder.setLength(0);
        deepThinkingBuilder.setLength(0);
        // Resetting needSpace lets the next run add its reasoning/answer separator again.
        isFinished = false;
        needSpace = false;
    }

    // 解析流式结果用的 Gson 实例
    private final Gson gson = new Gson();

    /**
     * 根据指令实体生成提示词和类型
     *
     * @param entity 参数
     */
    public void init(GenerateInstructionsEntity entity) {
        // 清除记录的值
        clearStringBuilder();
        // Define variables
        int actionId;

        String desc;
        String style;

        // Entity values are copied into fields before the switch. mArticleTheme is also the token
        // record's title and the text that the Hunyuan translator translates.
        actionId = entity.getId();
        mArticleTheme = entity.getArticleTheme();
        style = entity.getArticleStyle();
        desc = entity.getArticleWord();
        mModelName = entity.getModelName();

        // Blank or null credentials are not decrypted, so the last decrypted value is kept.
        if (entity.getSecretId() != null && !entity.getSecretId().trim().isEmpty()) {
            secretId = AESUtil.decrypt(entity.getSecretId());
        }

        if (entity.getKey() != null && !entity.getKey().trim().isEmpty()) {
            key = AESUtil.decrypt(entity.getKey());
        }

        modelParams = entity.getModelParams();

        // Maps the action id to a type label and a prompt template. For example, id 3 sets type
        // "续写" and the prompt contentContinue(style, desc, theme). An unlisted id changes neither
        // field.
        switch (actionId) {
            case 30:// 工作总结
                setType("工作总结");
                mOrder = AiOrderTemplate.workSummary(mArticleTheme, entity.getWorkerType(), style);
                break;
            case 31: // 工作计划
                setType("工作计划");
                mOrder = AiOrderTemplate.planWork(mArticleTheme, entity.getWorkerType(), style);
                break;
            case 41: // 祝福语
                setType("祝福语");
                mOrder = AiOrderTemplate.generateBlessing(mArticleTheme, style, entity.getWorkerType());
                break;
            case 40: // 朋友圈
                setType("朋友圈");
                mOrder = AiOrderTemplate.friendCircle(mArticleTheme, style, desc);
                break;
            case 21: // 学习计划
                setType("学习计划");
                mOrder = AiOrderTemplate.studyPlan(style, desc, mArticleTheme);
                break;
            case 22: // 金句收集
                setType("金句收集");
                mOrder = AiOrderTemplate.goldenSentenceCollection(mArticleTheme, style, desc, entity.getComposeWord());
                break;
            case 23: // 文言文翻译
                setType("文言文翻译");
                // Only this template also receives the model name.
                mOrder = AiOrderTemplate.wenYanWenTranslate(mArticleTheme, style, desc, entity.getModelName());
                break;
            case 1:// 写文章
                setType("写文章");
                mOrder = AiOrderTemplate.writeArticle(style, desc, mArticleTheme);
                break;
            case 2:// 内容润色
                setType("润色");
                mOrder = AiOrderTemplate.contentImprove(style, desc, mArticleTheme);
                break;
            case 3: // 续写
                setType("续写");
                mOrder = AiOrderTemplate.contentContinue(style, desc, mArticleTheme);
                break;
            case 4:// 纠正
                setType("纠正");
                mOrder = AiOrderTemplate.correct(style, desc, mArticleTheme);
                break;
            case 5: // 扩写
                setType("扩写");
                mOrder = AiOrderTemplate.expand(style, desc, mArticleTheme);
                break;
            case 6:// 缩写
                setType("缩写");
                mOrder = AiOrderTemplate.contentAbbreviation(style, desc, mArticleTheme);
                break;
            case 8: // 风格转换
                setType("风格转换");
                mOrder = AiOrderTemplate.changeStyle(mArticleTheme, style);
                break;
            case 7: // 摘要生成
                setType("摘要生成");
                mOrder = AiOrderTemplate.generateSummary(desc, mArticleTheme);
                break;
            case 20: // 作文助手
                setType("作文助手");
                mOrder = AiOrderTemplate.composeAssistant(style, desc, entity.getComposeWord(), mArticleTheme);
                break;
            // AI模型对话
            case 999:
                setType("AI对话");
                // Chat mode sends the user's theme text unchanged as the prompt.
                mOrder = mArticleTheme;
                break;
            case 9: // 翻译
                setType("翻译");
                mOrder = AiOrderTemplate.translate(desc, mArticleTheme);
                break;
        }
    }

    public String getOrder() {
        // Logs the full prompt on every read, including reads from the background tasks.
        Log.d("xy-diary", "mOrder: " + mOrder);
        return mOrder;
    }

    // ------------ Tencent ------------.
    // 腾讯启动
    public void startTencentAssistant() {
        // The flags are reset before the task runs so that a previous stop does not silence this
        // run's error callbacks.
        resetState();
        executorService.submit(() -> chat());
    }


    /**
     * 启动腾讯-ai文字+图片 识别
     *
     * @param base64Str 图片的 Base64 内容
     * @param mimeType  图片类型
     */
    public void startTencentAssistant(String base64Str, String mimeType) {
        resetState();
        // The picture and its type are captured by the lambda, and the request is built on the
        // executor thread.
        executorService.submit(() -> chat(base64Str, mimeType));
    }


    /**
     * Conversation history shared by the two chat overloads. chat() adds the user turn before
     * sending and the assistant turn on [DONE], while the vision chat adds both only on [DONE]. No
     * method here empties it, so it grows across turns.
     */
    private final List<Map<String, Object>> messages = new ArrayList<>();


    public void chat() {
        // The user turn is added before the request so the body carries the whole history ending
        // with this prompt.
        Map<String, Object> userMsg = new HashMap<>();
        userMsg.put("role", "user");
        userMsg.put("content", getOrder());
        messages.add(userMsg);

        Map<String, Object> map = new HashMap<>();
        map.put("model", modelParams);
        map.put("messages", messages);
        map.put("stream", true);

        // Substring test: for example, a name containing "pro" turns thinking on with temperature
        // 0.9 and medium reasoning effort; any other name sends thinking disabled and no
        // temperature.
        if (mModelName.contains("pro")) {
            map.put("thinking", Map.of("type", "enabled"));
            map.put("temperature", 0.9);
            map.put("reasoning_effort", "medium");
        } else {
            map.put("thinking", Map.of("type", "disabled"));
        }

        Log.d("xy-diary", "model: "+modelParams +" mModelName: "+mModelName);

        // The JSON body is serialized once here, so later changes to messages do not alter this
        // request.
        Request request = new Request.Builder()
                .url(HostSetting.url(TENCENT_API_URL))
                .header("Authorization", "Bearer " + key)
                .post(RequestBody.create(
                        new Gson().toJson(map),
                        MediaType.parse("application/json")
                ))
                .build();


        // Clears only the answer and finished flag, so reasoning text from an earlier turn in the
        // same init stays in deepThinkingBuilder.
        aliStringBuilder.setLength(0);
        isFinished = false;
        // The event source is stored so stopAiAssistantNow can cancel it. The client uses OkHttp's
        // default timeouts.
        tencentEventSource = EventSources.createFactory(new OkHttpClient())
                .newEventSource(request, new EventSourceListener() {
                    @Override
                    public void onEvent(@NonNull EventSource eventSource,
                                        @Nullable String id,
                                        @Nullable String type,
                                        @NonNull String data) {
                        Log.d("xy-diary", "onEvent: " + data);
                        // The [DONE] sentinel ends the stream. Token usage is estimated by
                        // TokenCountUtil from the accumulated answer text, not read from the
                        // server.
                        if (data.trim().equals("[DONE]")) {
                            int totalTokens = TokenCountUtil.getTotalTokens(aliStringBuilder.toString());
                            Log.d("xy-diary", "totalTokens: " + totalTokens);
                            // The history update and both callbacks happen only when a callback is
                            // set. Without one, the history keeps the user turn but no reply.
                            if (mGenerationResultCallback != null) {
                                isFinished = true;

                                AiTokenRecord aiTokenRecord = new AiTokenRecord();
                                aiTokenRecord.setModelName(mModelName);
                                aiTokenRecord.setModelParams(modelParams);
                                aiTokenRecord.setTitle(mArticleTheme);
                                aiTokenRecord.setArticleType(getType());
                                aiTokenRecord.setTokenUsage(totalTokens);
                                String qwenResultStr = aliStringBuilder.toString();
                                Map<String, Object> mModel = new HashMap<>();
                                mModel.put("role", "assistant");
                                mModel.put("content", qwenResultStr);
                                messages.add(mModel);
                                // onFinished runs before the last onGenerationResult, which
                                // carries the full answer with isFinished true.
                                mGenerationResultCallback.onFinished(aiTokenRecord);
                                mGenerationResultCallback.onGenerationResult(aliStringBuilder.toString(), isFinished);
                            }
                            return;
                        }
                        // Any other event is treated as one JSON chunk.
                        handleGenerationResult(data);
                    }

                    @Override
                    public void onFailure(@NonNull EventSource eventSource,
                                          @Nullable Throwable t,
                                          @Nullable Response response) {
                        // A stream ended by stopAiAssistantNow is no failure to report.
                        if (isShuttingDown) {
                            return;
                        }
                        // 删除最后一条用户消息  -- 用于没生成，但是消息被加入的情况
                        if (!messages.isEmpty() &&
                                "user".equals(messages.get(messages.size() - 1).get("role"))) {
                            messages.remove(messages.size() - 1);
                        }
                        isFinished = true;
                        Log.e("chat2", "onFailure: " + t);
                        if (mGenerationResultCallback != null) {
                            // Clears the reasoning display, then reports the busy message as the
                            // finished answer.
                            mGenerationResultCallback.onDeepThinkingResult("");
                            mGenerationResultCallback.onGenerationResult("AI 服务当前响应繁忙，请稍后重试。", true);
                        }
                    }
                });
    }

    /**
     * 文字+图片
     *
     * @param base64Str 图片的 Base64 内容
     * @param mimeType  图片类型
     */
    public void chat(String base64Str, String mimeType) {
        // Content is a list of typed parts: the text first, then optionally the image.
        List<Map<String, Object>> orderList = new ArrayList<>();

        String orderContent = getOrder();

        // An image is attached only when the Base64 text is non-empty and a mime type is given;
        // only then is the answer-language instruction added to the prompt.
        boolean needImage = base64Str != null && !base64Str.isEmpty()
                && mimeType != null;
        if (needImage) {
            orderContent += "，请用中文思考和回答";
        }
        orderList.add(Map.of("type", "text", "text", orderContent));

        if (needImage) {
            // The image goes inline as a data URL. For example, mime type "image/png" gives
            // "data:image/png;base64," followed by the Base64 text.
            orderList.add(Map.of(
                    "type", "image_url",
                    "image_url", Map.of("url", "data:" + mimeType + ";base64," + base64Str)
            ));
        }

        // Works on a copy, so the shared history is untouched until [DONE]; a failed request
        // leaves no stray user turn.
        List<Map<String, Object>> newMessages = new ArrayList<>(messages);

        Map<String, Object> visionMsg = new HashMap<>();
        visionMsg.put("role", "user");
        visionMsg.put("content", orderList);
        newMessages.add(visionMsg);

        Map<String, Object> map = new HashMap<>();
        // The model is fixed here rather than taken from modelParams, while the token record still
        // stores modelParams.
        map.put("model", "glm-5.3-flash");
        map.put("messages", newMessages);
        map.put("max_tokens", 2048);
        map.put("stream", true);
        map.put("reasoning_effort", "low");

        Request request = new Request.Builder()
                .url(HostSetting.url(TENCENT_API_URL))
                .header("Authorization", "Bearer " + key)
                .post(RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json")))
                .build();

        // The 90-second read timeout allows long gaps between streamed events, for example while
        // the model reasons.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();

        aliStringBuilder.setLength(0);
        isFinished = false;
        // Copy of the prompt for the listener, which needs an effectively final variable.
        String finalOrderContent = orderContent;
        tencentEventSource = EventSources.createFactory(okHttpClient)
                .newEventSource(request, new EventSourceListener() {
                    @Override
                    public void onEvent(@NonNull EventSource eventSource,
                                        @Nullable String id,
                                        @Nullable String type,
                                        @NonNull String data) {
                        Log.d("chat2", "onEvent: " + data);
                        if ("[DONE]".equals(data.trim())) {
                            int totalTokens = TokenCountUtil.getTotalTokens(aliStringBuilder.toString());

                            AiTokenRecord aiTokenRecord = new AiTokenRecord();
                            aiTokenRecord.setModelName(mModelName);
                            aiTokenRecord.setModelParams(modelParams);
                            aiTokenRecord.setTitle(mArticleTheme);
                            aiTokenRecord.setArticleType(getType());
                            aiTokenRecord.setTokenUsage(totalTokens);

                            String qwenResultStr = aliStringBuilder.toString();
                            // ✅ user 显式写纯文本！！！
                            Map<String, Object> userContent = new HashMap<>();
                            userContent.put("role", "user");
                            List<Map<String, String>> contentList = new ArrayList<>();
                            contentList.add(Map.of("type", "text", "text", finalOrderContent));
                            userContent.put("content", contentList);
                            messages.add(userContent);

                            // ✅ assistant 写字符串
                            Map<String, Object> assistant = new HashMap<>();
                            assistant.put("role", "assistant");
                            assistant.put("content", qwenResultStr);
                            messages.add(assistant);

                            // Unlike chat(), history and isFinished are updated even when no
                            // callback is set.
                            isFinished = true;
                            if (mGenerationResultCallback != null) {
                                mGenerationResultCallback.onFinished(aiTokenRecord);
                                mGenerationResultCallback.onGenerationResult(qwenResultStr, isFinished);
                            }
                            return;
                        }
                        handleGenerationResult(data);
                    }

                    @Override
                    public void onFailure(@NonNull EventSource eventSource,
                                          @Nullable Throwable t,
                                          @Nullable Response response) {
                        // A stop cancels the stream and raises onFailure; this check keeps that
                        // from showing the busy message.
                        if (isShuttingDown) {
                            return;
                        }
                        isFinished = true;
                        Log.e("chat2", "onFailure: " + t);
                        if (mGenerationResultCallback != null) {
                            mGenerationResultCallback.onDeepThinkingResult("");
                            mGenerationResultCallback.onGenerationResult("AI 服务当前响应繁忙，请稍后重试。", true);
                        }
                    }
                });
    }


    /**
     * 多模态（文字+图片）单轮对话：image_url 格式
     */
    public void chat2(String base64Str, String mimeType) {
        // Single-turn request: the shared history is neither read nor written, and the request
        // uses its own client with the same timeouts.
        Map<String, Object> map = new HashMap<>();
        map.put("model", "glm-5.3-flash");

        // ✅ 图片 Base64
        String url = "data:" + mimeType + ";base64," + base64Str;

        // image_url 结构
        List<Map<String, Object>> contentList = List.of(
                Map.of("type", "text", "text", getOrder()),
                Map.of("type", "image_url", "image_url", Map.of("url", url))
        );

        // 定义纯文本格式
        List<Map<String, Object>> plainContentList = List.of(
                Map.of("type", "text", "text", getOrder())
        );

        // Image mode depends on the Base64 text alone. For example, an empty string selects the
        // text-only list.
        isImageMode = false;
        if (base64Str != null && !base64Str.isEmpty()) {
            isImageMode = true;
        }


        // ✅ 正确的 content 是【数组】，不是字符串！
        Map<String, Object> msg = Map.of(
                "role", "user",
                "content", isImageMode ? contentList : plainContentList
        );

        map.put("messages", List.of(msg));
        // Half the token limit of the history-based vision chat.
        map.put("max_tokens", 1024);
        map.put("stream", true);
        map.put("reasoning_effort", "low");

        Request request = new Request.Builder()
                .url(HostSetting.url(TENCENT_API_URL))
                .header("Authorization", "Bearer " + key)
                .post(RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json")))
                .build();

        // 超时配置
        OkHttpClient aiClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();

        // The event source is not kept in a field, and only onEvent is overridden.
        EventSources.createFactory(aiClient)
                .newEventSource(request, new EventSourceListener() {
                    @Override
                    public void onEvent(@NonNull EventSource eventSource,
                                        @Nullable String id,
                                        @Nullable String type,
                                        @NonNull String data) {
                        Log.d("xy-diary", "onEvent: " + data);
                        // On [DONE] the result is reported, but nothing is added to history.
                        if (data.trim().equals("[DONE]")) {
                            int totalTokens = TokenCountUtil.getTotalTokens(aliStringBuilder.toString());
                            Log.d("xy-diary", "totalTokens: " + totalTokens);
                            if (mGenerationResultCallback != null) {
                                isFinished = true;

                                AiTokenRecord aiTokenRecord = new AiTokenRecord();
                                aiTokenRecord.setModelName(mModelName);
                                aiTokenRecord.setModelParams(modelParams);
                                aiTokenRecord.setTitle(mArticleTheme);
                                aiTokenRecord.setArticleType(getType());
                                aiTokenRecord.setTokenUsage(totalTokens);
                                mGenerationResultCallback.onFinished(aiTokenRecord);
                                mGenerationResultCallback.onGenerationResult(aliStringBuilder.toString(), isFinished);
                            }
                            return;
                        }
                        handleGenerationResult(data);
                    }
                });
    }

    private boolean isImageMode = false;
    /** The TokenHub stream running, which stopAiAssistantNow cancels. */
    private volatile EventSource tencentEventSource;

    /**
     * Shared chunk handler for the OkHttp SSE streams and the Hunyuan SDK loops. It parses the
     * JSON, lets updateResult fold it into the builders, and forwards the accumulated answer
     * unless the chunk was reasoning.
     */
    private void handleGenerationResult(String jsonResult) {
        TencentAiChatResponse tencentAiChatResponse = gson.fromJson(jsonResult, TencentAiChatResponse.class);
        String qwenResultStr = updateResult(tencentAiChatResponse);
        if (mGenerationResultCallback != null) {
            // The marker means the reasoning callback already fired for this chunk, so the answer
            // callback is skipped.
            if (!qwenResultStr.equals("---DEEP---THINKING---")) {
                mGenerationResultCallback.onGenerationResult(qwenResultStr, isFinished);
            }
        }
    }

    /**
     * Reads only the first choice's delta. Reasoning text is appended and the whole reasoning so
     * far is reported, while answer text is appended to the answer. For example, reasoning "A",
     * then "B", then content "C" gives reasoning callbacks "A" and "AB" and an answer of
     * "\n---\nC".
     */
    private String updateResult(TencentAiChatResponse tencentAiChatResponse) {
        if (tencentAiChatResponse != null) {
            // 处理普通输出内容
            String outputText = tencentAiChatResponse.getChoices().get(0).getDelta().getContent();
            String outputDeepThinking = tencentAiChatResponse.getChoices().get(0).getDelta().getReasoningContent();
            // 如果深度推理结果不为空，回调深度思考结果
            if (outputDeepThinking != null && !outputDeepThinking.isEmpty()) {
                deepThinkingBuilder.append(outputDeepThinking);
                if (mGenerationResultCallback != null) {
                    mGenerationResultCallback.onDeepThinkingResult(deepThinkingBuilder.toString());
                    // Returning here skips the content branch for this chunk. The marker is
                    // returned only when a callback is set.
                    return "---DEEP---THINKING---";
                }
            }
            // 如果普通输出结果不为空，回调普通输出结果
            if (outputText != null && !outputText.isEmpty()) {
                // The separator is added once, and only when reasoning came before the first
                // answer text.
                if (!needSpace && (deepThinkingBuilder.length() != 0)) {
                    needSpace = true;
                    aliStringBuilder.append("\n---\n");
                }
                Log.d("xy-diary", "content: " + outputText);
                aliStringBuilder.append(outputText);
            }
            // Returns the whole answer so far, not just this chunk's text.
            return aliStringBuilder.toString();
        }
        return "";
    }

    // ------------ Qwen ------------

    /**
     * 重置状态
     */
    private void resetState() {
        // Only the stop flags are reset; the text builders are cleared by init.
        isStreamActive = true;
        isShuttingDown = false;
    }

    /**
     * 辅助方法：优雅关闭线程池
     */
    private void shutdownAndAwaitTermination(ExecutorService pool) {
        // A null or already shut down pool is left alone.
        if (pool == null || pool.isShutdown()) return;
        pool.shutdown();
        try {
            // Waits up to 5 seconds for the running task, then interrupts it with shutdownNow.
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt status that catching the exception cleared.
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }


    /**
     * 停止AI助手
     */
    public void stopAiAssistantNow() {
        // 立即标记取消状态
        isStreamActive = false; // 停止处理新结果
        // Both flags are set before cancel, so the onFailure that cancel raises sees
        // isShuttingDown and stays silent.
        isShuttingDown = true; // 标记关闭状态
        if (tencentEventSource != null) {
            tencentEventSource.cancel();
        }
        // Blocks the calling thread for up to 5 seconds while the running task ends.
        shutdownAndAwaitTermination(executorService);
        // A fresh executor is needed because submitting to a shut-down one throws
        // RejectedExecutionException, which would break every later start method.
        executorService = Executors.newSingleThreadExecutor();
    }

    public void setType(String type) {
        // Stored in each AiTokenRecord as the article type.
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    // ------------ Tencent ------------

    private void initTencent() {
        // 2. 创建客户端
        HunyuanClient client = createTencentClient();

        // 3. 构造请求（流式）
        ChatCompletionsRequest req = new ChatCompletionsRequest();
        // SDK chat request with one user message, so no earlier turns are sent.
        req.setModel(modelParams);

        TencentAiMessage message = new TencentAiMessage();
        message.setRole("user");
        message.setContent(getOrder());

        req.setMessages(new TencentAiMessage[]{message});
        req.setStream(true); // 流式输出

        try {
            // 4. 调用
            ChatCompletionsResponse resp = client.ChatCompletions(req);

            // 5. 打印输出
            if (resp.isStream()) {
                // Iterating the response yields SSE events and blocks the executor thread until
                // the stream ends. Non-empty data uses the same JSON handler as the OkHttp path.
                for (SSEResponseModel.SSE sse : resp) {
                    String data = sse.Data;
                    if (data != null && !data.isEmpty()) {
                        handleGenerationResult(data);
                    }
                    Log.d("TAG", "SSE: " + data);
                }
            } else {
                // A non-streamed reply is only printed to standard output and never reaches the
                // callback.
                System.out.println(AbstractModel.toJsonString(resp));
            }
        } catch (TencentCloudSDKException e) {
            // Errors on this path are only logged, and the callback receives nothing.
            Log.e("TAG", "TencentCloudSDKException: " + e.getMessage());
        }
    }

    private HunyuanClient createTencentClient() {
        // 认证信息（ API Key）
        Credential cred = new Credential(secretId, key);

        // 初始化客户端配置
        HttpProfile http = new HttpProfile();
        http.setEndpoint("hunyuan.tencentcloudapi.com");
        ClientProfile prof = new ClientProfile();
        prof.setHttpProfile(http);
        // Created with an empty region string and the fixed endpoint from the HTTP profile.
        HunyuanClient client = new HunyuanClient(cred, "", prof);
        return client;
    }

    public void startTencentTranslatorAssistant() {
        resetState();
        // The flags are reset before the translator task is queued so a previous stop does not
        // silence its error reporting.
        executorService.submit(this::initTencentTranslator);
    }

    private void initTencentTranslator() {
        // 使用混元 SDK 流式翻译
        HunyuanClient client = createTencentClient();

        ChatTranslationsRequest req = new ChatTranslationsRequest();
        // Translates the raw theme text, not the built prompt, to a fixed target language code.
        req.setText(mArticleTheme);
        req.setModel("hunyuan-translation");
        req.setTarget("ug");
        req.setStream(true); // 流式输出

        try {
            // 4. 调用
            ChatTranslationsResponse resp = client.ChatTranslations(req);

            // 5. 打印输出
            if (resp.isStream()) {
                for (SSEResponseModel.SSE sse : resp) {
                    String data = sse.Data;
                    if (data != null && !data.isEmpty()) {
                        // Translation chunks go through the same chat-chunk handler, so they must
                        // parse as that response shape.
                        handleGenerationResult(data);
                    }
                    Log.d("TAG", "SSE: " + data);
                }
            } else {
                System.out.println(AbstractModel.toJsonString(resp));
            }
        } catch (TencentCloudSDKException e) {
            Log.e("TAG", "TencentCloudSDKException: " + e.getMessage());
            // Unlike initTencent, this path reports the busy message, unless a stop is in
            // progress.
            isFinished = true;
            if (mGenerationResultCallback != null && !isShuttingDown) {
                mGenerationResultCallback.onDeepThinkingResult("");
                mGenerationResultCallback.onGenerationResult("AI 服务当前响应繁忙，请稍后重试。", true);
            }
        }
    }

    private GenerationParam buildGenerationParam(Message userMsg) {
        // Sends a single message with no history. incrementalOutput makes each chunk carry only
        // new text, which is why updateResult appends. Thinking is on unless the model name equals
        // "q_wen".
        return GenerationParam.builder()
                .apiKey(key)
                .model(modelParams)
                .messages(Arrays.asList(userMsg))
                .enableThinking(!mModelName.equals("q_wen"))
                .resultFormat(GenerationParam.ResultFormat.MESSAGE)
                .incrementalOutput(true)
                .build();
    }

    /**
     * Nothing is sent once a shutdown has begun. API errors are logged, and the callback then gets a
     * busy message as the finished result.
     */
    private void startStreamCallWithMessage(String message) {
        try {
            if (!isShuttingDown) {
                // A new Generation is made for each call, over HTTP, with the base URL passed
                // through HostSetting.url.
                Generation gen = new Generation(Protocol.HTTP.getValue(), HostSetting.url("https://dashscope.aliyuncs.com/api/v1"));
                Message userMsg = Message.builder()
                        .role(Role.USER.getValue())
                        .content(message)
                        .build();
                // Blocks the executor thread until the stream completes.
                streamCallWithMessage(gen, userMsg);
            }
        } catch (ApiException | NoApiKeyException | InputRequiredException e) {
            // 安全获取异常信息
            String errorMsg = e.getMessage();
            // The error text is logged only when present, since getMessage can return null.
            if (errorMsg != null) {
                Log.e("xy-diary", errorMsg);
            }
            if (!isShuttingDown) {
                Log.e("AI_REPO", "流式调用异常", e);
                isFinished = true;
                if (mGenerationResultCallback != null) {
                    mGenerationResultCallback.onDeepThinkingResult("");
                    mGenerationResultCallback.onGenerationResult("AI 服务当前响应繁忙，请稍后重试。", true);
                }
            }
        }
    }

    public void streamCallWithMessage(Generation gen, Message userMsg)
            throws NoApiKeyException, ApiException, InputRequiredException {
        // Built from the fields set by init, so init must have run first.
        GenerationParam param = buildGenerationParam(userMsg);
        Flowable<GenerationResult> result = gen.streamCall(param);
        // 使用blockingForEach简化遍历
        result.blockingForEach(this::handleGenerationResult);
    }

    /**
     * result为什么是
     * <p>
     * 1.result 是 流式输出的「每一帧数据包」
     * 2.Generation 类设计的核心接口
     * 在 AI 流式对话（streamCall）里，
     * Generation 设计的方法：
     * Flowable<GenerationResult> streamCall(GenerationParam)
     * 它就是专门
     * 一条一条地返回 AI 生成内容！
     *
     * @param generationResult 对话结果
     */
    private void handleGenerationResult(GenerationResult generationResult) {
        // Once a stop starts, chunks are dropped. If only isShuttingDown is set, isStreamActive is
        // cleared too, so later chunks fail the first test.
        if (!isStreamActive || isShuttingDown) {
            // 避免重复触发UI回调
            if (isStreamActive) {
                isStreamActive = false;
            }
            return;
        }

        // Round-trips the SDK result through JSON into the app's QwenResponse, so the fields are
        // read through one known shape.
        String jsonResult = JsonUtils.toJson(generationResult);
        Log.d("xy-diary", "jsonResult: " + jsonResult);
        QwenResponse qwenResponse = gson.fromJson(jsonResult, QwenResponse.class);
        String qwenResultStr = updateResult(qwenResponse);

        // 因阿里云返回的结果不同并且深度思考还是普通回答是分开回调所以这里只做一次判断，满足两者判断的任意一个条件即可。
        if (mGenerationResultCallback != null) {
            // Chunks with empty choices return an empty string, which still reaches
            // onGenerationResult.
            if (!qwenResultStr.equals("---DEEP---THINKING---")) {
                mGenerationResultCallback.onGenerationResult(qwenResultStr, isFinished);
            }
        }
    }

    private String updateResult(QwenResponse qwenResponse) {
        if (qwenResponse != null && qwenResponse.getOutput() != null) {
            // Empty choices are treated as a chunk with no text.
            if (qwenResponse.getOutput().getChoices().isEmpty()) {
                return ""; // 返回空字符串，避免NPE
            }
            QwenResponse.Choice choice = qwenResponse.getOutput().getChoices().get(0); // 只取第一个choice
            QwenResponse.Message message = choice.getMessage();
            if (message != null) {
                // 获取 Token 数量
                int totalTokens = getTotalTokens(qwenResponse);
                if (totalTokens != 0) {
                    if (mGenerationResultCallback != null) {
                        // isFinished is set only when a callback exists.
                        isFinished = true;

                        AiTokenRecord aiTokenRecord = new AiTokenRecord();
                        aiTokenRecord.setModelName(mModelName);
                        aiTokenRecord.setModelParams(modelParams);
                        aiTokenRecord.setTitle(mArticleTheme);
                        aiTokenRecord.setArticleType(getType());
                        aiTokenRecord.setTokenUsage(totalTokens);
                        mGenerationResultCallback.onFinished(aiTokenRecord);
                    }
                }

                // 处理深度推理输出（独立于普通输出）
                String outputDeepThinking = message.getReasoningContent();
                if (outputDeepThinking != null && !outputDeepThinking.isEmpty()) {
                    deepThinkingBuilder.append(outputDeepThinking);
                    if (mGenerationResultCallback != null) {
                        mGenerationResultCallback.onDeepThinkingResult(deepThinkingBuilder.toString());
                        // 返回深度思考标记
                        return "---DEEP---THINKING---";
                    }
                }
                // 处理普通输出内容
                String outputText = message.getContent();
                if (outputText != null && !outputText.isEmpty()) {
                    // Same one-time separator rule as the SSE parser.
                    if (!needSpace && (deepThinkingBuilder.length() != 0)) {
                        needSpace = true;
                        aliStringBuilder.append("\n---\n");
                    }
                    aliStringBuilder.append(outputText);
                }
                return aliStringBuilder.toString();
            }
        }
        return "";
    }

    private int getTotalTokens(QwenResponse response) {
        // Only the chunk whose first choice ends with "stop" yields a count, read from the usage
        // block; every other chunk gives 0, which skips onFinished.
        if ("stop".equals(response.getOutput().getChoices().get(0).getFinish_reason())) {
            return response.getUsage().getTotal_tokens(); // finish_reason为stop时返回总token消耗
        }
        return 0;
    }


    // 图片转base64
    private static String fileToBase64(File file) throws IOException {
        // The buffer is sized from the file length cast to int and filled by one read call.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            fis.read(bytes);
        }
        // NO_WRAP leaves out line breaks, which a data URL cannot contain.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    // 获取图片类型
    private static String getMimeType(File file) {
        // Matching is case-insensitive. For example, "Photo.PNG" gives "image/png", and any
        // unlisted extension falls back to JPEG.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".gif")) return "image/gif";
        return "image/jpeg"; // 兜底
    }


    private String uriToBase64(Context context, Uri uri) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            byte[] bytes = IOUtils.toByteArray(inputStream);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } finally {
            // openInputStream can return null, hence the check before closing; the finally block
            // closes the stream even when reading throws.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public void createHistory(String body, NetworkCallback<String> callback) {
        // Posts the raw body through the base repository's API service, and sendRequest delivers
        // the result to the callback.
        sendRequest(getApiService().sendPostRequest("/api/ai/use-history", body), callback);
    }

    public void contentModeration(String body, NetworkCallback<String> callback) {
        // Same request path as createHistory, aimed at the moderation endpoint.
        sendRequest(getApiService().sendPostRequest("/api/moderation", body), callback);
    }
}
