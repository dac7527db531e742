package com.op.android.activities;

/**
 * Thrown by OPNewOrderActivity when a card type has no entry screen.
 */
class UnsupportedPaymentMethod extends Exception {
}
