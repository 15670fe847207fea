package com.bridabex.nebulanotes.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.StartPageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
 * -Dtap=id1,id2,... then taps those views (by id name) one after the other, on the dialog that is
 * showing or else on the screen, follows any screen they open, and shows each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        int step = 0;
        show(step, screen);
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("-- tap " + name);
            tap(screen, screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
            ShadowLooper.idleMainLooper();
            Intent next = null;
            // a screen may open the next one after a delay, from a timer thread
            for (int i = 0; i < 20 && next == null; i++) {
                ShadowLooper.idleMainLooper();
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null && screen.isFinishing()) {
                    break;
                }
                Thread.sleep(100);
            }
            if (next != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper();
            }
            show(++step, screen);
        }
    }

    private static void tap(Activity screen, int id) {
        Dialog dialog = showingDialog(screen);
        View view = dialog != null ? dialog.findViewById(id) : screen.findViewById(id);
        BottomNavigationView navigation = screen.findViewById(R.id.bottom_navigation);
        if (view == null && dialog == null && navigation != null && navigation.getMenu().findItem(id) != null) {
            navigation.setSelectedItemId(id);
        } else if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class).length > 0) {
            ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class)[0].onClick(view);
        } else {
            view.performClick();
        }
    }

    private static Dialog showingDialog(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != screen) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen ? dialog : null;
    }

    private static void show(int step, Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = showingDialog(activity);
        if (dialog != null) {
            System.out.println("== " + dialog.getClass().getSimpleName() + " ==");
            View dialogRoot = dialog.getWindow().getDecorView();
            printTexts(dialogRoot);
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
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
