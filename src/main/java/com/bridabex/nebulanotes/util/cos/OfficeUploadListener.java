/*
 * Callback that receives a SaveOfficeRequest when an upload finishes.
 */
package com.bridabex.nebulanotes.util.cos;

import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;

public interface OfficeUploadListener {

    void onUploadFinished(SaveOfficeRequest saveOfficeRequest);

}
