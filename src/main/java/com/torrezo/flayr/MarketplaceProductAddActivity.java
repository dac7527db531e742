/*
 * Hosts ProductAddToCartFragment, where the attributes and quantity of a marketplace product are
 * chosen before it goes into the cart.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.entity.ProductEntity;
import com.privalio.fragment.marketplace.ProductAddToCartFragment;
import com.privalio.fragment.marketplace.ProductEditionAbstractFragment;

/**
 * Builds an intent that carries a product, then creates the add-to-cart fragment from it.
 * createIntent stores the product under the fragment's own key, and createFragment reads it back
 * from the extras under that same key.
 */
public class MarketplaceProductAddActivity extends FragmentHostActivity {

    public static Intent createIntent(Context context, ProductEntity product) {
        return new Intent(context, MarketplaceProductAddActivity.class).putExtra(ProductEditionAbstractFragment.EXTRA_PRODUCT_KEY, product);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // If the extras hold no product under that key, getParcelable returns null and newInstance
        // is given null.
        return ProductAddToCartFragment.newInstance(this, (ProductEntity) extras.getParcelable(ProductEditionAbstractFragment.EXTRA_PRODUCT_KEY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the cart's menu label as the title, the same one the cart and edit screens set.
        setTitleRes(R.string.menu_cart);
    }
}
