/*
 * Shows an InviteContributorFragment for one CollectionEntity. The entity is read from saved state
 * if there is any, otherwise from the "collection" intent extra, and it is saved back under the
 * same key. The title is set to the collection's title. Every onCreate, including a recreation,
 * puts a new fragment into the container.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.opinion.InviteContributorFragment;

public class InviteContributorActivity extends BaseActivity {

    private CollectionEntity collection;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_flayrlist_invite_contributor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        if (savedInstanceState != null) {
            collection = savedInstanceState.getParcelable("collection");
        } else {
            collection = getIntent().getParcelableExtra("collection");
        }
        // When assertions are off, a null collection fails at getTitle on the next line.
        assert(collection != null);
        setTitleText(collection.getTitle());
        // Runs on recreation too, and replace swaps any fragment restored by the fragment manager
        // for a new instance.
        showInviteFragment();
    }

    private void showInviteFragment() {
        InviteContributorFragment fragment = InviteContributorFragment.newInstance(collection);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.container, fragment);
        // The commit happens during onCreate, before any state is saved, so a plain commit is
        // allowed here.
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("collection", collection);
    }
}
