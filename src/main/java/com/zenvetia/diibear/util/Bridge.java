/*
 * Receives calls from JavaScript on the WebView pages and relays each one as a Message to the
 * screen's Handler, so the screen reacts on the handler's own thread rather than the WebView's
 * bridge thread. Each interface method packs its input into a Bundle under fixed keys. send parses
 * the page's JSON and copies only the listed keys. post wraps the Bundle in a Message carrying the
 * what code, and the handler alone decides what each code does.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "jsInterface" object the portfolio pages are given: it holds the screen, its WebView and the
 * screen's handler, to which page events are handed as messages (what codes of the screens'
 * BridgeHandler: 1055 open the photo list, 1058 crop style received, 1063 edit a text).
 */
public class Bridge {
    private static final int MSG_OPEN_PHOTO_LIST = 1055;
    private static final int MSG_RECEIVE_HTMRL_STYLE = 1058;
    private static final int MSG_WRITE_TEXT = 1063;

    private final Context context;
    private final WebView webView;
    private final Handler handler;

    public Bridge(Context context, WebView webView, Handler handler) {
        this.context = context;
        this.webView = webView;
        this.handler = handler;
    }

    /** An image of the page was tapped: json {id, src, width, height}. */
    @JavascriptInterface
    public void openPhotoList(String json) {
        send(MSG_OPEN_PHOTO_LIST, json, "id", "src", "width", "height");
    }

    /** A text of the page was tapped: json {id, text}. */
    @JavascriptInterface
    public void writeText(String json) {
        send(MSG_WRITE_TEXT, json, "id", "text");
    }

    /** The page's answer to getStyle: the style of the cropped photo. */
    @JavascriptInterface
    public void receiveStyle(String style) {
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        post(MSG_RECEIVE_HTMRL_STYLE, bundle);
    }

    /**
     * Keys missing from the JSON are left out of the Bundle, so the receiver gets null for them.
     * Malformed JSON is logged and an empty Bundle is still posted, so the handler always gets a
     * message. Example: {"id":"7","src":"a.jpg","width":300} from openPhotoList yields id "7", src
     * "a.jpg" and width "300", because getString turns numbers into text.
     */
    private void send(int what, String json, String... keys) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (String key : keys) {
                if (object.has(key)) {
                    bundle.putString(key, object.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(what, bundle);
    }

    private void post(int what, Bundle bundle) {
        // obtainMessage takes a pooled Message already aimed at this handler, and sendMessage
        // queues it on the handler's looper.
        Message msg = handler.obtainMessage(what);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
