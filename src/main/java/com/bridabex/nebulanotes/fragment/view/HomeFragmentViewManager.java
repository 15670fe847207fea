/*
 * Its constructor receives a fragment view and does nothing with it.
 */
package com.bridabex.nebulanotes.fragment.view;

import android.view.View;

public class HomeFragmentViewManager {
    private static final String TAG = "HomeFragmentViewManager";
    public HomeFragmentViewManager(View fragmentView) {

    }
}
