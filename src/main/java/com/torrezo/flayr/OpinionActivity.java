/*
 * Hosts one opinion screen for a CollectionEntity passed in the launching Intent: either a
 * fragment where the user gives an opinion or one that shows opinions. The static factories put
 * the entity and a view-type extra on the Intent, and onCreate reads both, picks and adds the
 * matching fragment, and tracks a screen name. The held fragment decides whether back and up
 * navigation go through and may take touch events. Submit or cancel callbacks from the
 * give-opinion fragment close the activity.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.opinion.CollectionFragment;
import com.privalio.fragment.opinion.GiveOpinionFragment;
import com.privalio.fragment.opinion.OpinionFragmentListener;
import com.privalio.fragment.opinion.ShowOpinionsFragment;

public class OpinionActivity extends BaseActivity implements OpinionFragmentListener {

    /**
     * Prefixing the class name keeps this extra's key apart from other keys put on the same
     * Intent.
     */
    private static final String viewTypeExtraKey = OpinionActivity.class.getName() + "OPINION_VIEW_TYPE_FIELD_NAME";
    /**
     * Set in onCreate, either when first added or re-found in the container after recreation;
     * back, up and touch handling all consult it.
     */
    private CollectionFragment fragment;

    public static Intent createGiveOpinionIntent(final Context context, final CollectionEntity entity) {
        return createIntent(context, entity, 1);
    }

    // View type 1 shows the give-opinion screen, 2 the ask-opinion screen.
    private static Intent createIntent(final Context context, final CollectionEntity entity, final int viewType) {
        return new Intent(context, OpinionActivity.class)
                .putExtra("COLLECTION_ENTITIY", entity)
                .putExtra(viewTypeExtraKey, viewType);
    }

    public static Intent createAskOpinionIntent(final Context context, final CollectionEntity entity) {
        return createIntent(context, entity, 2);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The activity always dispatches the event normally. The return value is true only when
        // the give-opinion fragment reports that it handled the touch, so with the show-opinions
        // fragment it is always false.
        super.dispatchTouchEvent(ev);
        return fragment != null && fragment instanceof GiveOpinionFragment && ((GiveOpinionFragment) fragment).handleTouch(ev);
    }

    @Override
    public void onOpinionSubmitted() {
        finish();
    }

    @Override
    public void onOpinionCancelled() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the fragment disallows it.
        if (fragment.allowBackNavigation()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_give);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, so
        // adding it again would stack a duplicate, and the else branch just re-finds it.
        if (savedInstanceState == null) {
            final CollectionEntity entity = (CollectionEntity) getIntent().getParcelableExtra("COLLECTION_ENTITIY");
            setTitleText(entity.getTitle());
            // A missing extra defaults to 2, so any value other than 1 falls through to the
            // show-opinions screen.
            final int viewType = getIntent().getIntExtra(viewTypeExtraKey, 2);
            final String screenName;
            if (viewType == 1) {
                // Only this fragment gets the activity as listener, which routes submit and cancel
                // to finish().
                fragment = GiveOpinionFragment.newInstance(this, entity);
                ((GiveOpinionFragment) fragment).setListener(this);
                screenName = getString(R.string.screen_name_flayrlist_give_opinion);
            } else {
                fragment = ShowOpinionsFragment.newInstance(this, entity);
                screenName = getString(R.string.screen_name_flayrlist_ask_opinion);
            }
            trackScreen(screenName);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {
            fragment = (CollectionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, which checks allowBackNavigation again before
                // calling super.
                if (fragment.allowBackNavigation()) {
                    onBackPressed();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
