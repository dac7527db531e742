/*
 * Marks notifications as seen with an uncached POST that carries no body parameters.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

public class NotificationsSeenRequest extends BaseRequest<BaseResponse> {


    /**
     * Marks a single notification by putting its id in the query string; for example, id 9 gives
     * /notifications/seen?notification_ids[]=9.
     */
    public NotificationsSeenRequest(int notificationId, final ResponseListener<BaseResponse> listener, final ErrorListener errorListener) {
        super(Method.POST, "/notifications/seen?notification_ids[]=" + notificationId, BaseResponse.class, listener, errorListener);
    }

    /**
     * Posts to the same endpoint without any notification ids.
     */
    public NotificationsSeenRequest(final ResponseListener<BaseResponse> listener, final ErrorListener errorListener) {
        super(Method.POST, "/notifications/seen", BaseResponse.class, listener, errorListener);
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
