/*
 * Binds the product picture, avatar and title views of a look cell into a
 * TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder and clears them on unbind. Every
 * lookup is required and typed, with the product picture taken as a ScaleImageView. A second
 * unbind throws, because the first one nulls the target.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.ui.ScaleImageView;

public class TabbedLooksRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding<T extends TabbedLooksRecyclerViewAdapter.CollectionAdapterViewHolder> implements Unbinder {
    protected T target;

    public TabbedLooksRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The layout must provide a ScaleImageView here, because the holder calls its loadImage
        // method when binding.
        target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ScaleImageView.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.productImageView = null;
        target.userImageView = null;
        target.titleTextView = null;
        this.target = null;
    }
}
