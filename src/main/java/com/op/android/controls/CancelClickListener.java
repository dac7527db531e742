/*
 * Closes the expiry dialog with RESULT_CANCELED and no result Intent, so the caller gets a cancel
 * and no month or year.
 */
package com.op.android.controls;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final OPDialogDateExpire dialog;
	
	CancelClickListener (OPDialogDateExpire dialog) {
		this.dialog = dialog;
	}

	@Override
    public void onClick(View view) {
        this.dialog.setResult(Activity.RESULT_CANCELED);
        this.dialog.finish();
    }

}
