/*
 * Handles the server answer to the unflay request. On success, it sends an analytics event
 * labelled with the product name and clears the product's switch in StateCache. In every case, it
 * then hides progress, sets the entity's flayred flag to the opposite of the success flag and
 * reports that flag.
 */
package com.privalio.core;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

final class UnflayCallback implements ResponseListener<BaseResponse> {
    final FlowTarget target;
    final ProductEntity product;

    UnflayCallback(FlowTarget target, ProductEntity product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void onResponse(BaseResponse unflayResponse, boolean cached) {
        if (unflayResponse.isSuccess()) {
            //TRACKING
            target.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("product")
                    .setAction("unflayr")
                    .setLabel(product.getName())
                    .build());
            StateCache.getInstance().setSwitch(product.getId(), false);
            //End Tracking
        }

        target.setProgressVisible(false);
        // A false success flag gives setFlayred(true), so the product still shows as flayred after
        // a refused unflay.
        product.setFlayred(!unflayResponse.isSuccess());
        target.deliverResult(unflayResponse.isSuccess(), product);
    }
}
