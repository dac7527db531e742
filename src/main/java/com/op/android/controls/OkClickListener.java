/*
 * Ends the expiry dialog with RESULT_OK and an Intent that carries the picked month (1 to 12) and
 * the two-digit year.
 */
package com.op.android.controls;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OkClickListener implements View.OnClickListener {    

	final OPDialogDateExpire dialog;
	
	OkClickListener(OPDialogDateExpire dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public void onClick(View view) {
    	Intent in = new Intent();
    	in.putExtra("INTENT_MONTH", this.dialog.monthPicker.getValue());
    	in.putExtra("INTENT_YEAR", this.dialog.yearPicker.getValue());
    	this.dialog.setResult(Activity.RESULT_OK, in);
    	this.dialog.finish();    	
    }
}
