/*
 * Adapts generic item clicks from the collections list to CollectionsFragment: a tap opens the
 * collection's list screen, and a long press asks the fragment to show its popup menu for that
 * collection.
 */
package com.privalio.fragment.profile;

import com.torrezo.flayr.FlayrlistActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.entity.CollectionEntity;

class CollectionItemListener implements ItemClickListener {

    final CollectionsFragment fragment;

    CollectionItemListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    public void openCollection(int position, CollectionEntity collection) {
        fragment.startActivity(FlayrlistActivity.createIntent(fragment.getActivity(), collection));
    }

    public boolean shouldHandleLongClick(int position, CollectionEntity collection) {

        return fragment.showPopupMenu(position, collection);
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        return shouldHandleLongClick(position, (CollectionEntity) object);
    }

    @Override
    public void onItemClick(int position, Object object) {
        openCollection(position, (CollectionEntity) object);
    }
}
