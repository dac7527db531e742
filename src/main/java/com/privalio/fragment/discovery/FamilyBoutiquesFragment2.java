/*
 * Lists the boutiques of one family. The family is passed in the fragment arguments and saved
 * again with the instance state. initFromBundle reads it into the family field. Both page and
 * refresh requests are BoutiqueListRequests keyed by that family's id, so family must be set
 * before the base list asks for data. Tapping a row goes through BoutiqueClickListener, which
 * opens the boutique detail.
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
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.FamilyEntity;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.request.BaseRequest;
import com.privalio.request.BoutiqueListRequest;
import com.privalio.util.AppLog;

/**
 * Displays the boutiques of a family.
 *
 * @see LinearLayoutListFragment
 */
public class FamilyBoutiquesFragment2 extends LinearLayoutListFragment {

    /**
     * The log tag and the bundle key are both derived from ThemeProductsFragment's name.
     * newInstance, initFromBundle and onSaveInstanceState all use this same familyKey.
     */
    private static final String logTag = ThemeProductsFragment.class.getSimpleName();
    private static final String familyKey = ThemeProductsFragment.class.getName() + ".KEY_FAMILY";

    // Family from which the boutiques need to be displayed
    private FamilyEntity family;

    public static FamilyBoutiquesFragment2 newInstance(Context context, FamilyEntity family) {
        return FamilyBoutiquesFragment2.newInstance(context, family, FamilyBoutiquesFragment2.class);
    }

    /**
     * The class parameter lets a subclass be created with the same family argument. The
     * one-argument overload passes this class itself.
     */
    public static FamilyBoutiquesFragment2 newInstance(Context context, FamilyEntity family,
                                                       Class<? extends FamilyBoutiquesFragment2> clazz) {
        final Bundle args = new Bundle(1);
        args.putParcelable(familyKey, family);
        return instantiateFragment(context, clazz, args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        AppLog.debug(logTag, "bundle init OK : " + bundle);
        // With a null bundle, family stays unset, and the request builders below call
        // family.getId() without a check.
        if (bundle != null) {
            family = bundle.getParcelable(familyKey);
        }
    }

    @Override
    protected BaseRequest createPageRequest(int offset, int limit,
                                            ResponseListener callback, ErrorListener errorListener) {
        return new BoutiqueListRequest(family.getId(), offset, callback, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean fromPullToRefresh,
                                               ResponseListener callback, ErrorListener errorListener) {
        // Unlike the page request, the refresh request carries no offset.
        return new BoutiqueListRequest(family.getId(), callback, errorListener);
    }

    @NonNull
    protected BoutiquesRecyclerViewAdapter createBoutiqueAdapter() {
        // Each adapter gets its own listener, which holds this fragment so it can start activities
        // from it.
        return new BoutiquesRecyclerViewAdapter(this.getContext(), new BoutiqueClickListener(this));
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createBoutiqueAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0, 0, 0, 0);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes family back under the same key that initFromBundle reads.
        outState.putParcelable(familyKey, family);
    }
}
