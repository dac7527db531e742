package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * The product left the collection it was opened from: the reversed checkmark plays, the remove
 * item is hidden and the caller is told through the activity result.
 */
class FlayrRemoveCallback implements ResponseListener<BaseResponse> {
    final ProductDetailActivity activity;

    FlayrRemoveCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isCached) {
        if (response.isSuccess()) {
            activity.mFlayredImageView.showReversedCheckmark();
            activity.removeFromCollectionItem.setVisible(false);
            activity.setResultWithProduct(ProductDetailActivity.RESULT_OK);
        } else {
            activity.mFlayredContainer.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
    }
}
