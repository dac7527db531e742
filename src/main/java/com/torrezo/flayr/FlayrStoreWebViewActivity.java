/*
 * A web view screen whose shouldOverrideUrl returns false for every URL.
 */
package com.torrezo.flayr;

import android.webkit.WebView;

public class FlayrStoreWebViewActivity extends WebViewActivity {

    @Override
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }
}
