/*
 * Callback reporting only whether authentication succeeded or failed, with no details.
 */
package com.bridabex.nebulanotes.util.callback;

public interface OnAuthenticationResultListener {
    void onAuthenticationSucceeded();

    void onAuthenticationFailed();
}
