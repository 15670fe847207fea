/*
 * Callback carrying maps of SaveImageEntity keyed by string, with the success count, or with the
 * fail count when moderation fails.
 */
package com.bridabex.nebulanotes.util.cos;

import com.bridabex.nebulanotes.entitys.folder.SaveImageEntity;

import java.util.Map;

public interface ImageUploadListener {

    void onImageUploading(Map<String, SaveImageEntity> imageEntityMap, int successCount);

    void onModerationFail(Map<String, SaveImageEntity> imageEntityMap, int failCount);

}
