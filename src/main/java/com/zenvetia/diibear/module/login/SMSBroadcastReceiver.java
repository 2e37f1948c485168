/*
 * Watches incoming SMS broadcasts for a message whose sender address contains "1069" and whose
 * body contains the app's R.string.zenvetia text. From such a message it hands the first run of
 * digits to the registered listener and aborts the broadcast. Without a listener set, nothing is
 * extracted and nothing is aborted.
 */
package com.zenvetia.diibear.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS receiver
 */

public class SMSBroadcastReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private OnReceiveSMSListener mOnReceiveSMSListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            // The "pdus" extra holds one raw PDU per message part, and each part is parsed and
            // checked on its own.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                String sender = smsMessage.getDisplayOriginatingAddress();
                LogUtils.d("zkf sender:" + sender);
                String content = smsMessage.getDisplayMessageBody();
                // the body may carry a verification code, so only its length is logged
                LogUtils.d("zkf content length:" + (content == null ? 0 : content.length()));
                if (sender.contains("1069")) {
                    // Requires a listener and a body containing the R.string.zenvetia text.
                    if (mOnReceiveSMSListener != null && content.contains(context.getString(R.string.zenvetia))) {
                        // The first run of digits wins: a body like "Code 4821, valid 5 min"
                        // yields "4821".
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(content);
                        if (matcher.find()) {
                            mOnReceiveSMSListener.onReceived(matcher.group());

                        }
                        // The abort happens even when no digits were found, and it only takes
                        // effect on an ordered broadcast.
                        this.abortBroadcast();
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both code extraction and the abort.
     */
    public void setOnReceiveSMSListener(OnReceiveSMSListener onReceiveSMSListener) {
        mOnReceiveSMSListener = onReceiveSMSListener;
    }

    public interface OnReceiveSMSListener {
        void onReceived(String code);
    }
}
