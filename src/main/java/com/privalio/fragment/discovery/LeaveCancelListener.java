package com.privalio.fragment.discovery;

import android.view.View;

/**
 * The running leave request is cancelled only when isRunning() is true, and the dialog is always
 * dismissed.
 */
class LeaveCancelListener implements View.OnClickListener {
    final CollectionDiscoveryFragment fragment;

    LeaveCancelListener(CollectionDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.leaveRequest != null && fragment.leaveRequest.isRunning()) {
            fragment.leaveRequest.cancel();
        }
        fragment.dialog.dismiss();
    }
}
