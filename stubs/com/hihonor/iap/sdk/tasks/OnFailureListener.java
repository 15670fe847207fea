// Stand-in for the Honor IAP SDK (荣耀应用内支付): failure callback of a Task.
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

public interface OnFailureListener {

    void onFailure(ApiException e);
}
