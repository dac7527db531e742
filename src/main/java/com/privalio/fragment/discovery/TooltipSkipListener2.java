/*
 * Cancel-button handler for tooltips from TooltipRunnable2 that are not the last step; it ends
 * MainFragment's tutorial through finishTutorial.
 */
package com.privalio.fragment.discovery;

import android.view.View;

class TooltipSkipListener2 implements View.OnClickListener {
	final TooltipRunnable2 owner;

	TooltipSkipListener2(TooltipRunnable2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.finishTutorial();
	}
}
