/*
 * Collects the relative request paths the client uses, as string constants grouped by area: users
 * and login, membership and orders, sign-in and tasks, diaries, AI, storage tokens, and folder and
 * file operations. Each value is a path only, with no scheme or host, so it must be joined to a
 * base URL before a request is sent. Nearly all paths begin with /api/. WX_LOGIN_1 and
 * WX_USER_INFO begin with /sns/ instead, so they do not share that prefix. Some names and paths
 * disagree on their area; FOLDER_FILES_DELETE, for example, points under /api/cos/ rather than
 * /api/folder/.
 */
package com.bridabex.nebulanotes.entitys;

/**
 * Every member is a public static final String, so the values are compile-time constants and are
 * inlined into callers; changing a path means recompiling every user of it. Several pairs differ
 * only by a suffix, such as PRICE_LIST and PRICE_LIST_PUBLIC, or DIARY_ID and DIARY_ID_LIST, so
 * picking the wrong one still gives a well-formed path.
 */
public class ApiPaths {
    // 用户登录
    public static final String LOGIN = "/api/users/login";
    // 令牌刷新
    public static final String TOKEN_REFRESH = "/api/users/token/refresh";
    // 获取微信配置
    public static final String WX_CONFIG = "/api/users/wechat/login/config";
    // 微信登录1
    public static final String WX_LOGIN_1 = "/sns/oauth2/access_token";
    // 微信用户信息
    public static final String WX_USER_INFO = "/sns/userinfo";
    // 用户更新
    public static final String USER_UPDATE = "/api/users/update";
    // 用户信息
    public static final String USER_INFO = "/api/users/info";
    // 更新已用空间
    public static final String UPDATE_USED_SPACE = "/api/userStorage/usedSpace";
    // 用户空间信息
    public static final String USER_STORAGE = "/api/userStorage";
    // 复合用户信息
    public static final String USER_COMPOSITE_INFO = "/api/users/compositeInfo";
    // 新人礼包
    public static final String NEWCOMER_GIFT = "/api/users/newcomerGift";
    // 特权列表
    public static final String PRIVILEGES = "/api/vip/privileges";
    // 特权公共列表
    public static final String PRIVILEGES_PUBLIC = "/api/vip/privileges/public";
    // 价格列表
    public static final String PRICE_LIST = "/api/vip/prices";
    // 价格公共列表
    public static final String PRICE_LIST_PUBLIC = "/api/vip/prices/public";
    // 生成订单
    public static final String GENERATE_ORDER = "/api/vip/generateOrder";
    // 生成订单 - 微信支付
    public static final String GENERATE_ORDER_WX_PAY = "/api/vip/generateOrder/wechat-pay";
    // 生成订单 - 荣耀支付
    public static final String GENERATE_ORDER_HONOR_PAY = "/api/vip/generateOrder/honor-pay";
    // 续费
    public static final String CONTINUOUS_PAYMENT = "/api/vip/continuous-payment";
    // 购买
    public static final String PURCHASE = "/api/vip/purchase";
    // 订单
    public static final String ORDERS = "/api/vip/order";
    // 领取VIP金币
    public static final String VIP_CLAIM_COIN = "/api/vip/claim";
    // 签到
    public static final String SIGN = "/api/sign/daily";
    // 签到状态
    public static final String SIGN_STATUS = "/api/sign/status";
    // 积分明细
    public static final String COIN_HISTORY = "/api/taskCenter/coinHistory";
    // 任务列表
    public static final String TASK_LIST = "/api/taskCenter/userTask";
    // 完成任务
    public static final String COMPLETE_TASK = "/api/taskCenter/completeTask";
    // 领取任务奖励
    public static final String CLAIM_TASK_REWARD = "/api/taskCenter/claimTaskReward";
    // 兑换列表
    public static final String EXCHANGE_LIST = "/api/taskCenter/exchangeList";
    // 兑换
    public static final String EXCHANGE = "/api/taskCenter/exchange";
    // 活动列表
    public static final String ACTIVITY_LIST = "/api/taskCenter/activityList";
    // 获取用户统计月份数据
    public static final String STATS_MONTHLY = "/api/diaries/stats/monthly";
    // 获取用户日记分页数据
    public static final String DIARY_USER = "/api/diaries/user";
    // 获取用户私密日记数据
    public static final String DIARY_USER_PRIVATE = "/api/diaries/private";
    // 获取用户日记id数据
    public static final String DIARY_IDS = "/api/diaries/ids";
    // 获取日记列表(通过id列表)
    public static final String DIARY_ID_LIST = "/api/diaries/id/list";
    // 获取日记数据
    public static final String DIARY_ID = "/api/diaries/id";
    // 删除日记
    public static final String DIARY_DELETE = "/api/diaries/delete";
    // 更新日记详情
    public static final String DIARY_UPDATE = "/api/diaries/update";
    // 创建日记
    public static final String DIARY_SAVE = "/api/diaries/create";
    // 内容审核
    public static final String CONTENT_MODERATION = "/api/moderation";
    // AI配置
    public static final String AI_CONFIGS = "/api/ai/configs";
    // AI使用统计
    public static final String AI_USAGE = "/api/ai/usage";
    // AI使用历史
    public static final String AI_USE_HISTORY = "/api/ai/use-history";
    // COS相关Token
    public static final String COS_TOKEN = "/api/cos/token";
    // ali相关Token
    public static final String ALI_TOKEN = "/api/users/aliToken";
    // 更新Office文件名称
    public static final String UPDATE_OFFICE_NAME = "/api/folder/office/update";
    // 更新图片名称
    public static final String UPDATE_IMAGE_NAME = "/api/folder/image/update";
    // 保存Office文件
    public static final String FOLDER_FILES_SAVE_OFFICE = "/api/folder/office/save";
    // 保存文件
    public static final String FOLDER_FILES_SAVE = "/api/folder/files/save";
    // 保存文字转语音记录
    public static final String TTS_RECORD = "/api/folder/tts/save";
    // 获取文字转语音配置
    public static final String TTS_CONFIGS = "/api/folder/tts/config";
    // 保存OCR识别记录
    public static final String FOLDER_OCR_RECORD = "/api/ocr/record";
    // 获取ocr配置
    public static final String OCR_CONFIG = "/api/ocr/config";
    // 获取语音录音转文字配置
    public static final String VOICE_TRANSCRIPTION_CONFIG = "/api/folder/voiceTranscription/config";
    // 开始语音转写
    public static final String VOICE_TRANSCRIPTION_START = "/api/folder/voiceTranscription/start";
    // 查询语音转写结果
    public static final String VOICE_TRANSCRIPTION_QUERY = "/api/folder/voiceTranscription/query";
    // 文件(文件夹)转移
    public static final String FOLDER_FILES_MOVE = "/api/folder/files/move";
    // 恢复选中的文件到资源管理
    public static final String FOLDER_FILES_RESTORE = "/api/folder/restore";
    // 软删除资源管理选中的多个文件，将其加入回收站
    public static final String FOLDER_FILES_SOFT_DELETE = "/api/folder/files/soft-delete";
    // 创建文件夹
    public static final String FOLDER_CREATE = "/api/folder/create";
    // 修改文件夹名称
    public static final String FOLDER_RENAME = "/api/folder/rename";
    // 获取某个文件夹及其子集
    public static final String FOLDER_CHILD = "/api/folder/child";
    // 获取文件树
    public static final String FOLDER_TREE = "/api/folder/tree";
    // 获取文件树(通过id)
    public static final String FOLDER_TREE_ID = "/api/folder/tree/id";
    // 获取文件(文件夹)内容
    public static final String FOLDER_CONTENTS = "/api/folder/contents";
    // 获取文件(文件夹)内容树
    public static final String FOLDER_CONTENT_TREE = "/api/folder/content-tree";
    // 获取回收站数据
    public static final String FOLDER_RECYCLE_BIN_CONTENTS = "/api/folder/recycleBin/contents";
    // 恢复文件或文件夹
    public static final String FOLDER_RECOVERY = "/api/folder/recovery";
    // 恢复回收站选中的多个文件到资源管理
    public static final String FOLDER_RECYCLE_BIN_RECOVERY = "/api/folder/recycleBin/recovery";
    // 删除文件
    public static final String FOLDER_FILES_DELETE = "/api/cos/delete/file";
    // 清空回收站
    public static final String FOLDER_RECYCLE_BIN_CLEAR = "/api/folder/recycleBin/clear";
    // 软删除文件或文件夹
    public static final String FOLDER_SOFT_DELETE = "/api/folder/soft-delete";
    // 相册
    public static final String FOLDER_ALBUM = "/api/folder/album";
}
