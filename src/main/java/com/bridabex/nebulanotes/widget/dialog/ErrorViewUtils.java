/*
 * Shows and hides an error panel whose root view the caller passes in. Both show variants make it
 * visible, start its Lottie animation and set the message; dismiss hides it and stops the
 * animation. A null view is ignored throughout.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;

import java.util.Random;

public class ErrorViewUtils {
    public static void show(View view) {
        if(view != null){
            TextView textView = view.findViewById(R.id.tv_network_error);
            view.setVisibility(View.VISIBLE);

            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_error_view);
            lottieAnimationView.playAnimation();
            textView.setText(getRandomMessage(view));
        }
    }

    /**
     * Works like show, but the caller supplies the message text instead of a randomly picked one.
     */
    public static void showWithMessage(View view, String message) {
        if(view != null){
            TextView textView = view.findViewById(R.id.tv_network_error);
            view.setVisibility(View.VISIBLE);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_error_view);
            lottieAnimationView.playAnimation();
            textView.setText(message);
        }
    }

    public static void dismiss(View view) {
        if(view!=null){
            view.setVisibility(View.GONE);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_error_view);
            lottieAnimationView.cancelAnimation();
        }

    }

    /**
     * Picks one of two network error strings: nextInt(2) returns 0 or 1, which indexes the
     * two-element array, so a draw of 1 selects error_network_2. A new Random is created on each
     * call.
     */
    private static String getRandomMessage(View view) {
        int[] errorMessageId = new int[]{R.string.error_network_1, R.string.error_network_2};
        int index = new Random().nextInt(2);
        return view.getContext().getString(errorMessageId[index]);
    }
}
