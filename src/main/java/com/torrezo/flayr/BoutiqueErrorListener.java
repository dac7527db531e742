package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Products could not be loaded: hides the full-screen loader, stops the refresh and shows the
 * empty state when the list has no items.
 */
class BoutiqueErrorListener implements com.privalio.callback.ErrorListener
{
    final BoutiqueDetailActivity activity;

    BoutiqueErrorListener(BoutiqueDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.setLoadingVisible(false);
        Toast.makeText(activity, activity.getResources()
                .getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
        if (activity.adapter.getItemCount() == 0) {
            activity.mEmptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}
