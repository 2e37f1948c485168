package com.zenvetia.diibear.util;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

/**
 * The "jsInterface" object the portfolio pages are given: it holds the screen, its WebView and the
 * screen's handler, to which page events are handed as messages.
 */
public class Bridge {
    private final Context context;
    private final WebView webView;
    private final Handler handler;

    public Bridge(Context context, WebView webView, Handler handler) {
        this.context = context;
        this.webView = webView;
        this.handler = handler;
    }
}
