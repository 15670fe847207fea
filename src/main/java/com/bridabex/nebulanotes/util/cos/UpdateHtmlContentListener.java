/*
 * Callback for an HTML rewrite. It reports the replaced URL map, the new HTML, image details and
 * success and failure counts, or else an error.
 */
package com.bridabex.nebulanotes.util.cos;

import com.bridabex.nebulanotes.entitys.diary.ImageExtension;

import java.util.List;
import java.util.Map;

public interface UpdateHtmlContentListener {
   void onUpdateHtmlContent(Map<String, String> replacedUrlMap, String updatedHtmlContent, List<ImageExtension> imageExtensionList, int successCount, int failCount);
   void onFailed(String error);
}
