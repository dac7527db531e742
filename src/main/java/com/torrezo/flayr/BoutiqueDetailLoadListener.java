/*
 * Applies a boutique detail response to the detail screen. It first hides the passed view and the
 * loading indicator. It then either stores the new boutique and repopulates the views, or reports
 * a connection error and closes the screen.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueDetailResponse;

/**
 * Listener used to get boutique detail
 */
class BoutiqueDetailLoadListener implements ResponseListener<BoutiqueDetailResponse> {
    final BoutiqueDetailActivity activity;
    final View view;

    BoutiqueDetailLoadListener(BoutiqueDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResponse(BoutiqueDetailResponse response, boolean isLoadedFromCache) {
        view.setVisibility(View.GONE);
        activity.setLoadingVisible(false);
        // An activity that is already destroyed also takes the else branch, so it gets the toast
        // and the finish call instead of view updates.
        if (response.isSuccess() && !activity.isActivityDestroyed()) {
            // Content is reset first. In both branches below, the response becomes the activity's
            // boutique and the views are repopulated.
            activity.resetContent();
            if (!response.isSameAs(activity.boutique)) {
                activity.boutique = response;
                activity.populateViews(true);
            } else {
                activity.boutique = response;
                activity.populateViews(true);
            }
        } else {
            view.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

}
