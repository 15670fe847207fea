// Stand-in for the full-screen page the ad SDKs (Pangle / GroMore, Tencent GDT, Honor ads) show a
// reward or full-screen video ad on: no ad is fetched or played. The page tells the SDK stand-in
// that opened it that the ad showed, then that its video played to the end (the reward is
// verified), and that it closed when the user closes it (关闭 or Back). Every ad load fills,
// unless a test's own call (noFill) makes the ad SDKs answer that they have no ad.
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdScreen extends Activity {

    /** What the SDK stand-in that opened the page reports to the app. */
    public interface Events {
        void shown();

        void watched();

        void closed();
    }

    private static boolean fill = true;
    private static Events next;
    private Events events;

    /** Whether the ad SDKs have an ad for a load (a test's own call makes them have none). */
    public static boolean fills() {
        return fill;
    }

    public static void noFill(boolean noFill) {
        fill = !noFill;
    }

    /** Opens the page over the app's screen for one ad. */
    public static void show(Context context, Events events) {
        next = events;
        Intent intent = new Intent(context, AdScreen.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A view in place of a banner ad. */
    public static TextView banner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF607D8B);
        return banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = next;
        next = null;
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(0xFF263238);
        TextView video = new TextView(this);
        video.setText("广告视频");
        video.setTextColor(Color.WHITE);
        video.setTextSize(24);
        page.addView(video, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        page.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(page);
        if (events != null) {
            events.shown();
            page.post(events::watched);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (events != null) {
            events.closed();
        }
    }
}
