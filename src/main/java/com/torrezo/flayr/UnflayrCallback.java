/*
 * Handles the server's answer to an unflayr request on the product screen. Besides the view
 * updates, success clears the product's flayred flag and sets RESULT_OK with the product. An
 * answer that is not a success leaves the flag set, hides the overlay container and shows a
 * connection error toast.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * The product was unflayred: the reversed checkmark plays and the toggle and toolbar follow the
 * new state.
 */
class UnflayrCallback implements ResponseListener<BaseResponse> {
    final ProductDetailActivity activity;

    UnflayrCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isCached) {
        if (response.isSuccess()) {
            activity.product.setFlayred(false);
            activity.mFlayredImageView.showReversedCheckmark();
            activity.updateToggleChecked();
            activity.updateFloatingToolbar();
            activity.setResultWithProduct(ProductDetailActivity.RESULT_OK);
        } else {
            activity.mFlayredContainer.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
    }
}
