package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Stops the progress indicator only when the detail panel is closed or absent. It always stops the
 * refresh and shows the empty state when the list has no items.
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
        if (activity.detailPanel == null || !activity.detailPanel.isOpened()) {
            activity.showProgress(false);
        }
        Toast.makeText(activity, activity.getResources()
                .getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        activity.setRefreshing(false);
        if (activity.adapter.getItemCount() == 0) {
            activity.mEmptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}
