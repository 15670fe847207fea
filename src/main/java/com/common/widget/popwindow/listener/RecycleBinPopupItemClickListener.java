/*
 * Recycle-bin popup callbacks: layout, ordering, and delete all.
 */
package com.common.widget.popwindow.listener;

public interface RecycleBinPopupItemClickListener {
    void grid();
    void list();
    void updatedAt();
    void createdAt();
    void deleteAll();
}
