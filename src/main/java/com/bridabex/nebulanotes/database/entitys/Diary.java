/*
 * Holds one diary row for Room and is Parcelable, so a diary can be passed between Android
 * components. Room builds rows through the full constructor because the no-argument one is marked
 * @Ignore. writeToParcel and the Parcel constructor must handle the fields in the same order, or
 * values land in the wrong fields. equals compares only some of the fields.
 */
package com.bridabex.nebulanotes.database.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The table name "Diary" is the name every DiaryDao query uses.
 */
@Entity(tableName = "Diary")
public class Diary implements Parcelable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert, and SQLite assigns the next
     * row id, which insert returns.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * DiaryDao writes this column together with serverId or the version counters.
     */
    @ColumnInfo(name = "is_synced")
    private boolean isSynced; // 是否已同步

    @ColumnInfo(name = "is_starred")
    private boolean isStarred; // 是否收藏

    @ColumnInfo(name = "is_private")
    private boolean isPrivate; // 是否私密

    @ColumnInfo(name = "folderId")
    private long folderId;

    /**
     * Stored in the version column, which updateIsSyncedById writes together with localVersion.
     */
    @ColumnInfo(name = "version")
    private int version;

    /**
     * The constructors used outside Room default this to an empty string, not null.
     */
    @ColumnInfo(name = "reserved_fields")
    private String reservedFields; // 保留字段，默认给 Empty

    private String label;

    @ColumnInfo(name = "diaries_content")
    private String content;

    @ColumnInfo(name = "serverId")
    private long serverId;

    @ColumnInfo(name = "size")
    private long size;

    @ColumnInfo(name = "wordCount")
    private int wordCount;

    /**
     * Kept as a String, so the DAO's ORDER BY on this column compares text, and the order is
     * chronological only if the stored format sorts that way.
     */
    @ColumnInfo(name = "diaries_created_time")
    private String createdAt;

    @ColumnInfo(name = "diaries_updated_time")
    private String updatedAt;

    @ColumnInfo(name = "diaries_title")
    private String title;

    /**
     * Written with version and is_synced by updateIsSyncedById.
     */
    @ColumnInfo(name = "localVersion")
    private int localVersion;

    @ColumnInfo(name = "isUnderReview")
    private boolean isUnderReview;

    @ColumnInfo(name = "imageExtension")
    private String imageExtension; // 图片格式

    /**
     * Hidden from Room; it sets only the two strings, so title, content, label and both timestamps
     * stay null until set.
     */
    @Ignore
    public Diary() {
        this.imageExtension = "";
        this.reservedFields = "";
    }

    /**
     * The constructor Room uses to build rows; each parameter name matches a field name so Room
     * can map columns to it.
     */
    public Diary(int id,
                 long serverId,
                 String title,
                 String content,
                 String label,
                 String createdAt,
                 String updatedAt,
                 int wordCount,
                 int localVersion,
                 boolean isUnderReview,
                 boolean isSynced,
                 boolean isPrivate,
                 boolean isStarred,
                 int version,
                 long size,
                 long folderId,
                 String imageExtension,
                 String reservedFields
    ) {
        this.id = id;
        this.serverId = serverId;
        this.title = title;
        this.content = content;
        this.label = label;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.wordCount = wordCount;
        this.localVersion = localVersion;
        this.isUnderReview = isUnderReview;
        this.isSynced = isSynced;
        this.isPrivate = isPrivate;
        this.isStarred = isStarred;
        this.version = version;
        this.size = size;
        this.folderId = folderId;
        this.imageExtension = imageExtension;
        this.reservedFields = reservedFields;
    }

    /**
     * Reads in the exact order writeToParcel writes, and each boolean comes back as true for any
     * non-zero byte.
     */
    protected Diary(Parcel in) {
        // These defaults are replaced by the reads of reservedFields and imageExtension further
        // down.
        this.imageExtension = "";
        this.reservedFields = "";
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        label = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        isSynced = in.readByte() != 0;
        isPrivate = in.readByte() != 0;
        isStarred = in.readByte() != 0;
        reservedFields = in.readString();
        serverId = in.readLong();
        wordCount = in.readInt();
        version = in.readInt();
        size = in.readLong();
        folderId = in.readLong();
        imageExtension = in.readString();
        localVersion = in.readInt();
        isUnderReview = in.readByte() != 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild a Diary and to make typed arrays.
     */
    public static final Creator<Diary> CREATOR = new Creator<Diary>() {
        @Override
        public Diary createFromParcel(Parcel in) {
            return new Diary(in);
        }

        @Override
        public Diary[] newArray(int size) {
            return new Diary[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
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

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isStarred() {
        return isStarred;
    }

    public void setStarred(boolean starred) {
        isStarred = starred;
    }

    public String getReservedFields() {
        return reservedFields;
    }

    public void setReservedFields(String reservedFields) {
        this.reservedFields = reservedFields;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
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

    public boolean isUnderReview() {
        return isUnderReview;
    }

    public void setUnderReview(boolean underReview) {
        isUnderReview = underReview;
    }

    public void setLocalVersion(int localVersion) {
        this.localVersion = localVersion;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each boolean as a 1 or 0 byte; any change to this order must be made in the Parcel
     * constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(label);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeByte((byte) (isSynced ? 1 : 0));
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (isStarred ? 1 : 0));
        dest.writeString(reservedFields);
        dest.writeLong(serverId);
        dest.writeInt(wordCount);
        dest.writeInt(version);
        dest.writeLong(size);
        dest.writeLong(folderId);
        dest.writeString(imageExtension);
        dest.writeInt(localVersion);
        dest.writeByte((byte) (isUnderReview ? 1 : 0));
    }

    /**
     * Compares id, title, content, isPrivate, folderId, isStarred and reservedFields; label, the
     * timestamps, the sync state and the version fields are not compared. Equality needs this
     * object's title, content and reservedFields to be non-null, since their equals is called.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Diary) {
            Diary diary = (Diary) obj;
            return this.id == diary.id &&
                    this.title.equals(diary.title) &&
                    this.content.equals(diary.content) &&
                    this.isPrivate == diary.isPrivate &&
                    this.folderId == diary.folderId &&
                    this.isStarred == diary.isStarred &&
                    this.reservedFields.equals(diary.reservedFields);
        }
        // Anything that is not a Diary, null included, is unequal.
        return false;
    }

}
