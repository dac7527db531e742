/*
 * Deprecated host screen for a payment-methods fragment. Its createFragment override hands off to
 * an overridable factory method, and onCreate sets the title after the base setup.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.fragment.marketplace.PaymentMethodsFragment;

@Deprecated
public class PaymentMethodsActivity extends FragmentHostActivity {

    public static Intent createIntent(final Context context) {
        return new Intent(context, PaymentMethodsActivity.class);
    }

    @Override
    protected Fragment createFragment(final Bundle savedInstanceState) {
        return createPaymentMethodsFragment(savedInstanceState);
    }

    /**
     * Creates the {@link com.privalio.fragment.marketplace.PaymentMethodsFragment}
     * shown in the activity.
     */
    protected PaymentMethodsFragment createPaymentMethodsFragment(final Bundle savedInstanceState) {
        // Instantiates the fragment by class name with no arguments Bundle; savedInstanceState is
        // not used here.
        return (PaymentMethodsFragment) Fragment.instantiate(this, PaymentMethodsFragment.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_payment_methods);
    }
}
