/*
 * Stands in for the bottom-sheet menu library's item click listener; stand-in, not the real
 * library.
 */
package com.bottomsheet.view.menu;

import com.bottomsheet.view.menu.model.BottomSheetItem;

public interface OnBottomSheetItemClickListener {
    void onBottomSheetItemClick(BottomSheetItem item);
}
