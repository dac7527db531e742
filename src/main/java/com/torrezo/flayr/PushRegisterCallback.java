/*
 * Handles the server's reply to the push-token registration that GcmRegisterTask sends. If the
 * reply succeeds, it records an analytics event and reports an ad conversion. It then sets five
 * flags on the user entity to true, marks the user as registered to push messages and saves the
 * user.
 */
package com.torrezo.flayr;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

class PushRegisterCallback implements ResponseListener<BaseResponse> {
    final GcmRegisterTask task;

    PushRegisterCallback(GcmRegisterTask gcmregistertask) {
        super();
        this.task = gcmregistertask;
    }

    @Override
    public void onResponse(BaseResponse baseresponse, boolean flag) {
        // When isStopped reports true the reply is dropped, so nothing is tracked, set or saved.
        if(task.activity.isStopped()) {
            return;
        }
        if(baseresponse.isSuccess())
        {
            task.activity.trackEvent((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory("user").setAction("register_push_notif").setLabel("YES").build());
            AdWordsConversionReporter.reportWithConversionId(task.activity.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "1.00", true);

            FlayrUser.getInstance().getUserEntity().setFashionDeals(true);
            FlayrUser.getInstance().getUserEntity().setSocial(true);
            FlayrUser.getInstance().getUserEntity().setDeals(true);
            FlayrUser.getInstance().getUserEntity().setPrivateSales(true);
            FlayrUser.getInstance().getUserEntity().setPartners(true);
            FlayrUser.getInstance().setRegisteredToGCM(true);
            
            FlayrUser.getInstance().save(task.activity);
        }
    }
}
