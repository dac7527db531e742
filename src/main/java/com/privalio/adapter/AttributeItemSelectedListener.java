/*
 * Writes a spinner choice back into the adapter's selections map. It notifies the adapter only
 * when the chosen value id differs from the stored one.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.entity.MarketplaceAttributeEntity;

class AttributeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AttributeSpinnerAdapter adapter;

    AttributeItemSelectedListener(AttributeSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's tag is the row position set in getView, so it names the attribute this
        // spinner belongs to.
        int index = (Integer) parent.getTag();

        MarketplaceAttributeEntity product = adapter.getItem(index);
        int attributeId = product.getKey().getId();
        int currentId = adapter.selections.get(attributeId, -1);
        int selectedId = product.getValues()[position].getId();

        // getView already stores the value it preselects, so the selection event caused by its
        // setSelection call compares equal and sends no notification.
        if (currentId != selectedId) {
            adapter.selections.append(product.getKey().getId(), selectedId);
            adapter.notifySelectionChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing...
    }
}
