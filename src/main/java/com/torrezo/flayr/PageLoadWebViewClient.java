/*
 * WebViewClient that shows the activity's progress while a page loads and hides it only when a
 * load finishes without a redirect in between.
 */
package com.torrezo.flayr;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadWebViewClient extends WebViewClient
{
    final WebViewActivity outer;
    boolean pageLoaded = true;
    boolean redirected = false;

    PageLoadWebViewClient(WebViewActivity baseWebViewActivity)
    {
        this.outer = baseWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (!redirected) {
            pageLoaded = true;
        }
        if (pageLoaded && !redirected) {
            outer.hideProgress();
        } else {
            redirected = false;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap)
    {
        super.onPageStarted(webView, url, bitmap);
        pageLoaded = false;
        outer.showProgress();
    }

    /**
     * A URL requested before the current page finished counts as a redirect, so the next
     * onPageFinished resets the flag instead of hiding progress. Returning true keeps each
     * navigation here; unless the activity handles the URL, it loads in the same view. Example:
     * pageLoaded starts true, so a first link tap is not a redirect.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        final boolean overridden = outer.shouldOverrideUrl(view, url);
        // When the page is not loaded yet, that means we are getting redirected
        if (!pageLoaded) {
            redirected = true;
        }
        pageLoaded = false;
        if (!overridden) {
            view.loadUrl(url);
        }
        return true;
    }
}
