/*
 * Answers the product-added dialog shown by ProductAddToCartFragment. Confirming opens the
 * marketplace cart activity for the given meta cart, finishes the current activity and applies a
 * slide transition. Cancelling only finishes the current activity, and only when it is a
 * BaseActivity.
 */
package com.privalio.fragment.marketplace;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.MarketplaceCartActivity;
import com.torrezo.flayr.R;
import com.privalio.entity.MarketplaceMetaCartEntity;

class CartRedirectDialogListener implements ConfirmDialogListener {
    final ProductAddToCartFragment fragment;
    final MarketplaceMetaCartEntity entity;

    CartRedirectDialogListener(ProductAddToCartFragment fragment, MarketplaceMetaCartEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onConfirm(ProductAddedConfirmDialog dialog) {
        fragment.startActivity(MarketplaceCartActivity.createIntent(fragment.getActivity(), entity));
        fragment.getActivity().finish();
        // Called after startActivity and finish, so the slide-in-left and slide-out-right pair
        // replaces the default transition for this switch.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCancel(ProductAddedConfirmDialog dialog) {
        // When the fragment is detached, or its host is not a BaseActivity, cancel leaves the
        // activity open.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseActivity) {
            fragment.getActivity().finish();
        }
    }
}
