package com.torrezo.flayr;

import com.privalio.entity.LocaleISO3;
import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

class DeepLinkLocaleSuccessListener implements ResponseListener<StatusResponse> {
    final LocaleISO3 locale;
    final String deepLink;
    final DeepLinkDispatcherActivity activity;

    DeepLinkLocaleSuccessListener(DeepLinkDispatcherActivity activity, LocaleISO3 locale, String deepLink) {
        this.activity = activity;
        this.locale = locale;
        this.deepLink = deepLink;
    }

    @Override
    public void onResponse(StatusResponse response, boolean isLoadedFromCache) {
        // Saves the locale before opening the link; on failure neither happens.
        if (response.isSuccess()) {
            activity.saveLocale(locale);
            activity.openDeepLink(deepLink, locale);
        }
    }

}
