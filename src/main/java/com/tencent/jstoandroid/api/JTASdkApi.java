/*
 * Object the page's JavaScript calls through @JavascriptInterface methods, each forwarding to
 * Increase with the type codes 8, 10 and 20 for banner, interstitial and rewarded video. Its
 * constructor registers the WebView with the ATJSdkApi singleton, so results from showAd return to
 * this same page. The readiness queries pass Increase's random answers back unchanged.
 */
package com.tencent.jstoandroid.api;

import aim.Increase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JTASdkApi {

	private Activity mActivity = null;
	private WebView webView = null;

	public JTASdkApi(Activity mActivity, WebView webView) {
		super();
		this.mActivity = mActivity;
		this.webView = webView;

        // If the singleton already exists, this replaces its WebView but not its context.
        ATJSdkApi.getInstance(mActivity).initWebView(webView);
	}

	@JavascriptInterface
	public void init() {

	}

	@JavascriptInterface
	public void showBannerAd() {

		Increase.showAd(8);
	}

	@JavascriptInterface
	public void closeBannerAd() {
		Increase.showToast("closeBannerAd");
		Increase.closeBannerAd();
	}

	@JavascriptInterface
	public void showInterstitialAd() {

		Increase.showAd(10);
	}

	@JavascriptInterface
	public void showRewardedVideoAd() {

		Increase.showAd(20);
	}

	@JavascriptInterface
	public boolean isBannerCanPlay() {
		return Increase.checkBannerIsReadyToPlay();
	}

	@JavascriptInterface
	public boolean isVideoCanPlay() {
		return Increase.checkVideoIsReadyToPlay();
	}

	@JavascriptInterface
	public boolean isFullCanPlay() {
		return Increase.checkFullIsReadyToPlay();
	}

	@JavascriptInterface
	public void gotoMarket(final String packageName) {
		// Work is posted to the UI thread, as in Increase.showToast, and a null or empty package
		// name opens nothing.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (packageName != null && !"".equals(packageName)) {
					Uri uri = Uri.parse("market://details?id=" + packageName);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// This limits the intent to the Play Store app. Without that app, nothing opens.
					intent.setPackage("com.android.vending");
					// A missing handler is swallowed, so the page gets no error or result either
					// way.
					try {
						mActivity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}
				}
			}
		});
	}

	@JavascriptInterface
	public void showToast(final String toast) {
		Increase.showToast(toast);
	}

	@JavascriptInterface
	public void showLog(final String log) {
		Log.i("Logger", "JSLog <--> " + log);
	}
}
