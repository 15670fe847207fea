/*
 * Screen that only inflates the activity_label_management layout on top of the BaseActivity setup,
 * with no state or listeners of its own.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.os.Bundle;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;

public class LabelManagementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_management);
    }
}
