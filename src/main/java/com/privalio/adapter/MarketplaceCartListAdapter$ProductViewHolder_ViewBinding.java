/*
 * Resolves the eight required views of a cart product row by id into a ProductViewHolder's fields
 * and releases them on unbind. Each lookup throws if its id is missing from the inflated layout or
 * holds another view type, so a mismatched layout fails while the holder is built.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class MarketplaceCartListAdapter$ProductViewHolder_ViewBinding<T extends MarketplaceCartListAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  public MarketplaceCartListAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view cannot be found.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.dispoAlertTextView = Utils.findRequiredViewAsType(source, R.id.dispoAlertTextView, "field 'dispoAlertTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.productImageView = null;
    target.titleTextView = null;
    target.descTextView = null;
    target.quantityTextView = null;
    target.priceTextView = null;
    target.dispoAlertTextView = null;
    target.discountTextView = null;

    this.target = null;
  }
}
