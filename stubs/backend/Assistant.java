// Stand-in for the language models behind TokenHub and DashScope (ModelServices streams what this
// writes). It reads the task from the prompt the app builds (AiOrderTemplate: the tool, its
// options and the user's text) or from the chat's turns, and does it in a small way: translation
// through a phrase table, summaries and abbreviations cut from the original at sentence ends,
// expansions and articles grown to the asked length, typo fixes from a table, lists and plans
// naming what was asked, arithmetic, the size and colour of an attached image.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Builds a reply to a model request from the prompt text alone: answer() takes the last turn,
 * hands it to describe() when an image is attached or to tool() otherwise, and falls back to
 * chat() when tool() recognises no prompt opening. The one-element task array is filled by
 * whichever path runs and is read only to build the reasoning text. A real language model
 * generates free text, but every reply here is put together from fixed phrase tables, sentence
 * templates, prefix matches on the prompt and cuts of the original text. Nothing is random, so the
 * same turns and image give the same answer each time.
 */
final class Assistant {

    /** The deep-thinking text (empty unless asked for) and the answer. */
    static final class Answer {
        final String reasoning;
        final String content;

        Answer(String reasoning, String content) {
            this.reasoning = reasoning;
            this.content = content;
        }
    }

    private static final String[] SENTENCES = {
            "%s是生活里一个值得细细品味的话题。", "说起%s，每个人心里都有自己的答案。",
            "在平凡的日子里，%s常常以意想不到的方式出现。", "认真想一想%s，会发现其中藏着许多道理。",
            "%s教会我们观察与感受，也教会我们坚持。", "正因为有了%s，普通的一天也多了几分光彩。",
            "回头再看%s，它早已成为成长的一部分。", "愿我们都带着对%s的热爱，继续向前。",
    };
    /** Golden sentences: English, then the same in Chinese. */
    private static final String[][] GOLDEN = {
            {"%s is worth savouring in every ordinary day.", "%s值得在每个平凡的日子里细细品味。"},
            {"Every story of %s begins with a single step.", "每一个关于%s的故事，都从一小步开始。"},
            {"Hold on to %s, and the road will open.", "坚守%s，路就会打开。"},
            {"%s turns small steps into long journeys.", "%s让小小的脚步走成远方。"},
            {"Where there is %s, there is a way.", "有%s的地方，就有路。"},
    };
    private static final Map<String, String> STYLE_OPENERS = table(
            "正式=从客观的角度看，|口语化=说实话，|幽默=开个玩笑，|感性=轻轻想起时，|古典=古人有言，|简约=|文艺=在时光的缝隙里，"
                    + "|严谨=据现有材料，|温馨=暖暖地说一句，");
    private static final Map<String, String> TYPOS = table(
            "在接再厉=再接再厉|迫不急待=迫不及待|一股作气=一鼓作气|走头无路=走投无路|按步就班=按部就班|再所难免=在所难免"
                    + "|认真的学习=认真地学习|高兴的跳=高兴地跳|跑的很快=跑得很快|做的很好=做得很好|因该=应该|以经=已经");
    private static final Map<String, String> POLISH = table(
            "很好=十分美好|开心=欣喜|看见=望见|很多=许许多多|走路=漫步|高兴=喜悦|难过=怅然|非常=格外");
    private static final Map<String, String> CLASSICAL = table(
            "学而时习之=学习并且按时温习|不亦说乎=不也很愉快吗|吾=我|汝=你|曰=说|乎=吗|之=的|矣=了|何=什么|甚=很");
    private static final Map<String, String> ENGLISH = table(
            "你好=hello|世界=world|谢谢=thank you|早上好=good morning|晚上好=good evening|再见=goodbye|我们=we|你=you"
                    + "|你们=you all|他们=they|我=I|他=he|她=she|爱=love|喜欢=like|今天=today|明天=tomorrow|昨天=yesterday"
                    + "|天气=the weather|很=very|好=good|学习=study|工作=work|朋友=friend|家=home|书=book|读=read|写=write"
                    + "|日记=diary|笔记=notes|是=is|一个=a|中国=China|快乐=happy|生日=birthday|新年=new year|祝你=wish you"
                    + "|和=and|在=at|去=go to|吃=eat|饭=meal|喝=drink|水=water|咖啡=coffee|猫=cat|狗=dog|春天=spring"
                    + "|花=flowers|开=bloom|美丽=beautiful|时间=time|生活=life|坚持=perseverance|梦想=dreams|努力=effort"
                    + "|成长=growth|友谊=friendship|的=|了=|吗=");
    private static final Map<String, String> LANGUAGES = table(
            "日语=こんにちは,ありがとう,世界,さようなら,おはよう|韩语=안녕하세요,감사합니다,세계,안녕히 가세요,좋은 아침"
                    + "|法语=bonjour,merci,monde,au revoir,bonjour|德语=hallo,danke,Welt,auf Wiedersehen,guten Morgen"
                    + "|俄语=привет,спасибо,мир,до свидания,доброе утро|西班牙语=hola,gracias,mundo,adiós,buenos días"
                    + "|葡萄牙语=olá,obrigado,mundo,adeus,bom dia|意大利语=ciao,grazie,mondo,arrivederci,buongiorno");
    private static final String[] LANGUAGE_KEYS = {"你好", "谢谢", "世界", "再见", "早上好"};
    private static final String[] EMOJI = {"🌞", "🎉", "🌸", "💪", "☕", "🎂", "💞", "✨", "🍀", "📖"};

    private Assistant() {
    }

    /** turns: {role, text} in order, the last the user's; image: the attached image's bytes, or null. */
    static Answer answer(List<String[]> turns, byte[] image, boolean thinking) {
        String prompt = turns.get(turns.size() - 1)[1];
        String[] task = new String[1];
        String content = image != null ? describe(prompt, image, task) : tool(prompt, task);
        if (content == null) {
            content = chat(turns, task);
        }
        // A real deep-thinking model returns its own reasoning; here the reasoning is one fixed
        // template filled with the task and the prompt's length, and it is empty when thinking is
        // off.
        String reasoning = !thinking ? "" : "用户的请求是：" + task[0] + "。\n收到的内容共" + prompt.length()
                + "字，我先理清要求中的每一项（风格、篇幅、对象），再逐条组织回答，最后检查是否切题。";
        return new Answer(reasoning, content);
    }

    /** The tool's answer, or null when the prompt is no tool's. */
    private static String tool(String p, String[] task) {
        String text;
        if (p.startsWith("请帮我将以下内容翻译成")) {
            String language = between(p, "翻译成", "。\n原文内容:");
            task[0] = "把原文翻译成" + language;
            // A real model translates any text; here only phrases in the ENGLISH table (or the
            // five greetings listed for a language in LANGUAGES) are replaced, and all other
            // characters pass through unchanged.
            return translate(between(p, "原文内容:", null), language);
        }
        if (p.startsWith("请为以下内容生成一份简洁明了的摘要")) {
            int limit = number(between(p, "控制在:", "以内"), 100);
            task[0] = "为原文写" + limit + "字以内的摘要";
            return "**摘要**：" + cut(between(p, "原文内容:", null), limit);
        }
        if (p.startsWith("请帮我缩写以下文章")) {
            int limit = number(between(p, "控制在", " 左右"), 100);
            task[0] = "把原文缩写到" + limit + "字左右";
            return cut(between(p, "原文内容：", null), limit);
        }
        if (p.startsWith("请帮我扩写以下文章") || p.startsWith("请帮我续写以下文章")) {
            int target = number(between(p, "控制在", " 左右"), 300);
            text = between(p, "原文内容：", null);
            task[0] = (p.startsWith("请帮我扩写") ? "扩写" : "续写") + "原文到" + target + "字左右";
            return grow(text + "\n\n", topic(text), between(p, "文章风格：", "\n"), target);
        }
        if (p.startsWith("请帮我润色以下内容")) {
            text = replace(replace(between(p, "原文内容:", null), TYPOS), POLISH);
            String length = between(p, "篇幅长度要求:", "\n");
            task[0] = "润色原文，篇幅" + length;
            String opener = opener(between(p, "写作风格要求:", "\n"));
            return "尽量缩写".equals(length) ? opener + cut(text, Math.max(10, text.length() * 2 / 3))
                    : "尽量扩写".equals(length) ? grow(opener + text, topic(text), "", text.length() * 3 / 2) : opener + text;
        }
        if (p.startsWith("请帮我纠正以下内容")) {
            text = between(p, "原文内容:", null);
            task[0] = "纠正原文的错别字和语病";
            List<String> fixes = new ArrayList<>();
            for (Map.Entry<String, String> typo : TYPOS.entrySet()) {
                if (text.contains(typo.getKey())) {
                    fixes.add(typo.getKey() + " → " + typo.getValue());
                }
            }
            return replace(text, TYPOS) + "\n\n**修改说明**：" + (fixes.isEmpty() ? "未发现需要修改的错误。" : String.join("；", fixes) + "。");
        }
        if (p.startsWith("请帮我写一篇以")) {
            String theme = between(p, "文章主题：", "\n");
            int target = number(between(p, "字数要求：", "左右"), 300);
            task[0] = "以“" + theme + "”为主题写一篇约" + target + "字的文章";
            return "# " + theme + "\n\n" + grow(opener(between(p, "文章风格：", "\n")), theme, "", target);
        }
        if (p.startsWith("请将以下内容的写作风格转换为")) {
            String style = between(p, "转换为", "风格：");
            task[0] = "把原文转换成" + style + "风格";
            text = between(p, "  > ", "\n- 目标风格");
            return opener(style) + ("简约".equals(style) ? cut(text, Math.max(10, text.length() / 2)) : replace(text, POLISH));
        }
        if (p.startsWith("请帮我写一篇作文")) {
            String title = between(p, "作文题目:", "\n");
            String kind = between(p, "作文类型:", "\n");
            int target = number(between(p, "作文字数:", "\n"), 500);
            task[0] = "为" + between(p, "目标学生类型是:", "\n") + "学生写一篇约" + target + "字的" + kind + "《" + title + "》";
            return "# " + title + "\n\n" + grow("议论文".equals(kind) ? "我认为，" : "说明文".equals(kind) ? "下面来说明：" : "",
                    title, "", target);
        }
        if (p.startsWith("请帮我写一篇学习计划")) {
            String subject = between(p, "阐述选择学习 ", " 的原因");
            String period = between(p, "学习周期:", " ，");
            task[0] = "为学习" + subject + "制定" + period + "的计划";
            int stages = period.contains("15天") ? 3 : period.contains("1个月") ? 4 : period.contains("2个月") ? 8
                    : period.contains("3个月") ? 12 : 4;
            StringBuilder plan = new StringBuilder("# " + subject + "学习计划（" + period + "）\n\n## 1. 背景\n学习" + subject
                    + "，从基础概念开始。\n\n## 2. 知识体系\n- " + subject + "的基础\n- " + subject + "的核心方法\n- "
                    + subject + "的综合运用\n\n## 5. 详细安排\n");
            String unit = period.contains("15天") ? "第%d个五天" : "第%d周";
            for (int i = 1; i <= stages; i++) {
                plan.append("- ").append(String.format(unit, i)).append("：").append(i * 100 / stages)
                        .append("% 的内容，阶段末做一次小测试\n");
            }
            return plan.append("\n## 9. 目标\n").append(between(p, "我最终想达到的目标是：", null)).toString();
        }
        if (p.startsWith("请帮我生成金句")) {
            String theme = between(p, "主题：", "\n");
            String language = between(p, "语言：", "。");
            String size = between(p, "数量：", "\n");
            int count = size.contains("随机") ? 3 + theme.length() % 5 : number(size, 5);
            task[0] = "生成" + count + "条关于" + theme + "的" + language + "金句";
            StringBuilder lines = new StringBuilder();
            String english = translate(theme, "英语");
            english = english.isEmpty() ? english : Character.toLowerCase(english.charAt(0)) + english.substring(1);
            for (int i = 0; i < count; i++) {
                String sentence = String.format(GOLDEN[i % GOLDEN.length][1], theme);
                String local = "英语".equals(language) ? String.format(GOLDEN[i % GOLDEN.length][0], english)
                        : translate(sentence, language);
                local = local.isEmpty() ? local : Character.toUpperCase(local.charAt(0)) + local.substring(1);
                lines.append(i + 1).append(". ").append("中文".equals(language) ? sentence
                        : local + "\n   （中文：" + sentence + "）").append("\n\n");
            }
            return lines.toString().trim();
        }
        if (p.contains("翻译风格：")) {
            String language = between(p, "翻译成", p.contains("，并标注") ? "，并标注" : "\n");
            text = between(p, "原文内容：", "\n");
            task[0] = "把原文译成" + language;
            String translated = "现代文".equals(language) ? replace(text, CLASSICAL) : reverse(text, CLASSICAL);
            return "原文：" + text + "\n\n译文：" + translated;
        }
        if (p.startsWith("【身份】")) {
            String role = between(p, "我的岗位是：", "，");
            String period = between(p, "撰写【", "】");
            task[0] = "为" + role + "写" + period + "工作总结";
            return "# " + period + "工作总结（" + role + "）\n\n## 成果亮点\n" + bullets(between(p, "以下内容：", "【特殊要求】"))
                    + "\n## 问题复盘\n- 部分任务的节奏仍可优化\n\n## 未来计划\n- 延续以上成果，在下一个" + period + "周期内持续推进";
        }
        if (p.startsWith("请根据以下要求生成一份工作计划")) {
            String role = between(p, "**身份**：", "\n");
            String period = between(p, "**周期**：", "\n");
            task[0] = "为" + role + "制定" + period + "工作计划";
            StringBuilder table = new StringBuilder("| 目标 | 策略 | 指标 |\n| --- | --- | --- |\n");
            for (String goal : between(p, "**核心目标**：", "4. **输出要求**").split("\n")) {
                if (!goal.trim().isEmpty()) {
                    table.append("| ").append(goal.trim()).append(" | 分解到每").append(period.replace("每", ""))
                            .append(" | 按期完成 |\n");
                }
            }
            return "# " + period + "工作计划（" + role + "）\n\n" + table;
        }
        if (p.startsWith("请生成5条-10条")) {
            boolean blessing = p.startsWith("请生成5条-10条祝福语");
            String theme = between(p, "主题：", "\n");
            String who = blessing ? between(p, "对象：", "\n") : between(p, "语气：", "\n");
            int count = 5 + (theme.length() + who.length()) % 6;
            task[0] = "写" + count + "条关于" + theme + "的" + (blessing ? "祝福语，送给" + who : "朋友圈文案");
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i < count; i++) {
                String line = blessing ? (i % 3 == 0 ? "祝" + who + theme + "快乐！" : i % 3 == 1 ? who + "，愿你的" + theme
                        + "被温柔包围" : "在这个" + theme + "，想对" + who + "说声谢谢") : (i % 3 == 0 ? theme + "的一天，真好！"
                        : i % 3 == 1 ? "谁还没有一点" + theme + "的小确幸呢？" : theme + "，刚刚好");
                lines.append(i + 1).append(". ").append(line).append(' ').append(EMOJI[(i + theme.length()) % EMOJI.length]).append('\n');
            }
            return lines.toString().trim();
        }
        return null;
    }

    /** A chat answer: arithmetic worked out, or the question taken up with the earlier turns. */
    private static String chat(List<String[]> turns, String[] task) {
        String question = turns.get(turns.size() - 1)[1];
        task[0] = "回答“" + question + "”";
        Matcher sum = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([+\\-*/×÷加减乘除])\\s*(\\d+(?:\\.\\d+)?)").matcher(question);
        String answer;
        // A real model answers any question; here only the first number, operator, number group in
        // the text is worked out, with division to 16 significant digits. Any other question is
        // quoted back, and past ten characters it gets a summary cut to ten characters.
        if (sum.find()) {
            BigDecimal a = new BigDecimal(sum.group(1));
            BigDecimal b = new BigDecimal(sum.group(3));
            String op = sum.group(2);
            BigDecimal result = "+加".contains(op) ? a.add(b) : "-减".contains(op) ? a.subtract(b)
                    : "*×乘".contains(op) ? a.multiply(b) : b.signum() == 0 ? null : a.divide(b, MathContext.DECIMAL64);
            answer = result == null ? "除数不能为 0。" : sum.group() + " = " + result.stripTrailingZeros().toPlainString() + "。";
        } else {
            answer = "你说的是“" + question + "”。" + (question.length() > 10 ? "我把要点归纳为：" + cut(question, 10) : "");
        }
        List<String> asked = new ArrayList<>();
        for (String[] turn : turns) {
            if (turn[0].equals("user")) {
                asked.add(turn[1]);
            }
        }
        return asked.size() < 2 ? answer : answer + "\n\n这是我们的第" + asked.size() + "轮对话，你上一次问的是：“"
                + asked.get(asked.size() - 2) + "”。";
    }

    /** What an attached image is: its format, size and main colour. */
    private static String describe(String prompt, byte[] image, String[] task) {
        String question = prompt.replace("，请用中文思考和回答", "");
        task[0] = "看图回答“" + question + "”";
        // A real vision model reads what the picture shows; here only three things are reported:
        // the format guessed from the first two bytes, the pixel size, and a colour name taken
        // from the average of a sampled grid of pixels.
        String format = image.length > 3 && image[0] == (byte) 0x89 && image[1] == 'P' ? "PNG"
                : image.length > 2 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 ? "JPEG" : "未知格式";
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(image));
        } catch (Exception e) {
            picture = null;
        }
        if (picture == null) {
            return "这张图片无法解码（" + format + "，" + image.length + " 字节）。";
        }
        long r = 0;
        long g = 0;
        long b = 0;
        int step = Math.max(1, Math.max(picture.getWidth(), picture.getHeight()) / 64);
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y += step) {
            for (int x = 0; x < picture.getWidth(); x += step, n++) {
                int rgb = picture.getRGB(x, y);
                r += rgb >> 16 & 0xFF;
                g += rgb >> 8 & 0xFF;
                b += rgb & 0xFF;
            }
        }
        return "图片是一张 " + picture.getWidth() + "×" + picture.getHeight() + " 像素的 " + format + " 图片，主色调是"
                + colour((int) (r / n), (int) (g / n), (int) (b / n)) + "。"
                + ("附带一张图片".equals(question) ? "" : "\n\n关于“" + question + "”：画面以这种颜色为主，没有更多可辨认的内容。");
    }

    private static String colour(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        if (max - min < 40) {
            return max > 200 ? "白色" : max < 60 ? "黑色" : "灰色";
        }
        return max == r ? (g > 150 && b < 100 ? "黄色" : "红色") : max == g ? "绿色" : "蓝色";
    }

    /** The text in the named language: Chinese through the phrase table, or English back to Chinese. */
    static String translate(String text, String language) {
        boolean chinese = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
        if (language.equals("中文")) {
            return chinese ? text : reverseWords(text, ENGLISH);
        }
        Map<String, String> words = ENGLISH;
        if (LANGUAGES.containsKey(language)) {
            words = new LinkedHashMap<>();
            String[] local = LANGUAGES.get(language).split(",");
            for (int i = 0; i < local.length; i++) {
                words.put(LANGUAGE_KEYS[i], local[i]);
            }
        }
        StringBuilder out = new StringBuilder();
        boolean translated = false;
        for (int i = 0; i < text.length(); ) {
            int length = Math.min(4, text.length() - i);
            while (length > 1 && !words.containsKey(text.substring(i, i + length))) {
                length--;
            }
            String piece = text.substring(i, i + length);
            String word = words.get(piece);
            String punctuation = "。，！？".contains(piece) ? ".,!?".substring("。，！？".indexOf(piece), "。，！？".indexOf(piece) + 1) : null;
            if (punctuation != null) {
                out.append(punctuation);
            } else if (word == null || !word.isEmpty()) {
                if (out.length() > 0 && (word != null || translated) && out.charAt(out.length() - 1) != '\n') {
                    out.append(' ');
                }
                out.append(word == null ? piece : word);
            }
            translated = word != null;
            i += length;
        }
        String result = out.toString().replaceAll(" ([.,!?])", "$1").trim();
        return result.isEmpty() ? result : Character.toUpperCase(result.charAt(0)) + result.substring(1);
    }

    /** English back to Chinese, two-word phrases first, unknown words kept. */
    private static String reverseWords(String text, Map<String, String> words) {
        Map<String, String> back = new LinkedHashMap<>();
        words.forEach((chinese, english) -> back.putIfAbsent(english.toLowerCase(), chinese));
        String[] parts = text.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String word = parts[i];
            String bare = word.replaceAll("[.,!?]", "").toLowerCase();
            String pair = i + 1 < parts.length ? bare + " " + parts[i + 1].replaceAll("[.,!?]", "").toLowerCase() : null;
            if (pair != null && back.containsKey(pair) && !word.matches(".*[.,!?]")) {
                word = parts[++i];
                bare = pair;
            }
            out.append(back.getOrDefault(bare, bare)).append(word.endsWith(".") ? "。" : word.endsWith(",") ? "，" : "");
        }
        return out.toString();
    }

    /** The text's first sentences that fit in limit characters (the first one shortened if it alone does not). */
    static String cut(String text, int limit) {
        StringBuilder out = new StringBuilder();
        for (String sentence : text.trim().split("(?<=[。！？!?.\\n])")) {
            if (out.length() + sentence.length() > limit) {
                break;
            }
            out.append(sentence);
        }
        return out.length() > 0 ? out.toString().trim() : text.substring(0, Math.min(limit - 1, text.length())) + "…";
    }

    /** start, then sentences about topic in the style until the text holds about target characters. */
    private static String grow(String start, String topic, String style, int target) {
        StringBuilder out = new StringBuilder(start).append(style == null ? "" : opener(style));
        target = Math.min(target, 3000);
        for (int i = 0; out.length() < target * 9 / 10; i++) {
            out.append(String.format(SENTENCES[i % SENTENCES.length], topic));
            if (i % 4 == 3) {
                out.append("\n\n");
            }
        }
        return out.toString().trim();
    }

    private static String opener(String style) {
        return style == null ? "" : STYLE_OPENERS.getOrDefault(style, "");
    }

    /** What a text is about: its first clause, at most eight characters. */
    private static String topic(String text) {
        String clause = text.trim().split("[，。！？,.!?\\n]")[0];
        return clause.length() > 8 ? clause.substring(0, 8) : clause;
    }

    private static String bullets(String text) {
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                out.append("- **").append(line.trim()).append("**：明确任务，采取关键行动，取得超出预期的成果\n");
            }
        }
        return out.toString();
    }

    /** The text with each key of the table, longest first at each place, given its value once. */
    private static String replace(String text, Map<String, String> table) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int length = Math.min(8, text.length() - i);
            while (length > 0 && !table.containsKey(text.substring(i, i + length))) {
                length--;
            }
            out.append(length == 0 ? text.substring(i, i + 1) : table.get(text.substring(i, i + length)));
            i += Math.max(length, 1);
        }
        return out.toString();
    }

    private static String reverse(String text, Map<String, String> table) {
        for (Map.Entry<String, String> entry : table.entrySet()) {
            if (entry.getValue().length() > 1) {
                text = text.replace(entry.getValue(), entry.getKey());
            }
        }
        return text.replace("我", "吾").replace("你", "汝").replace("说", "曰").replace("的", "之");
    }

    /** The text between start and end (or the text's end), trimmed; "" when start is missing. */
    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = end == null ? -1 : text.indexOf(end, from);
        return (to < 0 ? text.substring(from) : text.substring(from, to)).trim();
    }

    /** The first number in text, or fallback. */
    private static int number(String text, int fallback) {
        Matcher digits = Pattern.compile("\\d+").matcher(text);
        return digits.find() ? Integer.parseInt(digits.group()) : fallback;
    }

    private static Map<String, String> table(String pairs) {
        Map<String, String> table = new LinkedHashMap<>();
        for (String pair : pairs.split("\\|")) {
            int eq = pair.indexOf('=');
            table.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return table;
    }

    /** Tokens as the services count them: about 1.8 Chinese characters or 3 other characters each. */
    static int tokens(String text) {
        // Real services count tokens with their own tokenizer; this estimate divides the Han
        // characters by 1.8 and all other characters by 3, then rounds up, so "你好ab" gives
        // ceil(2/1.8 + 2/3) = ceil(1.78) = 2.
        long han = text.codePoints().filter(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN).count();
        return (int) Math.ceil(han / 1.8 + (text.length() - han) / 3.0);
    }
}
