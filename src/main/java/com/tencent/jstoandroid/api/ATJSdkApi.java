/*
 * Singleton that calls back into the page's JavaScript by loading javascript: URLs into the
 * WebView set through initWebView, which must happen before either callback runs. getInstance
 * keeps the first context it receives and ignores later ones.
 */
package com.tencent.jstoandroid.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

public class ATJSdkApi {
	private static ATJSdkApi instance = null;
	private Context context = null;
	private WebView webView = null;

	public ATJSdkApi(Context context) {
		this.context = context;
	}

	public static ATJSdkApi getInstance(Context context) {
		if (instance == null) {
			instance = new ATJSdkApi(context);
		}
		return instance;
	}

	public void initWebView(WebView webView) {
		this.webView = webView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onVideoClose(boolean result) {
		// The toast shows for both outcomes, before the page is told.
		Toast.makeText(context, "onClose", Toast.LENGTH_SHORT).show();
		if (result) {
			webView.loadUrl("javascript:wx.OnVideoClose(true)");
		} else {
			webView.loadUrl("javascript:wx.OnVideoClose(false)");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onFullClose() {
		webView.loadUrl("javascript:wx.OnFullClose(true)");
	}
}
