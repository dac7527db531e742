/*
 * Receives page-title callbacks from the fragment's WebView and copies them into the toolbar.
 */
package com.privalio.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClient extends WebChromeClient {
    private final FlayrItFragment fragment;

    ChromeClient(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The URL field is also rewritten from the WebView's current address, so it follows
        // redirects and link navigation.
        fragment.mTitleTextView.setText(title);
        fragment.mUrlEditText.setText(fragment.mWebView.getUrl());
    }
}
