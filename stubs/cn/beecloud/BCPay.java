// Stand-in for BeeCloud's BCPay (payment service, not served here). Nothing can pay here: no WeChat
// app is installed, and each payment request answers the callback, on the main thread, with
// result CANCEL (unpaid). Only a test's own call to answerPaid(true) makes requests answer SUCCESS
// with a bill id that BCQuery then finds as paid. Requests are logged under the tag "StandIn".
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static boolean paid;

    /** For tests only: whether the next payment requests succeed. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static String initWechatPay(Context context, String wechatAppId) {
        Log.i("StandIn", "BCPay.initWechatPay(" + wechatAppId + ")");
        return null;
    }

    /**
     * Always false in this stub, whereas BeeCloud's SDK asks the WeChat API whether the app is
     * installed and supports payment.
     */
    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public static BCPay getInstance(Context context) {
        return new BCPay();
    }

    public void reqWXPaymentAsync(String title, Integer totalFee, String billNum, Map<String, String> optional,
                                  BCCallback callback) {
        pay("WX_APP", title, totalFee, billNum, optional, callback);
    }

    public void reqAliPaymentAsync(String title, Integer totalFee, String billNum, Map<String, String> optional,
                                   BCCallback callback) {
        pay("ALI_APP", title, totalFee, billNum, optional, callback);
    }

    private void pay(String channel, String title, Integer totalFee, String billNum, Map<String, String> optional,
                     final BCCallback callback) {
        Log.i("StandIn", "BCPay." + channel + " title=" + title + " fee=" + totalFee + " bill=" + billNum
                + " optional=" + optional + " paid=" + paid);
        final BCPayResult result;
        // No request leaves the device and no payment app opens, unlike in BeeCloud's SDK; the
        // outcome depends only on the static flag set by answerPaid.
        if (paid) {
            String id = UUID.randomUUID().toString();
            BCQuery.BILLS.put(id, new BCBillOrder(billNum, totalFee, channel, true,
                    System.currentTimeMillis(), String.valueOf(optional)));
            result = new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, BCPayResult.RESULT_SUCCESS, id);
        } else {
            result = new BCPayResult(BCPayResult.RESULT_CANCEL, -1, BCPayResult.RESULT_CANCEL, null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }
}
