// Stand-in for Alipay's PayTask (payment service, not served here), for util.PayUtils. No Alipay app
// or server is reached: payV2 answers resultStatus "6001" (not paid) unless a test's own call to
// answerPaid(true) makes it answer "9000" (paid). Calls are logged under the tag "StandIn".
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    /** For tests only: whether the next payments succeed. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once; Alipay's payV2 blocks until payment ends, so it must run off the main
     * thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("StandIn", "PayTask.payV2(" + orderInfo + ") paid=" + paid);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "not paid");
        return result;
    }
}
