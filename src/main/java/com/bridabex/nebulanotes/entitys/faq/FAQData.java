/*
 * Supplies the FAQ content as a fixed list of question-and-answer pairs written in Chinese.
 * getFAQList is static and builds a new ArrayList on every call. Each caller therefore gets its
 * own modifiable list, and changes to it never affect later calls.
 */
package com.bridabex.nebulanotes.entitys.faq;

import java.util.ArrayList;
import java.util.List;

public class FAQData {
    public static List<FAQItem> getFAQList() {
        // The list keeps insertion order, so the order of the add calls below sets the order of
        // the returned entries.
        List<FAQItem> faqList = new ArrayList<>();
        // Each FAQItem is built from the question text first and the answer text second.
        faqList.add(new FAQItem(
                "AI 模型能调用多少次？",
                "您可以在「权益对比」页面查看可用总次数哦～所有 AI 模型会共享这一总次数额度"
        ));
        faqList.add(new FAQItem(
                "会员服务的退款政策是怎样的？",
                "目前会员服务暂不支持退款，还请您理解。"
        ));
        faqList.add(new FAQItem(
                "会员到期后，已存文件超过非会员 500MB 限制，会如何处理？",
                "我们不会主动删除您的任何文件，所有数据都会保留！\n" +
                        "但容量超限时，您将无法再保存新文件；\n" +
                        "若续费恢复会员，可立即解锁 50GB 空间，正常使用全部存储功能。"
        ));
        // Answers mark line breaks with \n and blank lines with \n\n, and several literals joined
        // by + form one string.
        faqList.add(new FAQItem(
                "扣费成功但会员权益未生效怎么办？",
                "若遇到此情况，请您按以下步骤处理：\n\n" +
                        "1. 等待2分钟刷新页面\n" +
                        "2. 重启应用检查状态\n" +
                        "3. 查看支付平台扣款凭证\n" +
                        "4. 联系客服提交凭证截图\n\n" +
                        "我们将在24小时内为您核实处理，感谢您的理解与支持！"
        ));

        faqList.add(new FAQItem(
                "关于会员种类与有效期？",
                "1.月卡31天\n" +
                        "2.季卡93天\n" +
                        "3.年卡372天"
        ));
        faqList.add(new FAQItem(
                "笔记同步失败怎么办？",
                "排查步骤：\n" +
                        "1. 检查网络连接\n" +
                        "2. 确保存储空间充足\n" +
                        "3. 更新到最新版本\n" +
                        "4. 尝试手动同步"
        ));
        faqList.add(new FAQItem(
                "云存储空间的升级方式有哪些？",
                "空间升级方案：\n\n" +
                        "方案一：会员套餐\n" +
                        "基础版：50GB\n\n" +
                        "方案二：金币兑换\n"
        ));

        faqList.add(new FAQItem(
                "金币体系的获取和使用规则？",
                "金币规则详解：\n\n" +
                        "▷ 获取途径：\n" +
                        "- 每日签到：10 - 40金币/天\n" +
                        "- 观看广告：10 - 20金币/次\n\n" +
                        "▷ 使用场景：\n" +
                        "- 兑换会员天数\n" +
                        "- 兑换云存储空间\n"
        ));
        faqList.add(new FAQItem(
                "为什么会出现笔记同步冲突？",
                "同步冲突处理机制：\n\n" +
                        "▶ 产生原因：\n" +
                        "- 多设备同时修改同一笔记\n" +
                        "- 网络波动导致版本不一致\n\n" +
                        "▶ 解决方案：\n" +
                        "手动选择保留版本即可"
        ));
        // The returned list holds nine entries, in the order they were added above.
        return faqList;
    }
}
