/*
 * Finishes deleting a look. When the first boolean passed to onResult is true, the look held by
 * the originating DeleteLookClickListener is removed from that listener's fragment adapter. When
 * it is false, the list is left untouched.
 */
package com.privalio.fragment.profile;

import com.privalio.adapter.TabbedLooksRecyclerViewAdapter;
import com.privalio.core.ResultCallback;
import com.privalio.entity.InstaFlayrListEntity;

class DeleteLookCallback implements ResultCallback<InstaFlayrListEntity> {

    final DeleteLookClickListener clickListener;

    DeleteLookCallback(DeleteLookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean liked, InstaFlayrListEntity specificContext) {
        // The look's entity argument is ignored; the item to remove comes from the listener, so it
        // is the exact look that was confirmed for deletion.
        if (liked) {
            ((TabbedLooksRecyclerViewAdapter) clickListener.fragment.getAdapter()).removeItem(clickListener.look);
        }
    }

}
