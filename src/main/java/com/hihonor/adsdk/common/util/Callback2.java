/*
 * Callback interface whose only completion hook defaults to doing nothing.
 */
package com.hihonor.adsdk.common.util;

public interface Callback2 {
    default void onComplete() {
    }
}
