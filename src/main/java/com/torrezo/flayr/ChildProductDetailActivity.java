/*
 * Product detail screen for a child product. It reuses all of ProductDetailActivity and adds only
 * intent factories that target this class, plus its own home-button rule. Each factory either
 * copies the extras of a like intent or delegates to buildIntent, passing null for any collection
 * or owner it lacks.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.UserEntity;

public class ChildProductDetailActivity extends ProductDetailActivity {

    public static Intent createIntent(Context context, ProductEntity product,
                                          CollectionEntity collection) {
        Intent intent = new Intent(context, ChildProductDetailActivity.class);
        // Only the extras of the intent from createLikeIntent are copied, so the new intent still
        // opens this class.
        intent.putExtras(createLikeIntent(context, product, collection));
        return intent;
    }

    public static Intent createIntent(Context context, ProductEntity product,
                                      CollectionEntity collection, UserEntity owner, String screenName){
        return buildIntent(context, ChildProductDetailActivity.class, product, collection, owner, screenName);
    }

    /**
     * Overloads without a collection or an owner pass null for it to buildIntent.
     */
    public static Intent createIntent(Context context, ProductEntity product,
                                      CollectionEntity collection, String screenName){
        return buildIntent(context, ChildProductDetailActivity.class, product, collection, null, screenName);
    }

    public static Intent createIntent(Context context, ProductEntity product, UserEntity owner,
                                      String screenName){
        return buildIntent(context, ChildProductDetailActivity.class, product, null, owner, screenName);
    }

    public static Intent createIntent(Context context, ProductEntity product, String screenName){
        return buildIntent(context, ChildProductDetailActivity.class, product, null, null, screenName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch(item.getItemId()) {
            case android.R.id.home:
                // While zoomed, home is left to the superclass. Otherwise it acts like the back
                // button, so any back handling in the class hierarchy runs.
                if (zoomed) {
                    handled = super.onOptionsItemSelected(item);
                } else {
                    onBackPressed();
                    handled = true;
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
