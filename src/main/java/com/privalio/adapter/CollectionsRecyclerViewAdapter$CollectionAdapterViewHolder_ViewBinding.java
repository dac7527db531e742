/*
 * Wires the collection cell's views into a CollectionAdapterViewHolder: the constructor looks up
 * the product image, three status icons, owner image, title and three caption images by id and
 * stores them on the target. unbind nulls those fields and the target, so it can succeed only
 * once.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class CollectionsRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding<T extends CollectionsRecyclerViewAdapter.CollectionAdapterViewHolder> implements Unbinder {
  protected T target;

  public CollectionsRecyclerViewAdapter$CollectionAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.isPrivateImageView = Utils.findRequiredViewAsType(source, R.id.isPrivateImageView, "field 'isPrivateImageView'", ImageView.class);
    target.isSharedImageView = Utils.findRequiredViewAsType(source, R.id.isSharedImageView, "field 'isSharedImageView'", ImageView.class);
    // The layout id is spelled isOpinionImageVIew while the field is isOpinionImageView; the id
    // spelling must match the layout resource.
    target.isOpinionImageView = Utils.findRequiredViewAsType(source, R.id.isOpinionImageVIew, "field 'isOpinionImageView'", ImageView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The three caption views are gathered in id order into one array, so captions[0] is
    // captionImageView1; each lookup fails if its id is absent.
    target.captions = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.captionImageView1, "field 'captions'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.captionImageView2, "field 'captions'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.captionImageView3, "field 'captions'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
