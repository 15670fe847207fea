/*
 * Callback contract asking an implementer to reload data for a folder name.
 */
package com.bridabex.nebulanotes.fragment.manager;

public interface FolderReloadDataListener {
    void reloadData(String folderName);
}
