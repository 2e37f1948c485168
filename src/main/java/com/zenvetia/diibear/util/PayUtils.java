/*
 * Wraps the two payment SDKs in one object built from the WeChat API handle and the paying
 * activity. Alipay runs as a blocking PayTask on a new thread, and the outcome reaches the
 * listener through a main-thread Handler. For WeChat this class only sends the request.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;

import java.util.Map;

/**
 * Starts an Alipay or WeChat payment for an order the backend has signed. Alipay's answer comes
 * back to the PayResultListener on the main thread ("9000" is paid, anything else cancelled);
 * WeChat answers through its own entry activity.
 */
public class PayUtils {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String Ali_APP_ID = "YOUR_ALIPAY_APP_ID";

    /** The outcome of an Alipay payment. */
    public interface PayResultListener {
        void aliPayCallBack();

        void aliPayCancle();
    }

    private final IWXAPI api;
    private final Activity activity;
    /**
     * May be set at any time before the Alipay result arrives. It is read on the main thread when
     * the result comes back.
     */
    private PayResultListener listener;

    public PayUtils(IWXAPI api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    public void setResultListener(PayResultListener listener) {
        this.listener = listener;
    }

    /** Runs the Alipay payment off the main thread and reports its result on the main thread. */
    public void payByAliPay(final AlipayEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screens, hence the background
                // thread. true asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(entity.getOrder_string(), true);
                // Only resultStatus "9000" counts as paid. Every other status, including pending
                // and network errors, goes to aliPayCancle.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the result is dropped silently.
                        if (listener == null) {
                            return;
                        }
                        if (paid) {
                            listener.aliPayCallBack();
                        } else {
                            listener.aliPayCancle();
                        }
                    }
                });
            }
        }).start();
    }

    /** Hands the signed WeChat order to the WeChat app. */
    public void payByWechat(WxPayEntity entity) {
        // Each field is copied unchanged from the order the backend signed. WeChat checks sign
        // against exactly these values.
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.sendReq(req);
    }
}
