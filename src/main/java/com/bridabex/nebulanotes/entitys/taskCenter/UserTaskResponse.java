/*
 * One task entry in the task center. It holds the name, completion counts, type, sort order,
 * display texts, reward figures, a status code, and two ad position ids with their reward ratios.
 * Gson fills it from the JSON keys named in @SerializedName. As a Parcelable it writes its fifteen
 * fields (six strings and nine ints) and reads them back in the same order. CREATOR is what
 * TaskCenterResponse uses to rebuild each element of its task list.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserTaskResponse implements Parcelable {
    @SerializedName("taskName")
    private String taskName = "";
    @SerializedName("completedTimes")
    private int completedTimes;
    @SerializedName("maxCompletion")
    private int maxCompletion;
    @SerializedName("taskType")
    private int taskType;
    @SerializedName("sortOrder")
    private int sortOrder;
    @SerializedName("title")
    private String title = "";
    @SerializedName("subTitle")
    private String subTitle = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("maxReward")
    private int maxReward;
    @SerializedName("rewardAmount")
    private int rewardAmount;
    /**
     * The codes match the constants in UserTaskStatus: 0 unfinished, 1 in progress, 2 completed.
     * Nothing here rejects other values.
     */
    @SerializedName("status")
    private int status;//状态：0-未完成 1-进行中 2-已完成
    @SerializedName("adPositionId")
    private String adPositionId = "";
    @SerializedName("csjAdPositionId")
    private String csjAdPositionId = "";
    /**
     * Each ratio is paired with the ad position id of the same prefix, csjAdPositionId or
     * adPositionId.
     */
    @SerializedName("csjRewardRatio") //穿山甲广告比例
    private int csjRewardRatio;
    @SerializedName("ylhRewardRatio") //优量汇广告比例
    private int ylhRewardRatio;

    /**
     * Reassigns "" to four of the six String fields. adPositionId and csjAdPositionId rely on
     * their field initializers alone.
     */
    public UserTaskResponse() {
        this.taskName = "";
        this.title = "";
        this.subTitle = "";
        this.description = "";
    }

    /**
     * Reads in the interleaved order that writeToParcel uses: one string, four ints, three
     * strings, three ints, two strings, then two ints. Note that csjRewardRatio comes before
     * ylhRewardRatio. Any change must be mirrored in writeToParcel. A null string written there
     * comes back as null, replacing the "" default.
     */
    protected UserTaskResponse(Parcel in) {
        taskName = in.readString();
        completedTimes = in.readInt();
        maxCompletion = in.readInt();
        taskType = in.readInt();
        sortOrder = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        maxReward = in.readInt();
        rewardAmount = in.readInt();
        status = in.readInt();
        adPositionId = in.readString();
        csjAdPositionId = in.readString();
        csjRewardRatio = in.readInt();
        ylhRewardRatio = in.readInt();
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getCompletedTimes() {
        return completedTimes;
    }

    public void setCompletedTimes(int completedTimes) {
        this.completedTimes = completedTimes;
    }

    public int getMaxCompletion() {
        return maxCompletion;
    }

    public void setMaxCompletion(int maxCompletion) {
        this.maxCompletion = maxCompletion;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public void setMaxReward(int maxReward) {
        this.maxReward = maxReward;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getCsjAdPositionId() {
        return csjAdPositionId;
    }

    public void setCsjAdPositionId(String csjAdPositionId) {
        this.csjAdPositionId = csjAdPositionId;
    }

    public int getYlhRewardRatio() {
        return ylhRewardRatio;
    }

    public void setYlhRewardRatio(int ylhRewardRatio) {
        this.ylhRewardRatio = ylhRewardRatio;
    }

    public int getCsjRewardRatio() {
        return csjRewardRatio;
    }

    public void setCsjRewardRatio(int csjRewardRatio) {
        this.csjRewardRatio = csjRewardRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the Parcel layout read by the constructor above. Because TaskCenterResponse
     * writes its list element by element through this method, changing the order also changes that
     * Parcel's layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeInt(completedTimes);
        dest.writeInt(maxCompletion);
        dest.writeInt(taskType);
        dest.writeInt(sortOrder);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeInt(maxReward);
        dest.writeInt(rewardAmount);
        dest.writeInt(status);
        dest.writeString(adPositionId);
        dest.writeString(csjAdPositionId);
        dest.writeInt(csjRewardRatio);
        dest.writeInt(ylhRewardRatio);
    }
    /**
     * Used by TaskCenterResponse's createTypedArrayList to rebuild each list element, and by any
     * other code that unparcels a single task.
     */
    public static final Creator<UserTaskResponse> CREATOR = new Creator<UserTaskResponse>() {
        @Override
        public UserTaskResponse createFromParcel(Parcel in) {
            return new UserTaskResponse(in);
        }

        @Override
        public UserTaskResponse[] newArray(int size) {
            return new UserTaskResponse[size];
        }
    };
}
