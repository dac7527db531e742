/*
 * Success callback for the invite request. It logs an analytics event labelled with the collection
 * title, hides the loading overlay, closes the screen with the slide-back transition and confirms
 * with a toast.
 */
package com.privalio.fragment.opinion;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class InviteSuccessListener implements ResponseListener<BaseResponse> {
    final InviteContributorFragment fragment;

    InviteSuccessListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        // The response body is not inspected, so any delivered response counts as success.
        fragment.sendAnalytics(new HitBuilders.EventBuilder().setCategory("flayrlist").setAction("invite_contributor").setLabel(fragment.collection.getTitle()).build());

        fragment.setFlayrVisible(false);
        fragment.finishWithTransition();
        Toast.makeText(fragment.getContext(), R.string.invite_contributor_success, Toast.LENGTH_LONG).show();
    }
}
