/*
 * Declares one callback, onReloadData, with no arguments or result.
 */
package com.bridabex.nebulanotes.fragment.view;

public interface ReloadDataListener {
    void onReloadData();
}
