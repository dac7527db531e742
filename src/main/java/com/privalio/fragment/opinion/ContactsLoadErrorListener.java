/*
 * Error callback for the first contributor-list request of InviteContributorFragment. It returns
 * at once if the fragment is no longer added. Otherwise it shows a connection-error toast and
 * hides the progress view. It shows the retry empty state only when the list has no rows yet.
 */
package com.privalio.fragment.opinion;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class ContactsLoadErrorListener implements ErrorListener {
    final InviteContributorFragment fragment;

    ContactsLoadErrorListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        fragment.progressView.setVisibility(View.GONE);
        if (fragment.adapter.getCount() == 0) {
            fragment.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}
