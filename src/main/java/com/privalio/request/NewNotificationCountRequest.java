/*
 * Reads how many new notifications the user has through a GET that returns a count response. Both
 * cache overrides return false.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CountResponse;

public class NewNotificationCountRequest extends BaseRequest<CountResponse> {
    public NewNotificationCountRequest(final ResponseListener<CountResponse> listener, final ErrorListener errorListener) {
        super(Method.GET, "/notifications/new-notification-number", CountResponse.class, listener, errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
