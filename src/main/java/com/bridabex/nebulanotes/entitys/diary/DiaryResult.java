/*
 * A diary entry returned by the server, with getters and setters for editing and Parcelable
 * support so it can be written to a Parcel and rebuilt from one. The Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel is read back by position and any
 * mismatch puts values into the wrong fields. Gson maps the privacy flag to the JSON key private.
 */
package com.bridabex.nebulanotes.entitys.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端返回的日记
 */
public class DiaryResult implements Parcelable {
    private long id;
    /**
     * Has a setter but no getter, so it is set and carried through a Parcel but never read back
     * through this class.
     */
    private long serverId;
    private String title;
    private String content;
    private String label;
    private String createdAt;
    private String updatedAt;
    @SerializedName("private")
    private boolean isPrivate;
    private boolean starred;
    private boolean underReview;
    private int wordCount;
    private int version;
    private long size;
    private long folderId;
    private String imageExtension;
    private boolean deleted;
    private String reservedFields;

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings.
     */
    public DiaryResult() {
    }

    /**
     * Reads the seventeen values in exactly the order writeToParcel wrote them.
     */
    protected DiaryResult(Parcel in) {
        id = in.readLong();
        serverId = in.readLong();
        title = in.readString();
        content = in.readString();
        label = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads as true, so a written 1 comes
        // back as true and a written 0 comes back as false.
        isPrivate = in.readByte() != 0;
        starred = in.readByte() != 0;
        underReview = in.readByte() != 0;
        wordCount = in.readInt();
        version = in.readInt();
        size = in.readLong();
        folderId = in.readLong();
        imageExtension = in.readString();
        deleted = in.readByte() != 0;
        reservedFields = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor. For example, a new field written after reservedFields must also be read after
     * reservedFields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(serverId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(label);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (starred ? 1 : 0));
        dest.writeByte((byte) (underReview ? 1 : 0));
        dest.writeInt(wordCount);
        dest.writeInt(version);
        dest.writeLong(size);
        dest.writeLong(folderId);
        dest.writeString(imageExtension);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(reservedFields);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled data holds no file descriptors, and every field here is
        // a number, a string or a byte.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field, and Android uses it to rebuild single objects
     * and typed arrays from a Parcel.
     */
    public static final Creator<DiaryResult> CREATOR = new Creator<DiaryResult>() {
        @Override
        public DiaryResult createFromParcel(Parcel in) {
            return new DiaryResult(in);
        }

        @Override
        public DiaryResult[] newArray(int size) {
            return new DiaryResult[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isUnderReview() {
        return underReview;
    }

    public void setUnderReview(boolean underReview) {
        this.underReview = underReview;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    /**
     * Write-only like serverId, yet still carried through the Parcel.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getReservedFields() {
        return reservedFields;
    }
}
