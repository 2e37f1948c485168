/*
 * Keeps every link navigation inside the same WebView. When a page finishes loading, it runs a
 * script that passes the page URL and the page's HTML markup to window.local_obj.getSource, with
 * the URL escaped by escapeJsString first.
 */
package com.zenvetia.diibear.module.portfolio;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d("zkf WebView", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}


	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("zkf WebView", "--->> loadurl--01  onPageFinished" + " url = " + url);
		view.loadUrl("javascript:window.local_obj.getSource('" + escapeJsString(String.valueOf(url)) + "' + '<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		super.onPageFinished(view, url);
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length() * 2);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
}
