/*
 * Holds one AI model configuration, made of four strings for model and platform details and four
 * ints for status, usage limits and moderation, and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the four strings and then the four ints. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two must
 * always change together. The no-arg constructor relies on the field initializers, so a new
 * instance starts with empty strings and zero ints.
 */
package com.bridabex.nebulanotes.entitys.qwen;

import android.os.Parcel;
import android.os.Parcelable;

public class AiConfigSetting implements Parcelable {
    /**
     * Field initializers run before this body, so each string read here replaces its empty
     * default, and becomes null if null was written.
     */
    protected AiConfigSetting(Parcel in) {
        modelName = in.readString();
        modelParams = in.readString();
        platformId = in.readString();
        platformKey = in.readString();
        status = in.readInt();
        freeUsageTimes = in.readInt();
        vipDailyLimit=in.readInt();
        contentModeration=in.readInt();
    }
    /**
     * Leaves every string empty and every int 0 until the setters fill them.
     */
    public AiConfigSetting() {


    }

    /**
     * Android looks up this static final CREATOR field to rebuild instances and arrays from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<AiConfigSetting> CREATOR = new Creator<AiConfigSetting>() {
        @Override
        public AiConfigSetting createFromParcel(Parcel in) {
            return new AiConfigSetting(in);
        }

        @Override
        public AiConfigSetting[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AiConfigSetting[size];
        }
    };

    public int getVipDailyLimit() {
        return vipDailyLimit;
    }

    public void setVipDailyLimit(int vipDailyLimit) {
        this.vipDailyLimit = vipDailyLimit;
    }

    // Getter和Setter方法

    /**
     * 模型名称
     */
    private String modelName = "";

    /**
     * 模型参数
     */
    private String modelParams = "";

    private String platformId = "";
    private String platformKey = "";

    /**
     * 状态
     */
    private int status;
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelParams() {
        return modelParams;
    }

    public void setModelParams(String modelParams) {
        this.modelParams = modelParams;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 普通用户免费使用AI的次数
     */
    private int freeUsageTimes;

    public int getFreeUsageTimes() {
        return freeUsageTimes;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setFreeUsageTimes(int freeUsageTimes) {
        this.freeUsageTimes = freeUsageTimes;
    }

    /**
     * VIP用户单日使用次数
     */
    private int vipDailyLimit;

    /**
     * 内容审核设置
     */
    private int contentModeration;

    public int getContentModeration() {
        return contentModeration;
    }

    public void setContentModeration(int contentModeration) {
        this.contentModeration = contentModeration;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the Parcel constructor; a new field must be added
        // at the same position in both places, or every later value is read into the wrong field.
        dest.writeString(modelName);
        dest.writeString(modelParams);
        dest.writeString(platformId);
        dest.writeString(platformKey);
        dest.writeInt(status);
        dest.writeInt(freeUsageTimes);
        dest.writeInt(vipDailyLimit);
        dest.writeInt(contentModeration);
    }
}
