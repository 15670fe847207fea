/*
 * Abstract parent of the app's activities: it locks every subclass to portrait and gives them
 * helpers for drawing content edge to edge. setStatusBar colours the system bars through
 * SystemUiManager and sets layout flags that let content extend under them. The autoSet* helpers
 * then size placeholder views with ids status_bar and nav_bar so content stays clear of the bars.
 * Those helpers do nothing below SDK 35. They call findViewById, so subclasses must call them
 * after setContentView.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.NavModeUtil;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;

/**
 * 顶层activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Mode values accepted by setStatusBar(int); any other value skips the colour update but still
     * applies the layout flags.
     */
    public static final int TRANSPARENT = 1;  // 设置状态栏和导航栏为透明
    public static final int WHITE = 2;        // 设置状态栏和导航栏为白色（R.color.white）
    public static final int LIGHTER_GRAY = 3; // 设置状态栏和导航栏为浅浅灰色（R.color.light_gray）
    public static final int HOME_TOP = 4;     // 主页的顶部状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in the base onCreate, so every subclass is portrait-only without repeating it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // 自动设置状态栏高度（需要在xml中预留一个id为“status_bar”的view作为状态栏占位）
    // 仅限Android 15及以上（SDK_INT >= 35）
    protected void autoSetStatusBarHeight() {
        // Below SDK 35 the placeholder keeps whatever height its XML gives it.
        if(Build.VERSION.SDK_INT < 35) return;
        View statusPlaceholder = findViewById(R.id.status_bar);
        if (statusPlaceholder != null) {
            // 直接获取状态栏高度
            int statusBarHeight = this.getStatusBarHeight();
            // 更新顶部占位 View 的 LayoutParams
            ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            );
            // The new params are ConstraintLayout params with no constraints, so the placeholder's
            // parent must be a ConstraintLayout, and any constraints set on it in XML are
            // replaced.
            statusPlaceholder.setLayoutParams(topParams);
        }
    }

    // 设置导航栏占位符高度
    protected void autoSetNavigationBarHeight() {
        // The same SDK 35 guard applies here; older versions keep the XML height.
        if(Build.VERSION.SDK_INT < 35) return;
        // 视图获取
        View navPlaceholder = findViewById(R.id.nav_bar);
        /******** 底部视图处理 *********/
        // 底部占位 View 高度处理
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            // 获取导航栏的高度
            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

            // 更新底部占位 View 的 LayoutParams
            if (navPlaceholder != null) {
                // The view's existing params are reused and only the height is changed, so
                // constraints and the parent type are kept, unlike autoSetStatusBarHeight.
                ViewGroup.LayoutParams params = navPlaceholder.getLayoutParams();
                params.height = navigationBarHeight;
                navPlaceholder.setLayoutParams(params);
            }
            // Insets are returned unconsumed so child views still receive them; the content view
            // holds only one such listener, so a later call to either nav-bar helper replaces this
            // one.
            return insets;
        });
    }

    // 仅在三键导航的情况下设置底部高度
    protected void autoSetNavigationBarHeightOnlyThreeKey(boolean isHalf) {
        if(Build.VERSION.SDK_INT < 35) return;
        // With gesture navigation no listener is set, and the nav_bar placeholder keeps its XML
        // height.
        boolean isGestureNavigation = NavModeUtil.isGestureNavigation(this);
        if(!isGestureNavigation) {
            View navPlaceholder = findViewById(R.id.nav_bar);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
                // 获取导航栏的高度
                int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // 更新底部占位 View 的 LayoutParams
                if (navPlaceholder != null) {
                    ViewGroup.LayoutParams params = navPlaceholder.getLayoutParams();
                    // Integer division: a 126 px bar gives a 63 px placeholder when isHalf is
                    // true, and an odd 127 px also gives 63.
                    params.height = isHalf ? (navigationBarHeight / 2) : navigationBarHeight;
                    navPlaceholder.setLayoutParams(params);
                }
                return insets;
            });
        }
    }

    // 设置状态栏颜色
    public void setStatusBar(int mode) {
        // A new SystemUiManager is made on each call; nothing is kept between calls.
        SystemUiManager systemUiManager = new SystemUiManager(this);
        if (mode == TRANSPARENT) {
            // The first colour is the top (status bar) colour and the second the bottom one,
            // matching the parameter names of the custom overload.
            systemUiManager.updateStatusBarColor(
                    ContextCompat.getColor(this, R.color.transparent),
                    ContextCompat.getColor(this, R.color.transparent));
        } else if (mode == WHITE) {
            systemUiManager.updateStatusBarColor(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.white));
        } else if (mode == LIGHTER_GRAY) {
            systemUiManager.updateStatusBarColor(
                    ContextCompat.getColor(this, R.color.light_gray),
                    ContextCompat.getColor(this, R.color.light_gray));
        } else if (mode == HOME_TOP) {
            // HOME_TOP is the only mode with different ends: a white top over a transparent
            // bottom.
            systemUiManager.updateStatusBarColor(
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.transparent));
        }
        // These flags are applied for every mode and let content lay out behind both system bars,
        // which is why the placeholder helpers are needed.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // 设置状态栏颜色（可自定义颜色）
    public void setStatusBar(@ColorRes int topColor, @ColorRes int bottomColor) {
        // Both arguments are colour resource ids, resolved here through ContextCompat.getColor,
        // not ready colour values.
        SystemUiManager systemUiManager = new SystemUiManager(this);
        systemUiManager.updateStatusBarColor(
                ContextCompat.getColor(this, topColor),
                ContextCompat.getColor(this, bottomColor));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // 获取状态栏高度（像素）
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The system dimension is looked up by name; if it isn't found the id is 0, and the method
        // returns 0, so the placeholder collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
