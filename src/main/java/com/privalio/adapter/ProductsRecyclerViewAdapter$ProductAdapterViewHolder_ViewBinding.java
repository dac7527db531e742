/*
 * Binds the product cell's views into a ProductAdapterViewHolder and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs its
 * constructor to fill the holder's fields. Later, unbind sets each of those fields back to null.
 */
package com.privalio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class ProductsRecyclerViewAdapter$ProductAdapterViewHolder_ViewBinding<T extends ProductsRecyclerViewAdapter.ProductAdapterViewHolder>
  implements Unbinder
{
  protected T target;
  
  /**
   * Each lookup fails if the id is missing from the inflated view. The typed lookups also fail if
   * the view is of another type, and the quoted string names the field in that error.
   */
  public ProductsRecyclerViewAdapter$ProductAdapterViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mCardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mScaleImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mScaleImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.label01TextView, "field 'mTitleTextView'", TextView.class);
    target.mOriginalPriceTextView = Utils.findRequiredViewAsType(view, R.id.originalPriceTextView, "field 'mOriginalPriceTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(view, R.id.priceTextView, "field 'mPriceTextView'", TextView.class);
    target.mBackgroundLayout = Utils.findRequiredView(view, R.id.backgroundLayout, "field 'mBackgroundLayout'");
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mCardView = null;
    target.mScaleImageView = null;
    target.mTitleTextView = null;
    target.mOriginalPriceTextView = null;
    target.mPriceTextView = null;
    target.mBackgroundLayout = null;
    this.target = null;
  }
}
