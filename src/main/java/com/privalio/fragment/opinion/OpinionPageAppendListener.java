package com.privalio.fragment.opinion;

import java.util.Arrays;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

/**
 * A further page of friends: appended to the list, the offset moves on by its size and the rows of
 * friends already asked are checked.
 */
class OpinionPageAppendListener implements ResponseListener<UserListResponse> {
	final AskOpinionFragment fragment;

	OpinionPageAppendListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onResponse(final UserListResponse response, final boolean cached) {
		fragment.currentPage += response.getItems().length;
		fragment.lastPage = response.getTotal();
		fragment.users.addAll(Arrays.asList(response.getItems()));
		fragment.adapter.notifyDataSetChanged();

		fragment.restoreSelection();
	}
}
