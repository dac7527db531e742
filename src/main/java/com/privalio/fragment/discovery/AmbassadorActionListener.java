/*
 * Handles the ambassador card in ThemeFeedsFragment's feed. onAction clears the user's
 * ambassador-ad flag, saves it and refreshes the fragment. onCancel opens AmbassadorActivity for
 * logged-in users and otherwise hands the fragment a null intent.
 */
package com.privalio.fragment.discovery;

import android.content.Intent;

import com.torrezo.flayr.AmbassadorActivity;
import com.privalio.adapter.ActionListener;
import com.privalio.core.FlayrUser;

class AmbassadorActionListener implements ActionListener {
	final ThemeFeedsFragment fragment;

	AmbassadorActionListener(ThemeFeedsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		FlayrUser user = FlayrUser.getInstance();
		user.setShouldSeeAmbassadorAd(false);
		user.save(fragment.getContext());
		// After the refresh, any cached response reaching handleFeedResponse sees the flag as
		// false and gets no ad inserted.
		fragment.refresh();
	}

	@Override
	public void onCancel() {
		FlayrUser user = FlayrUser.getInstance();
		if (user.isLoggedIn()) {
			Intent intent = AmbassadorActivity.createIntent(fragment.getContext());
			fragment.startActivity(intent);
		} else {
			// The cast picks the Intent overload of dispatchIntent for the null argument.
			fragment.dispatchIntent((Intent) null);
		}
	}
}
