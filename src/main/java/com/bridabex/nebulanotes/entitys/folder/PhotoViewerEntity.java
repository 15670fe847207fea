/*
 * Parcelable value holding an image URL, an original image URL, a name and an id, all final. The
 * Parcel constructor reads the three strings and the id in the same order that writeToParcel
 * writes them, and CREATOR builds instances through that constructor.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoViewerEntity implements Parcelable {

    private final String imageUrl;

    private final String originalImageUrl;
    private final String imageName;
    private final long id;

    public PhotoViewerEntity(String imageUrl, String originalImageUrl, String imageName, long id) {
        this.imageUrl = imageUrl;
        this.originalImageUrl = originalImageUrl;
        this.imageName = imageName;
        this.id = id;
    }

    protected PhotoViewerEntity(Parcel in) {
        // Order must match writeToParcel: imageUrl, originalImageUrl, imageName, then id;
        // readString returns null for a string that was written as null.
        imageUrl = in.readString();
        originalImageUrl = in.readString();
        imageName = in.readString();
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(originalImageUrl);
        dest.writeString(imageName);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray returns an array of nulls of the given size.
     */
    public static final Creator<PhotoViewerEntity> CREATOR = new Creator<PhotoViewerEntity>() {
        @Override
        public PhotoViewerEntity createFromParcel(Parcel in) {
            return new PhotoViewerEntity(in);
        }

        @Override
        public PhotoViewerEntity[] newArray(int size) {
            return new PhotoViewerEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }
}
