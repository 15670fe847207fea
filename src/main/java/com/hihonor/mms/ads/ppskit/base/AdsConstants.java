/*
 * Holds constants shared by the kit: a version string, a package name, three byte arrays and a set
 * of config items, each with a key and a typed default. The fields of an interface are implicitly
 * public, static and final, so every implementing or importing class sees the same values. VERSION
 * is also the default of SDK_INFO, so changing it changes that item's default.
 */
package com.hihonor.mms.ads.ppskit.base;

import com.hihonor.adsdk.common.config.ConfigItem;

public interface AdsConstants {
    String VERSION = "20240814";
    String UNION_PACKAGE = "com.hihonor.adsdk.union";
    /**
     * These bytes are kept raw; nothing in this interface reads or converts them.
     */
    byte[] ENCODED_BYTES_A = new byte[]{
            (byte) 0x26, (byte) 0x0A, (byte) 0x38, (byte) 0x12, (byte) 0x04, (byte) 0x3D,
            (byte) 0x39, (byte) 0x03, (byte) 0x3C, (byte) 0x0A, (byte) 0x05, (byte) 0x3E,
            (byte) 0x1A, (byte) 0x3B, (byte) 0x7D, (byte) 0x71, (byte) 0x10, (byte) 0x7E,
            (byte) 0x1B, (byte) 0x24, (byte) 0x78, (byte) 0x0D, (byte) 0x2D, (byte) 0x2E,
            (byte) 0x1D, (byte) 0x2E, (byte) 0x3F, (byte) 0x3F, (byte) 0x30, (byte) 0x0F,
            (byte) 0x18, (byte) 0x0E, (byte) 0x3B, (byte) 0x78, (byte) 0x0D, (byte) 0x7B,
            (byte) 0x1D, (byte) 0x0E, (byte) 0x02, (byte) 0x21, (byte) 0x39, (byte) 0x1F,
            (byte) 0x2B, (byte) 0x75};

    byte[] ENCODED_BYTES_B = new byte[]{
            (byte) 0x25, (byte) 0x2C, (byte) 0x7C, (byte) 0x18, (byte) 0x2B, (byte) 0x1F,
            (byte) 0x79, (byte) 0x3A, (byte) 0x0F, (byte) 0x00, (byte) 0x2A, (byte) 0x3E,
            (byte) 0x38, (byte) 0x1E, (byte) 0x1E, (byte) 0x3F, (byte) 0x1F, (byte) 0x38,
            (byte) 0x7E, (byte) 0x00, (byte) 0x01, (byte) 0x2E, (byte) 0x2D, (byte) 0x7C,
            (byte) 0x71};

    byte[] ENCODED_BYTES_C = new byte[]{
            (byte) 0x00, (byte) 0x3F, (byte) 0x7B, (byte) 0x7D, (byte) 0x02, (byte) 0x1D,
            (byte) 0x3F, (byte) 0x07, (byte) 0x2B, (byte) 0x0C, (byte) 0x2B, (byte) 0x23,
            (byte) 0x1F, (byte) 0x07, (byte) 0x3A, (byte) 0x30, (byte) 0x10, (byte) 0x70,
            (byte) 0x75};

    /**
     * Each ConfigItem pairs a string key with a default of its generic type, boxed where needed,
     * plus a boolean that differs between items and is passed on unchanged.
     */
    ConfigItem<Boolean> ENABLE_TIMEOUT_OPT = new ConfigItem<>("enable_timeout_opt", true, true);
    ConfigItem<Integer> TRACK_REPORT_MAX_COUNT = new ConfigItem<>("track_report_max_count", Integer.valueOf(130), true);
    ConfigItem<Long> AUTO_LAUNCH_CHECK_INTERVAL = new ConfigItem<>("auto_launch_check_interval", Long.valueOf(7200000), true);
    ConfigItem<Long> AUTO_LAUNCH_DATA_TIMEOUT = new ConfigItem<>("auto_launch_data_timeout", Long.valueOf(86400000), true);
    ConfigItem<Integer> BOX_CAROUSEL_SPEED = new ConfigItem<>("box_carousel_speed", Integer.valueOf(1), true);
    ConfigItem<Integer> REPORT_TASK_RUSH_DELAY = new ConfigItem<>("report_task_rush_delay", Integer.valueOf(4000), false);
    ConfigItem<Integer> ENABLE_COMPOSITE_TRANSATION = new ConfigItem<>("enable_composite_transation", Integer.valueOf(0), false);
    /**
     * What a client sends its SDK on start: the kit's version.
     */
    ConfigItem<String> SDK_INFO = new ConfigItem<>("sdk_info", VERSION, false);
}
