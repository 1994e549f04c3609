/*
 * Static bridge between page-facing calls and ad handling: initH5 stores the activity that
 * showToast and showAd post to its UI thread, so it must run before them. showAd toasts the
 * requested ad type and, for interstitial and video, fires mCallback, whose methods forward
 * through the ATJSdkApi singleton into the page's JavaScript. The three readiness checks each
 * return a fresh coin flip.
 */
package aim;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.jstoandroid.api.ATJSdkApi;
import com.tt.HtmlCallback;

import java.util.Random;

public class Increase {

	private static Activity mActivity = null;

	public static void initH5(Activity act) {
		mActivity = act;
		// initJava is empty, so the callback takes effect only through showAd's direct use of
		// mCallback.
		Increase.initJava(act, mCallback);
	}

	/**
	 * Only the three ad-close events reach the page; onAdFail and onPayStatus do nothing.
	 */
	private static HtmlCallback mCallback = new HtmlCallback() {
		@Override
		public void onAdFail(String result) {
		}

		@Override
		public void onPayStatus(String result) {
		}

		@Override
		public void onFullClose() {
			ATJSdkApi.getInstance(mActivity).onFullClose();
		}

		@Override
		public void onVideoSuccess() {
			ATJSdkApi.getInstance(mActivity).onVideoClose(true);
		}

		@Override
		public void onVideoSkip() {
			ATJSdkApi.getInstance(mActivity).onVideoClose(false);
		}
	};

	public static void initJava(final Activity act, HtmlCallback callback) {
	}

	public static void showToast(final String toast) {
		// Bridge calls arrive off the UI thread, and Toast must run on it.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// Readiness is simulated with a random coin flip
	public static boolean checkVideoIsReadyToPlay() {
		// nextInt(100) yields 0 to 99, and the 50 even values return false, so 42 gives false and
		// 37 gives true.
		Random rand = new Random();
		int value = rand.nextInt(100);
		if (value % 2 == 0) {
			return false;
		}
		return true;
	}

	public static boolean checkFullIsReadyToPlay() {
		Random rand = new Random();
		int value = rand.nextInt(100);
		if (value % 2 == 0) {
			return false;
		}
		return true;
	}

	public static boolean checkBannerIsReadyToPlay() {
		Random rand = new Random();
		int value = rand.nextInt(100);
		if (value % 2 == 0) {
			return false;
		}
		return true;
	}

	public static void closeBannerAd() {
	}

	// 8: banner, 10: interstitial, 20: rewarded video
	public static void showAd(final int adtype) {
		// Unlisted type codes do nothing, and a banner only toasts, with no callback.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adtype == 8) {
					Toast.makeText(mActivity, "展示Banner成功", Toast.LENGTH_SHORT)
							.show();
				} else if (adtype == 10) {
					Toast.makeText(mActivity, "展示插屏成功", Toast.LENGTH_SHORT)
							.show();
					if (mCallback != null) {
						mCallback.onFullClose();
					}

				} else if (adtype == 20) {
					Toast.makeText(mActivity, "展示视频成功", Toast.LENGTH_SHORT)
							.show();

					if (mCallback != null) {
						mCallback.onVideoSuccess();
					}
				}
			}
		});
	}

	public static void doChargeForString(String numKey) {
	}

	public static void commonLog(String key, String thirdSdkKey) {
	}

}
