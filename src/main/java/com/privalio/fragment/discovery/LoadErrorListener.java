/*
 * On a failed theme load, MainFragment's progress view is hidden. The retry view shows only when
 * no themes from an earlier load are held; the VolleyError itself is not read.
 */
package com.privalio.fragment.discovery;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoadErrorListener implements ErrorListener {

	final MainFragment fragment;

	LoadErrorListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		fragment.mEmptyRetryView.setVisibility(fragment.themes == null || fragment.themes.size() == 0 ? View.VISIBLE : View.GONE);
		fragment.mMainProgress.setVisibility(View.GONE);
	}
}
