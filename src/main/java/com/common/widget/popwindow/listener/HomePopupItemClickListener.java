/*
 * Callbacks for a home popup: grid or list layout, and updated or created ordering.
 */
package com.common.widget.popwindow.listener;

public interface HomePopupItemClickListener {
    void grid();
    void list();
    void updatedAt();
    void createdAt();
}
