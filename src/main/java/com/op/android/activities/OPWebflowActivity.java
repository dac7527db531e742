/*
 * Hosts a WebView that renders server-provided HTML for a 3-D Secure check or, in web-auth mode, a
 * web authentication step. The HTML extra is wrapped in a minimal page and loaded with JavaScript
 * enabled. PaylibRedirectWebViewClient reports the outcome through the three WebflowActivityBase
 * callbacks. Each callback returns RESULT_OK with an OPWebflowResultWrapper under RESULT_3D_SEC
 * and finishes the activity; acceptance in web-auth mode also carries the data map.
 */
package com.op.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.net.OPWebflowResultWrapper.OPWebflowResult;
import com.op.android.utils.OPUtils;

import java.util.HashMap;

public class OPWebflowActivity extends WebflowActivityBase {
  private static final String TAG = OPWebflowActivity.class.getName();

  private String mode;
  WebView webView;

  private String getStringResource(String name) {
    return getString(OPUtils.getResourceId(this, OPUtils.resTypes.STRING, name));
  }

  /**
   * True only for the exact string MODE_WEB_AUTH; a missing mode extra selects the 3-D Secure
   * title and result.
   */
  private boolean isWebAuthMode() {
    return mode != null ? mode.equals("MODE_WEB_AUTH") : false;
  }

  @Override
  public void onDeclined() {
    Log.d(TAG, "onDeclined");
    Intent intent = new Intent();
    intent.putExtra("RESULT_3D_SEC", new OPWebflowResultWrapper(OPWebflowResult.DECLINED));
    // RESULT_OK is used for a decline too; the actual outcome travels in the wrapper.
    setResult(RESULT_OK, intent);
    finish();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onAccepted(HashMap<String, String> masterpass_data) {
    Log.d(TAG, "onAccepted");
    Intent intent = new Intent();

    // Both branches store ACCEPTED; only web-auth mode adds the map under RESULT_WEB_AUTH.
    if (!isWebAuthMode()) {
      intent.putExtra("RESULT_3D_SEC", new OPWebflowResultWrapper(OPWebflowResult.ACCEPTED));
    } else {
      intent.putExtra("RESULT_3D_SEC", new OPWebflowResultWrapper(OPWebflowResult.ACCEPTED));
      intent.putExtra("RESULT_WEB_AUTH", masterpass_data);
    }
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onTechnicalError() {
    Log.d(TAG, "onExceptioned");
    Intent intent = new Intent();
    intent.putExtra("RESULT_3D_SEC", new OPWebflowResultWrapper(OPWebflowResult.TECHNICAL_ERROR));
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(OPUtils.getResourceId(this, OPUtils.resTypes.LAYOUT, "dialog_3d_secure"));

    Intent intent = getIntent();
    String url = intent.getStringExtra("HTML");
    mode = intent.getStringExtra("MODE_WEB_VIEW");
    if (isWebAuthMode()) {
      setTitle(getStringResource("dialog_web_auth"));
    } else {
      setTitle(getStringResource("dialog_3D_secure"));
    }
    // The HTML extra is inserted as the body content of an otherwise empty page.
    StringBuilder sb = new StringBuilder();
    sb.append("<html><head></head><body>");
    sb.append(url);
    sb.append("</body></html>");
    String html = sb.toString();
    Log.d("html", html);

    WebViewClient client = new PaylibRedirectWebViewClient(this);
    webView = (WebView) findViewById(OPUtils.getResourceId(this, OPUtils.resTypes.ID, "webview"));
    webView.setWebViewClient(client);
    webView.getSettings().setJavaScriptEnabled(true);
    // Loaded as inline UTF-8 data with no base URL; navigation it triggers goes through the client
    // set above.
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    webView.clearSslPreferences();

  }

}
