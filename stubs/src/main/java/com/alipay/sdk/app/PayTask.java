// Stand-in for the Alipay SDK's PayTask (a billing service that can't be reached here); every payment stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does when it can't be reached: result status 6002, nothing paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored here; the SDK sends it to Alipay.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "无法连接支付宝");
        return result;
    }
}
