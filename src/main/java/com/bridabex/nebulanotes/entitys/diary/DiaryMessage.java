/*
 * Message describing one diary operation. It holds an operation code taken from the constants
 * below, the diary affected, the change in storage space and the image keys to delete. All four
 * values arrive through the constructor, and each has a setter, so a message can be changed after
 * it is created.
 */
package com.bridabex.nebulanotes.entitys.diary;

import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class DiaryMessage {

    /**
     * 写入到本地
     */
    public static final int SAVE_TO_LOCAL = 1;
    /**
     * 写入到远程服务器
     */
    public static final int SAVE_TO_REMOTE = 2;
    /**
     * 更新到本地
     */
    public static final int UPDATE_TO_LOCAL = 3;
    /**
     * 更新到远程服务器
     */
    public static final int UPDATE_TO_REMOTE = 4;
    /**
     * 从本地删除
     */
    public static final int DELETE_FROM_LOCAL = 5;
    /**
     * 从远程删除
     */
    public static final int DELETE_FROM_REMOTE = 6;
    /**
     * 刷新数据
     */
    public static final int REFRESH_DATA = 7;
    /**
     * 移动分类
     */
    public static final int MOVE_DIARY = 8;
    /**
     * 同步
     */
    public static final int SYNC = 9;
    /**
     * 保存笔记到远程服务器
     */
    public static final int SAVE_DIARY_TO_REMOTE = 10;
    /**
     * 首页-OCR按钮-点击
     */
    public static final int HOME_OCR_CLICKED = 11;


    /**
     * The diary the operation applies to, held by reference.
     */
    private Diary diary;

    /**
     * 变化的空间大小
     */
    private long changedSpace;

    /**
     * 操作类型，取值见上方常量
     */
    private int operation;

    /**
     * 待删除的图片keys
     */
    private List<String> deleteImageKeys;

    /**
     * The operation is stored without being checked against the codes 1 to 11, and the key list is
     * kept by reference rather than copied.
     */
    public DiaryMessage(int operation, List<String> deleteImageKeys, long changedSpace, Diary diary){
        this.operation = operation;
        this.deleteImageKeys = deleteImageKeys;
        this.changedSpace = changedSpace;
        this.diary = diary;
    }

    /**
     * 返回消息携带的笔记
     * @return 笔记
     */
    public Diary getDiary(){
        return diary;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }

    public long getChangedSpace() {
        return changedSpace;
    }

    /**
     * This setter takes an int while the field is a long, so values outside int range can only be
     * set through the constructor.
     */
    public void setChangedSpace(int changedSpace) {
        this.changedSpace = changedSpace;
    }

    public List<String> getDeleteImageKeys() {
        return deleteImageKeys;
    }

    public void setDeleteImageKeys(List<String> deleteImageKeys) {
        this.deleteImageKeys = deleteImageKeys;
    }
}
