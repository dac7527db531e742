/*
 * Error callback for the invite request. It logs the error message, hides the loading overlay that
 * sendInviteRequest showed and shows a connection-error toast. The screen stays open, so the user
 * can validate again.
 */
package com.privalio.fragment.opinion;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.util.AppLog;

class InviteErrorListener implements ErrorListener {
    final InviteContributorFragment fragment;

    InviteErrorListener(InviteContributorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppLog.debug("BaseSelectFriendFragment", volleyError.getMessage());
        fragment.setFlayrVisible(false);

        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
