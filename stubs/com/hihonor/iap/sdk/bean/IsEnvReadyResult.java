// Stand-in for the Honor IAP SDK (荣耀应用内支付): result of IapClient.checkEnvReady.
package com.hihonor.iap.sdk.bean;

public class IsEnvReadyResult {
}
