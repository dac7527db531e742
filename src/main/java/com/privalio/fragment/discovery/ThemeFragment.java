/*
 * Lists the products of one theme, on top of ProductListFragment. The theme travels as a
 * Parcelable under THEME_KEY: newInstance puts it in the arguments, onSaveInstanceState writes it
 * out, and initFromBundle reads it back. Both request builders read its id as the theme_id filter.
 * Product taps open ChildProductDetailActivity with MainActivity's class name, and an empty list
 * shows a theme-specific image and text.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.ui.ScreenUtils;

public class ThemeFragment extends ProductListFragment {

	protected static final String TAG = ThemeFragment.class.getSimpleName();

	protected static final String THEME_KEY = ThemeFragment.class.getName() + ".KEY_THEME";

	private ThemeEntity theme;

	public ThemeFragment() {}

	public static ThemeFragment newInstance(Context context, ThemeEntity theme) {
		Bundle arguments = new Bundle(1);
		arguments.putParcelable(THEME_KEY, theme);
		return instantiateFragment(context, ThemeFragment.class, arguments);
	}

	/**
	 * Returns null until initFromBundle receives a bundle holding THEME_KEY; ThemeProductsFragment
	 * checks for that before tracking.
	 */
	public ThemeEntity getThemeEntity() {
		return theme;
	}

	@Override
	protected void openProductDetail(int position, ProductEntity product) {
		Intent intent = ChildProductDetailActivity.createIntent(getContext(), product, MainActivity.class.getName());
		startActivity(intent);
	}

	@Override
	protected void onMenuItemClick(int position, Object item, int actionId) {
		super.onMenuItemClick(position, item, actionId);
	}

	@Override
	protected void initFromBundle(Bundle savedInstanceState) {
		// Without a bundle, theme stays as it was, which is null on a new instance.
		if (savedInstanceState != null) {
			theme = savedInstanceState.getParcelable(THEME_KEY);
		}
	}

	@Override
	protected void onPrepareBottomSheetMenu(Menu menu, MenuInflater menuInflater, Object item) {
		super.onPrepareBottomSheetMenu(menu, menuInflater, item);
	}

	protected ProductListRequest createProductListRequest(int thisPageOffset, int thisPageLimit, ProductSearchFilter searchFilter, ResponseListener<ProductListResponse> productListResponseResponseListener, ErrorListener errorListener) {
		// Precondition: theme must be set, or theme.getId() throws NullPointerException. The page
		// is picked by thisPageOffset and the filter.
		ProductListRequest request = new ProductListRequest("theme_id", theme.getId(), thisPageOffset, searchFilter, productListResponseResponseListener, errorListener);
		return request;
	}

	protected ProductListRequest createUnpagedProductListRequest(boolean forceCacheRefresh, ProductSearchFilter searchFilter, ResponseListener<ProductListResponse> productListResponseResponseListener, ErrorListener errorListener) {
		// Same theme_id filter as the paged builder, but with no offset.
		ProductListRequest request = new ProductListRequest("theme_id", theme.getId(), searchFilter, productListResponseResponseListener, errorListener);
		return request;
	}

	@Override
	protected OrderByMapper createProductRequest(int thisPageOffset, int thisPageLimit, ProductSearchFilter searchFilter, ResponseListener responseListener, ErrorListener errorListener) {
		// The base class hands over raw listeners; they go unchecked into the typed builder, so
		// responses are expected to be ProductListResponse.
		return createProductListRequest(thisPageOffset, thisPageLimit, searchFilter, responseListener, errorListener);
	}

	@Override
	protected OrderByMapper createProductRequest(boolean forceCacheRefresh, ProductSearchFilter searchFilter, ResponseListener responseListener, ErrorListener errorListener) {
		return createUnpagedProductListRequest(forceCacheRefresh, searchFilter, responseListener, errorListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setRefreshOnVisible(true);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setEmptyImageRes(R.drawable.empty_theme);
		setEmptyTextRes(R.string.empty_state_theme);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same key that initFromBundle reads, so the theme can be restored when the
		// fragment is recreated.
		outState.putParcelable(THEME_KEY, theme);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setToolbarOffset(ScreenUtils.getActionBarSize(getContext()));
	}

}
