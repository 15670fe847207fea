/*
 * A cloud file record that moves between screens as a Parcelable. It is the base class of
 * OfficeDTO, which reuses the same fields and parcel layout. There are no setters, so values come
 * only from the Parcel constructor or from reflective deserialization.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云端图片，filePath 为COS key，status：1 正常，2 审核中，3 审核未通过
 */
public class ImageEntity implements Parcelable {
    private long id;
    private String filePath;
    private String fileName;
    private long folderId;
    private String fileType;
    private long fileSize;
    private int status;
    private String createdAt;
    private String updatedAt;

    /**
     * This constructor is protected so that subclasses can reuse this read order through
     * super(in). The reads must match writeToParcel field for field.
     */
    protected ImageEntity(Parcel in) {
        id = in.readLong();
        filePath = in.readString();
        fileName = in.readString();
        folderId = in.readLong();
        fileType = in.readString();
        fileSize = in.readLong();
        status = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeLong(folderId);
        dest.writeString(fileType);
        dest.writeLong(fileSize);
        dest.writeInt(status);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds the base type. A list read with this CREATOR yields ImageEntity even if
     * OfficeDTO objects were written into it.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
