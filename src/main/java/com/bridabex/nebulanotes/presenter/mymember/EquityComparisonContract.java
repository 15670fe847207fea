/*
 * Contract for the equity comparison screen: one privilege fetch, plus display of the privileges,
 * loading state and errors.
 */
package com.bridabex.nebulanotes.presenter.mymember;

import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;

public interface EquityComparisonContract {
    interface Presenter {
        void getPrivilegesPublic();
        void detachView();
    }

    interface View {
        void showPrivileges(VipPrivilegeResult vipPrivilegeResult, boolean isBasicFetch);
        void showLoading();
        void hideLoading();
        void showError(String error);

        void showErrorView();

        void hideErrorView();
    }
}
