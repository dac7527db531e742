/*
 * Error listener for collection slug requests: on any request error it shows the collection error
 * toast and goes home, whatever finish flag the success callback was given.
 */
package com.privalio.deeplink;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.core.ActivityLauncher;

class CollectionSlugErrorCallback implements ErrorListener {
    final DeepLinkMapper mapper;

    CollectionSlugErrorCallback(DeepLinkMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(mapper.context, R.string.collection_details_error, Toast.LENGTH_LONG).show();
        ActivityLauncher.goHome(mapper.context);
    }
}
