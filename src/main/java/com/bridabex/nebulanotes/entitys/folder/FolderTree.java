/*
 * Holds the same folder metadata as FolderEntity but no images or documents: only nested
 * subfolders. It is parcelable, so a whole tree travels in one Parcel. The read and write methods
 * must keep the same field order.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文件夹树的一个节点，children 为它的整棵子树
 */
public class FolderTree implements Parcelable {
    private long id;
    private String name;
    private long parentId;
    private int depth;
    private String createdAt;
    private String updatedAt;
    private List<FolderTree> children;

    /**
     * Mirrors writeToParcel field for field. Swapping any two reads, such as depth and parentId,
     * would silently corrupt the values.
     */
    protected FolderTree(Parcel in) {
        id = in.readLong();
        name = in.readString();
        parentId = in.readLong();
        depth = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
        // Rebuilds each child with this class's CREATOR, so the subtree is restored depth-first. A
        // null list stays null.
        children = in.createTypedArrayList(CREATOR);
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<FolderTree> CREATOR = new Creator<FolderTree>() {
        @Override
        public FolderTree createFromParcel(Parcel in) {
            return new FolderTree(in);
        }

        @Override
        public FolderTree[] newArray(int size) {
            return new FolderTree[size];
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

    public List<FolderTree> getChildren() {
        return children;
    }
}
