/*
 * Snackbar action handler that opens the collection screen for the added collection, reaching the
 * fragment through the CollectionAddListener that created it.
 */
package com.privalio.fragment.base;

import android.view.View;

import com.torrezo.flayr.FlayrlistActivity;
import com.privalio.entity.CollectionEntity;

class ShowCollectionClickListener implements View.OnClickListener {

    final CollectionAddListener collectionAddListener;
    final CollectionEntity entity;

    ShowCollectionClickListener(CollectionAddListener listener, CollectionEntity result) {
        collectionAddListener = listener;
        entity = result;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's context at tap time, not from when the snackbar
        // was shown.
        collectionAddListener.fragment.startActivity(FlayrlistActivity.createIntent(collectionAddListener.fragment.getContext(), entity));
    }
}
