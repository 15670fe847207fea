// Stand-in for the Honor IAP SDK (荣耀应用内支付): success callback of a Task.
package com.hihonor.iap.sdk.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
