/*
 * Loads the user's notification settings with a GET to the settings endpoint and decodes the reply
 * as a notification settings response. Both cache overrides return false.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.NotificationSettingsResponse;

public class NotificationSettingsRequest extends BaseRequest<NotificationSettingsResponse> {

    public NotificationSettingsRequest(final ResponseListener<NotificationSettingsResponse> listener, final ErrorListener errorListener) {
        super(Method.GET, "/notifications/settings", NotificationSettingsResponse.class, listener, errorListener);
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
