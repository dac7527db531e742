/*
 * Shows only the visible card items, each as a CardItemView with row colors that alternate by
 * position. The adapter keeps its own filtered list instead of the superclass storage, and
 * getCount and getView both read that list.
 */
package com.op.android.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.op.android.card.OPCardListItem;
import com.op.android.utils.OPTextStyle;

import java.util.ArrayList;
import java.util.List;

class CardListAdapter extends ArrayAdapter<OPCardListItem> {

    private ArrayList<OPCardListItem> items = new ArrayList<OPCardListItem>();
    private Context context;
    private int oddRowColor;
    private int evenRowColor;
    private int pressedColor;
    private OPTextStyle textStyle;

    public CardListAdapter(Context context, int textViewResourceId, List<OPCardListItem> items, int oddRowColor, int evenRowColor, int pressedColor, OPTextStyle textStyle) {
        super(context, textViewResourceId);

        // Filtering happens only here, so an item whose visibility changes later is neither added
        // nor removed.
        for (OPCardListItem item : items) {
            if(item.isVisible())
                this.items.add(item);
        }

        this.context = context;
        this.oddRowColor = oddRowColor;
        this.evenRowColor = evenRowColor;
        this.pressedColor = pressedColor;
        this.textStyle = textStyle;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view is rebound below rather than rebuilt. Even positions (0, 2, 4, ...) are
        // passed as odd rows, so the first row gets the odd colors.
        if(view == null){
            view = new CardItemView(context, items.get(position), position % 2 == 0, oddRowColor, evenRowColor, pressedColor, textStyle);
        }

        final OPCardListItem item = items.get(position);

        if (item != null) {
            CardItemView cardItemView = (CardItemView) view;
            cardItemView.bindItem(item, position % 2 == 0);
        }
        return view;
    }
}
