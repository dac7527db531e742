package com.privalio.fragment.opinion;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.OpinionShowProductListRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.CollectionEntity;
import com.privalio.request.BaseRequest;
import com.privalio.request.OpinionProductsRequest;

/**
 * Shows the products of the user's own collection with the number of likes and dislikes friends
 * gave each one. Read only: no header and no action on the rows.
 */
public class ShowOpinionsFragment extends CollectionFragment {

	public static ShowOpinionsFragment newInstance(final Context context, final CollectionEntity entity) {
		return (ShowOpinionsFragment) newInstance(context, ShowOpinionsFragment.class, entity);
	}

	@Override
	protected void setupView(final View view) {
	}

	/**
	 * No header layout.
	 */
	@Override
	protected int getHeaderLayoutRes() {
		return 0;
	}

	@Override
	protected BaseRequest createPageRequest(final int offset, final int total, final ResponseListener listener, final ErrorListener errorListener) {
		return new OpinionProductsRequest(getCollection().getId(), offset, listener, errorListener);
	}

	@Override
	protected BaseRequest createRefreshRequest(final boolean refreshOnly, final ResponseListener listener, final ErrorListener errorListener) {
		return new OpinionProductsRequest(getCollection().getId(), listener, errorListener);
	}

	@Override
	@NonNull protected HeaderRecyclerViewAdapter createAdapter() {
		return new OpinionShowProductListRecyclerViewAdapter(getActivity(), null);
	}
}
