/*
 * Shows and hides an empty-state panel given its root view, starting the panel's Lottie animation
 * on show and stopping it on dismiss.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;

public class EmptyViewUtils {

    /**
     * A null view is ignored; otherwise the root must contain both ids, and the text is reset to
     * the same string resource on every call.
     */
    public static void show(View view){
        if(view != null){
            TextView textView = view.findViewById(R.id.tv_empty_view);
            view.setVisibility(View.VISIBLE);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_empty_view);
            lottieAnimationView.playAnimation();
            textView.setText(view.getContext().getString(R.string.empty_4));
        }
    }

    public static void dismiss(View view){
        if(view != null){
            view.setVisibility(View.GONE);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_empty_view);
            lottieAnimationView.cancelAnimation();
        }
    }
}
