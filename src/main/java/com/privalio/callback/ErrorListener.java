/*
 * Callback that receives the VolleyError of a failed network request.
 */
package com.privalio.callback;

import com.android.volley.VolleyError;

public interface ErrorListener {

    void onError(final VolleyError volleyError);
}
