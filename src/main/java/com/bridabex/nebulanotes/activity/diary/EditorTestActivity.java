/*
 * Screen that only inflates the activity_editor_test layout on creation; RESULT_CHOOSE is a public
 * result code that other code can compare against.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.os.Bundle;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;

public class EditorTestActivity extends BaseActivity {
    public static final int RESULT_CHOOSE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_test);
    }

}
