/*
 * Binds one image view and five text views from an order row view onto the matching fields of an
 * OrdersAdapterViewHolder, and clears them again on unbind. The constructor looks up each id under
 * the source view and checks its type. unbind nulls the same fields and then the stored target, so
 * a second unbind call fails with an exception.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torrezo.flayr.R;

public class MarketplaceOrdersRecyclerViewAdapter$OrdersAdapterViewHolder_ViewBinding<T extends MarketplaceOrdersRecyclerViewAdapter.OrdersAdapterViewHolder> implements Unbinder {
  protected T target;

  public MarketplaceOrdersRecyclerViewAdapter$OrdersAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the given class. The row layout must therefore contain all six ids.
    target.productImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.textView01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView01, "field 'textView01'", TextView.class);
    target.textView02 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView02, "field 'textView02'", TextView.class);
    target.textView03 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView03, "field 'textView03'", TextView.class);
    target.textView04 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView04, "field 'textView04'", TextView.class);
    target.textView05 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView05, "field 'textView05'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImageView = null;
    target.textView01 = null;
    target.textView02 = null;
    target.textView03 = null;
    target.textView04 = null;
    target.textView05 = null;

    // Dropping the target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
