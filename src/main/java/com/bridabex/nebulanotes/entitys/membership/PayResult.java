/*
 * Copies the two result entries out of the raw map returned by the payment SDK into typed fields.
 */
package com.bridabex.nebulanotes.entitys.membership;

import java.util.Map;

// 支付宝 PayTask.payV2 的返回结果，resultStatus 为 9000 表示支付成功
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing. getResultStatus then returns
        // null, which never equals 9000.
        if (rawResult == null) {
            return;
        }
        // Map.get returns null for a missing key, so an absent entry also leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
