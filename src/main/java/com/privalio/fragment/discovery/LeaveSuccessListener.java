/*
 * After a successful leave, it clears loading, closes the confirmation dialog and finishes the
 * host with RESULT_OK.
 */
package com.privalio.fragment.discovery;

import android.app.Activity;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class LeaveSuccessListener implements ResponseListener<BaseResponse> {
    final CollectionDiscoveryFragment fragment;

    LeaveSuccessListener(CollectionDiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        fragment.setLoading(false);
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            // The field is nulled so that a later showLeaveDialog builds a fresh dialog.
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
        // Skipped when the fragment is already detached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}
