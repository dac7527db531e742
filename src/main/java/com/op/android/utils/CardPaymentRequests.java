package com.op.android.utils;

/**
 * The internal Class that contains the strings that are needed to compose the
 * requests for placing credit card payment
 */

public class CardPaymentRequests {
    /**
     * The base URL used for the test requests.
     */
    public static String testBaseUrl = "https://secure.ogone.com/ncol/test/";

    /**
     * The base URL used for the production.
     */
    public static String prodBaseUrl = "https://secure.ogone.com/ncol/prod/";

    /**
     * The URL needed for the API which uses Direct Server requests.
     */
    public static String orderDirectPage = "orderdirect.asp";

    /**
     * The URL needed for the API which uses Direct Server queries.
     */
    public static String queryDirectPage = "querydirect.asp";

    /**
     * The URL of the alias gateway API.
     */
    public static String aliasGatewayPage = "alias_gateway.asp";

    /**
     * The request parameter name used to determine the generic payment method.
     */
    public static String payTypeParam = "PAY_SEL_TYPE";

    /**
     * The request parameter name used to determine the network-specific payment
     * method (VISA, MasterCard, etc.).
     */
    public static String payBrandParam = "PAY_SEL_BRAND";

    /**
     * The request parameter name used to pass the customer's bank code.
     */
    public static String bankCodeParam = "BLZ";
}
