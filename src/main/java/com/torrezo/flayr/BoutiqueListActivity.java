/*
 * Hosts a FamilyBoutiquesFragment2 that lists the boutiques of one family, received as a
 * parcelable extra. The family read in onReadExtras sets the title, is handed to the fragment,
 * forms the fragment tag and is put back into the saved state.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.privalio.entity.FamilyEntity;
import com.privalio.fragment.discovery.FamilyBoutiquesFragment2;

public class BoutiqueListActivity extends FragmentHostActivity {

    private static final String EXTRA_FAMILY = "family";

    private FamilyEntity family;

    public static Intent newIntent(Context context, FamilyEntity family) {
        final Intent intent = new Intent(context, BoutiqueListActivity.class);
        final Bundle extras = new Bundle(1);
        extras.putParcelable(EXTRA_FAMILY, family);
        return intent.putExtras(extras);
    }

    /**
     * Builds a family with id -1 and only a name, for callers that have no family entity.
     */
    public static Intent newIntentByName(Context context, String name) {
        FamilyEntity boutiqueGroup = new FamilyEntity();
        boutiqueGroup.setId(-1);
        boutiqueGroup.setName(name);
        return newIntent(context, boutiqueGroup);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_boutique_list);
    }

    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);
        // The family may be absent; then no title is set.
        family = (FamilyEntity) extras.get(EXTRA_FAMILY);
        if (family != null) {
            setTitleText(family.getName());
        }
    }

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        return createDiscoveryFragment(savedInstanceState);
    }

    protected FamilyBoutiquesFragment2 createDiscoveryFragment(Bundle savedInstanceState) {
        return FamilyBoutiquesFragment2.newInstance(this, family);
    }

    @Override
    protected String getFragmentTag() {
        // The tag ends with the family slug, so each family gets its own fragment tag; family must
        // be set before this is called.
        return BoutiqueListActivity.class.getName() + "." + family.getSlug();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {
            // The home button acts like Back and consumes the event.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the family under the same key that onReadExtras reads.
        outState.putParcelable(EXTRA_FAMILY, family);
    }

}
