/*
 * Finishes deep link handling once the locale request succeeds. The locale is applied first, then
 * the link is routed with that same locale.
 */
package com.torrezo.flayr;

import com.privalio.entity.LocaleISO3;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class DeepLinkLocaleSuccessListener implements ResponseListener<BaseResponse> {
    final LocaleISO3 locale;
    final String deepLink;
    final DeepLinkDispatcherActivity activity;

    DeepLinkLocaleSuccessListener(DeepLinkDispatcherActivity activity, LocaleISO3 locale, String deepLink) {
        this.activity = activity;
        this.locale = locale;
        this.deepLink = deepLink;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isLoadedFromCache) {
        // An unsuccessful response stops here, so the link is never routed.
        if (response.isSuccess()) {
            activity.applyLocale(locale);
            activity.routeLink(deepLink, locale);
        }
    }

}
