/*
 * Defines six public string constants with distinct values, for use as keys such as those
 * MemoryCache accepts. Because the values differ, entries stored under different constants don't
 * replace each other.
 */
package com.bridabex.nebulanotes.util.memory;

public class MemoryCacheKeys {
    //用户信息
    public static final String USER_INFO = "user_info";
    //文件夹
    public static final String FOLDER_CONTENT = "folder_content";
    //回收站路径
    public static final String RECYCLE_BIN_PATH = "recycle_bin";
    //文件夹移动页面路径
    public static final String FOLDER_PATH_MOVE = "folder_path_move";
    //兑换广场
    public static final String EXCHANGE_AREA = "exchange_area";
    //股票多选对比
    public static final String EQUITY_COMPARISON = "equity_comparison";
}
