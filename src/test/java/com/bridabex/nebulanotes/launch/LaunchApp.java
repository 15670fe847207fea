package com.bridabex.nebulanotes.launch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app as Android does, MyApplication then the launcher
 * activity, against the stand-in server (started in this process, the host settings pointed at
 * it), prints the visible texts of the screen it reaches and writes it to target/screens/.
 * -Dtap=step1,step2,... then runs those steps one after the other (Driver.step: tap a view by id
 * name or text, type "name=text", "back", and the device's and other apps' parts: "@wechat",
 * "@allow", "@gallery=picture", "@camera=picture"), on the dialog that is showing or else on the
 * screen, lets the app settle, and shows each screen reached and the latest toast.
 * -Dphone= is the number the phone reports (default 13800138000); -Duser=<phone> starts the app
 * past its first start, signed in as a new server user of that number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Driver driver = new Driver().phoneNumber(System.getProperty("phone", "13800138000"));
        System.out.println("stand-in server: " + driver.server.origin());
        if (System.getProperty("user") != null) {
            driver.signedIn(System.getProperty("user"));
        }
        driver.start();
        int step = 0;
        show(step, driver);
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("-- " + name);
            driver.step(name);
            show(++step, driver);
        }
        driver.stop();
    }

    private static void show(int step, Driver driver) throws Exception {
        Activity activity = driver.screen();
        if (activity == null) {
            System.out.println("== the app has closed ==");
            return;
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        PopupWindow popup = driver.popup();
        if (popup != null) {
            System.out.println("== PopupWindow ==");
            View popupRoot = popup.getContentView().getRootView();
            printTexts(popupRoot);
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) popupRoot.getLayoutParams();
            canvas.save();
            canvas.translate(at.x, at.y);
            popupRoot.draw(canvas);
            canvas.restore();
        }
        Dialog dialog = driver.dialog();
        if (dialog != null) {
            System.out.println("== " + dialog.getClass().getSimpleName() + " ==");
            View dialogRoot = dialog.getWindow().getDecorView();
            printTexts(dialogRoot);
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        for (android.content.Intent intent : driver.otherApps) {
            System.out.println("to another app: " + intent.getAction() + " " + intent.getDataString());
        }
        driver.otherApps.clear();
        if (driver.toast() != null) {
            System.out.println("toast: " + driver.toast());
        }
        File file = new File("target/screens/screen-" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
