/*
 * Builds the main screen's five tab fragments, links a ViewPager2 and a BottomNavigationView in
 * both directions, and recolours the activity's system bars. NAVIGATION_ITEM_IDS is the shared map
 * between the two widgets: a page position is its index, and a menu item id is found by searching
 * it. The fragment list and the id array therefore must keep the same order. Both colour methods
 * go through prepareWindow first, so the bar colours are set only after the window's flags allow
 * them.
 */
package com.bridabex.nebulanotes.util.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.fragment.AiModelFragment;
import com.bridabex.nebulanotes.fragment.FolderBaseFragment;
import com.bridabex.nebulanotes.fragment.HomeFragment;
import com.bridabex.nebulanotes.fragment.MeFragment;
import com.bridabex.nebulanotes.fragment.ToolsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * System bar colours of an activity, and the main screen's tab pages with their bottom
 * navigation items.
 */
public class SystemUiManager {
    // 底部导航菜单项，下标即页面位置
    private static final int[] NAVIGATION_ITEM_IDS = {
            R.id.navigation_home,
            R.id.navigation_folder_base,
            R.id.navigation_ai_model,
            R.id.navigation_tools,
            R.id.navigation_profile
    };

    /**
     * Activity whose window receives every bar colour change; it is held for the manager's
     * lifetime.
     */
    private final Activity mActivity;

    public SystemUiManager(Activity activity) {
        this.mActivity = activity;
    }

    // 主页五个标签页，顺序与底部导航一致
    public List<Fragment> getFragments() {
        // Each call builds a new list of new fragment instances, so two calls never share
        // fragments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new FolderBaseFragment());
        fragments.add(new AiModelFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new MeFragment());
        return fragments;
    }

    // 点击底部导航切换页面，页面切换时同步选中底部导航
    public void setUpBottomNavigation(ViewPager2 viewPager, BottomNavigationView bottomNavigationView) {
        // A linear search turns the tapped item id into its page index. For example,
        // navigation_ai_model is found at index 2, and page 2 is shown at once without smooth
        // scrolling. An id missing from the array returns false, so that item is not marked
        // selected.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            for (int i = 0; i < NAVIGATION_ITEM_IDS.length; i++) {
                if (NAVIGATION_ITEM_IDS[i] == item.getItemId()) {
                    viewPager.setCurrentItem(i, false);
                    return true;
                }
            }
            return false;
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is used directly as an array index, so the pager must not have more
                // pages than the array has ids (five).
                bottomNavigationView.getMenu().findItem(NAVIGATION_ITEM_IDS[position]).setChecked(true);
            }
        });
    }

    // 状态栏颜色
    public void updateStatusBarColor(int color) {
        Window window = prepareWindow();
        window.setStatusBarColor(color);
    }

    // 状态栏和导航栏颜色
    public void updateStatusBarColor(int statusBarColor, int navigationBarColor) {
        Window window = prepareWindow();
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    private Window prepareWindow() {
        Window window = mActivity.getWindow();
        // 取消半透明，由应用绘制系统栏背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Window bar colours only take effect when the window draws the system bar backgrounds and
        // the translucent flags are cleared, so both steps come before any colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
