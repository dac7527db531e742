/*
 * Shows AskOpinionFragment for a single CollectionEntity and uses the collection's title as the
 * screen title. createIntent puts the collection in the intent under ARGS_COLLECTION. onCreate
 * reads it back from the saved state first and from the intent otherwise, and onSaveInstanceState
 * writes it again, so the collection survives when the activity is recreated. The back key and the
 * Up arrow both close the screen with the same slide-out animation.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.privalio.core.AnalyticsTracker;
import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.opinion.AskOpinionFragment;

public class AskOpinionActivity extends BaseActivity {

    public static Intent createIntent(Context context, CollectionEntity collection) {
        return new Intent(context, AskOpinionActivity.class)
                .putExtra(ARGS_COLLECTION, collection);
    }

    /**
     * The key starts with the class name, so it cannot clash with extras other screens put in the
     * same intent or bundle.
     */
    private final static String ARGS_COLLECTION = AskOpinionActivity.class.getName() + ".ARGS_COLLECTION";

    private CollectionEntity collection;

    private void showOpinionFragment() {
        Fragment mainFragment = AskOpinionFragment.newInstance(collection);
        FragmentManager mainFragmentManager = getSupportFragmentManager();
        FragmentTransaction mainTransaction = mainFragmentManager.beginTransaction();
        // replace puts the fragment in R.id.container in place of whatever is there, so the
        // container holds one opinion fragment at a time.
        mainTransaction.replace(R.id.container, mainFragment);
        mainTransaction.commit();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_flayrlist_ask_opinion);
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
        // The saved state is read first because it holds what onSaveInstanceState last wrote; a
        // fresh launch falls back to the intent from createIntent.
        if (savedInstanceState != null) {
            collection = savedInstanceState.getParcelable(ARGS_COLLECTION);
        } else {
            collection = getIntent().getParcelableExtra(ARGS_COLLECTION);
        }
        // Precondition: the intent must carry the collection. getTitle and the fragment both
        // depend on it, and createIntent is what guarantees it is there.
        assert collection != null;
        setTitleText(collection.getTitle());
        showOpinionFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity directly instead of going through onBackPressed, so it
                // repeats the slide-out call.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the collection under the same key onCreate reads, so a recreated activity finds
        // it in savedInstanceState.
        outState.putParcelable(ARGS_COLLECTION, collection);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen view is tracked on every onStart, so returning to this screen counts again.
        AnalyticsTracker.getInstance().trackScreen(getScreenName());
    }
}
