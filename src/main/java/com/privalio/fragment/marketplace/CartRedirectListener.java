/*
 * Answers the product-added dialog for ProductAttributesFragment. Confirm starts the marketplace
 * cart activity with the meta cart and finishes the current activity, with no custom transition.
 * Cancel finishes the host only when it is a BaseActivity.
 */
package com.privalio.fragment.marketplace;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.MarketplaceCartActivity;
import com.privalio.entity.MarketplaceMetaCartEntity;

class CartRedirectListener implements ConfirmDialogListener {
    final ProductAttributesFragment fragment;
    final MarketplaceMetaCartEntity entity;

    CartRedirectListener(ProductAttributesFragment fragment, MarketplaceMetaCartEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onConfirm(ProductAddedConfirmDialog dialog) {
        fragment.startActivity(MarketplaceCartActivity.createIntent(fragment.getActivity(), entity));
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel(ProductAddedConfirmDialog dialog) {
        // When the fragment is detached or its host is not a BaseActivity, cancel does nothing.
        if (fragment.getActivity() != null
                && fragment.getActivity() instanceof BaseActivity) {
            fragment.getActivity().finish();
        }
    }
}
