/*
 * Handles a failed opinion submission: ends the loading state, re-enables the list and shows a
 * short connection error toast. The host is not notified, so the user can retry.
 */
package com.privalio.fragment.opinion;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class OpinionErrorListener implements ErrorListener {
	final GiveOpinionFragment fragment;

	OpinionErrorListener(final GiveOpinionFragment f) {
		this.fragment = f;
	}

	@Override public void onError(final VolleyError volleyError) {
		fragment.setLoading(false);
		fragment.getRecyclerView().setEnabled(true);
		android.widget.Toast.makeText(fragment.getActivity(), R.string.connection_error, android.widget.Toast.LENGTH_SHORT).show();
	}
}
