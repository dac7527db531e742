/*
 * Connects the five views of an address card to an
 * AddressesRecyclerViewAdapter.BoutiqueAdapterViewHolder. The constructor finds each id in source,
 * checks that the view has the expected type and assigns it to the field. unbind sets the same
 * fields and its own target to null. A second unbind throws, because the first call leaves target
 * null.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class AddressesRecyclerViewAdapter$BoutiqueAdapterViewHolder_ViewBinding<T extends AddressesRecyclerViewAdapter.BoutiqueAdapterViewHolder> implements Unbinder {
    protected T target;

    public AddressesRecyclerViewAdapter$BoutiqueAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error that is raised when card_view is missing or
        // is not a CardView.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.starImageView = Utils.findRequiredViewAsType(source, R.id.starImageView, "field 'starImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Turns a repeated unbind into an IllegalStateException instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cardView = null;
        target.checkBox = null;
        target.title = null;
        target.description = null;
        target.starImageView = null;

        // Clearing target last is what makes the guard above trigger on the next call.
        this.target = null;
    }
}
