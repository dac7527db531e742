/*
 * Base for staggered-grid list fragments built around one CollectionEntity passed in the arguments
 * bundle. newInstance packs the entity with bundleFor and creates the given subclass by name.
 * initFromBundle reads the entity back and, if the header is already inflated, calls setupView on
 * it. onCreateView inflates the header only when getHeaderLayoutRes is positive and adds it to the
 * adapter. Header setup therefore depends on headerContainer being set before initFromBundle runs.
 */
package com.privalio.fragment.opinion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.base.StaggeredGridListFragment;
import com.privalio.reponse.PagedResponse;

public abstract class CollectionFragment<T extends HeaderRecyclerViewAdapter, Z extends PagedResponse> extends StaggeredGridListFragment<T, Z> {
    private static final String TAG = CollectionFragment.class.getSimpleName();
    /**
     * The key is only used inside this class; its spelling must match between bundleFor and
     * initFromBundle.
     */
    private static final String COLLECTION_ENTITY = "COLLECTION_ENTITIY";
    private CollectionEntity collection;
    private ViewGroup headerContainer;

    private static Bundle bundleFor(CollectionEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable(COLLECTION_ENTITY, entity);
        return args;
    }

    /**
     * Fragment.instantiate creates the class by reflection, so it must be a concrete subclass with
     * a public no-argument constructor; the entity travels in the fragment's arguments.
     */
    protected static CollectionFragment newInstance(Context context, Class<? extends CollectionFragment> clazz, CollectionEntity entity) {
        return (CollectionFragment) Fragment.instantiate(context, clazz.getName(), bundleFor(entity));
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        if (bundle != null) {
            collection = bundle.getParcelable(COLLECTION_ENTITY);
            // headerContainer is null when no header layout was asked for or onCreateView has not
            // run yet, and setupView is then skipped here.
            if (headerContainer != null) {
                setupView(headerContainer);
            }
        }
    }

    protected abstract void setupView(View view);

    protected abstract int getHeaderLayoutRes();

    protected CollectionEntity getCollection() {
        return collection;
    }

    /**
     * Asked by the host before it leaves on back or up.
     */
    public boolean allowBackNavigation() {
        return isBackAllowed();
    }

    @Override
    protected void scrollToTop() {
        super.scrollToTop();
        // The grid is also animated back to position 0, after whatever reset the base class does.
        getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A positive layout id from getHeaderLayoutRes means a header is wanted; zero or below leaves
        // the grid without one.
        if (getHeaderLayoutRes() > 0) {
            // The header is inflated against the recycler view only to get matching layout params
            // and is not attached; the adapter places it as a header row.
            headerContainer = (ViewGroup) inflater.inflate(getHeaderLayoutRes(), getRecyclerView(), false);
            getAdapter().addHeader(headerContainer);
        }
        return view;
    }
}
