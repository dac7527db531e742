/*
 * Shows a confirmation toast when adding a product succeeds, naming the collection when one was
 * given. Failed replies show nothing.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class ProductAddedCallback implements ResponseListener<BaseResponse>{
    final FlayrItExternalState2Activity activity;
    final String collectionName;

    ProductAddedCallback(FlayrItExternalState2Activity activity, String collectionName) {
        this.activity = activity;
        this.collectionName = collectionName;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isFromCache) {
        Context context = activity.getApplicationContext();
        // No toast is attempted without an application context.
        if (context != null) {
            if (response.isSuccess()) {
                String format = activity.getString(R.string.product_added);

                // A null or empty collection name keeps the plain message; otherwise the
                // collection name is formatted into the collection-specific string.
                if (!TextUtils.isEmpty(collectionName)) {
                    format = context.getString(R.string.product_added_to_collection, collectionName);
                }
                Toast.makeText(activity.getApplicationContext(), format, Toast.LENGTH_LONG).show();
            }
        }
    }
}
