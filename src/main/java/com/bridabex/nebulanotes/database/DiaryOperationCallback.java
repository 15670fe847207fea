/*
 * Receives the result of a queued diary write: an id or the exception.
 */
package com.bridabex.nebulanotes.database;

public interface DiaryOperationCallback {
    void onSuccess(long id);
    void onFailure(Exception e);
}
