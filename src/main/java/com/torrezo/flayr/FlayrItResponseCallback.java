/*
 * Handles the flayr-it lookup for FlayrItExternalState1Activity. On success it logs the currency,
 * name and price, opens FlayrItExternalState2Activity with the reply, sets the screen name and
 * closes itself. On failure it shows a "nothing to flayr" toast and closes.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FlayrItResponse;
import com.privalio.util.AppLog;

class FlayrItResponseCallback implements ResponseListener<FlayrItResponse>{
    final FlayrItExternalState1Activity activity;

    FlayrItResponseCallback(FlayrItExternalState1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FlayrItResponse response, boolean isFromCache) {
        if (response.isSuccess()) {
            AppLog.debug("MIK_TAG", "getCurrency " +response.getCurrency());
            AppLog.debug("MIK_TAG", "getName " + response.getName());
            AppLog.debug("MIK_TAG", "getPrice " + response.getPrice());
            // The whole response is passed to the next screen through its newIntent factory.
            Intent intent = FlayrItExternalState2Activity.newIntent(activity, response);

            activity.startActivity(intent);
            // The screen-name string depends on the activity's inApp flag, which separates the
            // in-app and plugin entry points.
            activity.setScreenName(activity.getString(activity.inApp ? R.string.screen_name_flayr_it_choose_image : R.string.screen_name_flayr_it_plugin_choose_image));
            activity.finish();
        }
        else {
            Toast.makeText(activity, R.string.nothing_to_flayr, Toast.LENGTH_LONG).show();
            // Both branches finish this activity, so it never stays open after the reply.
            activity.finish();
        }
    }
}
