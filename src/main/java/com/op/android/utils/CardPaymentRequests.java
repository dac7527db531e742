package com.op.android.utils;

import android.content.Context;

import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.net.ClientIdProvider;
import com.op.android.net.SignatureUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The internal Class that contains the strings that are needed to compose the
 * requests for placing credit card payment, and composes the signed parameters
 * of those requests for PaymentRequester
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

    /**
     * The intent extra name of the chosen card brand, as payBrandParam.
     */
    public static String BRAND = payBrandParam;

    /**
     * The intent extra name of the chosen card type, as payTypeParam.
     */
    public static String CARD_TYPE = payTypeParam;

    /**
     * Stands between account number and bank code in the card number of a direct debit.
     */
    public static String BLZ_SEPARATOR = bankCodeParam;

    /**
     * Splits such a card number back into account number and bank code.
     */
    public static String NUMBER_SEPARATOR = BLZ_SEPARATOR;

    /**
     * The pages the gateway ends a 3-D Secure check or an alias creation on;
     * PaylibRedirectWebViewClient catches them.
     */
    public static String acceptUrl = "paylib://redirect/accept";
    public static String declineUrl = "paylib://redirect/decline";
    public static String exceptionUrl = "paylib://redirect/exception";

    /**
     * Empty values are left out, of the request and of its signature alike.
     */
    private static void put(HashMap<String, String> params, String name, String value) {
        if (value != null && value.length() > 0) {
            params.put(name, value);
        }
    }

    /**
     * The merchant's login and the order of a Direct Server request.
     */
    private static HashMap<String, String> orderParams(OPPayData data, OPCredentials credentials) {
        HashMap<String, String> params = new HashMap<String, String>();
        put(params, "PSPID", credentials.getPspid());
        put(params, "USERID", credentials.getUserId());
        put(params, "PSWD", credentials.getPassword());
        put(params, "ORIG", ClientIdProvider.buildClientId());
        put(params, "ORDERID", data.getOrderId());
        put(params, "AMOUNT", data.getAmountString());
        put(params, "CURRENCY", data.getCurrency());
        return params;
    }

    /**
     * The card data; a direct debit sends account number and bank code as the card number.
     */
    private static void putCard(HashMap<String, String> params, OPCardPrototype card) {
        put(params, "CARDNO", card.getCardNumberAndBlz());
        put(params, "ED", card.getExpiryDate());
        put(params, "CN", card.getCardHolder());
        put(params, "CVC", card.getCvc());
        put(params, "BRAND", card.getBrand() == null ? null : card.getBrand().toString());
    }

    /**
     * The account owner's address of a direct debit.
     */
    private static void putOwner(HashMap<String, String> params, OPCardPrototype card) {
        put(params, "OWNERADDRESS", card.getAddress());
        put(params, "OWNERZIP", card.getZip());
        put(params, "OWNERTOWN", card.getCity());
    }

    /**
     * Asks for 3-D Secure: the check page then comes back in HTML_ANSWER.
     */
    private static void put3DSecure(HashMap<String, String> params) {
        put(params, "FLAG3D", "Y");
        put(params, "WIN3DS", "MAINW");
        put(params, "ACCEPTURL", acceptUrl);
        put(params, "DECLINEURL", declineUrl);
        put(params, "EXCEPTIONURL", exceptionUrl);
    }

    /**
     * Adds the SHA-1 signature of all parameters with the merchant's passphrase.
     */
    private static Map<String, String> sign(HashMap<String, String> params, OPCredentials credentials, String charSet) {
        params.put("SHASIGN", SignatureUtils.signParams(params, credentials.getPassphrase(), charSet));
        return params;
    }

    /**
     * The alias gateway request that stores the card under an alias.
     */
    private static HashMap<String, String> newAliasParams(OPPayData data, OPCredentials credentials) {
        HashMap<String, String> params = new HashMap<String, String>();
        put(params, "PSPID", credentials.getPspid());
        put(params, "ORDERID", data.getOrderId());
        put(params, "ALIAS", data.getCard().getAlias());
        put(params, "ACCEPTURL", acceptUrl);
        put(params, "EXCEPTIONURL", exceptionUrl);
        putCard(params, data.getCard());
        return params;
    }

    /**
     * A payment with the card data.
     */
    public static Map<String, String> creditCardPaymentParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet) {
        HashMap<String, String> params = orderParams(data, credentials);
        putCard(params, data.getCard());
        put3DSecure(params);
        return sign(params, credentials, charSet);
    }

    /**
     * A direct debit with the account data.
     */
    public static Map<String, String> debitCardPaymentParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet) {
        HashMap<String, String> params = orderParams(data, credentials);
        putCard(params, data.getCard());
        putOwner(params, data.getCard());
        return sign(params, credentials, charSet);
    }

    /**
     * A payment with the card's alias and CVC. With cardChanged the card data entered goes along
     * and replaces the data stored under the alias.
     */
    public static Map<String, String> creditCardAliasPaymentParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet, boolean cardChanged) {
        HashMap<String, String> params = orderParams(data, credentials);
        put(params, "ALIAS", data.getCard().getAlias());
        if (cardChanged) {
            putCard(params, data.getCard());
        } else {
            put(params, "CVC", data.getCard().getCvc());
        }
        put3DSecure(params);
        return sign(params, credentials, charSet);
    }

    /**
     * A direct debit with the account's alias; with accountChanged the account data entered goes
     * along.
     */
    public static Map<String, String> debitCardAliasPaymentParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet, boolean accountChanged) {
        HashMap<String, String> params = orderParams(data, credentials);
        put(params, "ALIAS", data.getCard().getAlias());
        if (accountChanged) {
            putCard(params, data.getCard());
            putOwner(params, data.getCard());
        }
        return sign(params, credentials, charSet);
    }

    /**
     * The status query of the payment with the given PAYID (sent to queryDirectPage).
     */
    public static Map<String, String> aliasPaymentWithCvcParams(OPPayData data, String payId,
            OPCredentials credentials, Context context, String charSet) {
        HashMap<String, String> params = new HashMap<String, String>();
        put(params, "PSPID", credentials.getPspid());
        put(params, "USERID", credentials.getUserId());
        put(params, "PSWD", credentials.getPassword());
        put(params, "PAYID", payId);
        put(params, "ORDERID", data.getOrderId());
        return sign(params, credentials, charSet);
    }

    /**
     * Stores a credit card under an alias.
     */
    public static Map<String, String> creditCardNewAliasParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet) {
        return sign(newAliasParams(data, credentials), credentials, charSet);
    }

    /**
     * Stores a bank account under an alias.
     */
    public static Map<String, String> debitCardNewAliasParams(OPPayData data, OPCredentials credentials,
            Context context, String charSet) {
        HashMap<String, String> params = newAliasParams(data, credentials);
        putOwner(params, data.getCard());
        return sign(params, credentials, charSet);
    }
}
