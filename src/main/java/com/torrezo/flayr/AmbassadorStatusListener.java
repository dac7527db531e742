/*
 * Applies a loaded ambassador status: it stores the entity on the activity, shows its code and
 * formatted balance, reveals the balance button and ends loading.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.entity.AmbassadorStatusEntity;

class AmbassadorStatusListener implements ResponseListener<AmbassadorStatusEntity> {
	final AmbassadorActivity activity;

	AmbassadorStatusListener(AmbassadorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AmbassadorStatusEntity response, boolean cached) {
		activity.ambassadorStatus = response;


		activity.mCodeButton.setText(response.getCode());


		// The balance is read back from the stored field, which holds the same response assigned
		// just above.
		activity.mSoldeButton.setText(activity.getString(R.string.ambassador_remnant, activity.ambassadorStatus.getBalance()));
		activity.mSoldeButton.setVisibility(View.VISIBLE);
		activity.setLoading(false);
	}
}
