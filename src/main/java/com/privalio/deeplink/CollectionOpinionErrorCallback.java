/*
 * Error listener for the own-collection opinion request: any request error sends the user home,
 * with no toast.
 */
package com.privalio.deeplink;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;
import com.privalio.core.ActivityLauncher;

class CollectionOpinionErrorCallback implements ErrorListener {
    final DeepLinkMapper mapper;

    CollectionOpinionErrorCallback(DeepLinkMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ActivityLauncher.goHome(mapper.context);
    }
}
