/*
 * Looks up the card view and the top-cropped image view of an overview cell by id, stores them in
 * the holder's fields, and clears them again on unbind. The constructor must run first, and a
 * second unbind throws because the target reference is nulled at the end of the first.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.ui.TopCropImageView;

public class InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview_ViewBinding<T extends InstaflayrsRecyclerViewAdapter.AdapterViewHolderOverview> implements Unbinder {
  protected T target;

  public InstaflayrsRecyclerViewAdapter$AdapterViewHolderOverview_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", TopCropImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardView = null;
    target.mImageView = null;

    this.target = null;
  }
}
