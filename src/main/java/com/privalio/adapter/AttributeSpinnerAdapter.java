/*
 * Shows one row per marketplace attribute, each with a label and a spinner of that attribute's
 * values, and tracks the chosen value id for each attribute id in selections. The constructor's
 * current attributes supply the first choices, and getView fills in a default for any attribute
 * not yet chosen. AttributeItemSelectedListener updates the map when the user picks a value and
 * calls notifySelectionChanged, which hands a copy of the map to the registered
 * AttributeSelectionListener.
 */
package com.privalio.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.entity.KeyValueEntity;
import com.privalio.entity.MarketplaceAttributeEntity;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AttributeSpinnerAdapter extends ArrayAdapter<MarketplaceAttributeEntity> {
    private LayoutInflater inflater;
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AttributeItemSelectedListener(this);

    private AttributeSelectionListener changeListener;

    /**
     * Maps attribute key id to selected value id; it is package-visible so the item-selected
     * listener can read and write it.
     */
    SparseIntArray selections;

    public AttributeSpinnerAdapter(Context context, MarketplaceCurrentAttributeEntity[] selectedAttributes) {
        super(context, R.layout.cell_marketplace_attribute);
        inflater = LayoutInflater.from(context);
        selections = new SparseIntArray();

        loadSelections(selectedAttributes);
    }

    private void loadSelections(MarketplaceCurrentAttributeEntity[] selectedAttributes) {
        // A null array leaves selections empty, so each row starts on its first value.
        if (selectedAttributes != null) {
            for (MarketplaceCurrentAttributeEntity entity : selectedAttributes) {
                selections.append(entity.getKey().getId(), entity.getValue().getId());
            }
        }
    }

    final void notifySelectionChanged() {
        if (changeListener != null) {
            changeListener.onSelectionChanged(this, getSelections());
        }
    }

    /**
     * Returns a clone so that callers cannot change the adapter's own map.
     */
    public SparseIntArray getSelections() {
        return selections.clone();
    }

    public void setChangeListener(AttributeSelectionListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttributeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_marketplace_attribute, parent, false);

            holder = new AttributeViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.label);

            FontManager.applyTypeface(Font.Regular, holder.label);

            holder.spinner = (Spinner) convertView.findViewById(R.id.spinner);
            convertView.setTag(holder);

        } else {
            holder = (AttributeViewHolder) convertView.getTag();
        }

        MarketplaceAttributeEntity model = getItem(position);

        holder.label.setText(model.getKey().getText());
        holder.spinner.setPrompt(model.getKey().getText());

        List<String> items = new ArrayList<String>(model.getValues().length);

        // SparseIntArray returns 0 for an absent key, so an attribute with no stored choice
        // matches only a value whose id is 0.
        int selectedId = selections.get(model.getKey().getId());
        int selectedIndex = 0;

        // Stores the first value, then overwrites it with the last value whose id matches, and
        // keeps that value's index. Example: ids 5, 7, 9 with 7 stored: i=0 stores 5 at index 0,
        // i=1 stores 7 at index 1, i=2 skips, so index 1 is shown.
        for (int i = 0; i < model.getValues().length; i++) {
            if (i == 0 || model.getValues()[i].getId() == selectedId) {
                selections.append(model.getKey().getId(), model.getValues()[i].getId());
                selectedIndex = i;
            }
        }

        for (KeyValueEntity value : model.getValues()) {
            items.add(value.getText());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.product_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.product_spinner_dropdown_item);

        holder.spinner.setAdapter(adapter);
        if (selectedIndex > 0 && selectedIndex < model.getValues().length) {
            holder.spinner.setSelection(selectedIndex);
        } else {
            holder.spinner.setSelection(0);
        }

        // The tag carries the row position that AttributeItemSelectedListener uses to find the
        // attribute.
        holder.spinner.setTag(position);
        // Taps reach the spinner through the row's AttributeClickListener instead.
        holder.spinner.setClickable(false);
        holder.spinner.setOnItemSelectedListener(itemSelectedListener);

        convertView.setOnClickListener(new AttributeClickListener(this, holder));

        return convertView;
    }


}
