/*
 * Turns item clicks on a color grid into selection changes. A click toggles that FilterColor in
 * the ColorPickerAdapter, redraws only its row, then reports the whole current selection to the
 * adapter's listener. A long click only shows the color's lowercased name in a short toast.
 */
package com.privalio.adapter;

import android.widget.Toast;

import com.privalio.entity.ProductSearchEntity.FilterColor;
import com.privalio.util.AppLog;

class ColorPickerListener implements ItemClickListener {
    final ColorPickerAdapter adapter;

    ColorPickerListener(ColorPickerAdapter adapter) {
        this.adapter = adapter;
    }

    public void toggleColor(int position, FilterColor item) {
        AppLog.debug("MIK_TAG", "click on " + item.name());
        if (adapter.isSelected(item)) {
            adapter.deselect(item);
        } else {
            adapter.select(item);
        }

        adapter.notifyItemChanged(position);
        if (adapter.listener != null) {
            adapter.listener.onColorsSelected(adapter.getSelectedColors());
        }
    }

    @Override
    public boolean onItemLongClick(int position, Object item) {
        // This listener is a raw ItemClickListener, so items arrive as Object and must be
        // FilterColor, or the cast throws ClassCastException.
        return onColorLongClick(position, (FilterColor) item);
    }

    @Override
    public void onItemClick(int position, Object item) {
        toggleColor(position, (FilterColor) item);
    }

    public boolean onColorLongClick(int position, FilterColor item) {
        Toast.makeText(adapter.getContext(), item.name().toLowerCase(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
