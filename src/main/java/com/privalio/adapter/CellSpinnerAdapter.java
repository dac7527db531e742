/*
 * Spinner adapter for plain strings that draws both the closed spinner and its dropdown rows from
 * all-caps layouts in the semibold typeface. The layout passed to the superclass is never used for
 * drawing, because both view methods inflate their own.
 */
package com.privalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class CellSpinnerAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;

    public CellSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        inflater = LayoutInflater.from(getContext());
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_dropdown_item_all_caps, parent, false);
        }

        // Hides the divider on the first dropdown row so lines appear only between items; the
        // visibility is set on every bind because rows are recycled.
        convertView.findViewById(R.id.divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        FontManager.applyTypeface(Font.Semibold, (TextView) convertView.findViewById(android.R.id.text1));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_item_all_caps, parent, false);
        }

        // The typeface is applied again on every bind, recycled views included.
        FontManager.applyTypeface(Font.Semibold, (TextView) convertView.findViewById(android.R.id.text1));
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }


}
