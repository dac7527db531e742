/*
 * Wires the payment-method adapter's holder to its card layout. The constructor looks up six
 * views, the card, checkbox, title, description and two icons, and stores them in the holder.
 * unbind nulls them again.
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

public class PaymentMethodRecyclerViewAdapter$AdapterViewHolder_ViewBinding<T extends PaymentMethodRecyclerViewAdapter.AdapterViewHolder> implements Unbinder {
  protected T target;

  public PaymentMethodRecyclerViewAdapter$AdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or has the wrong view type, and the quoted
    // field name is reported in the error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.brandImageView = Utils.findRequiredViewAsType(source, R.id.brandImageView, "field 'brandImageView'", ImageView.class);
    target.starImageView = Utils.findRequiredViewAsType(source, R.id.starImageView, "field 'starImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.checkBox = null;
    target.title = null;
    target.description = null;
    target.brandImageView = null;
    target.starImageView = null;

    this.target = null;
  }
}
