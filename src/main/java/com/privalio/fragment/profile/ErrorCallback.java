package com.privalio.fragment.profile;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.fragment.dialog.TextInputDialog;

/**
 * Network errors from the create request hide the dialog's progress indicator and show the
 * connection error, so the user can try again.
 */
class ErrorCallback implements ErrorListener{
    final CollectionsFragment fragment;
    final TextInputDialog dialog;

    ErrorCallback(CollectionsFragment fragment, TextInputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onError(VolleyError volleyError) {
        dialog.setProgressVisible(false);
        dialog.showError(R.string.connection_error);
    }
}
