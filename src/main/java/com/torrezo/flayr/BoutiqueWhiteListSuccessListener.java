/*
 * Handles the white list response. Success flips the white list view to its second child and sets
 * the activity result with code 2; an unsuccessful response shows the connection error toast.
 */
package com.torrezo.flayr;

import android.widget.Toast;
import android.widget.ViewFlipper;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 *
 * Listener called when the whitelist request has responded
 */
class BoutiqueWhiteListSuccessListener implements ResponseListener<BaseResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueWhiteListSuccessListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        if (response.isSuccess()) {
            ViewFlipper whiteListViewFlipper = (ViewFlipper)activity.findViewById(R.id.whiteListViewFlipper);
            // Child index 1 is the flipper's second view.
            whiteListViewFlipper.setDisplayedChild(1);

            activity.setResultWithBoutique(2);
        } else {

            Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }

}
