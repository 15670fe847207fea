/*
 * Base for fragments that recolour the host's status bar. On each resume, if the subclass reports
 * itself visible, the subclass's colour is passed to the activity, provided the activity
 * implements StatusBarColorControl.
 */
package com.bridabex.nebulanotes.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.nebulanotes.widget.StatusBarColorControl;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            updateStatusBar(getStatusBarColor());
        }
    }

    /**
     * 判断Fragment是否对用户可见
     */
    protected abstract boolean isVisibleToUser();

    /**
     * 获取应设置的状态栏颜色
     */
    protected abstract int getStatusBarColor();

    private void updateStatusBar(int color) {
        FragmentActivity activity = getActivity();
        // instanceof is false for a null activity too, so a detached fragment or a host without
        // StatusBarColorControl is skipped without error.
        if (activity instanceof StatusBarColorControl) {
            ((StatusBarColorControl) activity).updateStatusBarColor(color);
        }
    }
}
