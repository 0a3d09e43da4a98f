/*
 * Wraps the SDK result map: resultStatus is copied only when its key is present, so it stays empty
 * for a null map or missing key, while result and memo stay null.
 */
package com.zenbetec.battgw.pay;

import java.util.Map;

/**
 * Reads the map returned by the Alipay SDK's payV2.
 */
public class PayResult {
    private String resultStatus = "";
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        if (rawResult.get("resultStatus") != null) {
            resultStatus = rawResult.get("resultStatus");
        }
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
