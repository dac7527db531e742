/*
 * Yes button of the unrated-products dialog: closes the dialog and submits the opinion as it
 * stands.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class ValidateConfirmClickListener implements View.OnClickListener {
	final GiveOpinionFragment fragment;

	ValidateConfirmClickListener(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public void onClick(final View v) {
		fragment.validateDialog.dismiss();
		fragment.onSearchCompleted();
	}
}
