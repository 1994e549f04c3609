/*
 * Shows one WebView running the bundled asset page, with JavaScript on and the JTASdkApi bridge
 * exposed to the page under that name.
 */
package aim;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.jstoandroid.api.JTASdkApi;

/**
 * The start: a WebView with the bundled game page, and the JTASdkApi bridge registered on it.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JTASdkApi(this, webView), "JTASdkApi");
		Increase.initH5(this);
		setContentView(webView);
		// An interface added with addJavascriptInterface only shows up on the next page load, so
		// the page is loaded last.
		webView.loadUrl("file:///android_asset/index.html");
	}
}
