/*
 * A folder in the content tree, carrying its own metadata plus lists of subfolders, images and
 * documents. It is a Parcelable, so a whole subtree can be passed between Android components. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, because a Parcel
 * stores values without names. The nested lists are rebuilt recursively through this class's
 * CREATOR, ImageEntity.CREATOR and OfficeDTO.CREATOR.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 内容树中的文件夹，带子文件夹、图片和文档
 */
public class FolderEntity implements Parcelable {
    private long id;
    private String name;
    private long parentId;
    private int depth;
    private String createdAt;
    private String updatedAt;
    private List<FolderEntity> children;
    private List<ImageEntity> images;
    private List<OfficeDTO> offices;

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method but not at the
     * same position in the other shifts every later value.
     */
    protected FolderEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        parentId = in.readLong();
        depth = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
        // This is recursive: each child is rebuilt by this same CREATOR, depth-first. A list
        // written as null by writeTypedList comes back as null, not as an empty list.
        children = in.createTypedArrayList(CREATOR);
        images = in.createTypedArrayList(ImageEntity.CREATOR);
        // Uses OfficeDTO.CREATOR so that documents come back as OfficeDTO instances rather than as
        // plain ImageEntity.
        offices = in.createTypedArrayList(OfficeDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(parentId);
        dest.writeInt(depth);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeTypedList(children);
        dest.writeTypedList(images);
        dest.writeTypedList(offices);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<FolderEntity> CREATOR = new Creator<FolderEntity>() {
        @Override
        public FolderEntity createFromParcel(Parcel in) {
            return new FolderEntity(in);
        }

        @Override
        public FolderEntity[] newArray(int size) {
            return new FolderEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getDepth() {
        return depth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<FolderEntity> getChildren() {
        return children;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public List<OfficeDTO> getOffices() {
        return offices;
    }
}
