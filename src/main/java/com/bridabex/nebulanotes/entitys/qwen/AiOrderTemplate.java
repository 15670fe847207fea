/*
 * Builds Chinese-language prompt strings for an AI text model by joining caller values into fixed
 * instruction text, and defines integer codes for the text and application features. Every builder
 * is static and keeps no state, so calls can come in any order, and each returns a new String.
 * Only wenYanWenTranslate branches, on the model name. Null arguments are not rejected: string
 * concatenation writes them into the prompt as the text null.
 */
package com.bridabex.nebulanotes.entitys.qwen;

public class AiOrderTemplate {
    // 文字处理
    public static final int WRITE_ARTICLE = 1;
    public static final int POLISH = 2;
    public static final int CONTENT_CONTINUE = 3;
    public static final int CORRECT = 4;
    public static final int EXPAND = 5;
    public static final int ABBREVIATION = 6;
    public static final int GENERATE_SUMMARY = 7;

    public static final int CHANGE_STYLE = 8;

    public static final int AI_TRANSLATE = 9;


    // 应用功能
    public static final int COMPOSE_ASSISTANT = 20;

    public static final int STUDY_PLAN = 21;

    public static final int GOLDEN_SENTENCE_COLLECTION = 22;

    public static final int WEN_YAN_WEN_TRANSLATE = 23;

    /**
     * Codes are grouped in blocks (1 to 9, 20 to 23, 30 to 31, 40 to 41, 999) and all are
     * distinct; nothing in this class ties a code to a builder method.
     */
    public static final int WORK_SUMMARY = 30;

    public static final int WORK_PLAN = 31;

    public static final int FRIEND_CIRCLE = 40;

    public static final int BLESSING = 41;

    // ai对话
    public static final int AI_CHAT = 999;

    //文段生成
    /**
     * 1、请帮我写一篇以z为主题的文章。
     * 2、文章风格：x。
     * 3、字数要求：y左右。
     */
    public static String writeArticle(String articleStyle, String articleWord, String articleTheme){
        // Parameter order is style, length, theme. Example: writeArticle("抒情", "800字", "春天") names
        // 春天 in the first line and again under 文章主题, and ends with 字数要求：800字左右.
        String baseTemplate="请帮我写一篇以"+articleTheme+"为主题的文章。\n" +
                "具体要求：\n"+
                "- 文章主题："+articleTheme+"\n"+
                "- 文章风格："+articleStyle+"\n"+
                "- 字数要求："+ articleWord +"左右";
        return baseTemplate;
    }

    //文段润色
    /**
     * 1、请帮我润色以下内容。旨在增强情感表达并提升文字的流畅性和感染力。
     * 2、写作风格要求:x
     * 3、篇幅长度要求:y
     * 4、原文内容:z
     */
    public static String contentImprove(String articleStyle,String articleWord,String articleTheme){
        // articleTheme holds the source text to polish, not a topic; it comes last, so the prompt
        // ends with the original content.
        String baseTemplate="请帮我润色以下内容。\n" +
                "旨在增强情感表达并提升文字的流畅性和感染力。\n" +
                "- 写作风格要求:"+articleStyle+"\n" +
                "- 篇幅长度要求:"+articleWord+"\n" +
                "- 原文内容:"+articleTheme;
        return baseTemplate;
    }

    //文段续写
    /**
     * 1、请帮我续写以下文章。
     * 2、具体要求：
     * 3、续写后的目标字数控制在x字左右。
     * 4、文章风格：y。
     * 5、原文内容：z。
     */
    public static String contentContinue(String articleStyle, String articleWord, String articleTheme) {
        // articleWord goes straight before 左右 as the target length, so the caller supplies any
        // unit, for example 1000字.
        String baseTemplate="请帮我续写以下文章。\n"+
                "具体要求：\n"+
                "- 续写后的目标字数控制在"+articleWord+" 左右。\n"+
                "- 文章风格："+articleStyle+"\n"+
                "- 原文内容："+articleTheme+" \n";
        return baseTemplate;
    }

    //内容纠正
    /**
     * 1、请帮我纠正以下内容中的错别字、语法错误等，但不要修改其他内容，只需确保文本流畅性和准确性。
     * 2、具体要求：
     * 3、文章风格：x。
     * 4、篇幅长度要求:y。
     * 5、原文内容:z。
     */
    public static String correct(String articleStyle,String articleWord,String articleTheme){
        // Asks for typo and grammar fixes only, yet still passes style and length; articleTheme is
        // the text to correct.
        String baseTemplate="请帮我纠正以下内容中的错别字、语法错误等，但不要修改其他内容，只需确保文本流畅性和准确性。\n" +
                "具体要求：\n"+
                "- 文章风格："+articleStyle+"\n"+
                "- 篇幅长度要求:"+articleWord+"\n"+
                "- 原文内容:"+articleTheme;
        return baseTemplate;
    }

    //内容扩写
    /**
     * 1、请帮我扩写以下文章。
     * 2、具体要求：
     * 3、扩写后的目标字数控制在x字左右。
     * 4、文章风格：y。
     * 5、原文内容:z。
     */
    public static String expand(String articleStyle,String articleWord,String articleTheme){
        String baseTemplate="请帮我扩写以下文章。\n" +
                "具体要求：\n" +
                "- 扩写后的目标字数控制在"+articleWord+" 左右。\n" +
                "- 文章风格："+articleStyle+"\n" +
                "- 原文内容："+articleTheme+" \n";
        return baseTemplate;
    }

    //内容翻译
    /**
     * 1、请帮我将以下内容翻译成x。原文内容:y
     */
    public static String translate(String targetLanguage, String articleTheme) {
        // The target language ends the first line and the source text follows on the second.
        String baseTemplate="请帮我将以下内容翻译成"+targetLanguage+"。\n原文内容:"+articleTheme;
        return baseTemplate;
    }

    //内容缩写
    /**
     * 1、请帮我缩写以下文章。
     * 2、具体要求：
     * 3、缩写后的目标字数控制在x字左右。
     * 4、文章风格：y。
     * 5、原文内容：z。
     */
    public static String contentAbbreviation(String articleStyle,String articleWord,String articleTheme){
        // articleWord is the length after shortening; the source text is appended last.
        String baseTemplate="请帮我缩写以下文章。\n"+
                "具体要求：\n"+
                "- 缩写后的目标字数控制在"+articleWord+" 左右。\n"+
                "- 文章风格："+articleStyle+"\n"+
                "- 原文内容："+articleTheme+" \n";
        return baseTemplate;
    }


    //写作风格转换
    /**
     * 1、请将以下内容的写作风格转换为x风格：
     * 2、具体要求：
     * 3、原文内容：
     * 4、目标风格：
     * 5、输出格式：
     * - 提供转换后的x风格文本。
     */
    public static String changeStyle(String content,String style){
        // style is inserted four times. content follows a quote marker on one line, so multi-line
        // content keeps the marker only on its first line.
        String baseTemplate="请将以下内容的写作风格转换为"+style+"风格：\n" +
                "\n" +
                "具体要求：\n" +
                "- 原文内容：\n" +
                "  > "+content+"\n"+
                "- 目标风格："+style+"\n" +
                "  - 使用更"+style+"的语言和句式。\n" +
                "- 输出格式：\n" +
                "  - 提供转换后的"+style+"风格文本。";
        return baseTemplate;
    }

    //生成摘要
    /**
     * 1、请为以下内容生成一份简洁明了的摘要。
     * 2、摘要字数控制在x以内。
     * 3、原文内容：y。
     */
    public static String generateSummary(String articleWord, String articleTheme){
        // Unlike the other builders this is a single comma-joined line; articleWord is the upper
        // bound on summary length.
        String baseTemplate="请为以下内容生成一份简洁明了的摘要," +
                "摘要字数控制在:"+articleWord+
                "以内,原文内容:"+articleTheme;
        return baseTemplate;
    }

    /**
     * 1、请帮我写一篇作文。
     * 2、具体要求：
     * 3、目标学生类型是:x
     * 4、作文类型:y
     * 5、作文字数:z
     * 6、作文题目:w
     */
    public static String composeAssistant(String studentType, String composeType, String composeWord, String articleTheme) {
        // composeWord passes through as text, so a bare 600 reaches the model without a unit.
        String basePrompt = "请帮我写一篇作文。\n" +
                "具体要求：\n" +
                "- 目标学生类型是:" + studentType + "\n" +
                "- 作文类型:" + composeType + "\n" +
                "- 作文字数:" + composeWord + " \n" +
                "- 作文题目:" + articleTheme + " \n";
        return basePrompt;
    }
    /**
     *1、请帮我写一篇学习计划。学习计划需要包含以下内容：
     *1. 简要背景介绍：阐述选择学习的原因和当前对该领域的了解程度。
     *2. 知识体系：梳理目标领域的主要知识板块和知识点，构建知识框架图（若可行）。
     *3. 推荐书籍：推荐至少三本与领域相关的优质书籍，并说明每本书的特点、适用场景以及阅读顺序建议。
     *4. 实践方法：提供在学习该领域过程中的实践操作方法和建议，例如实验、项目练习等，同时说明实践过程中可能遇到的问题及解决办法。
     *5. 详细学习计划：学习周期:y。根据学习周期制定每周或每月的具体学习安排，包括学习内容、学习目标和时间分配。明确每个阶段的验收标准，如小测试、项目成果展示等。
     *6. 学习资源：除了书籍，列举其他可用的学习资源，如在线课程平台、学习论坛、专业网站等，并说明这些资源的优势。
     *7. 时间管理技巧：介绍一些适合学习该领域的时间管理方法，帮助合理安排学习和生活。
     *8. 学习评估与调整：说明如何定期评估学习进度和效果，以及根据评估结果调整学习计划的方法。
     *9. 我最终想达到的目标是：z
     */
    public static String studyPlan(String target, String articleWord, String articleTheme) {
        // articleTheme is the study subject, repeated in items 1, 2, 3, 4 and 7; articleWord is
        // the period in item 5; target closes the prompt after item 8.
        String basePrompt = "请帮我写一篇学习计划。学习计划需要包含以下内容：\n" +
                "1. 简要背景介绍：阐述选择学习 "+articleTheme+" 的原因和当前对该领域的了解程度。\n" +
                "2. 知识体系：梳理 "+articleTheme+" 所涉及的主要知识板块和知识点，构建知识框架图（若可行）。\n" +
                "3. 推荐书籍：推荐至少三本与 "+articleTheme+" 相关的优质书籍，并说明每本书的特点、适用场景以及阅读顺序建议。\n" +
                "4. 实践方法：提供在学习 "+articleTheme+" 过程中的实践操作方法和建议，例如实验、项目练习等，同时说明实践过程中可能遇到的问题及解决办法。\n" +
                "5. 详细学习计划：学习周期:"+articleWord+"" +
                " ，根据学习周期制定每周或每月的具体学习安排，包括学习内容、学习目标和时间分配。明确每个阶段的验收标准，如小测试、项目成果展示等。\n" +
                "6. 学习资源：除了书籍，列举其他可用的学习资源，如在线课程平台、学习论坛、专业网站等，并说明这些资源的优势。\n" +
                "7. 时间管理技巧：介绍一些适合学习 "+articleTheme+" 的时间管理方法，帮助合理安排学习和生活。\n" +
                "8. 学习评估与调整：说明如何定期评估学习进度和效果，以及根据评估结果调整学习计划的方法。\n"+
                "我最终想达到的目标是："+target;
        return basePrompt;
    }

    // 金句收集
    public static String goldenSentenceCollection (String articleTheme,String language,String articleSize,String mood){
        // articleSize is the number of sentences; the saved category line is fixed to 人生哲理
        // whatever the theme.
        String baseTemplate="请帮我生成金句以便在作文中运用,具体要求如下:\n" +
                "语言："+language+"。"+
                "如果语言不是中文，那还需要你写出对应的中文翻译\n" +
                "数量："+articleSize+"\n" +
                "主题："+articleTheme+"\n" +
                "情绪："+mood+"\n" +
                "过滤：去重、过滤敏感内容（如政治、宗教）\n" +
                "注意点：每条金句结束后需要换行，需要美观的排版\n" +
                "保存分类：人生哲理";
        return baseTemplate;
    }

    // 文言文翻译，deep_seek 模型使用简化模板
    public static String wenYanWenTranslate(String articleTheme,String articleLanguage, String articleStyle,String modelName){
        String baseTemplate;
        // modelName is dereferenced, so null throws NullPointerException; any value but exactly
        // deep_seek, case variants included, takes the longer template.
        if(modelName.equals("deep_seek")){
            baseTemplate="请用严谨的语言风格将以下原文翻译成"+articleLanguage+"\n" +
                    "翻译风格："+articleStyle+"\n" +
                    "原文内容："+articleTheme+"\n";
        } else {
            // Adds a scholar persona, source annotations, kept classical vocabulary and a
            // side-by-side output format.
            baseTemplate="请以一位研究历史三十年的学者身份，用严谨的语言风格将原文翻译成"+articleLanguage+"，并标注出处典故。\n" +
                    "翻译风格："+articleStyle+"\n" +
                    "原文内容："+articleTheme+"\n" +
                    "词汇处理：保留古汉语词汇\n" +
                    "输出格式：对照模式";
        }
        return baseTemplate;
    }


    // 工作总结
    public static String workSummary(String articleTheme,String workerType,String time){
        // articleTheme is inserted raw between the 核心成果 and 特殊要求 sections and may span several
        // lines.
        String baseTemplate="【身份】我的岗位是："+workerType+"，需要撰写【"+time+"】工作总结。  \n" +
                "【核心成果】用STAR法则描述：背景任务→关键行动→超预期成果，请重点体现以下内容：  \n" +
                articleTheme +
                 "\n"+
                "【特殊要求】  \n" +
                "- 风格：正式职场风，避免口语化，每个成果配数据或案例支撑；  \n" +
                "- 结构：采用“成果亮点→问题复盘→未来计划”的三段式\n"
                ;
        return baseTemplate;
    }

    // 工作计划
    public static String planWork(String articleTheme,String workerType,String time){
        // workerType is the role, time the period, articleTheme the goals placed under item 3.
        String baseTemplate="请根据以下要求生成一份工作计划：\n" +
                "### **基础参数**\n" +
                "1. **身份**："+workerType+"\n" +
                "2. **周期**："+time+"\n" +
                "3. **核心目标**：  \n" +
                articleTheme +
                 "\n"+
                "4. **输出要求**：  \n" +
                "   - **结构化分模块**：目标分解、策略、执行步骤、数据指标  \n" +
                "   - **数据支撑**：每项策略需附预期效果 \n" +
                "   - **可视化工具**：提供KPI追踪表（如表格）";
        return baseTemplate;
    }

    // 朋友圈文案，articleWord 作为语气
    public static String friendCircle(String articleTheme,String articleStyle,String articleWord){
        // articleWord supplies the tone here, not a length; the count is fixed at 5 to 10 entries.
        String baseTemplate="请生成5条-10条朋友圈文案，要求如下：\n" +
                "主题："+articleTheme+"\n" +
                "风格："+articleStyle+"\n" +
                "语气："+articleWord+"\n" +
                "要求：1. 每条文案需包含1-2个相关emoji\n" +
                "2. 文案结构需多样化（如疑问句、感叹句、短句组合等）；\n" +
                "3. 避免重复句式，每条文案应有独特视角；\n" +
                "4. 保持口语化，适合朋友圈传播。";
        return baseTemplate;
    }

    // 祝福语
    public static String generateBlessing(String blessingTheme,String blessingStyle,String blessingObject){
        // blessingObject is the recipient; each entry must carry one or two emoji.
        String baseTemplate="请生成5条-10条祝福语，要求如下：\n" +
                "主题："+blessingTheme+"\n" +
                "风格："+blessingStyle+"\n" +
                "对象："+blessingObject+"\n" +
                "要求：1. 每条祝福需包含1-2个相关emoji（如🎂、🎉、💞等）；\n" +
                "2. 结构需多样化（如感叹句、排比句、提问式祝福等）；\n" +
                "3. 避免重复句式，每条祝福应有独特视角；\n" +
                "4. 保持口语化，适合发送给亲友或公开场合。" +
                "过滤：去重、过滤敏感内容（如政治、宗教）\n";
        return baseTemplate;
    }
}
