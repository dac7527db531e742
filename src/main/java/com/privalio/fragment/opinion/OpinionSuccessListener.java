/*
 * Handles a successful opinion submission: re-enables the list, ends the loading state, shows a
 * long confirmation toast and then notifies the host.
 */
package com.privalio.fragment.opinion;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class OpinionSuccessListener implements ResponseListener<BaseResponse> {
	final GiveOpinionFragment fragment;

	OpinionSuccessListener(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public void onResponse(final BaseResponse response, final boolean fromCache) {
		fragment.getRecyclerView().setEnabled(true);
		fragment.setLoading(false);
		android.widget.Toast.makeText(fragment.getActivity(), R.string.collection_opinion_done, android.widget.Toast.LENGTH_LONG).show();
		// listener2 is null when no host has registered through setListener.
		if (fragment.listener2 != null) {
			fragment.listener2.onOpinionSubmitted();
		}
	}
}
