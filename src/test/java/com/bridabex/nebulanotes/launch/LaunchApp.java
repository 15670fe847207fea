package com.bridabex.nebulanotes.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app as Android does, MyApplication then the launcher
 * activity, prints the visible texts of the screen it reaches and writes it to target/screens/.
 * With -Dagree=true it taps the privacy dialog's confirm button and goes on to the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("start", activity, dialog);
        if (Boolean.getBoolean("agree") && dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_confirm).performClick();
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                next = shadowOf(activity).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            show("main", main, null);
        }
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getSimpleName() + " ==");
            View dialogRoot = dialog.getWindow().getDecorView();
            printTexts(dialogRoot);
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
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
