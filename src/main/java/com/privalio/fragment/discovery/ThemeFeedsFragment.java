/*
 * Shows feed entries in a grid list built on GridRecyclerViewListFragment. Overrides supply the
 * base class with FeedListRequest objects for refresh and paging. Every response handed to
 * handleResponse passes through handleFeedResponse, which may add an ambassador ad to cached
 * responses before the base displays them. A FeedsRecyclerViewAdapter wired to FeedClickListener,
 * ProductClickListener and AmbassadorActionListener shows the items behind a spacer for both bars,
 * and ProductListFragment's static helpers fill and handle the product menu.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.FeedsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.AdEntity;
import com.privalio.entity.LocaleISO3;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.base.GridRecyclerViewListFragment;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.FeedListResponse;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.FeedListRequest;
import com.privalio.ui.ScreenUtils;
import com.privalio.util.LocaleUtils;

public class ThemeFeedsFragment extends GridRecyclerViewListFragment {

	private static final String THEME_KEY = ThemeFeedsFragment.class.getName() + ".KEY_THEME";

	private ThemeEntity theme;

	public ThemeFeedsFragment() {}

	public static ThemeFeedsFragment newInstance(Context context, ThemeEntity themeEntity) {
		Bundle arguments = new Bundle(1);
		arguments.putParcelable(THEME_KEY, themeEntity);
		return instantiateFragment(context, ThemeFeedsFragment.class, arguments);
	}

	/**
	 * Page requests pass only the offset to FeedListRequest; refresh requests below use the
	 * constructor without one.
	 */
	protected FeedListRequest createPagedRequest(int thisPageOffset, int thisPageLimit, ResponseListener<FeedListResponse> responseListener, ErrorListener errorListener) {
		return new FeedListRequest(thisPageOffset, responseListener, errorListener);
	}
	protected FeedListRequest createRequest(boolean forceCacheRefresh, ResponseListener<FeedListResponse> responseListener, ErrorListener errorListener) {
		return new FeedListRequest(responseListener, errorListener);
	}

	@Override
	protected void onMenuItemClick(int targetPosition, Object item, int menuItemId) {
		// Menu items here belong to products, so the item is cast to ProductEntity before going to
		// the shared handler.
		ProductEntity product = (ProductEntity) item;
		ProductListFragment.handleMenuItem(this, product, menuItemId, -1);
	}

	@Override
	protected void initFromBundle(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			theme = savedInstanceState.getParcelable(THEME_KEY);
		}
	}

	@Override
	protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, Object item) {
		ProductListFragment.inflateProductMenu(menu, menuInflater, (ProductEntity) item);
	}

	@Override
	protected void handleResponse(PagedResponse response, boolean fromCache, boolean isPagingResposne) {
		// This fragment's requests carry FeedListResponse listeners, so the cast holds for the
		// responses they produce.
		handleFeedResponse((FeedListResponse) response, fromCache, isPagingResposne);
	}

	protected void handleFeedResponse(FeedListResponse listResponse, boolean fromCache, boolean isPagingResponse) {
		// The ad goes only into cached responses, and only when the user flag is set and the
		// current locale is LocaleISO3.FRA. Non-cached responses pass through unchanged.
		if (fromCache) {
			FlayrUser user = FlayrUser.getInstance();
			if(user.isShouldSeeAmbassadorAd() && LocaleUtils.getCurrentLocale(getContext()) == LocaleISO3.FRA) {
				AdEntity adEntity = new AdEntity();
				// insert an ad at position 2 of the feed items, or at the end if there are fewer
				int adPosition = Math.min(2, org.apache.commons.lang3.ArrayUtils.getLength(listResponse.getItems()));
				// Example: with 5 items the ad lands at index 2 (item, item, ad, item, item,
				// item); with 1 item adPosition is 1 and the ad is appended; with an empty array
				// it becomes the only item.
				listResponse.setItems(org.apache.commons.lang3.ArrayUtils.add(listResponse.getItems(), adPosition, adEntity));
			}
		}
		// This calls super.handleResponse directly; calling the overridden handleResponse here
		// would loop back into this method.
		super.handleResponse(listResponse, fromCache, isPagingResponse);
	}

	@Override
	protected BaseRequest createPageRequest(int thisPageOffset, int thisPageLimit, ResponseListener responseListener, ErrorListener errorListener) {
		return createPagedRequest(thisPageOffset, thisPageLimit, responseListener, errorListener);
	}

	@Override
	protected BaseRequest createRefreshRequest(boolean forceCacheRefresh, ResponseListener responseListener, ErrorListener errorListener) {
		return createRequest(forceCacheRefresh, responseListener, errorListener);
	}

	@Override
	protected int getColumnCount() {
		// isAdded guards getResources, which needs an attached fragment; while detached the count
		// falls back to 1. Only SCREENLAYOUT_SIZE_XLARGE gives 2, so a large but not xlarge screen
		// still gets 1 column.
		boolean isTablet = isAdded() && ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		return isTablet ? 2 : 1;
	}

	@NonNull
	@Override
	protected com.privalio.adapter.HeaderRecyclerViewAdapter createAdapter() {
		return createFeedsAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setRefreshOnVisible(true);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Removes the RecyclerView's padding; the top gap comes from the header spacer added in
		// createFeedsAdapter.
		getRecyclerView().setPadding(0, 0, 0, 0);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The toolbar is offset by the action bar height alone, while the list spacer also
		// includes the tab bar.
		setToolbarOffset(ScreenUtils.getActionBarSize((Context) getActivity()));
	}

	private boolean userVisible;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;

		// getString needs an attached fragment, and ViewPager can set this hint before attachment;
		// in that case no screen is tracked.
		if (isVisibleToUser && isAdded()) {
			String screenName = getString(R.string.screen_name_discovery_Feeds);
			trackScreen(screenName);
		}
	}

	@Override
	protected boolean isMultiColumn() {
		return false;
	}

	@NonNull
	protected FeedsRecyclerViewAdapter createFeedsAdapter() {
		FeedsRecyclerViewAdapter ret = new FeedsRecyclerViewAdapter(getActivity(),
				new FeedClickListener(this),
				new ProductClickListener(this)
		);
		ret.setActionListener(new AmbassadorActionListener(this));
		// The spacer is action bar plus tab bar, e.g. 168 + 144 = 312 px. The cast requires
		// addHeaderSpacer to return a FeedsRecyclerViewAdapter, or it throws ClassCastException.
		return (FeedsRecyclerViewAdapter) addHeaderSpacer(ret, ScreenUtils.getActionBarSize((Context) getActivity()) + getResources().getDimensionPixelSize(R.dimen.tabBarSize));
	}
}
