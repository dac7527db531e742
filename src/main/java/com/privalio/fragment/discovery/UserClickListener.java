/*
 * Handles clicks on user rows in UrlUsersFragment. A tap opens ProfileActivity for that user with
 * startActivityForResult; a long press always returns false, because shouldInterceptUser does.
 */
package com.privalio.fragment.discovery;

import android.content.Intent;

import com.torrezo.flayr.ProfileActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.UserEntity;

class UserClickListener implements ItemClickListener {

	final UrlUsersFragment fragment;

	UserClickListener(UrlUsersFragment fragment) {
		this.fragment = fragment;
	}

	public void onUserClicked(int position, UserEntity user) {
		Intent profileIntent = ProfileActivity.createIntent(fragment.getContext(), user);
		// The activity is started from the fragment, so its result comes back to the fragment's
		// onActivityResult with request code 9981.
		fragment.startActivityForResult(profileIntent, 9981);
	}

	@Override
	public boolean onItemLongClick(int position, Object item) {
		return shouldInterceptUser(position, (UserEntity) item);
	}

	@Override
	public void onItemClick(int position, Object item) {
		// Items must be UserEntity; any other type throws ClassCastException at the cast.
		onUserClicked(position, (UserEntity) item);
	}

	public boolean shouldInterceptUser(int position, UserEntity user) {
		return false;
	}


}
