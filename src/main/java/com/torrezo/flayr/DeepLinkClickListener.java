/*
 * Click handler fixed at construction to one deep link and locale, which it passes to the
 * dispatcher activity's handleLocalizedLink when clicked.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.entity.LocaleISO3;

class DeepLinkClickListener implements View.OnClickListener {
    final String deepLink;
    final LocaleISO3 locale;
    final DeepLinkDispatcherActivity activity;

    DeepLinkClickListener(DeepLinkDispatcherActivity activity, String deepLink, LocaleISO3 locale) {
        this.activity = activity;
        this.deepLink = deepLink;
        this.locale = locale;
    }

    @Override
    public void onClick(View v) {
        activity.handleLocalizedLink(deepLink, locale);
    }

}
