/*
 * Parcelable request listing folder, diary, image and office ids plus a target folder id. Each
 * list is written in a hand-rolled length-prefixed format, so null and empty lists survive the
 * round trip as different values. writeToParcel and the Parcel constructor must keep the same
 * field order: the four lists, then targetFolderId.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MoveFileRequest implements Parcelable {

    private List<Long> folderIds;

    private List<Long> diaryIds;

    private List<Long> imageIds;

    private List<Long> officeIds;

    private long targetFolderId;

    /**
     * Leaves every list null and targetFolderId at 0 until the setters run.
     */
    public MoveFileRequest() {
    }

    /**
     * Reads the lists in the order writeToParcel wrote them; swapping two calls would put ids into
     * the wrong list.
     */
    protected MoveFileRequest(Parcel in) {
        // 从 Parcel 中读取列表
        folderIds = createLongList(in);
        diaryIds = createLongList(in);
        imageIds = createLongList(in);
        officeIds = createLongList(in);
        targetFolderId = in.readLong();
    }

    /**
     * 从 Parcel 中读取一个列表
     */
    private List<Long> createLongList(Parcel in) {
        int size = in.readInt();
        // Any negative length, including the -1 written for a null list, reads back as null, while
        // 0 gives an empty list.
        if (size < 0) {
            return null;
        }
        List<Long> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(in.readLong());
        }
        return list;
    }

    /**
     * 将列表写入 Parcel
     */
    private void writeLongList(Parcel dest, List<Long> list) {
        if (list == null) {
            dest.writeInt(-1); // 标记列表为 null
        } else {
            // Writes the count and then each element, so [3, 7] becomes int 2, long 3, long 7; a
            // null element throws NullPointerException when it is unboxed.
            dest.writeInt(list.size()); // 写入列表大小
            for (Long value : list) {
                dest.writeLong(value); // 写入列表中的每个元素
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeLongList(dest, folderIds);
        writeLongList(dest, diaryIds);
        writeLongList(dest, imageIds);
        writeLongList(dest, officeIds);
        // Written last, after all four lists, to match the read at the end of the Parcel
        // constructor.
        dest.writeLong(targetFolderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoveFileRequest> CREATOR = new Creator<MoveFileRequest>() {
        @Override
        public MoveFileRequest createFromParcel(Parcel in) {
            return new MoveFileRequest(in);
        }

        @Override
        public MoveFileRequest[] newArray(int size) {
            return new MoveFileRequest[size];
        }
    };

    public List<Long> getFolderIds() {
        return folderIds;
    }

    public void setFolderIds(List<Long> folderIds) {
        this.folderIds = folderIds;
    }

    public List<Long> getDiaryIds() {
        return diaryIds;
    }

    public void setDiaryIds(List<Long> diaryIds) {
        this.diaryIds = diaryIds;
    }

    public List<Long> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<Long> imageIds) {
        this.imageIds = imageIds;
    }

    public List<Long> getOfficeIds() {
        return officeIds;
    }

    public void setOfficeIds(List<Long> officeIds) {
        this.officeIds = officeIds;
    }

    public long getTargetFolderId() {
        return targetFolderId;
    }

    public void setTargetFolderId(long targetFolderId) {
        this.targetFolderId = targetFolderId;
    }
}
