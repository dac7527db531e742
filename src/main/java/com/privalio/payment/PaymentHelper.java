package com.privalio.payment;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPCredentials;
import com.privalio.entity.MarketplaceOgoneParamsEntity;

/**
 * This class provides helpers to enable payment
 */
public final class PaymentHelper {

    /**
     * Get the payment backend of the production environment
     *
     * @return the production backend
     */
    public static OPActivity.Backend getProductionBackend() {
        // Always returns the production backend; no other environment is chosen here.
        return OPActivity.Backend.PRODUCTION;
    }

    /**
     * Create payment credentials from a {@link MarketplaceOgoneParamsEntity} entity
     *
     * @param params The payment parameters of the marketplace
     * @return The credentials created from the params
     */
    public static OPCredentials toCredentials(MarketplaceOgoneParamsEntity params) {
        // Maps the four marketplace fields one to one, in the order the constructor takes them; a
        // null params throws NullPointerException.
        return new OPCredentials(
                params.getPspId(),
                params.getUserId(),
                params.getPassword(),
                params.getShaPassphrase()
        );
    }

}
