package com.privalio.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privalio.core.FlayrUser;

class ViewClient extends WebViewClient {
    private final FlayrItFragment fragment;

    ViewClient(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.mRefreshButton.setSelected(false);
        fragment.updateNavButtons();
        fragment.setToolbarVisible(false);
        // Skipped for URLs containing "google", such as the search results that loadUrlFromInput
        // builds.
        if (!url.contains("google") && FlayrUser.getInstance().isShouldSeeNavTuto() && fragment.tutorialView == null) {
            fragment.showTutorialView();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        // Offline, the loading state is not set, but the toolbar is still shown.
        if (fragment.isNetworkAvailable()) {
            fragment.mRefreshButton.setSelected(true);
            fragment.updateNavButtons();
        }
        fragment.setToolbarVisible(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // zand:// links carry a JSON list of images after "!!"
        if (url.startsWith("zand://")) {
            String[] parts = url.split("!!");
            String data = parts.length > 1 ? parts[1] : null;
            if (data != null && data.length() > 0) {
                fragment.launchZandChooser(data);
            }
            // Reloads currentUrl, which openExternalFlayrIt sets, so the page is not replaced by the zand
            // link.
            fragment.mWebView.loadUrl(fragment.currentUrl);

            return true;
        }
        // Every other URL is loaded in this same WebView, and returning true cancels the default
        // navigation.
        view.loadUrl(url);
        return true;
    }
}
