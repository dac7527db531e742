/*
 * Lists a theme's products below both an action bar and a tab bar. It keeps ThemeFragment's
 * requests and product handling, but puts a spacer as tall as both bars above the products adapter
 * and offsets the toolbar. Each time it becomes visible with a known theme, it tracks a screen
 * name built from the theme id.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.entity.ThemeEntity;
import com.privalio.ui.ScreenUtils;

public class ThemeProductsFragment extends ThemeFragment {

	public ThemeProductsFragment() {}

	public static ThemeProductsFragment newThemeProductsInstance(Context context, ThemeEntity theme) {
		Bundle arguments = new Bundle(1);
		arguments.putParcelable(THEME_KEY, theme);
		// Uses ThemeFragment's THEME_KEY, so the inherited initFromBundle finds the theme.
		return instantiateFragment(context, ThemeProductsFragment.class, arguments);
	}

	@Override
	@NonNull
	protected ProductsRecyclerViewAdapter createProductsAdapter() {
		ProductsRecyclerViewAdapter ret = super.createProductsAdapter();
		// The cast requires addHeaderSpacer to return a ProductsRecyclerViewAdapter, or it throws
		// ClassCastException.
		return (ProductsRecyclerViewAdapter) addHeaderSpacer(ret, ScreenUtils.getActionBarSize(getContext()) + getResources().getDimensionPixelSize(R.dimen.tabBarSize));
	}

	@NonNull
	@Override
	protected com.privalio.adapter.HeaderRecyclerViewAdapter createAdapter() {
		return createProductsAdapter();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setToolbarOffset(ScreenUtils.getActionBarSize(getContext()));
	}

	private boolean userVisible;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;

		// Tracking is skipped while the theme is null, since the screen name needs its id.
		if (isVisibleToUser && getThemeEntity() != null) {
			String screenName = getString(R.string.screen_name_theme_feed, getThemeEntity().getId());
			trackScreen(screenName);
		}
	}

}
