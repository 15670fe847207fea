/*
 * Shows or hides a loading panel given its root view, starting its Lottie animation on show and
 * stopping it on dismiss; a null view is ignored.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;

public class LoadingUtils {

    public static void show(View view) {
        if(view!=null){
            view.setVisibility(View.VISIBLE);

            // The root must contain a view with the id lottie_view.
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_view);
            lottieAnimationView.playAnimation();
        }
    }

    public static void dismiss(View view) {
        if(view!=null){
            view.setVisibility(View.GONE);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_view);
            lottieAnimationView.cancelAnimation();
        }

    }
}
