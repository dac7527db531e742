/*
 * Binds the feed cell's views onto an AdapterViewHolder and clears them again. The constructor
 * looks up each required view by id in the inflated cell and stores it in the matching holder
 * field. unbind nulls those fields and drops the target, so it can run only once per binding.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class FeedsRecyclerViewAdapter$AdapterViewHolder_ViewBinding<T extends FeedsRecyclerViewAdapter.AdapterViewHolder> implements Unbinder {
    /**
     * The holder being bound. It becomes null after unbind, which marks the binding as cleared.
     */
    protected T target;

    public FeedsRecyclerViewAdapter$AdapterViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.mCardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.label01TextView, "field 'mTitleTextView'", TextView.class);
        target.mDescrTextView = Utils.findRequiredViewAsType(view, R.id.label02TextView, "field 'mDescrTextView'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mCardView = null;
        target.mImageView = null;
        target.mTitleTextView = null;
        target.mDescrTextView = null;
        target.mList = null;
        this.target = null;
    }
}
