/*
 * Stands in for the bottom-sheet menu library's builder; stand-in, not the real library. It makes
 * a dialog listing the visible items of a menu.
 */
package com.bottomsheet.view.menu;

import android.content.Context;
import android.view.Menu;

public class BottomSheetBuilder {
    private final Context context;
    private Menu menu;
    private int backgroundColorRes;
    private OnBottomSheetItemClickListener listener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    /**
     * Only the list mode exists here; any mode shows a list.
     */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder setMenu(Menu menu) {
        this.menu = menu;
        return this;
    }

    public BottomSheetBuilder setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(OnBottomSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        return new BottomSheetMenuDialog(context, menu, backgroundColorRes, listener);
    }
}
