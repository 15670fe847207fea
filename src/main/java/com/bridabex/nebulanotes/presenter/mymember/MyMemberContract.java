/*
 * Contract for the membership screen. The presenter covers privileges, price lists, orders for
 * several pay channels, purchase, token refresh, coin claiming and the continuous-payment setting.
 * The view gets a result callback for these, plus loading and error state.
 */
package com.bridabex.nebulanotes.presenter.mymember;

import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.membership.MembershipPrice;
import com.bridabex.nebulanotes.entitys.membership.MembershipPriceResult;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;
import com.bridabex.nebulanotes.entitys.membership.WechatOrderResult;

public interface MyMemberContract {
    /**
     * getPrivileges and getPriceList each have a Public variant with the same arguments.
     */
    interface Presenter {
        void getPrivileges();

        void getPrivilegesPublic();

        void getPriceList(boolean isBasicFetch);

        void getPriceListPublic(boolean isBasicFetch);

        void generateOrder(String productId, String payType);

        void generateHonorOrder(String productId, String payType);

        /**
         * Takes the chosen price, a count, a purchase flag, a purchase path and a coupon code;
         * showPurchaseSuccess takes the same MembershipPrice type.
         */
        void purchase(MembershipPrice price, int number, boolean isPurchase, String purchasePath, String couponCode);

        void tokenRefresh(String refreshToken);

        void claimCoin();

        void updateContinuousPayment(boolean isPayment);

        void generateWechatOrder(String productId, String payType);

        void detachView();
    }

    interface View {
        void showPurchaseSuccess(MembershipPrice membershipPrice);

        void showHonorOrderResult(String orderNumber);

        void showOrderResult(String payInfo, String orderNumber);

        void showPriceList(MembershipPriceResult priceList);

        void showPrivileges(VipPrivilegeResult vipPrivilegeResult);

        /**
         * Shares its name with Presenter.tokenRefresh, but receives the TokenResponse rather than
         * the refresh token string.
         */
        void tokenRefresh(TokenResponse response);

        void showClaimCoinSuccess();

        void showContinuousPaymentResultSuccess();

        void showWechatOrderResult(WechatOrderResult wechatPayInfo);

        void showLoading();
        void hideLoading();
        void showError(String error);

        void showErrorView();

        void hideErrorView();
    }
}
