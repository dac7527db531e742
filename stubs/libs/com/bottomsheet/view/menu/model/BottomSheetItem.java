/*
 * Stands in for the bottom-sheet menu library's item model; stand-in, not the real library. It
 * carries the id and title of the menu item it was made from.
 */
package com.bottomsheet.view.menu.model;

public class BottomSheetItem {
    private final int id;
    private final CharSequence title;

    public BottomSheetItem(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
