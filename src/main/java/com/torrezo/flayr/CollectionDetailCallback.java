/*
 * Success listener for the collection-create request sent by OpinionGiveActivity.submitOpinions.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

class CollectionDetailCallback implements ResponseListener<CollectionDetailResponse>
{
    final OpinionGiveActivity outer;

    CollectionDetailCallback(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @Override
    public void onResponse(CollectionDetailResponse response, boolean isCache)
    {
        // A successful response is stored as the activity's collection, which openCollection later
        // needs, and the thanks screen appears; otherwise a connection error shows and the
        // activity closes.
        if (response.isSuccess()) {
            outer.collection = response;
            outer.showThanks();
        } else {
            Toast.makeText(outer, outer.getResources()
                    .getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            outer.finish();
        }
    }
}
