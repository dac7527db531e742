/*
 * Hosts EditProductCartFragment, where a cart line's attributes and quantity are changed; the
 * fragment returns the updated cart as this activity's result.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.entity.ProductCartEntity;
import com.privalio.fragment.marketplace.EditProductCartFragment;

public class MarketplaceProductEditActivity extends FragmentHostActivity {

    /**
     * The product and its current quantity travel under the fragment's own keys.
     */
    public static Intent createIntent(Context context, ProductCartEntity product, int quantity) {
        return new Intent(context, MarketplaceProductEditActivity.class)
                .putExtra(EditProductCartFragment.EXTRA_PRODUCT_KEY, product)
                .putExtra(EditProductCartFragment.EXTRA_BOUTIQUE_ID, quantity);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return EditProductCartFragment.newInstance(this, (ProductCartEntity) extras.getParcelable(EditProductCartFragment.EXTRA_PRODUCT_KEY),
                extras.getInt(EditProductCartFragment.EXTRA_BOUTIQUE_ID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_cart);
    }
}
