/*
 * Entry point for deep links and notification taps. It takes a URL from the intent, records
 * notification analytics, then routes the user. With no URL it launches home. A logged-out user
 * with a URL first gets anonymous client credentials. A URL whose locale differs from the current
 * one triggers a confirmation dialog; otherwise DeepLinkMapper handles the URL. Any exception
 * during handling falls back to launching home.
 */
package com.torrezo.flayr;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.HitBuilders;
import com.splunk.mint.Mint;
import com.privalio.core.ActivityLauncher;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.deeplink.DeepLinkMapper;
import com.privalio.entity.LocaleISO3;
import com.privalio.request.NotificationsSeenRequest;
import com.privalio.request.SettingsRequest;
import com.privalio.request.authentication.ClientCredentialsTokenRequest;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;
import com.privalio.util.LocaleUtils;

import java.util.HashMap;

public class DeepLinkDispatcherActivity extends BaseActivity {

  /**
   * Limits anonymous authentication to one attempt per activity instance. After that, a logged-out
   * user with a URL falls through to the routing branch.
   */
  private boolean firstLaunch = true;

  private void markNotificationRead(int notificationId) {
    // Skips the -1 default used when the intent has no notification id. The request has no
    // listeners, so its result is ignored.
    if (notificationId > 0) {
      NotificationsSeenRequest request = new NotificationsSeenRequest(notificationId, null, null);
      request.execute();
    }
  }

  void applyLocale(LocaleISO3 locale) {
    if (FlayrUser.getInstance().getUserEntity().getLocale() != locale) {
      FlayrUser.getInstance().getUserEntity().setLocale(locale);
    }

    // ApiConfig and the saved user are updated even when the entity's locale already matched.
    ApiConfig.setLocale(locale);
    FlayrUser.getInstance().save(this);
  }

  void handleLocalizedLink(@NonNull final String url, @NonNull final LocaleISO3 locale) {
    // Users without points have the locale applied locally and the url routed. Others first send a
    // SettingsRequest with the locale name, and DeepLinkLocaleSuccessListener receives both the
    // locale and the url.
    if (!FlayrUser.getInstance().hasUserAccount()) {
      applyLocale(locale);
      routeLink(url, locale);
    } else {
      HashMap<String, String> params = new HashMap<>(1);
      params.put("locale", locale.name());

      SettingsRequest request = new SettingsRequest(
          new DeepLinkLocaleSuccessListener(this, locale, url),
          new DeepLinkErrorListener(this),
          params);

      request.execute();
    }
  }

  final void routeLink(String url, LocaleISO3 activeLocale) {
    DeepLinkMapper linkMapper = new DeepLinkMapper(this, activeLocale);
    linkMapper.handleDeepLink(url);
  }

  final void handleIntent(Intent intent) {
    String deepLinkUrl = null;

    // The data URI takes priority over a "deep_link" extra. With neither present, the URL stays
    // null and the user goes home.
    Uri uri = intent.getData();

    if (uri != null) {
      deepLinkUrl = uri.toString();
    } else if (intent.hasExtra("deep_link")) {
      deepLinkUrl = intent.getStringExtra("deep_link");
    }
    boolean isBeaconNotification = getIntent().hasExtra("notification_type")
            && "beacon".equals(getIntent().getStringExtra("notification_type"));

    // Beacon notifications log only a beacon event. Other notifications also log a user event and
    // mark the notification as seen. Both kinds are tracked as opened and handled.
    if (intent.hasExtra("notification_id")) {
      if (isBeaconNotification) {
        sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("beacon").setAction("notification_message").build());
      } else {
        sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user")
                .setAction("notification_message")
                .setLabel(getIntent().getIntExtra("notification_id", -1) + "")
                .build());
        markNotificationRead(getIntent().getIntExtra("notification_id", -1));
      }
      AnalyticsTracker.getInstance().trackNotificationOpened(getIntent().getIntExtra("notification_id", -1));
      AnalyticsTracker.getInstance().trackNotificationHandled(getIntent().getIntExtra("notification_id", -1));
    }


    AppLog.debugBanner("DeepLinkDispatcherActivity", "url : " + deepLinkUrl);

    //if not connected, use the anonymous credentials
    if (!FlayrUser.getInstance().isConnected() && null != deepLinkUrl && firstLaunch) {
      firstLaunch = false;
      authenticateAnonymously(intent);
    } else if (!FlayrUser.getInstance().isConnected() && null == deepLinkUrl) {
      ActivityLauncher.launchHome(this);
    } else if (deepLinkUrl == null) {
      ActivityLauncher.launchHome(this);
    } else {
      LocaleISO3 localeIso = DeepLinkMapper.localeFromUrl(deepLinkUrl);
      LocaleISO3 preferredLocale = LocaleUtils.getCurrentLocale(this);
      // Only a link locale that is known and differs from the current one prompts the user.
      // DeepLinkClickListener gets the URL and that locale, and the cancel button has no listener.
      if (null != localeIso && localeIso != preferredLocale) {
        String localeName = LocaleUtils.getLocaleLabel(this, localeIso);
        Dialog alertDialog = Dialogs.showAlertDialog(this,
                getString(R.string.dialog_change_locale, localeName),
                R.string.continue_, R.string.cancel,
                new DeepLinkClickListener(this, deepLinkUrl, localeIso),
                null);

        alertDialog.show();
      } else {
        routeLink(deepLinkUrl, preferredLocale);
      }
    }
  }

  public void authenticateAnonymously(Intent intent) {
    sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("not_now").build());

    ClientCredentialsTokenRequest tokenRequest = new ClientCredentialsTokenRequest(
        new DeepLinkLoginCallback(DeepLinkDispatcherActivity.this, intent),
        new DeepLinkErrorCallback(DeepLinkDispatcherActivity.this));
    tokenRequest.execute();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_dispatcher);
    // Any exception from handling is logged and reported to Mint, and home is launched instead, so
    // a failed link still lands on the home screen.
    try {
      handleIntent(getIntent());
    } catch (Exception e) {
      AppLog.error(DeepLinkDispatcherActivity.class.getSimpleName(), "deeplink error");
      e.printStackTrace();
      Mint.logException(e);
      ActivityLauncher.launchHome(this);
    }
  }

}
