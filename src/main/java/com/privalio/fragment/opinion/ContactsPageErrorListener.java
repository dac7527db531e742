/*
 * Error callback for later contributor pages. Unlike the first-load error, it only shows a
 * connection-error toast and leaves the list, progress view and empty state unchanged. It does
 * nothing if the fragment is detached.
 */
package com.privalio.fragment.opinion;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class ContactsPageErrorListener implements ErrorListener {
    final InviteContributorFragment fragment;

    ContactsPageErrorListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
