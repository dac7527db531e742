/*
 * Binds the views of a collection cell into a
 * TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder and clears them again. The
 * constructor finds each view in the root by its resource id, writes it into the holder's
 * package-private fields and keeps the holder as target. unbind nulls the same fields and drops
 * the target, so it can succeed only once per binding.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class TabbedCollectionsRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding<T extends TabbedCollectionsRecyclerViewAdapter.CollectionAdapterViewHolder> implements Unbinder {
    protected T target;

    public TabbedCollectionsRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Every lookup is required: if the id is absent from the layout or the view has another
        // type, ButterKnife throws an IllegalStateException that quotes the field description.
        target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
        target.isPrivateImageView = Utils.findRequiredViewAsType(source, R.id.isPrivateImageView, "field 'isPrivateImageView'", ImageView.class);
        target.isSharedImageView = Utils.findRequiredViewAsType(source, R.id.isSharedImageView, "field 'isSharedImageView'", ImageView.class);
        target.isOpinionImageView = Utils.findRequiredViewAsType(source, R.id.isOpinionImageVIew, "field 'isOpinionImageView'", ImageView.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // The three caption views form one array in id order 1, 2, 3, which is the order the
        // adapter fills with thumbnails.
        target.captions = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.captionImageView1, "field 'captions'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.captionImageView2, "field 'captions'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.captionImageView3, "field 'captions'", ImageView.class));
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so each binding allows at most one unbind.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.productImageView = null;
        target.isPrivateImageView = null;
        target.isSharedImageView = null;
        target.isOpinionImageView = null;
        target.userImageView = null;
        target.titleTextView = null;
        target.captions = null;
        this.target = null;
    }
}
