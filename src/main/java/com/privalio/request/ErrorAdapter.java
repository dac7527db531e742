package com.privalio.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed BaseRequest's error to its ErrorListener, if it has one, and marks the request as
 * no longer running.
 */
class ErrorAdapter implements Response.ErrorListener {

    final BaseRequest request;

    ErrorAdapter(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.running = false;
        if (request.errorListener != null) {
            request.errorListener.onError(error);
        }
    }
}
