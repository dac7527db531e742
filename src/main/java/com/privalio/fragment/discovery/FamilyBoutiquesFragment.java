/*
 * Boutique list for one family, meant to sit below an action bar and a tab bar. It reuses
 * FamilyBoutiquesFragment2's boutique adapter but puts a spacer header above it as tall as both
 * bars, and offsets the toolbar by the action bar height. newInstance2 creates it through the
 * inherited newInstance factory, passing this class so the result can be cast back to it.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.adapter.BoutiquesRecyclerViewAdapter;
import com.privalio.entity.FamilyEntity;
import com.privalio.ui.ScreenUtils;

public class FamilyBoutiquesFragment extends FamilyBoutiquesFragment2 {

	private static final String TAG = ThemeProductsFragment.class.getSimpleName();

	private static final String FAMILY_KEY = ThemeProductsFragment.class.getName() + ".KEY_FAMILY";

	@Override
	@NonNull
	protected BoutiquesRecyclerViewAdapter createBoutiqueAdapter() {
		BoutiquesRecyclerViewAdapter ret = super.createBoutiqueAdapter();
		// The spacer height is the action bar plus the tab bar, e.g. 168 + 144 = 312 px, so the
		// first boutique starts below both bars. The cast requires addHeaderSpacer to return a
		// BoutiquesRecyclerViewAdapter.
		return (BoutiquesRecyclerViewAdapter) addHeaderSpacer(ret, ScreenUtils.getActionBarSize(getActivity()) + getResources().getDimensionPixelSize(R.dimen.tabBarSize));
	}

	@NonNull
	@Override
	protected com.privalio.adapter.HeaderRecyclerViewAdapter createAdapter() {
		// Routes the base class's adapter request to the spacer-wrapped boutique adapter.
		return createBoutiqueAdapter();
	}

	public static FamilyBoutiquesFragment newInstance2(Context context, FamilyEntity family) {
		return (FamilyBoutiquesFragment) newInstance(context, family, FamilyBoutiquesFragment.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setRefreshOnVisible(true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setToolbarOffset(ScreenUtils.getActionBarSize(getActivity()));
	}

}
