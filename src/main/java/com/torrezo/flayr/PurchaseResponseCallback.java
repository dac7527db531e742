/*
 * Handles the reply to an external flayr purchase on FlayrItActivity. It always stops the image
 * animation first. On success it reports the event to Google Analytics, the Facebook app events
 * logger and AdWords conversion tracking, then shows a toast and the checkmark. On failure it
 * shows a connection-error toast and hides flayrView.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class PurchaseResponseCallback implements ResponseListener<BaseResponse>{
    final FlayrItActivity activity;

    PurchaseResponseCallback(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isFromCache) {
        // Stopped before branching so the animation ends on both success and failure.
        activity.flayredImageView.stopAnimation();
        if (response.isSuccess()) {
            activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("product")
                    .setAction("flayr")
                    .setLabel("external")
                    .build());
            Bundle bundle=new Bundle();
            bundle.putString("type", "external");
            // The Facebook event is named "flayr", with the same "external" type as the analytics
            // label.
            AppEventsLogger.newLogger(activity).logEvent("flayr", bundle);

            // Reported with a value of "1.00" and the repeatable flag set, so each purchase counts
            // as a separate conversion.
            AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "1.00", true);


            Toast.makeText(activity, "Flayred", Toast.LENGTH_LONG).show();
            // The checkmark tells the screen (onCancel) to close with its result.
            activity.flayredImageView.showCheckmark();

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            // Only the failure branch hides flayrView here; on success the activity closes with
            // its result instead.
            activity.runOnUiThread(new HideProgressTask(this));
        }
    }
}
