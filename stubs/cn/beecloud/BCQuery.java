// Stand-in for BeeCloud's BCQuery (payment service, not served here): finds the bills that the
// BCPay stand-in made, answering on the main thread; an unknown id answers a result with no bill.
package cn.beecloud;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCQueryBillResult;

public class BCQuery {
    static final Map<String, BCBillOrder> BILLS = new ConcurrentHashMap<>();

    public static BCQuery getInstance() {
        return new BCQuery();
    }

    public void queryBillByIDAsync(String id, final BCCallback callback) {
        // The bill is looked up in the map that BCPay fills, not on BeeCloud's server, so only
        // bills paid in this process are found.
        BCBillOrder bill = BILLS.get(id);
        final BCQueryBillResult result = bill != null
                ? new BCQueryBillResult(0, "OK", null, bill)
                : new BCQueryBillResult(1, "NOT_FOUND", "no bill " + id, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }
}
