/*
 * Callback that receives a SaveImageEntity when an upload finishes.
 */
package com.bridabex.nebulanotes.util.cos;

import com.bridabex.nebulanotes.entitys.folder.SaveImageEntity;

public interface MultiImageUploadListener {

    void onUploadFinished(SaveImageEntity saveImageEntity);

}
