package com.bridabex.nebulanotes.entitys.tencent;

/**
 * 使用情况统计（usage）；其中的字段没有被读取
 */
public class TencentAiUsageStats {
}
