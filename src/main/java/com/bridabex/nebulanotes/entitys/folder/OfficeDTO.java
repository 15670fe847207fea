/*
 * Document record with no fields beyond ImageEntity. Reading and writing reuse the parent's field
 * order, and its own CREATOR makes parceled lists come back as OfficeDTO.
 */
package com.bridabex.nebulanotes.entitys.folder;

import android.os.Parcel;

/**
 * 云端文档（PDF、Word、PPT、TXT、音频），字段与云端图片相同：filePath 为COS key，status：1 正常，2 审核中，3 审核未通过
 */
public class OfficeDTO extends ImageEntity {

    protected OfficeDTO(Parcel in) {
        super(in);
    }

    /**
     * Hides ImageEntity.CREATOR. Callers must pass OfficeDTO.CREATOR explicitly, as FolderEntity
     * does, to get this subtype.
     */
    public static final Creator<OfficeDTO> CREATOR = new Creator<OfficeDTO>() {
        @Override
        public OfficeDTO createFromParcel(Parcel in) {
            return new OfficeDTO(in);
        }

        @Override
        public OfficeDTO[] newArray(int size) {
            return new OfficeDTO[size];
        }
    };
}
