/*
 * Confirm button of the leave dialog, which starts the leave request.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class LeaveConfirmListener implements View.OnClickListener {
    final CollectionDiscoveryFragment fragment;

    LeaveConfirmListener(CollectionDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // While a request is running, taps are ignored. Once a request starts, touching outside
        // the dialog no longer dismisses it.
        if (!fragment.isLoading()) {
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.leaveCollection();
        }
    }
}
