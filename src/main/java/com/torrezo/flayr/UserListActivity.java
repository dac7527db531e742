/*
 * Shows users loaded from a server path, with a title, in a UrlUsersFragment. The factory methods
 * build the path with FollowersRequest2, either a boutique's followers or the users who liked a
 * product. Both factories produce one intent with "url" and "title" extras. onReadExtras stores
 * these and sets the title, createListFragment hands the url to the fragment, and
 * onSaveInstanceState writes both back under the same keys.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.discovery.UrlUsersFragment;
import com.privalio.request.FollowersRequest2;

public class UserListActivity extends FragmentHostActivity {


    private String url;
    private String title;

    public static Intent newIntent(Context context, BoutiqueEntity boutique) {
        // The boutique's name becomes the screen title.
        return newIntentWithUrl(context, FollowersRequest2.followersPath(boutique.getId()), boutique.getName());
    }

    public static Intent newIntentForProduct(Context context, ProductEntity product) {
        // The liked-by URL needs both the product id and its type.
        return newIntentWithUrl(context, FollowersRequest2.likedByPath(product.getId(), product.getType()), product.getName());
    }

    private static Intent newIntentWithUrl(Context context, String url, String title) {
        return new Intent(context, UserListActivity.class)
                .putExtra("url", url)
                .putExtra("title", title);
    }

    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);

        // A missing extra leaves the field null.
        url = extras.getString("url");
        title = extras.getString("title");
        setTitleText(title);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return createListFragment(extras);
    }

    protected UrlUsersFragment createListFragment(Bundle extras) {
        // Reads the url field, so onReadExtras must already have stored it.
        return UrlUsersFragment.newInstance(this, url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts like the back key.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("title", title);
    }
}
