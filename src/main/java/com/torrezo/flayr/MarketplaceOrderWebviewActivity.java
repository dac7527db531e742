/*
 * Web view screen for marketplace order pages. It is opened from a URI with no extra argument and
 * reports under the order-detail screen name.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

public class MarketplaceOrderWebviewActivity extends WebViewActivity {

	public static Intent newIntent(final Context context, Uri url) {
		// Calls url.toString(), so a null URI fails here before any intent is built.
		Log.d(MarketplaceOrderWebviewActivity.class.getSimpleName(), "order details uri = " + url.toString());

		return createIntent(context, MarketplaceOrderWebviewActivity.class, url, null);
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.screen_market_order_detail);
	}

	@Override
	protected boolean shouldOverrideUrl(final WebView view, final String url) {
		return false;
	}
}
