// Stand-in for the Honor IAP SDK (荣耀应用内支付): failure of an IAP call.
package com.hihonor.iap.framework.data;

public class ApiException extends Exception {

    public final int errorCode;
    public final String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }
}
