/*
 * Holds network calls for AI usage, OCR, moderation and model configuration, and also builds the
 * option rows and input hint for an AI tool chosen by numeric id. Each of the four request methods
 * builds one call through the inherited API service and passes it with the callback to
 * sendRequest; these methods share no state. initItems fills the three option lists, the hint and
 * the word-limit flag. The getters then return those same fields, so initItems must run before the
 * getters give anything but the empty defaults.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.entitys.item.TypeItem;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AiAssistantConfigRepository extends BaseOriginRepository {
    /**
     * First option row; initItems always adds a seven-entry default here, and many cases then
     * clear it and put in their own entries.
     */
    private final List<TypeItem> typeItems = new ArrayList<>();
    /**
     * Second option row; despite the name it holds word counts for some ids but genres, languages,
     * tones, counts or durations for others, depending on the case chosen in initItems.
     */
    private final List<TypeItem> wordLimitItems = new ArrayList<>();
    /**
     * Third option row; only cases 20 and 22 fill it, so for every other id it stays empty.
     */
    private final List<TypeItem> composeLimitItems = new ArrayList<>();
    /**
     * Input hint; stays empty for any id that no case matches.
     */
    private String mHint = "";
    /**
     * Whether the second row is meant to be shown; starts false, and cases 41, 31 and 30 never set
     * it, so on a fresh instance those ids leave it false.
     */
    private boolean isShowWordLimit;

    /**
     * Each GET method here hands the caller's map unchanged to sendGetRequest along with a fixed
     * path, then passes the resulting call and the callback to the inherited sendRequest.
     */
    public void requireUsageConfigs(Map<String, String> body, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/ai/usage", body);
        sendRequest(response, callback);
    }

    public void getOcrConfigs(Map<String, String> body, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/ocr/config", body);
        sendRequest(response, callback);
    }

    /**
     * The only POST in this class: the caller supplies an already serialized JSON string, which is
     * passed through as is.
     */
    public void contentModeration(String jsonBody, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPostRequest("/api/moderation", jsonBody);
        sendRequest(response, callback);
    }

    public void requireModelConfigs(Map<String, String> body, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/ai/configs", body);
        sendRequest(response, callback);
    }

    // TypeItem type 0 is a plain option, 1 is the custom-input option
    public void initItems(int toolId) {
        // The default style row is added first; cases needing other first-row options clear it
        // right after, while cases 3, 2, 5, 4, 7 and 6 and any unmatched id keep these seven
        // entries. Nothing is reset before adding, so a second call on the same instance appends
        // again: calling with 3 twice leaves 14 type entries and 8 word-limit entries.
        typeItems.addAll(Arrays.asList(
                new TypeItem(0, "原风格"),
                new TypeItem(0, "正式"),
                new TypeItem(0, "口语化"),
                new TypeItem(0, "幽默"),
                new TypeItem(0, "感性"),
                new TypeItem(0, "古典"),
                new TypeItem(0, "简约")
        ));

        // Each case sets the hint and fills rows for one id; an id not listed leaves the hint
        // empty, both limit rows empty and the flag at its earlier value.
        switch (toolId) {
            case 1:
                mHint = "请输入文章主题，例如：我的家乡";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "不限"),
                        new TypeItem(0, "正式"),
                        new TypeItem(0, "口语化"),
                        new TypeItem(0, "幽默"),
                        new TypeItem(0, "感性"),
                        new TypeItem(0, "古典"),
                        new TypeItem(0, "简约")
                ));
                // Length choices end with a type 1 entry, the custom-input option, here after four
                // fixed counts.
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "200字"),
                        new TypeItem(0, "500字"),
                        new TypeItem(0, "800字"),
                        new TypeItem(0, "1200字"),
                        new TypeItem(1, "自定义")
                ));
                isShowWordLimit = true;
                break;
            case 20:
                // Here the second row gets genre choices, and the length choices, including the
                // custom entry, go to the third row instead, unlike case 1 where lengths sit in
                // the second row.
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "记叙文"),
                        new TypeItem(0, "议论文"),
                        new TypeItem(0, "说明文"),
                        new TypeItem(0, "散文")
                ));
                composeLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "200字"),
                        new TypeItem(0, "500字"),
                        new TypeItem(0, "800字"),
                        new TypeItem(0, "1200字"),
                        new TypeItem(1, "自定义")
                ));
                mHint = "请输入作文题目，比如：我的家乡  ";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "小学"),
                        new TypeItem(0, "初中"),
                        new TypeItem(0, "高中"),
                        new TypeItem(0, "大学"),
                        new TypeItem(0, "其他")
                ));
                isShowWordLimit = true;
                break;
            // Case 3 keeps the default style row and only adds lengths, so its first row still
            // shows the seven default entries.
            case 3:
                mHint = "请输入内容并选择目标字数";
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "100字"),
                        new TypeItem(0, "300字"),
                        new TypeItem(0, "500字"),
                        new TypeItem(1, "自定义")
                ));
                isShowWordLimit = true;
                break;
            case 41:
                mHint = "请输入场景：\n\n如：生日、新年、婚礼、考试加油等：";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "温馨"),
                        new TypeItem(0, "幽默"),
                        new TypeItem(0, "正式"),
                        new TypeItem(0, "文艺"),
                        new TypeItem(0, "简洁"),
                        new TypeItem(0, "不限")
                ));
                // Case 41 replaces the first row but adds no second row and never touches the
                // flag, so isShowWordLimit keeps whatever value it already had.
                break;
            case 8:
                // The only case that sets the flag false explicitly, so it reads false even if an
                // earlier call on this instance set it true; no second-row entries are added.
                isShowWordLimit = false;
                mHint = "请输入需要转换风格的内容";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "正式"),
                        new TypeItem(0, "口语化"),
                        new TypeItem(0, "幽默"),
                        new TypeItem(0, "感性"),
                        new TypeItem(0, "古典"),
                        new TypeItem(0, "简约")
                ));
                break;
            case 2:
                mHint = "请输入需要润色的内容";
                // Cases 2 and 4 add the same three length-policy options with no custom entry,
                // differing only in hint.
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "保持不变"),
                        new TypeItem(0, "尽量扩写"),
                        new TypeItem(0, "尽量缩写")
                ));
                isShowWordLimit = true;
                break;
            case 5:
                mHint = "请输入需要扩写的内容, 并选择目标字数";
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "300字"),
                        new TypeItem(0, "500字"),
                        new TypeItem(0, "800字"),
                        new TypeItem(1, "自定义")
                ));
                isShowWordLimit = true;
                break;
            case 4:
                mHint = "请输入需要纠正的内容";
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "保持不变"),
                        new TypeItem(0, "尽量扩写"),
                        new TypeItem(0, "尽量缩写")
                ));
                isShowWordLimit = true;
                break;
            case 7:
                mHint = "请输入内容并选择摘要字数";
                // Counts here run from largest to smallest, with the custom entry last.
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "150字"),
                        new TypeItem(0, "100字"),
                        new TypeItem(0, "50字"),
                        new TypeItem(0, "25字"),
                        new TypeItem(1, "自定义")
                ));
                isShowWordLimit = true;
                break;
            case 6:
                mHint = "请输入内容，选择需要缩写到多少字";
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "100字"),
                        new TypeItem(0, "200字"),
                        new TypeItem(0, "300字"),
                        new TypeItem(1, "自定义")
                ));
                isShowWordLimit = true;
                break;
            case 9:
                mHint = "请输入需要翻译的内容";
                typeItems.clear();
                // The first row is reduced to a single auto-detect entry, while the second row
                // below carries ten target languages.
                typeItems.add(new TypeItem(0, "自动检测"));
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "英语"),
                        new TypeItem(0, "中文"),
                        new TypeItem(0, "法语"),
                        new TypeItem(0, "日语"),
                        new TypeItem(0, "韩语"),
                        new TypeItem(0, "德语"),
                        new TypeItem(0, "俄语"),
                        new TypeItem(0, "西班牙语"),
                        new TypeItem(0, "葡萄牙语"),
                        new TypeItem(0, "意大利语")
                ));
                isShowWordLimit = true;
                break;
            case 40:
                mHint = "请输入主题：\n\n" +
                        "比如：周末在海边散步";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "不限"),
                        new TypeItem(0, "幽默"),
                        new TypeItem(0, "文艺"),
                        new TypeItem(0, "简洁")
                ));

                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "欢快"),
                        new TypeItem(0, "自嘲"),
                        new TypeItem(0, "励志"),
                        new TypeItem(0, "感叹"),
                        new TypeItem(0, "不限")
                ));

                isShowWordLimit = true;
                break;
            // Cases 31 and 30 share the same five period options and differ only in hint; neither
            // adds a second row nor sets the flag.
            case 31:
                mHint = "请输入核心目标，比如：\n\n" +
                        "1.提升店铺周销售额至50万元，新客占比≥30%。";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "每日"),
                        new TypeItem(0, "每周"),
                        new TypeItem(0, "每月"),
                        new TypeItem(0, "季度"),
                        new TypeItem(0, "年度")
                ));
                break;
            case 30:
                mHint = "请输入核心成果、以人力资源岗位为例：\n\n" +
                        "1.优化招聘流程，3 个月内关键岗位到岗周期从 45 天缩短至 25 天，招聘成本下降 20%。";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "每日"),
                        new TypeItem(0, "每周"),
                        new TypeItem(0, "每月"),
                        new TypeItem(0, "季度"),
                        new TypeItem(0, "年度")
                ));
                break;
            case 23:
                mHint = "请输入原文，比如：学而时习之，不亦说乎?";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "现代文"),
                        new TypeItem(0, "文言文")
                ));
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "典雅"),
                        new TypeItem(0, "简明"),
                        new TypeItem(0, "学术"),
                        new TypeItem(0, "创意"),
                        new TypeItem(0, "不限")
                ));
                isShowWordLimit = true;
                break;
            case 22:
                mHint = "请输入需要收集的金句主题，比如：时间、成长、知识等";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "中文"),
                        new TypeItem(0, "英语"),
                        new TypeItem(0, "日语"),
                        new TypeItem(0, "法语"),
                        new TypeItem(0, "德语")
                ));
                // Case 22 is one of the two cases that fill all three rows: languages first,
                // counts second, tones third.
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "5条"),
                        new TypeItem(0, "10条"),
                        new TypeItem(0, "15条"),
                        new TypeItem(0, "20条"),
                        new TypeItem(0, "随机")
                ));
                isShowWordLimit = true;
                composeLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "积极"),
                        new TypeItem(0, "中立"),
                        new TypeItem(0, "批判性"),
                        new TypeItem(0, "不限")
                ));

                break;
            case 21:
                mHint = "请输入学习目标，比如：英语、吉他、编程、画画等等";
                typeItems.clear();
                typeItems.addAll(Arrays.asList(
                        new TypeItem(0, "入门"),
                        new TypeItem(0, "基础"),
                        new TypeItem(0, "进阶"),
                        new TypeItem(0, "熟练"),
                        new TypeItem(0, "精通")
                ));
                wordLimitItems.addAll(Arrays.asList(
                        new TypeItem(0, "不限"),
                        new TypeItem(0, "15天"),
                        new TypeItem(0, "1个月"),
                        new TypeItem(0, "2个月"),
                        new TypeItem(0, "3个月")
                ));
                isShowWordLimit = true;
                break;
        }
    }

    /**
     * The getters return the internal lists themselves, not copies, so a caller's edits change
     * this object's state and later initItems calls append to those same lists.
     */
    public List<TypeItem> getTypeItems() {
        return typeItems;
    }

    public List<TypeItem> getWordLimitItems() {
        return wordLimitItems;
    }

    public List<TypeItem> getComposeLimitItems() {
        return composeLimitItems;
    }

    public String getHint() {
        return mHint;
    }

    public boolean isShowWordLimit() {
        return isShowWordLimit;
    }
}
