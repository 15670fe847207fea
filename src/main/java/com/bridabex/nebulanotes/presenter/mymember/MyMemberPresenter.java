/*
 * Drives the membership screen. Each public method builds a request, either a query map or a
 * Gson-serialized JSON body, and hands it to MyMemberRepository along with an anonymous
 * NetworkCallback. On success, the callback parses the raw JSON string into an ApiResponse of the
 * expected payload type and then chooses which view method to call. A response counts as good only
 * with a status of 200 plus checks specific to each endpoint. A payload that fails those checks,
 * or a transport error, becomes a generic message through showError, often together with
 * showErrorView. The presenter's only state of its own is a flag, shared by the two price-list
 * requests, that limits their error message to one showing; the view reference comes from
 * BasePresenter and detachView clears it.
 */
package com.bridabex.nebulanotes.presenter.mymember;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.membership.HonorOrderResult;
import com.bridabex.nebulanotes.entitys.membership.MembershipPrice;
import com.bridabex.nebulanotes.entitys.membership.MembershipPriceResult;
import com.bridabex.nebulanotes.entitys.membership.OrderRequest;
import com.bridabex.nebulanotes.entitys.membership.OrderResult;
import com.bridabex.nebulanotes.entitys.membership.PurchaseMembershipRequest;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;
import com.bridabex.nebulanotes.entitys.membership.WechatOrderResult;
import com.bridabex.nebulanotes.model.MyMemberRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View, MyMemberRepository>
        implements MyMemberContract.Presenter {

    /**
     * Read and set by getPriceList and getPriceListPublic, both in their payload-check failures
     * and in onError. Nothing here resets it, so the price-list error message shows at most once
     * in this presenter's life, while showErrorView and logging still run on every failure. The
     * other requests do not consult it.
     */
    private boolean hashShowError;

    public MyMemberPresenter(MyMemberContract.View view) {
        // Each presenter creates its own repository instance and passes it, with the view, to
        // BasePresenter, which exposes them as mRepository and mView.
        super(view, new MyMemberRepository());
    }

    @Override
    public void getPriceList(boolean isLogin) {
        Map<String, String> params = new HashMap<>();
        // The flag travels as text, e.g. true becomes "true".
        params.put("isLogin", String.valueOf(isLogin));
        mRepository.getPriceList(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // ApiResponse<MembershipPriceResult> at runtime, so Gson builds a typed data
                // object; passing ApiResponse.class alone would leave data in Gson's generic map
                // form.
                Type type = new TypeToken<ApiResponse<MembershipPriceResult>>() {
                }.getType();
                ApiResponse<MembershipPriceResult> response = gson.fromJson(result, type);
                // Only a status of 200 is handled; any other status reaches no view method and no
                // log, so the screen stays as it was.
                if (response.getStatus() == 200) {
                    MembershipPriceResult data = response.getData();
                    // This variant demands vipInfo as well as a non-empty price list; an empty
                    // list such as [] counts as failure, just like a missing one.
                    if (data != null && data.getVipInfo() != null && data.getPrices() != null && !data.getPrices().isEmpty()) {
                        mView.showPriceList(data);
                    } else {
                        mView.showErrorView();
                        Log.e("getPriceList", "response: " + result);
                        // Guarded by the shared flag, so repeated failures, e.g. a second request
                        // after the first error, refresh the error view without showing the
                        // message again.
                        if (!hashShowError) {
                            hashShowError = true;
                            mView.showError("服务器开小差了，请稍后再试");
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Here the message is attempted before showErrorView, the reverse of the order in
                // the payload-check branch above; showErrorView and logging still run on every
                // failure.
                if (!hashShowError) {
                    hashShowError = true;
                    mView.showError("服务器开小差了，请稍后再试");
                }
                mView.showErrorView();
                Log.e("getPriceList", "error: " + error);
            }
        });
    }    @Override
    public void getPriceListPublic(boolean isLogin) {
        // Same flow as getPriceList but through the repository's public endpoint, and the payload
        // check drops the vipInfo requirement, so a response with prices but no VIP info is still
        // shown.
        Map<String, String> params = new HashMap<>();
        params.put("isLogin", String.valueOf(isLogin));
        mRepository.getPriceListPublic(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<MembershipPriceResult>>() {
                }.getType();
                ApiResponse<MembershipPriceResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    MembershipPriceResult data = response.getData();
                    if (data != null && data.getPrices() != null && !data.getPrices().isEmpty()) {
                        mView.showPriceList(data);
                    } else {

                        if (!hashShowError) {
                            hashShowError = true;
                            mView.showError("服务器开小差了，请稍后再试");
                        }
                        mView.showErrorView();
                        // The log tag matches getPriceList, so both variants appear under one tag.
                        Log.e("getPriceList", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (!hashShowError) {
                    hashShowError = true;
                    mView.showError("服务器开小差了，请稍后再试");
                }
                mView.showErrorView();
                Log.e("getPriceList", "error: " + error);
            }
        });
    }


    @Override
    public void purchase(MembershipPrice membershipPrice, int coinUsage, boolean continuousPayment, String paymentMethod, String orderNumber) {
        Gson gson = new Gson();
        // Only the member type is taken from the chosen price; the rest of the request comes
        // straight from the arguments, and the whole object is serialized to a JSON body.
        PurchaseMembershipRequest request = new PurchaseMembershipRequest(membershipPrice.getMemberType(),
                coinUsage, continuousPayment, paymentMethod, orderNumber);
        String jsonString = gson.toJson(request);
        mRepository.purchase(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<Void>>() {
                }.getType();
                // The payload is typed as Void because only the status is read; what the view
                // receives is the membershipPrice captured by the callback, not data from the
                // server.
                ApiResponse<Void> response = gson.fromJson(result, type);
                // A non-200 status ends with no message, whereas claimCoin and
                // updateContinuousPayment report it.
                if (response.getStatus() == 200) {
                    mView.showPurchaseSuccess(membershipPrice);
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures show the generic message but neither call showErrorView nor
                // log, leaving the current screen in place.
                mView.showError("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void getPrivileges() {
        Map<String, String> params = new HashMap<>();
        // The privilege query is fixed to the VIP_BASIC tier for every call.
        params.put("vipType", "VIP_BASIC");
        mRepository.getPrivileges(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VipPrivilegeResult>>() {
                }.getType();
                ApiResponse<VipPrivilegeResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    VipPrivilegeResult data = response.getData();
                    // A missing or empty privilege list counts as failure. Unlike the price
                    // requests, the message here shows on every failure because the shared flag is
                    // not used.
                    if (data != null && data.getPrivileges() != null && !data.getPrivileges().isEmpty()) {
                        mView.showPrivileges(data);
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        mView.showErrorView();
                        Log.e("getPrivileges", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
                Log.e("getPrivileges", "error: " + error);
            }
        });
    }    @Override
    public void getPrivilegesPublic() {
        // Identical to getPrivileges except that it calls the repository's public endpoint;
        // validation, messages and log tag are the same.
        Map<String, String> params = new HashMap<>();
        params.put("vipType", "VIP_BASIC");
        mRepository.getPrivilegesPublic(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VipPrivilegeResult>>() {
                }.getType();
                ApiResponse<VipPrivilegeResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    VipPrivilegeResult data = response.getData();
                    if (data != null && data.getPrivileges() != null && !data.getPrivileges().isEmpty()) {
                        mView.showPrivileges(data);
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        mView.showErrorView();
                        Log.e("getPrivileges", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
                Log.e("getPrivileges", "error: " + error);
            }
        });
    }


    @Override
    public void claimCoin() {
        Map<String, String> params = new HashMap<>();
        // Names which benefit is claimed; the request carries no amount.
        params.put("benefitType", "COIN_REWARD");
        mRepository.claimCoin(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A wildcard payload type is enough because only the status field is inspected.
                Type type = new TypeToken<ApiResponse<?>>() {
                }.getType();
                ApiResponse<?> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    mView.showClaimCoinSuccess();
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("claimCoin", "response: " + result);
                }
            }

            @Override
            public void onError(String error) {
                // Unlike every other onError here, this passes the raw error text from the
                // repository to the view instead of the generic message.
                mView.showError(error);
            }
        });
    }

    @Override
    public void updateContinuousPayment(boolean continuousPayment) {
        //param 里面传递boolean参数
        Map<String, Boolean> params = new HashMap<>();
        // Gson turns this map into a JSON object body, e.g. false gives
        // {"continuousPayment":false}. The value stays a JSON boolean rather than the string form
        // used in the query maps above.
        params.put("continuousPayment", continuousPayment);
        //转换为json字符串
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);

        mRepository.updateContinuousPayment(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<?>>() {
                }.getType();
                ApiResponse<?> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    mView.showContinuousPaymentResultSuccess();
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("updateContinuousPayment", "response: " + result);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("updateContinuousPayment", "error: " + error);
            }
        });
    }

    @Override
    public void tokenRefresh(String accessToken){
        // The refresh logic lives in BasePresenter's handleTokenRefresh; this passes it the token
        // plus a reference to the view's tokenRefresh method as the action to run on the view.
        handleTokenRefresh(accessToken, MyMemberContract.View::tokenRefresh);
    }

    @Override
    public void generateOrder(String payAmount, String body) {
        // The same OrderRequest of amount and description is built for the Alipay, WeChat and
        // Honor order calls; only the repository endpoint and the parsed result type differ.
        OrderRequest request = new OrderRequest(payAmount, body);

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);

        mRepository.generateOrder(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<OrderResult>>() {
                }.getType();
                ApiResponse<OrderResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    OrderResult data = response.getData();
                    // Both the order number and the Alipay parameter string must be present and
                    // non-empty, since the view receives them as two separate values; if either is
                    // missing, only the generic message is shown.
                    if (data != null && data.getOrderNumber() != null && !data.getOrderNumber().isEmpty()
                            && data.getAliPayParams() != null && !data.getAliPayParams().isEmpty()) {
                        mView.showOrderResult(data.getOrderNumber(), data.getAliPayParams());
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        Log.e("generateOrder", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("generateOrder", "error: " + error);
            }
        });
    }

    @Override
    public void generateWechatOrder(String payAmount, String body) {
        OrderRequest request = new OrderRequest(payAmount, body);

        Gson gsonW = new Gson();
        String jsonString = gsonW.toJson(request);

        mRepository.generateWechatOrder(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<WechatOrderResult>>() {
                }.getType();
                ApiResponse<WechatOrderResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    WechatOrderResult data = response.getData();
                    // Only null data is rejected; the fields inside WechatOrderResult are not
                    // checked here, and the whole object goes to the view.
                    if (data != null) {
                        mView.showWechatOrderResult(data);
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        // The WeChat and Honor paths reuse the generateOrder log tag, so one tag
                        // filter captures all three order requests.
                        Log.e("generateOrder", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("generateOrder", "error: " + error);
            }
        });
    }

    @Override
    public void generateHonorOrder(String payAmount, String body) {
        OrderRequest request = new OrderRequest(payAmount, body);

        Gson gsonW = new Gson();
        String jsonString = gsonW.toJson(request);

        mRepository.generateHonorOrder(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<HonorOrderResult>>() {
                }.getType();
                ApiResponse<HonorOrderResult> response = gson.fromJson(result, type);
                if (response.getStatus() == 200) {
                    HonorOrderResult data = response.getData();
                    // Only the order number is required and forwarded; other fields of
                    // HonorOrderResult are not read.
                    if (data != null && data.getOrderNumber() != null && !data.getOrderNumber().isEmpty()){
                        mView.showHonorOrderResult(data.getOrderNumber());
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        Log.e("generateOrder", "response: " + result);
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("generateOrder", "error: " + error);
            }
        });
    }
    @Override
    public void detachView() {
        // Drops the view reference so the presenter no longer holds the screen.
        mView = null;
    }
}
