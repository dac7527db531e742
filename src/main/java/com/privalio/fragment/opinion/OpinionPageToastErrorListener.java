package com.privalio.fragment.opinion;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * A further page failed: only a toast; the list and offset stay, so scrolling again retries.
 */
class OpinionPageToastErrorListener implements ErrorListener {
	final AskOpinionFragment fragment;

	OpinionPageToastErrorListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(final VolleyError volleyError) {
		Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
	}
}
