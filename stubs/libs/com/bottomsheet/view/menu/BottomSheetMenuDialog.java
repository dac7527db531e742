/*
 * Stands in for the bottom-sheet menu library's dialog; stand-in, not the real library. It shows
 * the menu's visible items as a list at the bottom of the screen and reports a tapped item to the
 * listener; the listener closes the dialog.
 */
package com.bottomsheet.view.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bottomsheet.view.menu.model.BottomSheetItem;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetMenuDialog extends Dialog {

    BottomSheetMenuDialog(Context context, Menu menu, int backgroundColorRes,
            final OnBottomSheetItemClickListener listener) {
        super(context);
        final List<BottomSheetItem> items = new ArrayList<>();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.isVisible()) {
                items.add(new BottomSheetItem(menuItem.getItemId(), menuItem.getTitle()));
            }
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        if (backgroundColorRes != 0) {
            list.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onBottomSheetItemClick(items.get(position));
                }
            }
        });
        setContentView(list);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
