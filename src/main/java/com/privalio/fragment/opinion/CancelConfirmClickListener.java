/*
 * Yes button of the abandon-opinion dialog: closes the dialog and, if a host listener is set,
 * reports the cancellation.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class CancelConfirmClickListener implements View.OnClickListener {
	final GiveOpinionFragment fragment;

	CancelConfirmClickListener(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public void onClick(final View v) {
		fragment.cancelDialog.dismiss();
		if (fragment.listener2 != null) {
			fragment.listener2.onOpinionCancelled();
		}
	}
}
