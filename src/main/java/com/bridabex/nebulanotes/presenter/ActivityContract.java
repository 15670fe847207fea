/*
 * Defines the two roles for the activity screen. The presenter loads the activity list, claims the
 * newcomer gift and can drop its view. The view receives loading, result and error states plus the
 * gift outcome.
 */
package com.bridabex.nebulanotes.presenter;

import com.bridabex.nebulanotes.entitys.activity.ActivityResult;

public interface ActivityContract {

    interface View {
        void showLoading();
        void hideLoading();
        void showActivityResult(ActivityResult activityResult);
        void showError(String errorMessage);
        void showErrorView();
        void hideErrorView();

        void showNewcomerGiftSuccess();
        void showNewcomerGiftError(String errorMessage);
    }

    interface Presenter {
        void getActivityList();
        void getNewcomerGift();
        void detachView();
    }
}
