/*
 * Shows short or long messages in a custom toast layout through one static Toast shared by both
 * methods. The first call inflates the layout and builds the Toast. Every later call only changes
 * the duration and rewrites the message text in that same view before showing it again.
 */
package com.bridabex.nebulanotes.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridabex.nebulanotes.R;

public class CustomToast {

    /**
     * Created lazily by whichever of show or showLong runs first, and never reset to null in this
     * class, so its view is reused for every later message.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        // Only on this first pass is the layout inflated, using the caller's context, while the
        // Toast itself is built with the application context.
        if (null == toast) {
            // 加载自定义布局
            View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null
            );
            TextView tvMsg = view.findViewById(R.id.tv_toast_msg);
            tvMsg.setText(msg);
            // 创建新 Toast
            toast = new Toast(context.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            // If getView returns null, or the view lacks tv_toast_msg, the message text is not
            // updated before show is called.
            View view = toast.getView();
            if (view != null) {
                TextView tvMsg = view.findViewById(R.id.tv_toast_msg);
                if (tvMsg != null) {
                    tvMsg.setText(msg);
                }
            }
        }
        toast.show();
    }

    public static void showLong(Context context, String msg) {
        if (null == toast) {
            // 加载自定义布局
            View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null
            );
            TextView tvMsg = view.findViewById(R.id.tv_toast_msg);
            tvMsg.setText(msg);
            // 创建新 Toast
            toast = new Toast(context.getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
            View view = toast.getView();
            if (view != null) {
                TextView tvMsg = view.findViewById(R.id.tv_toast_msg);
                if (tvMsg != null) {
                    tvMsg.setText(msg);
                }
            }
        }
        toast.show();
    }
}
