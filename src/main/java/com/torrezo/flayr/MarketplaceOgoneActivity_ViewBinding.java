/*
 * Wires the activity's toolbar, layout, flipper, label and two buttons from the given view tree,
 * and attaches click listeners to both buttons. unbind reverses all of this, and the constructor
 * and unbind must be paired one-to-one.
 */
package com.torrezo.flayr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarketplaceOgoneActivity_ViewBinding<T extends MarketplaceOgoneActivity> implements Unbinder {
  protected T target;

  private View ordersButtonView;
  private View discoverButtonView;

  /**
   * Each lookup fails if the id is missing or has the wrong type. The button views are kept in
   * fields so that unbind can detach their listeners after the activity fields are cleared.
   */
  public MarketplaceOgoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mMainToolbar'", Toolbar.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", ViewGroup.class);
    target.mImageViewFlipper = Utils.findRequiredViewAsType(source, R.id.imageViewFlipper, "field 'mImageViewFlipper'", ViewFlipper.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'mLabelTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ordersButton, "field 'mOrdersButton' and method 'onButtonClick'");
    target.mOrdersButton = Utils.castView(view, R.id.ordersButton, "field 'mOrdersButton'", Button.class);
    ordersButtonView = view;
    view.setOnClickListener(new MarketplaceDoClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.discoverButton, "field 'mDiscoverButton' and method 'onButtonClick'");
    target.mDiscoverButton = Utils.castView(view, R.id.discoverButton, "field 'mDiscoverButton'", Button.class);
    discoverButtonView = view;
    view.setOnClickListener(new MarketplaceDoClickAltAction(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target of null marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainToolbar = null;
    target.mParentLayout = null;
    target.mImageViewFlipper = null;
    target.mLabelTextView = null;
    target.mOrdersButton = null;
    target.mDiscoverButton = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // at the activity.
    ordersButtonView.setOnClickListener(null);
    ordersButtonView = null;
    discoverButtonView.setOnClickListener(null);
    discoverButtonView = null;

    this.target = null;
  }
}
