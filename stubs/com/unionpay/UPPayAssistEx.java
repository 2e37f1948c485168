// Stand-in for UnionPay's UPPayAssistEx (payment plug-in, not served here): nothing can be installed
// or paid here; installUPPayPlugin logs the call under the tag "StandIn" and answers false.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {
    public static boolean installUPPayPlugin(Context context) {
        Log.i("StandIn", "UPPayAssistEx.installUPPayPlugin");
        return false;
    }
}
