/*
 * Shows one tutorial tooltip for MainFragment, anchored to the tab at tabIndex, and only while the
 * fragment is visible. A step that is not the last gets a cancel button wired to finishTutorial;
 * every step's OK button calls advanceTutorial.
 */
package com.privalio.fragment.discovery;

import android.view.Gravity;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.ui.TooltipWindow;

class TooltipRunnable2 implements Runnable {

	final MainFragment fragment;
	final boolean isLast;
	final int tabIndex;

	TooltipRunnable2(MainFragment fragment, boolean isLast, int tabIndex) {
		this.fragment = fragment;
		this.isLast = isLast;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		if (fragment.isVisible()) {
			TooltipWindow mTooltipWindow = TooltipWindow.create(fragment.getContext())
					.setMessage(R.string.bubbletuto_a_la_une);
			if (!isLast) {
				mTooltipWindow.setCancelText(R.string.skip)
						.setCancelListener(new TooltipSkipListener2(this));
			}

			mTooltipWindow.setOkText(
					!isLast ? R.string.next : R.string.skip)
					.setNavGravity(Gravity.LEFT)
					.setOkListener(new TooltipNextListener2(this))
					.show(((ViewGroup) fragment.mTabs.getChildAt(0)).getChildAt(tabIndex));
		}
	}
}
