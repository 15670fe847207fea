/*
 * Builds a fixed catalogue of AI tool entries once, in the constructor. The entries are split into
 * a general list and study, work and life lists, and the getters hand out those same list
 * instances. Each entry is built from a number, two strings and a drawable resource. The numbers
 * fall in bands: 7–8 for general, 20–23 for study, 30–31 for work and 40–41 for life.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;

import java.util.ArrayList;
import java.util.List;

public class ToolsRepository {
    private final List<MeFunctionItem> aiToolsItems;
    private final List<MeFunctionItem> aiToolsItems_study;
    private final List<MeFunctionItem> aiToolsItems_work;
    private final List<MeFunctionItem> aiToolsItems_life;
    /**
     * The lists are filled only here and nothing later removes or reorders entries, so each list
     * keeps insertion order. Study holds four entries; work, life and general hold two each.
     */
    public ToolsRepository() {
        this.aiToolsItems = new ArrayList<>();
        this.aiToolsItems_study =  new ArrayList<>();
        this.aiToolsItems_work =  new ArrayList<>();
        this.aiToolsItems_life =  new ArrayList<>();
        aiToolsItems_study.add(new MeFunctionItem(20, "作文助手", "构思文章框架", R.drawable.zuo_wen_2));
        aiToolsItems_study.add(new MeFunctionItem(21, "学习计划", "目标进度管理", R.drawable.jihua));
        aiToolsItems_study.add(new MeFunctionItem(22, "金句收集", "金句积累库", R.drawable.zongjie));
        aiToolsItems_study.add(new MeFunctionItem(23, "文言文翻译", "文白互译", R.drawable.fengge_3));

        aiToolsItems_work.add(new MeFunctionItem(30, "工作总结", "成果智能提炼", R.drawable.zongjie_2));
        aiToolsItems_work.add(new MeFunctionItem(31, "工作计划", "任务规划增效", R.drawable.jihua_2));

        aiToolsItems_life.add(new MeFunctionItem(40, "朋友圈文案", "社交趣文", R.drawable.peng_you_2));
        aiToolsItems_life.add(new MeFunctionItem(41, "祝福语", "场景祝福", R.drawable.gift));
        aiToolsItems.add(new MeFunctionItem(7, "摘要生成", "文本速览", R.drawable.zhai_yao_2));
        aiToolsItems.add(new MeFunctionItem(8, "风格转换", "文体切换", R.drawable.feng_ge_2));
    }

    /**
     * Returns the internal ArrayList itself, not a copy. A caller that adds or removes items
     * changes what every later caller of this getter on the same repository sees, and the same
     * holds for the three category getters.
     */
    public List<MeFunctionItem> getAiToolsItems() {
        return aiToolsItems;
    }
    public List<MeFunctionItem> getAiToolsItemsStudy() {
        return aiToolsItems_study;
    }

    public List<MeFunctionItem> getAiToolsItemsWork() {
        return aiToolsItems_work;
    }

    public List<MeFunctionItem> getAiToolsItemsLife() {
        return aiToolsItems_life;
    }
    }
