/*
 * Static screen helpers for a transparent status bar and for dp-to-pixel conversion, plus two
 * fixed view ID constants. The class cannot be instantiated.
 */
package com.bridabex.nebulanotes.util.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class ScreenUtils {
  private ScreenUtils() {
    throw new UnsupportedOperationException("can't create instance");
  }

  //透明
  public static void setStatusBarTransparent(Window window) {
    // Content is laid out beneath the status bar, and the window must draw system bar backgrounds
    // for the transparent color to take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * dp转化为像素
   * -1（FILL_PARENT）、-2（WRAP_CONTENT）原样返回
   */
  public static int dp2Pix(Context context, float value) {
    if (value == RelativeLayout.LayoutParams.FILL_PARENT || value == RelativeLayout.LayoutParams.WRAP_CONTENT) {
      return (int) value;
    }
    DisplayMetrics dm;
    float scale;
    try {
      dm = context.getResources().getDisplayMetrics();
      scale = dm.density;
    } catch (Exception e) {
      return (int) value;
    }
    // Scales by screen density and adds 0.5 before truncating, so 10 dp at density 1.5 gives 15.5,
    // returned as 15.
    return (int) ((value * scale) + 0.5f);
  }

  // 生成自定义ID
  public static final int ID_LAYOUT_LB_PROTOCOL_PRIVACY_CHECK_DIALOG = 2002;
  public static final int ID_LAYOUT_BT_LOGIN_PRIVACY_CHECK_DIALOG = 2003;
}
