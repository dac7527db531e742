/*
 * Network-failure listener for the collection-create request: it shows a long connection-error
 * toast and finishes the opinion activity, so the thanks screen is never reached on error.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;

class CollectionErrorListener implements com.privalio.callback.ErrorListener
{
    final OpinionGiveActivity outer;

    CollectionErrorListener(OpinionGiveActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onError(VolleyError error)
    {
        Toast.makeText(outer, outer.getResources()
                .getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        outer.finish();
    }
}
