/*
 * Hosts LikedProductsFragment under the my-likes title and reports the loved-products screen name
 * for tracking.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.fragment.profile.LikedProductsFragment;

public class UserLikesActivity extends FragmentHostActivity {

    /**
     * The intent carries no extras, because the fragment is created without them.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, UserLikesActivity.class);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_my_loved_products);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate has run.
        setTitleRes(R.string.menu_my_likes);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return createLikesFragment(extras);
    }

    protected LikedProductsFragment createLikesFragment(Bundle extras) {
        // The fragment lists the signed-in user's likes, and the extras are not used.
        return LikedProductsFragment.newInstance(this);
    }
}
