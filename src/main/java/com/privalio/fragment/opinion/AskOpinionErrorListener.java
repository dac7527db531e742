package com.privalio.fragment.opinion;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

/**
 * Asking failed: the loading overlay goes away and a toast is shown; the checked friends stay so
 * the user can ask again.
 */
class AskOpinionErrorListener implements ErrorListener {
	final AskOpinionFragment fragment;

	AskOpinionErrorListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(final VolleyError volleyError) {
		fragment.setFlayrVisible(false);
		Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
	}
}
