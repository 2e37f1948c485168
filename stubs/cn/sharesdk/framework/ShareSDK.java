// Stand-in for ShareSDK's ShareSDK (share service, not served here): hands out the platforms the app
// names; logs each call under the tag "StandIn".
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

public class ShareSDK {
    /**
     * Only logs; ShareSDK's initSDK also loads the app key and platform configuration.
     */
    public static void initSDK(Context context) {
        Log.i("StandIn", "ShareSDK.initSDK");
    }

    public static Platform getPlatform(String name) {
        switch (name) {
            case Wechat.NAME: return new Wechat();
            case WechatMoments.NAME: return new WechatMoments();
            case Facebook.NAME: return new Facebook();
            case Twitter.NAME: return new Twitter();
            case WhatsApp.NAME: return new WhatsApp();
            default: return null;
        }
    }
}
