/*
 * Base screen that shows a web page or an HTML string in a WebView with JavaScript enabled.
 * createIntent packs the URI and title into extras, which onCreate reads. PageLoadWebViewClient
 * drives the progress indicator and leaves each navigation to the subclass's shouldOverrideUrl
 * first. WebViewTouchListener pins horizontal touch movement, and the home button acts as back.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class WebViewActivity extends BaseActivity
{
    /**
     * Extra keys are prefixed with the class name so they do not clash with other extras;
     * createIntent sets only the URI and title keys.
     */
    private static final String URI_EXTRA = WebViewActivity.class.getName() + ".URI";
    private static final String TITLE_EXTRA = WebViewActivity.class.getName() + ".TITLE";
    private static final String HTML_EXTRA = WebViewActivity.class.getName() + ".HTML";

    private WebView webView;


    /**
     * The URI is stored in its string form, so a null uri throws when toString is called.
     */
    protected static Intent createIntent(Context context, Class<?> c, Uri uri, String title)
    {
        Intent intent = new Intent(context, c);
        Log.d("DEV_TAG","new webview intent : "+uri);
        intent.putExtra(URI_EXTRA, String.valueOf(uri.toString()));
        intent.putExtra(TITLE_EXTRA, title);
        return intent;
    }


    /**
     * Return true to handle a URL in the subclass; on false, PageLoadWebViewClient loads it in
     * this WebView.
     */
    protected abstract boolean shouldOverrideUrl(WebView view, String url);

    protected WebView getWebView()
    {
        return webView;
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    private View.OnTouchListener touchListener = new WebViewTouchListener(this);

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);

        setDrawerEnabled(false);

        // The title is set only when the extra is non-empty; the intent must carry extras, or
        // getExtras returns null and this line fails.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString(TITLE_EXTRA, null))) {
            setTitleText(getIntent().getExtras().getString(TITLE_EXTRA));
        }

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(touchListener);
        webView.setWebViewClient(new PageLoadWebViewClient(this));

        // HTML takes priority when both HTML and a URI are present; with neither, nothing is
        // loaded.
        if (getIntent().getExtras().containsKey(HTML_EXTRA)) {
            webView.loadData(getIntent().getExtras().getString(HTML_EXTRA), "text/html; charset=utf-8", "UTF-8");
        } else if (getIntent().getExtras().containsKey(URI_EXTRA)) {
            webView.loadUrl(getIntent().getExtras().getString(URI_EXTRA));
        }

        // Activate the JavaScript API
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        boolean result = true;
        switch (item.getItemId()) {

            // Home is handled as a back press rather than as up-navigation.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }
        return result;
    }
}
