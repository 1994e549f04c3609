/*
 * Robolectric tests that start MainActivity, take the WebView it set as content and the JTASdkApi
 * object registered on it, and call each bridge method from a background thread. After each call
 * the main looper is drained, then the tests check toasts, the last URL given to the WebView,
 * started intents or log lines. A page callback shows up as a javascript: URL loaded into the
 * WebView, so an unchanged last URL means no callback was made.
 */
package aim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.jstoandroid.api.JTASdkApi;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String PAGE = "file:///android_asset/index.html";

	private MainActivity activity;
	private WebView webView;
	private JTASdkApi bridge;

	@Before
	public void start() {
		// setup() runs the lifecycle through resume, so onCreate has already built the WebView and
		// registered the bridge.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// setContentView put the WebView straight under the content frame, so it is child 0.
		webView = (WebView) content.getChildAt(0);
		bridge = (JTASdkApi) shadowOf(webView).getJavascriptInterface("JTASdkApi");
	}

	/** Calls the bridge as the WebView does, on a thread of its own, then runs what it posted to the UI thread. */
	private void fromPage(Runnable call) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(call, null);
		new Thread(task).start();
		// get() blocks until the call ends and rethrows anything it threw, so a crash in the
		// bridge fails the test.
		task.get();
		// Running the queued main-looper work makes toasts and URL loads posted by the call
		// visible to the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startLoadsPageWithBridge() {
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertNotNull(bridge);
	}

	@Test
	public void bannerShowsToastWithoutCallback() throws Exception {
		fromPage(bridge::showBannerAd);
		assertEquals("展示Banner成功", ShadowToast.getTextOfLatestToast());
		// The last URL is still the page, so no javascript callback was sent.
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void closeBanner() throws Exception {
		fromPage(bridge::closeBannerAd);
		assertEquals("closeBannerAd", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialCallsOnFullClose() throws Exception {
		fromPage(bridge::showInterstitialAd);
		assertEquals("展示插屏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("javascript:wx.OnFullClose(true)", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void rewardedVideoCallsOnVideoClose() throws Exception {
		fromPage(bridge::showRewardedVideoAd);
		// Two toasts appear, so showedToast looks at each one rather than only the latest.
		assertTrue(ShadowToast.showedToast("展示视频成功"));
		assertTrue(ShadowToast.showedToast("onClose"));
		assertEquals("javascript:wx.OnVideoClose(true)", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void canPlayChecksAnswerBothWays() throws Exception {
		Set<Boolean> banner = new HashSet<Boolean>(), full = new HashSet<Boolean>(), video = new HashSet<Boolean>();
		for (int i = 0; i < 100; i++) {
			fromPage(() -> banner.add(bridge.isBannerCanPlay()));
			fromPage(() -> full.add(bridge.isFullCanPlay()));
			fromPage(() -> video.add(bridge.isVideoCanPlay()));
		}
		// Each set holds the distinct answers seen over 100 calls; size 2 means both true and
		// false came back.
		assertEquals(2, banner.size());
		assertEquals(2, full.size());
		assertEquals(2, video.size());
	}

	@Test
	public void gotoMarketOpensStorePageOnlyForAName() throws Exception {
		fromPage(() -> bridge.gotoMarket(""));
		assertNull(shadowOf(activity).getNextStartedActivity());
		fromPage(() -> bridge.gotoMarket("com.example.game"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
		assertEquals("com.android.vending", intent.getPackage());
		// Without the store app, the call must not crash the app.
		shadowOf(activity.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity throw when no activity resolves the intent;
		// since fromPage rethrows, passing here means gotoMarket handles that and starts nothing.
		fromPage(() -> bridge.gotoMarket("com.example.game"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void toastShowsTypedText() throws Exception {
		fromPage(() -> bridge.showToast("hello"));
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logWritesInfoLine() throws Exception {
		fromPage(() -> bridge.showLog("hello"));
		// The first entry under tag Logger is checked for its level and its prefixed text.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("Logger").get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("JSLog <--> hello", item.msg);
	}
}
