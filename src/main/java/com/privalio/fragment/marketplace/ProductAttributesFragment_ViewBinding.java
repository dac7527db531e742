/*
 * Binds the product attributes fragment to its views. It finds the required pay button, casts it
 * to Button for mPayButton and attaches a PayButtonAction click listener. It also fills mProgress
 * and mProgressView from their required views. unbind runs the base unbind, then clears these
 * fields and removes the pay click listener.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Button;

import com.torrezo.flayr.R;

/**
 * Product attribute edition fragment view bindings.
 */

public class ProductAttributesFragment_ViewBinding<T extends ProductAttributesFragment> extends ProductEditionAbstractFragment_ViewBinding<T> {
    private View payView;

    public ProductAttributesFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view = butterknife.internal.Utils.findRequiredView(source, R.id.payButton, "field 'mPayButton' and method 'onPayButtonClick'");
        // castView throws if the view found under payButton is not a Button.
        target.mPayButton = butterknife.internal.Utils.castView(view, R.id.payButton, "field 'mPayButton'", Button.class);

        this.payView = view;
        view.setOnClickListener(new PayButtonAction(this, target));
        target.mProgress = butterknife.internal.Utils.findRequiredView(source, R.id.progressBar, "field 'mProgress'");
        target.mProgressView = butterknife.internal.Utils.findRequiredView(source, android.R.id.progress, "field 'mProgressView'");
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so its fields can still be cleared if
        // the base unbind resets this.target.
        T target = this.target;

        super.unbind();

        target.mPayButton = null;
        target.mProgress = null;
        target.mProgressView = null;

        payView.setOnClickListener(null);
        payView = null;
    }
}
