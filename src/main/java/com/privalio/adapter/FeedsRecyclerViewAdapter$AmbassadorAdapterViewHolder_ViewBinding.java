/*
 * Binds the ambassador cell's views onto an AmbassadorAdapterViewHolder and later releases them.
 * The constructor resolves five required views by id from the inflated cell; each lookup throws an
 * exception if the id is absent or the view has another type. unbind sets those holder fields back
 * to null and forgets the target.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder_ViewBinding<T extends FeedsRecyclerViewAdapter.AmbassadorAdapterViewHolder> implements Unbinder {
    protected T target;

    public FeedsRecyclerViewAdapter$AmbassadorAdapterViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // card_view and label02TextView use the same ids as the feed cell, but they are looked up
        // in this cell's own view tree.
        target.mCardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mDescrTextView = Utils.findRequiredViewAsType(view, R.id.label02TextView, "field 'mDescrTextView'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(view, R.id.button, "field 'mButton'", Button.class);
        target.mCloseButton = Utils.findRequiredViewAsType(view, R.id.closeButton, "field 'mCloseButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mCardView = null;
        target.mTitleTextView = null;
        target.mDescrTextView = null;
        target.mButton = null;
        target.mCloseButton = null;
        this.target = null;
    }
}
