/*
 * Web page of Instagram's authorization: the user signs in to Instagram and grants access, and
 * Instagram redirects to the app's redirect URI with a code. The redirect is caught before it
 * loads; the screen then finishes with RESULT_OK and the code (under "code") and the redirect URL
 * (under "url"). Leaving the page any other way cancels.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.privalio.core.ApiConfig;

public class RegisterInstagramWebView extends WebViewActivity {

    private static final String REDIRECT_URI = "flayr://instagram";

    public static Intent createIntent(Context context) {
        Uri uri = Uri.parse(ApiConfig.INSTAGRAM_URL + "/oauth/authorize").buildUpon()
                .appendQueryParameter("client_id", "YOUR_INSTAGRAM_CLIENT_ID")
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "code")
                .build();
        return createIntent(context, RegisterInstagramWebView.class, uri, "Instagram");
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        if (url.startsWith(REDIRECT_URI)) {
            setResult(RESULT_OK, new Intent().putExtra("code", Uri.parse(url).getQueryParameter("code")).putExtra("url", url));
            finish();
            return true;
        }
        return false;
    }
}
