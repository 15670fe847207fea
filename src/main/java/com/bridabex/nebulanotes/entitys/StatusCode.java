/*
 * Maps integer result codes to named constants, grouped by area in comments. SUCCESS is 200 and
 * every other code lies between 1001 and 1046. Every value in the class is distinct, so a code
 * identifies exactly one constant and can be matched in a switch.
 */
package com.bridabex.nebulanotes.entitys;

/**
 * The constants are not kept in numeric order; the 1004 to 1010 gap is unused, and codes such as
 * 1032 and 1033 sit under later headings. A new code must be checked against every existing value,
 * not only its neighbours.
 */
public class StatusCode {
    // 通用
    public static final int SUCCESS = 200;
    /**
     * FAIL and NOT_FOUND are general results but fall inside the same 1000-based numbering as the
     * area-specific codes.
     */
    public static final int FAIL = 1039;
    public static final int NOT_FOUND = 1038;

    // 注册
    public static final int REGISTER_LOGIN_SUCCESS = 1001;
    public static final int PHONE_EXISTS = 1011;
    public static final int WECHAT_ID_EXISTS = 1012;
    public static final int EMAIL_EXISTS = 1013;
    public static final int INVALID_REGISTRATION_TYPE = 1014;
    public static final int USERNAME_EXISTS = 1019;

    // 登录
    public static final int LOGIN_SUCCESS = 1002;
    public static final int LOGIN_FAILED = 1003;
    public static final int INVALID_LOGIN_TYPE = 1017;

    // 系统错误
    public static final int DATABASE_ERROR = 1015;
    public static final int INTERNAL_ERROR = 1016;

    // 用户
    public static final int USER_NOT_EXISTS = 1018;
    // 账号已被禁用
    public static final int ACCOUNT_BANNED = 1045;

    // 签到
    public static final int CAN_SIGN = 1020;
    public static final int SIGN_SUCCESS = 1021;
    public static final int HAS_SIGN_TODAY = 1022;
    public static final int SIGN_CONTINUOUS = 1023;
    public static final int SIGN_INTERRUPTED = 1024;

    // 兑换
    public static final int EXCHANGE_RULE_NOT_EXISTS = 1025;
    public static final int COINS_NOT_ENOUGH = 1026;
    public static final int EXCHANGE_SUCCESS = 1027;

    // 任务
    public static final int TASK_NOT_EXISTS = 1028;
    public static final int TASK_NOT_ACTIVE = 1029;
    public static final int TASK_ALREADY_COMPLETED = 1030;
    public static final int TASK_COMPLETED = 1031;
    public static final int CAN_CLAIM_REWARD = 1034;
    public static final int HAS_CLAIM_REWARD = 1035;
    public static final int HAS_CLAIM_NEW_COMER_REWARD = 1036;
    public static final int NO_PERMISSION = 1037;

    // 日记本
    public static final int DIARY_NOT_EXISTS = 1033;

    // 刷新令牌无效
    public static final int INVALID_REFRESH_TOKEN = 1032;

    /**
     * 1042 and 1043 sit beside INVALID_REFRESH_TOKEN at 1032 as separate values, so code that
     * checks for one of them does not catch the others.
     */
    public static final int LOGIN_CREDENTIAL_EXPIRED = 1042;
    public static final int LOGIN_CREDENTIAL_INVALID = 1043;

    public static final int PARAM_ERROR = 1044;

    public static final int CONTENT_VIOLATION = 1046;

    public static final int MODERATION_SERVICE_ERROR = 1047;

    // 文件夹不存在
    public static final int FOLDER_NOT_EXISTS = 1040;
    /**
     * 1041 is declared under the folder heading but has its own value, separate from the
     * FOLDER_NOT_EXISTS code above it.
     */
    public static final int SIGN_VERIFICATION_FAILED = 1041;
}
