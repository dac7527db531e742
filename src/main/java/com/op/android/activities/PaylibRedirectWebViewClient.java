package com.op.android.activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.op.android.utils.OPUtils;

import java.util.HashMap;

class PaylibRedirectWebViewClient extends WebViewClient {

	WebflowActivityBase callback;
	private static final String TAG = PaylibRedirectWebViewClient.class
			.getName();

	public PaylibRedirectWebViewClient(WebflowActivityBase callback) {

		this.callback = callback;

	}

	/**
	 * Returns everything after the first '?' or null when there is none; for example, "a?x=1&y=2"
	 * gives "x=1&y=2".
	 */
	private String extractQuery(String url) {

		try {
			int qpos = url.indexOf("?");
			if (qpos >= 0) {
				return url.substring(qpos + 1);
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.e(TAG, "error", e);
			return null;
		}

	}

	@Override
	public void onFormResubmission(WebView view, Message arg1, Message arg2) {
		// ignoring

	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// ignoring

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// ignoring

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// ignoring

	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// ignoring

	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		// ignoring

	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		// ignoring

	}

	/**
	 * Returning true stops the WebView from loading the URL, and only the three paylib prefixes
	 * are consumed. Matching is by prefix, so a URL with any text after accept, decline or
	 * exception still matches.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = true;
		if (url.startsWith("paylib://redirect/accept")) {
			// The parsed query is copied into a new HashMap before it is passed to the callback.
			HashMap<String, String> parameters = new HashMap<String, String>(
					OPUtils.parseQuery(extractQuery(url)));
			callback.onAccepted(parameters);
		} else if (url.startsWith("paylib://redirect/decline")) {

			callback.onDeclined();
		} else if (url.startsWith("paylib://redirect/exception")) {

			callback.onTechnicalError();
		} else {
			handled = false;

		}

		return handled;

	}

}
