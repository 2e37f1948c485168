// Stand-in for iFlytek's SpeechUtility (speech service, not served here): logs the init call and its
// parameters under the tag "StandIn".
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        Log.i("StandIn", "SpeechUtility.createUtility(" + params + ")");
        return new SpeechUtility();
    }
}
