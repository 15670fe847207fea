/*
 * Task-center payload holding the coin balance and the list of user tasks. Gson fills it from JSON
 * using the keys named in @SerializedName, and it can also travel as a Parcelable. writeToParcel
 * writes the int and then the typed list. The Parcel constructor reads them back in the same
 * order, rebuilding each list element through UserTaskResponse.CREATOR.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCenterResponse implements Parcelable {
    /**
     * The JSON key names are fixed by these annotations, so renaming the Java fields does not
     * change the mapping.
     */
    @SerializedName("goldCoins")
    private int goldCoins;
    @SerializedName("taskList")
    private List<UserTaskResponse> taskList;

    public TaskCenterResponse(int goldCoins, List<UserTaskResponse> taskList) {
        this.goldCoins = goldCoins;
        this.taskList = taskList;
    }

    protected TaskCenterResponse(Parcel in) {
        goldCoins = in.readInt();
        // createTypedArrayList returns a new ArrayList, or null if writeTypedList was given a null
        // list.
        taskList = in.createTypedArrayList(UserTaskResponse.CREATOR);
    }

    public static final Creator<TaskCenterResponse> CREATOR = new Creator<TaskCenterResponse>() {
        @Override
        public TaskCenterResponse createFromParcel(Parcel in) {
            return new TaskCenterResponse(in);
        }

        @Override
        public TaskCenterResponse[] newArray(int size) {
            return new TaskCenterResponse[size];
        }
    };

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public List<UserTaskResponse> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<UserTaskResponse> taskList) {
        this.taskList = taskList;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goldCoins);
        // Each element is written by UserTaskResponse.writeToParcel, so that class's field order
        // also forms part of this Parcel's layout.
        dest.writeTypedList(taskList);
    }
}
