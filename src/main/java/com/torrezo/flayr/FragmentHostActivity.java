package com.torrezo.flayr;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;

/**
 * Generic Activity with a Layout container for displaying a fragment.
 */
public abstract class FragmentHostActivity<T extends Fragment> extends BaseActivity
{

    /**
     * Whether or not we're using a CoordinatorLayout.
     */
    protected boolean useCoordinatorLayout()
    {
        return false;
    }

    /**
     * Handle any arguments within the bundle from the activity or saved state
     * that will be used to create the fragment.
     *
     * @param bundle The exisiting extras or the saved state for recreation
     */
    protected void onReadExtras(Bundle bundle)
    {
        // No-op
    }

    /**
     * A method for creating the Fragment hosted by the activity.
     *
     * @param bundle The extras or the saved state
     * @return The Fragment
     */
    protected abstract T createFragment(Bundle bundle);

    private T fragment;

    protected T getFragment2() { return fragment; }

    private String fragmentTag;

    /**
     * The tag is the activity class name, plus the fragment's simple class name once a fragment
     * exists, so it must be computed after createFragment.
     */
    protected String getFragmentTag()
    {
        String tag = this.getClass().getName();
        if (fragment != null) {
            tag += ("." + fragment.getClass().getSimpleName());
        }

        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (useCoordinatorLayout()) {
            setContentView(R.layout.activity_fragment_coordinator_layout);
        } else {
            setContentView(R.layout.activity_base_fragment);

            // Drops the container's BELOW rule so it is no longer laid out beneath the view it was
            // anchored to.
            if (shouldAdjustContainerLayout()) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(
                        R.id.container)
                        .getLayoutParams
                                ();

                // removeRule exists only from API 17; below that, setting the rule's anchor to 0
                // clears it.
                if (Build.VERSION.SDK_INT >= 17) {
                    lp.removeRule(RelativeLayout.BELOW);
                } else {
                    lp.addRule(RelativeLayout.BELOW, 0);
                }
            }
        }


        // On recreation the saved state replaces the intent extras as the source for onReadExtras
        // and createFragment.
        Bundle extras = savedInstanceState == null ? getIntent().getExtras() :
                savedInstanceState;
        onReadExtras(extras);


        // Retrieve the fragment from the Fragment manager to avoid creating new instances when the
        // Activity is recreated
        if (savedInstanceState != null) {
            fragmentTag = savedInstanceState.getString("fragment_tag_name", null);
            fragment = (T) getSupportFragmentManager().getFragment(savedInstanceState,
                    fragmentTag);
        }

        // If the fragment wasn't in the fragment manager
        if (fragment == null) {
            fragment = createFragment(extras);
            fragmentTag = getFragmentTag();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragmentTag)
                    .commit();
        }
    }

    /**
     * Whether the container should no longer be laid out below another view.
     */
    protected boolean shouldAdjustContainerLayout()
    {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Saves the tag together with the fragment so onCreate can look it up under the same key.
     */
    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("fragment_tag_name", fragmentTag);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
