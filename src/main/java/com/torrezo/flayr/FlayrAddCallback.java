package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionPageResponse;

/**
 * The product was flayred: the loading overlay goes, the product is marked flayred and the
 * collection picker opens with the user's collections from the reply.
 */
class FlayrAddCallback implements ResponseListener<CollectionPageResponse> {
    final ProductDetailActivity activity;

    FlayrAddCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CollectionPageResponse response, boolean isCached) {
        activity.hideToolbarProgress();
        activity.mFlayredImageView.stopAnimation();
        activity.mFlayredContainer.setVisibility(View.GONE);
        if (response.isSuccess()) {
            activity.product.setFlayred(true);
            activity.collections = response.getItems();
            activity.updateToggleChecked();
            activity.updateFloatingToolbar();
            activity.setResultWithProduct(ProductDetailActivity.RESULT_OK);
            activity.showCollectionDialog();
        } else {
            activity.updateToggleChecked();
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
    }
}
