/*
 * Hosts a CollectionDiscoveryFragment for one CollectionEntity, which is passed as a parcelable
 * under the key "collection". The base class reads extras through onReadExtras and builds the
 * fragment through createFragment and getFragmentTag. Both createDiscoveryFragment and
 * getFragmentTag use the collection field, so onReadExtras must run before them. The collection is
 * saved under the same key for recreation, and it also supplies the app-indexing action.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.gms.appindexing.Action;
import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.discovery.CollectionDiscoveryFragment;

public class FlayrlistActivity extends FragmentHostActivity {

    private CollectionEntity collection;

    /**
     * Uses the same "collection" key that onReadExtras and onSaveInstanceState use.
     */
    public static Intent createIntent(Context context, CollectionEntity collection) {
        return new Intent(context, FlayrlistActivity.class)
                .putExtra("collection", collection);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_flayrlist);
    }

    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);
        collection = extras.getParcelable("collection");
        // When assertions are off, a missing collection fails on the next line at getTitle.
        assert (collection != null);
        setTitleText(collection.getTitle());
    }

    @Override
    protected Fragment createFragment(Bundle bundle) {
        return createDiscoveryFragment(bundle);
    }

    protected CollectionDiscoveryFragment createDiscoveryFragment(Bundle bundle) {
        return CollectionDiscoveryFragment.newInstance(this, collection);
    }

    @Override
    protected String getFragmentTag() {
        // Adding the collection id gives each collection its own fragment tag; for example, ids 7
        // and 8 give two different tags.
        return FlayrlistActivity.class.getName() + "." + CollectionDiscoveryFragment.class.getName() + "." + collection.getId();
    }

    @Override
    protected boolean useCoordinatorLayout() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like Back on this screen.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("collection", collection);
    }

    @Override
    protected Action createAppIndexAction() {
        // Returns null, so no action is made, when there is no collection or its Flayr URL is
        // empty.
        if (collection != null && !TextUtils.isEmpty(collection.getFlayrUrl())) {
            return Action.newAction("http://schema.org/ViewAction", collection.getTitle(), collection.getUri());
        }
        return null;
    }
}
