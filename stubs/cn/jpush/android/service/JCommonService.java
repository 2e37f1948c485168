// Stand-in for JPush's JCommonService (push service, not served here): the service the app extends
// to host the push connection; with no push server it only stays bindable and does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
