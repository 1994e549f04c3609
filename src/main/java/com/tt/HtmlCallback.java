/*
 * Ad and payment outcome callbacks; Increase forwards the three ad-close events to the page.
 */
package com.tt;

public interface HtmlCallback {
	public void onVideoSuccess();

	public void onVideoSkip();
	
	public void onFullClose();

	public void onAdFail(String msg);

	public void onPayStatus(String msg);
}
