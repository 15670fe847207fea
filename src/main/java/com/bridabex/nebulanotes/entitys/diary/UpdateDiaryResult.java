/*
 * No setter exists, so version is filled only reflectively and stays 0 if the reply omits it.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * 更新日记后服务端返回的新版本号
 */
public class UpdateDiaryResult {
    private int version;

    public int getVersion() {
        return version;
    }
}
