/*
 * Pages through notifications 15 at a time. The paged form turns cache delivery off.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.NotificationListResponse;

public class NotificationsRequest extends BaseRequest<NotificationListResponse> {
    public NotificationsRequest(int offset, ResponseListener<NotificationListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/notifications?offset=" + offset + "&limit=15",
                NotificationListResponse.class, listener, errorListener);
        setDeliverCache(false);
    }

    /**
     * Delegates with offset 0, then replaces the false that the delegated constructor set. This
     * order is needed, because setting true first would be overwritten.
     */
    public NotificationsRequest(ResponseListener<NotificationListResponse> listener, ErrorListener errorListener) {
        this(0, listener, errorListener);
        setDeliverCache(true);
    }
}
