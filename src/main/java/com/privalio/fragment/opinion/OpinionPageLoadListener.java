package com.privalio.fragment.opinion;

import android.view.View;

import java.util.Arrays;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

/**
 * First page of friends who can be asked: it replaces the list, sets the paging offset and total,
 * and checks the friends already asked.
 */
class OpinionPageLoadListener implements ResponseListener<UserListResponse> {
	final AskOpinionFragment fragment;

	OpinionPageLoadListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onResponse(final UserListResponse response, final boolean cached) {
		if (response.isSuccess()) {
			// currentPage is the offset of the next page, lastPage the total the server reports.
			fragment.currentPage = response.getItems().length;
			fragment.lastPage = response.getTotal();
			fragment.users.clear();
			fragment.users.addAll(Arrays.asList(response.getItems()));
			fragment.adapter.notifyDataSetChanged();

			fragment.restoreSelection();
		}
		if (response.getItems().length == 0) {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
		fragment.progressView.setVisibility(View.GONE);
	}
}
