/*
 * Opens the profile of a tapped friend: the adapter item at the tapped position is cast to
 * UserEntity and passed to ProfileActivity's intent.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.entity.UserEntity;

class AddFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final AddFriendsActivity activity;

	AddFriendsItemClickListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position indexes the activity's friendAdapter directly, so the list must show
		// that adapter.
		UserEntity user = (UserEntity) activity.friendAdapter.getItem(position);
		activity.startActivity(ProfileActivity.newIntent(activity, user));
	}
}
