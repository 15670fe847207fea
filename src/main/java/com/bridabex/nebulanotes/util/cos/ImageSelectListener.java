/*
 * Callback that receives the list of LocalMedia items the user picked.
 */
package com.bridabex.nebulanotes.util.cos;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ImageSelectListener {

    void onImageSelect(List<LocalMedia> selectList);

}
