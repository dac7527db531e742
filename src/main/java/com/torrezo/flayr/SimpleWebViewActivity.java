/*
 * A web view screen that can send chosen kinds of links to other apps instead of loading them in
 * the page. Six flags decide in shouldOverrideUrl whether mailto, tel, market, flayr or any other
 * links are intercepted, and overrideAll acts as if every flag were set. The flags are read from
 * intent extras on first creation, or from saved state later, and onSaveInstanceState writes them
 * back under the same keys.
 */
package com.torrezo.flayr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.privalio.util.ShareUtils;

public class SimpleWebViewActivity extends WebViewActivity {

  /**
   * Each key serves both as an intent extra name and as a saved-state key.
   */
  public static final String overrideMailtoKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_MAILTO";
  public static final String overrideDeeplinksKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_DEEPLINKS";
  public static final String overrideGooglePlayKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_GOOGLE_PLAY";
  public static final String overrideTelKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_TEL";
  public static final String overrideLinksKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_LINKS";
  public static final String overrideAllKey = SimpleWebViewActivity.class.getName() + ".EXTRA_OVERRIDE_ALL";


  private boolean overrideMailto, overrideTel, overrideDeeplinks, overrideGooglePlay, overrideLinks, overrideAll;

  public static Intent createIntent(Context context, Uri uri, String title) {
    return WebViewActivity.createIntent(context, SimpleWebViewActivity.class, uri, title);
  }

  /**
   * Opens the URI with ACTION_VIEW. If no app can handle it, the exception is caught and nothing
   * else happens.
   */
  private void openUri(Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No installed app handles this link; leave the page as it is
    }
  }

  /**
   * Returns the same intent so the call can be chained with createIntent.
   */
  public static Intent withMailtoOverride(Intent i) {
    i.putExtra(overrideMailtoKey, true);
    return i;
  }

  public void openMarketFallback(Uri uri) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(uri);
      startActivity(intent);
    } catch (android.content.ActivityNotFoundException anfe) {
      // No store app installed: open the web version of the store page instead
      openUri(Uri.parse("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery()));
    }
  }

  @Override
  protected boolean shouldOverrideUrl(WebView view, String url) {
    boolean result = false;
    Uri uri = Uri.parse(url);
    // The branches are checked in order and the first match wins; a mailto link with only
    // overrideLinks set falls through to the last branch and is opened with ACTION_VIEW.
    if ((overrideMailto || overrideAll) && uri.getScheme().equals("mailto")) {
      result = true;
      MailTo mailto = MailTo.parse(url);
      // The address, subject, body and cc from the mailto URL are passed to the app's email intent
      // builder.
      startActivity(ShareUtils.createEmailIntent(mailto.getTo(), mailto.getSubject(), mailto.getBody(), mailto.getCc()));
    } else if ((overrideTel || overrideAll) && uri.getScheme().equals("tel")) {
      result = true;
      // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
      startActivity(new Intent(Intent.ACTION_DIAL, uri));
    } else if ((overrideGooglePlay || overrideAll) && uri.getScheme().equals("market")) {
      result = true;
      openMarketFallback(uri);
    } else if ((overrideDeeplinks || overrideAll) && uri.getScheme().equals("flayr")) {
      result = true;
      openUri(uri);
    } else if (overrideLinks || overrideAll) {
      result = true;
      openUri(uri);
    }
    // True only when one of the branches above has passed the URL to another app.
    return result;
  }

  /**
   * Changes interception at runtime; the new value is saved with the other flags.
   */
  public void setOverrideAll(boolean overrideAll) {
    this.overrideAll = overrideAll;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(overrideMailtoKey, overrideMailto);
    outState.putBoolean(overrideTelKey, overrideTel);
    outState.putBoolean(overrideDeeplinksKey, overrideDeeplinks);
    outState.putBoolean(overrideGooglePlayKey, overrideGooglePlay);
    outState.putBoolean(overrideLinksKey, overrideLinks);
    outState.putBoolean(overrideAllKey, overrideAll);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On first creation the flags come from the intent extras, and each missing key defaults to
    // false.
    if (savedInstanceState == null) {
      savedInstanceState = getIntent().getExtras();
    }
    if (savedInstanceState != null) {
      overrideMailto = savedInstanceState.getBoolean(overrideMailtoKey, false);
      overrideTel = savedInstanceState.getBoolean(overrideTelKey, false);
      overrideDeeplinks = savedInstanceState.getBoolean(overrideDeeplinksKey, false);
      overrideGooglePlay = savedInstanceState.getBoolean(overrideGooglePlayKey, false);
      overrideLinks = savedInstanceState.getBoolean(overrideLinksKey, false);
      overrideAll = savedInstanceState.getBoolean(overrideAllKey, false);
    }
  }
}
