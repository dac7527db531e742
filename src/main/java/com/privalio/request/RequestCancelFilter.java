/*
 * Matches queued Volley requests for cancelAll against the GsonRequest a BaseRequest holds at the
 * moment of matching, so a request rebuilt by retry is still found.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

class RequestCancelFilter implements RequestFilter {

    final BaseRequest baseRequest;

    RequestCancelFilter(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    @Override
    public boolean apply(Request<?> request) {
        return request.equals(baseRequest.request);
    }
}
