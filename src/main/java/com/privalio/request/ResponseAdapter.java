package com.privalio.request;

import com.android.volley.Response;

/**
 * Hands the network reply of a BaseRequest to its ResponseListener, marked as not cached, and
 * marks the request as no longer running.
 */
class ResponseAdapter<T> implements Response.Listener<T> {

    final BaseRequest<T> request;

    ResponseAdapter(BaseRequest<T> request) {
        this.request = request;
    }

    @Override
    public void onResponse(T response) {
        request.running = false;
        if (request.responseListener != null) {
            request.responseListener.onResponse(response, false);
        }
    }
}
