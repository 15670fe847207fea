package com.bridabex.nebulanotes.entitys;

import com.tencentcloudapi.hunyuan.v20230901.models.Message;

/**
 * 腾讯混元 AI消息
 */
public class TencentAiMessage extends Message {
}
