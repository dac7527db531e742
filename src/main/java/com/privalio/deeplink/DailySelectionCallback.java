/*
 * Opens the daily selection opinion screen once the product list for that selection arrives. It
 * passes the selection id kept from the deep link together with the returned items. An
 * unsuccessful response goes home instead.
 */
package com.privalio.deeplink;

import android.content.Intent;

import com.torrezo.flayr.FlayrDailySelectionGiveOpinionActivity;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ActivityLauncher;
import com.privalio.reponse.ProductListResponse;

class DailySelectionCallback implements ResponseListener<ProductListResponse> {
    final DeepLinkMapper mapper;
    /**
     * Stored at construction because the screen intent needs the id as well as the items from the
     * response.
     */
    final int dailySelectionId;

    final boolean finishOnOpen;

    DailySelectionCallback(DeepLinkMapper mapper, int dailySelectionId, boolean finishOnOpen) {
        this.mapper = mapper;
        this.dailySelectionId = dailySelectionId;
        this.finishOnOpen = finishOnOpen;
    }

    @Override
    public void onResponse(ProductListResponse response, boolean cachehit) {
        if(response.isSuccess()){
            Intent intent = FlayrDailySelectionGiveOpinionActivity.newIntent(mapper.context, dailySelectionId, response.getItems());
            // finishOnOpen is the flag from dispatchDeepLink, forwarded unchanged.
            ActivityLauncher.startScreenFinishing(mapper.context, intent, finishOnOpen);
        }
        else{
            ActivityLauncher.goHome(mapper.context);
        }
    }
}
