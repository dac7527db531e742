/*
 * Binds the fragment's view fields from the inflated layout and wires the add-to-cart click.
 * Required views come from Butterknife's required lookups, which fail when the view is missing;
 * optional ones are left null when absent. unbind clears each field it set and removes the click
 * listener, so the fragment does not keep references to the old view tree.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseFragment_ViewBinding;
import com.privalio.ui.FlayrLoadingImageView;

public class ProductEditionAbstractFragment_ViewBinding<T extends ProductEditionAbstractFragment> extends BaseFragment_ViewBinding<T> {
  private View addToCartView;

  public ProductEditionAbstractFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mLoadingImageView = Utils.findOptionalViewAsType(source, R.id.loadingBoutiqueImageView, "field 'mLoadingImageView'", FlayrLoadingImageView.class);
    target.mAttributesContainner = Utils.findRequiredViewAsType(source, R.id.attributesContainnerLayout, "field 'mAttributesContainner'", ViewGroup.class);
    target.mProductImageView = Utils.findOptionalViewAsType(source, R.id.productImageView, "field 'mProductImageView'", ImageView.class);
    target.mDescriptionTextView = Utils.findOptionalViewAsType(source, R.id.descriptionTextView, "field 'mDescriptionTextView'", TextView.class);
    target.mQuantitySpinner = Utils.findRequiredViewAsType(source, R.id.quantitySpinner, "field 'mQuantitySpinner'", Spinner.class);
    target.mTotalPriceTextView = Utils.findOptionalViewAsType(source, R.id.totalPriceTextView, "field 'mTotalPriceTextView'", TextView.class);
    target.mQuantityErrorTextview = Utils.findRequiredViewAsType(source, R.id.quantityError, "field 'mQuantityErrorTextview'", TextView.class);

    // Looked up directly so the click listener is attached only when the button exists, and the
    // view is kept so unbind can detach it.
    View view = source.findViewById(R.id.addToCartButton);
    target.mAddToCartButton = Utils.castView(view, R.id.addToCartButton, "field 'mAddToCartButton'", Button.class);
    if (view != null) {
      addToCartView = view;
      view.setOnClickListener(new AddToCartButtonAction(this, target));
    }

    target.mQuantityLayout = Utils.findRequiredView(source, R.id.quantityLayout, "field 'mQuantityLayout'");
    // A plain lookup without a type check, so this field is simply null when the layout lacks it.
    target.mTotalPriceLayout = source.findViewById(R.id.totalPriceLayout);
  }

  @Override
  public void unbind() {
    // Held locally so the fields below are cleared on the same fragment whatever the base unbind
    // does with its own target field.
    ProductEditionAbstractFragment oldTarget = this.target;
    super.unbind();

    oldTarget.mLoadingImageView = null;
    oldTarget.mAttributesContainner = null;
    oldTarget.mProductImageView = null;
    oldTarget.mDescriptionTextView = null;
    oldTarget.mQuantitySpinner = null;
    oldTarget.mTotalPriceTextView = null;
    oldTarget.mQuantityErrorTextview = null;
    oldTarget.mAddToCartButton = null;
    oldTarget.mQuantityLayout = null;
    oldTarget.mTotalPriceLayout = null;

    // Removing the listener stops the button from holding this binding and the fragment after
    // unbind.
    if (addToCartView != null) {
      addToCartView.setOnClickListener(null);
      addToCartView = null;
    }
  }
}
