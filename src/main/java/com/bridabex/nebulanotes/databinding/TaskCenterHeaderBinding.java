/*
 * Binds the task_center_header layout, a ConstraintLayout root with nine required children, among
 * them a LottieAnimationView, a LinearLayout, a nested ConstraintLayout and four text views.
 * inflate turns R.layout.task_center_header into a view tree and sends it to bind, which looks up
 * each child by id and creates the holder only when all nine exist. The resulting fields are final
 * and non-null, so code that updates the header can use them directly. A layout missing any one of
 * these ids fails at bind time with an exception naming that id.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;

public final class TaskCenterHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTaskCenterBall1;

    @NonNull
    public final ImageView ivTaskCenterExit;

    @NonNull
    public final LinearLayout llTaskCenterCoin;

    /**
     * Typed as the Lottie library's LottieAnimationView, so the view under lottie_coin_view must
     * be that class or a subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieCoinView;

    @NonNull
    public final TextView tvBall1;

    @NonNull
    public final TextView tvBall1Title;

    @NonNull
    public final TextView tvTaskCenterCoin;

    @NonNull
    public final TextView tvTaskCenterTitle;

    /**
     * Declared as a plain View, so bind accepts any view type under view_header_status_bar.
     */
    @NonNull
    public final View viewHeaderStatusBar;

    /**
     * Reached only from bind, after all nine lookups succeed.
     */
    private TaskCenterHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTaskCenterBall1, @NonNull ImageView ivTaskCenterExit,
            @NonNull LinearLayout llTaskCenterCoin, @NonNull LottieAnimationView lottieCoinView,
            @NonNull TextView tvBall1, @NonNull TextView tvBall1Title,
            @NonNull TextView tvTaskCenterCoin, @NonNull TextView tvTaskCenterTitle,
            @NonNull View viewHeaderStatusBar) {
        this.rootView = rootView;
        this.clTaskCenterBall1 = clTaskCenterBall1;
        this.ivTaskCenterExit = ivTaskCenterExit;
        this.llTaskCenterCoin = llTaskCenterCoin;
        this.lottieCoinView = lottieCoinView;
        this.tvBall1 = tvBall1;
        this.tvBall1Title = tvBall1Title;
        this.tvTaskCenterCoin = tvTaskCenterCoin;
        this.tvTaskCenterTitle = tvTaskCenterTitle;
        this.viewHeaderStatusBar = viewHeaderStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object bind was given, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static TaskCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps the header itself as the returned root; parent only shapes its LayoutParams, and
        // the view is added below on request.
        View root = inflater.inflate(R.layout.task_center_header, parent, false);
        if (attachToParent) {
            // attachToParent must not be true with a null parent, because addView is called on
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskCenterHeaderBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Order matters only for which id is reported; for example, with both tv_ball_1 and
        // tv_task_center_title missing, tv_ball_1 is checked fifth and named, while the title
        // lookup is never reached.
        missingId: {
            id = R.id.cl_task_center_ball_1;
            ConstraintLayout clTaskCenterBall1 = ViewBindings.findChildViewById(rootView, id);
            if (clTaskCenterBall1 == null) {
                break missingId;
            }

            id = R.id.iv_task_center_exit;
            ImageView ivTaskCenterExit = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskCenterExit == null) {
                break missingId;
            }

            id = R.id.ll_task_center_coin;
            LinearLayout llTaskCenterCoin = ViewBindings.findChildViewById(rootView, id);
            if (llTaskCenterCoin == null) {
                break missingId;
            }

            id = R.id.lottie_coin_view;
            LottieAnimationView lottieCoinView = ViewBindings.findChildViewById(rootView, id);
            if (lottieCoinView == null) {
                break missingId;
            }

            id = R.id.tv_ball_1;
            TextView tvBall1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBall1 == null) {
                break missingId;
            }

            id = R.id.tv_ball_1_title;
            TextView tvBall1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvBall1Title == null) {
                break missingId;
            }

            id = R.id.tv_task_center_coin;
            TextView tvTaskCenterCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskCenterCoin == null) {
                break missingId;
            }

            id = R.id.tv_task_center_title;
            TextView tvTaskCenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskCenterTitle == null) {
                break missingId;
            }

            id = R.id.view_header_status_bar;
            View viewHeaderStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderStatusBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new TaskCenterHeaderBinding((ConstraintLayout) rootView, clTaskCenterBall1,
                    ivTaskCenterExit, llTaskCenterCoin, lottieCoinView, tvBall1, tvBall1Title,
                    tvTaskCenterCoin, tvTaskCenterTitle, viewHeaderStatusBar);
        }
        // Converts the stored id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
