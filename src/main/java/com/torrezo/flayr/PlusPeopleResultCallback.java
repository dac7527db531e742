/*
 * Receives the Google+ people load result. On success it clears the displayed list, stores the
 * person buffer on the activity, copies every person into that list and asks the activity for the
 * next batch. With no people it shows a toast and closes the screen with RESULT_CANCELED and a
 * slide transition. A failed status changes nothing.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;

class PlusPeopleResultCallback implements ResultCallback<com.google.android.gms.plus.People.LoadPeopleResult> {
	final AddFriendsGpActivity activity;

	PlusPeopleResultCallback(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(@NonNull com.google.android.gms.plus.People.LoadPeopleResult loadPeopleResult) {
		if (loadPeopleResult.getStatus().isSuccess()) {

			activity.displayedFriends.clear();
			activity.personBuffer = loadPeopleResult.getPersonBuffer();
			int count = activity.personBuffer.getCount();
			for (int i = 0; i < count; i++) {
				activity.displayedFriends.add(activity.personBuffer.get(i));
			}

			if (activity.displayedFriends != null && activity.displayedFriends.size() > 0) {
				activity.loadNextBatch();
			} else {
				Toast.makeText(activity, "No friends found", Toast.LENGTH_LONG).show();
				activity.finish();
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}

		}
	}
}
