package com.privalio.fragment.opinion;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * The first page failed: a toast, and the empty state with its retry button when nothing is
 * listed.
 */
class OpinionPageErrorListener implements ErrorListener {
	final AskOpinionFragment fragment;

	OpinionPageErrorListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(final VolleyError volleyError) {
		Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
		fragment.progressView.setVisibility(View.GONE);
		if (fragment.adapter.getCount() == 0) {
			fragment.emptyStateLayout.setVisibility(View.VISIBLE);
		}
	}
}
