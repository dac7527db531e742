/*
 * OK-button handler for the tooltip built by TooltipRunnable2; it calls advanceTutorial on the
 * owner's MainFragment.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class TooltipNextListener2 implements View.OnClickListener {
	final TooltipRunnable2 owner;

	TooltipNextListener2(TooltipRunnable2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.advanceTutorial();
	}
}
