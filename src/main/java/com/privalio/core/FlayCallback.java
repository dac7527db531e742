/*
 * Handles the server answer to the flay request sent by ProductActions.flayProductRequest. On
 * success with a live target, it records the event with analytics, Facebook and AdWords, sets the
 * product's switch in StateCache, increments the user's flayr count, marks the entity as flayred
 * and opens the collection picker with the returned collections. The final result then comes from
 * the picker. Otherwise, it hides progress and reports failure with a null collection.
 */
package com.privalio.core;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.flags.StateCache;
import com.privalio.reponse.CollectionPageResponse;

final class FlayCallback implements ResponseListener<CollectionPageResponse> {
    final FlowTarget target;
    final ProductEntity product;

    FlayCallback(FlowTarget target, ProductEntity product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void onResponse(CollectionPageResponse pageResponse, boolean cached) {
        // Both branches require an active target, so a response that arrives after the screen is
        // gone reaches neither the tracker nor the picker, and the callback receives nothing.
        if (pageResponse.isSuccess() && target.isActive()) {
            //TRACKING
            target.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("product")
                    .setAction("flayr")
                    .setLabel("internal")
                    .build());
            //Facebook
            Bundle params = new Bundle();
            params.putString("type", "internal");
            AppEventsLogger logger = AppEventsLogger.newLogger(target.getContext());
            logger.logEvent("flayr", params);
            //Adwords
            AdWordsConversionReporter.reportWithConversionId(target.getContext(),"YOUR_CONVERSION_ID","YOUR_CONVERSION_LABEL","1.00",true);
            //End Tracking
            StateCache.getInstance().setSwitch(product.getId(), true);
            FlayrUser.getInstance().incrementFlayrs(target.getContext());
            product.setFlayred(true);
            ProductActions.showCollectionPicker(product, target, pageResponse.getItems());
            target.setProgressVisible(false);
        } else if (target.isActive()) {
            target.setProgressVisible(false);
            target.deliverResult(false, null);
        }
    }
}
