package com.op.android.utils;

/**
 * Base URLs and pages of the payment gateway. The base is a setting, the system property
 * "flayr.gateway_url", so that runs and tests send payments to the stand-in on this machine; it is
 * read when this class is first used.
 */
public class ServerUrls {

    /**
     * The gateway root; the test and production areas lie below it.
     */
    public static String GATEWAY_URL = System.getProperty("flayr.gateway_url", "http://127.0.0.1:8080/ncol/");

    /**
     * The base URL used by default (the test area).
     */
    public static String PRIMARY_BASE_URL = GATEWAY_URL + "test/";

    /**
     * The base URL used when OPActivity.useSecondaryServer is set (the production area).
     */
    public static String SECONDARY_BASE_URL = GATEWAY_URL + "prod/";

    /**
     * Payments with card data or an alias.
     */
    public static String PAYMENT_ACTION = CardPaymentRequests.orderDirectPage;

    /**
     * Status query of a payment by its PAYID.
     */
    public static String ALIAS_PAYMENT_ACTION = CardPaymentRequests.queryDirectPage;

    /**
     * Storing a card as an alias.
     */
    public static String NEW_ALIAS_ACTION = CardPaymentRequests.aliasGatewayPage;
}
