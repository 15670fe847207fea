/*
 * Two requests from the recycle-bin fragment: recover all and clean all.
 */
package com.common.widget.popwindow.listener;

/**
 * 回收站Fragment回调
 */
public interface RecycleBinFragmentCallback {
    void onRecoveryAllRequested();
    void onCleanAllRequested();
}
