/*
 * Parcelable bundle of one folder's contents: child folders, diaries, images and office entries,
 * each held as a list that may be null. writeToParcel and the Parcel constructor move the four
 * lists in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridabex.nebulanotes.entitys.diary.DiaryResult;

import java.util.List;

public class FolderContentEntity implements Parcelable {

	private List<FolderEntity> folders; // 子文件夹

	private List<DiaryResult> diaries;  // 日记

	private List<ImageEntity> images;  // 图片

	private List<OfficeDTO> offices;


	/**
	 * True when folders, images or offices is non-null, whatever diaries holds; an empty but
	 * non-null list also counts.
	 */
	public boolean isValid(){
		return folders != null || images != null || offices != null;
	}
	public List<FolderEntity> getFolders() {
		return folders;
	}

	public void setFolders(List<FolderEntity> folders) {
		this.folders = folders;
	}

	public List<DiaryResult> getDiaries() {
		return diaries;
	}

	public void setDiaries(List<DiaryResult> diaries) {
		this.diaries = diaries;
	}

	public List<ImageEntity> getImages() {
		return images;
	}

	public void setImages(List<ImageEntity> images) {
		this.images = images;
	}

	public List<OfficeDTO> getOffices() {
		return offices;
	}

	public void setOffices(List<OfficeDTO> offices) {
		this.offices = offices;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes a null list as a -1 length marker, so that list reads back as null
		// rather than as an empty list.
		dest.writeTypedList(this.folders);
		dest.writeTypedList(this.diaries);
		dest.writeTypedList(this.images);
		dest.writeTypedList(this.offices);
	}

	protected FolderContentEntity(Parcel in) {
		// Must read in the same order writeToParcel writes: folders, diaries, images, offices.
		this.folders = in.createTypedArrayList(FolderEntity.CREATOR);
		this.diaries = in.createTypedArrayList(DiaryResult.CREATOR);
		this.images = in.createTypedArrayList(ImageEntity.CREATOR);
		this.offices = in.createTypedArrayList(OfficeDTO.CREATOR);
	}

	public static final Creator<FolderContentEntity> CREATOR = new Creator<FolderContentEntity>() {
		@Override
		public FolderContentEntity createFromParcel(Parcel source) {
			return new FolderContentEntity(source);
		}

		@Override
		public FolderContentEntity[] newArray(int size) {
			return new FolderContentEntity[size];
		}
	};
}
