/*
 * Forwards a bottom sheet menu tap to the list fragment together with the row position and raw
 * item captured when the menu was built, then closes the fragment's popup menu.
 */
package com.privalio.fragment.base;

import com.privalio.util.AppLog;

class BottomSheetItemClickListener implements com.bottomsheet.view.menu.OnBottomSheetItemClickListener {

    final BaseRecyclerViewListFragment fragment;
    final int index;
    final Object item;

    /**
     * Position and item are fixed here, so a tap reports this row's values as they were when the
     * menu was created.
     */
    BottomSheetItemClickListener(BaseRecyclerViewListFragment f, int position, Object itemRaw) {
        fragment = f;
        index = position;
        item = itemRaw;
    }

    @Override
    public void onBottomSheetItemClick(com.bottomsheet.view.menu.model.BottomSheetItem bottomSheetItem) {
        AppLog.debug("MIK_TAG", "onBottomSheetItemClick" + bottomSheetItem.getId());
        fragment.onMenuItemClick(index, item, bottomSheetItem.getId());
        fragment.popupMenu.dismiss();
    }
}
