/*
 * Sends card payment and alias requests as form-encoded HTTP POSTs and maps the server's reply
 * into an OPServerResponse. sendRequest and sendPaymentWithAlias are the entry points. Each one
 * calls a get...Result helper, which picks a CardPaymentRequests builder by card type and calls
 * doRequest, then passes the reply map to buildResponse or buildAliasResponse. doRequest leaves
 * the reply in the shared responseMap field. That map is parsed from the XML body, wrapped as raw
 * HTML for PostFinance new-alias calls, or filled by LocationRedirectHandler from a captured
 * redirect. postFinance is set only by sendRequest but read by doRequest and buildResponse, so it
 * always reflects the card of the latest sendRequest.
 */
package com.op.android.net;

import android.content.Context;
import android.util.Log;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPUtils;
import com.op.android.utils.ServerUrls;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sends payment requests to server.
 */
class PaymentRequester {

	private static final String logTag = PaymentRequester.class.getName();
	/**
	 * Chosen once, when the instance is built, from OPActivity.useSecondaryServer; later changes
	 * to that flag don't affect this instance.
	 */
	private String baseUrl = OPActivity.useSecondaryServer ? ServerUrls.SECONDARY_BASE_URL
			: ServerUrls.PRIMARY_BASE_URL;
	/**
	 * Reply of the latest doRequest, with upper-cased keys; written by doRequest itself or by
	 * LocationRedirectHandler during execute.
	 */
	HashMap<String, String> responseMap;
	/**
	 * Set by LocationRedirectHandler when a Location header was seen; cleared at the start of
	 * every doRequest.
	 */
	boolean redirected;
	/**
	 * True when the card brand of the latest sendRequest is POSTFINANCE; it changes how new-alias
	 * replies are read and built.
	 */
	private boolean postFinance;

	/**
	 * Maps the reply to an OPServerResponse by action type. Payment actions read STATUS and copy
	 * order fields on OK or WEB_3D, and error fields otherwise. NewAlias for PostFinance skips
	 * STATUS entirely; otherwise alias fields are decoded on OK, or NCERROR* codes are parsed.
	 * Other action types log and return null. A null map throws NullPointerException, and a
	 * missing or non-numeric STATUS throws NumberFormatException.
	 */
	private OPServerResponse buildResponse(HashMap<String, String> response,
			OPPayData data, String charSet) {
		OPServerResponse opServerResponse = null;
		String statusString;
		OPActionStatus status;
		switch (data.getActionType()) {
		case NewPayment:
		case NewPaymentWithSaveAlias:
		case PaymentWithAlias:
			statusString = response.get("STATUS");
			// STATUS is parsed twice: once to map it to an action status for this action type, and
			// once to keep the raw number via setStatus.
			status = OPActionStatus.fromErrorCode(Integer.parseInt(statusString),
					data.getActionType());
			opServerResponse = new OPServerResponse(status, data.getActionType());
			opServerResponse.setStatus(Integer.parseInt(statusString));
			// On OK, order fields are copied exactly as received, with no URL decoding.
			if (status == OPActionStatus.OK) {
				opServerResponse.setOrderId(response.get("ORDERID"));
				opServerResponse.setAmount(response.get("AMOUNT"));
				opServerResponse.setCurrency(response.get("CURRENCY"));
				opServerResponse.setPayId(response.get("PAYID"));
				opServerResponse.setAcceptance(response
						.get("ACCEPTANCE"));
				opServerResponse.setPaymentMethod(response.get("PM"));
				opServerResponse.setBrand(OPBrand
						.fromName(response.get("BRAND")));
				opServerResponse.setActionStatus(OPActionStatus.OK);
			} else {
				// WEB_3D carries the same order fields as OK plus the HTML_ANSWER page.
				if (status == OPActionStatus.WEB_3D) {
					opServerResponse.setOrderId(response.get("ORDERID"));
					opServerResponse.setAmount(response.get("AMOUNT"));
					opServerResponse.setCurrency(response.get("CURRENCY"));
					opServerResponse.setPayId(response.get("PAYID"));
					opServerResponse.setAcceptance(response
							.get("ACCEPTANCE"));
					opServerResponse.setPaymentMethod(response.get("PM"));
					opServerResponse.setBrand(OPBrand
							.fromName(response.get("BRAND")));
					opServerResponse.setHtmlAnswer(response
							.get("HTML_ANSWER"));
					opServerResponse.setActionStatus(OPActionStatus.WEB_3D);
				} else
					applyErrors(response, opServerResponse);

			}

			break;
		case NewAlias:
			// A PostFinance new-alias reply has no STATUS to parse, so its HTML_ANSWER entry is
			// returned with status WEB_AUTH, whatever else the map holds.
			if (postFinance) {
				opServerResponse = new OPServerResponse(OPActionStatus.WEB_AUTH,
						data.getActionType());
				opServerResponse.setHtmlAnswer(response
						.get("HTML_ANSWER"));
				break;
			}
			statusString = response.get("STATUS");
			status = OPActionStatus.fromErrorCode(Integer.parseInt(statusString),
					data.getActionType());
			opServerResponse = new OPServerResponse(status, data.getActionType());
			opServerResponse.setStatus(Integer.parseInt(statusString));
			if (status == OPActionStatus.OK) {
				// ALIAS, BRAND, CARDNO and CN are URL-decoded with charSet because a captured
				// redirect leaves query values encoded; ED is used as received.
				opServerResponse.setPaymentId(OPUtils.urlDecode(response.get("ALIAS"), charSet));
				opServerResponse.setBrand(OPBrand.fromName(OPUtils.urlDecode(response.get("BRAND"), charSet)));
				opServerResponse.setCardNumber(OPUtils.urlDecode(response.get("CARDNO"), charSet));
				opServerResponse.setCardHolderName(OPUtils.urlDecode(response.get("CN"), charSet));
				opServerResponse.setExpiryDate(response.get("ED"));

			} else {
				// Unlike applyErrors, these NCERROR* fields are parsed without a catch, so any
				// missing or non-numeric one throws NumberFormatException.
				opServerResponse.setErrorAction(OPErrorAction.fromCode(Integer
						.parseInt(statusString)));
				opServerResponse.setCardNumberError(Integer.parseInt(response
						.get("NCERRORCARDNO")));
				opServerResponse.setNcError(Integer.parseInt(response
						.get("NCERROR")));
				opServerResponse.setCardHolderNameError(Integer.parseInt(response
						.get("NCERRORCN")));
				opServerResponse.setCvcError(Integer.parseInt(response
						.get("NCERRORCVC")));
			}
			break;
		// Unknown action types only log, leaving opServerResponse null as the return value.
		default:
			Log.e(logTag,
					"getResponse unknown getActionType:" + data.getActionType());
		}
		return opServerResponse;
	}

	/**
	 * Posts params to baseUrl + action and returns the reply map, which is also stored in
	 * responseMap. With waitRedirect, a redirect is captured rather than followed and its query
	 * string becomes the reply. Otherwise the body is parsed as XML, or kept as raw HTML for
	 * PostFinance new-alias calls. Each call builds its own client and connection manager and
	 * shuts the manager down at the end.
	 */
	private HashMap<String, String> doRequest(String action,
			List<NameValuePair> params, String charSet, boolean waitRedirect)
			throws IOException {
		Log.d(logTag, "doRequest: query=" + action);
		// Reset before executing so a capture from an earlier call isn't mistaken for this call's
		// redirect.
		redirected = false;
		boolean newAliasAction = action
				.equalsIgnoreCase(ServerUrls.NEW_ALIAS_ACTION);

		X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

		// seed only supplies default HttpParams; the client actually used is built over the
		// single-connection manager and the registry below.
		DefaultHttpClient seed = new DefaultHttpClient();
		SchemeRegistry registry = new SchemeRegistry();
		SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
		socketFactory.setHostnameVerifier(hostnameVerifier);
		// https is registered on 443 and plain http on 80, so baseUrl may use either scheme.
		registry.register(new Scheme("https", socketFactory, 443));
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		SingleClientConnManager mgr = new SingleClientConnManager(
				seed.getParams(), registry);
		DefaultHttpClient httpclient = new DefaultHttpClient(mgr,
				seed.getParams());
		if (waitRedirect)
			installRedirectHandler(httpclient);
		// This is a static, process-wide setting: it changes the default verifier for every
		// HttpsURLConnection in the app, not only this request.
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

		// The URL is baseUrl followed directly by action, with no separator added.
		HttpPost httppost = new HttpPost(baseUrl + action);

		if (isNotEmpty(charSet)) {
			// With a charSet, the form body is encoded in it; without one, UrlEncodedFormEntity
			// falls back to its ISO-8859-1 default.
			seed.getParams().setParameter("http.protocol.content-charset", charSet);
			httppost.setEntity(new UrlEncodedFormEntity(params, charSet));
		} else
			httppost.setEntity(new UrlEncodedFormEntity(params));
		// If the redirect handler is installed, it may set responseMap and redirected during this
		// call.
		HttpResponse response = httpclient.execute(httppost);
		// The body is either read, or drained after a captured redirect, before the connection
		// manager is shut down.
		try {
			// A captured redirect has already filled responseMap
			if (!redirected) {
				// PostFinance new-alias replies are kept whole as HTML_ANSWER instead of parsed as
				// XML.
				if (postFinance && newAliasAction)
					responseMap = toHtmlAnswerMap(response.getEntity());
				else
					responseMap = parseResponse(response.getEntity());
			} else if (response.getEntity() != null)
				response.getEntity().consumeContent();
		} finally {
			// In finally so the single connection is shut down even when reading or parsing the
			// body throws.
			mgr.shutdown();
		}
		Log.v(logTag, "'request' respond=" + responseMap.toString());
		return responseMap;

	}

	/**
	 * Collects the root element's attributes into a map with upper-cased names, plus the
	 * HTML_ANSWER value under each ncresponse element. An empty or blank body gives an empty map
	 * without parsing.
	 */
	private HashMap<String, String> parseResponse(HttpEntity respond)
			throws IOException {
		HashMap<String, String> responseMap = new HashMap<String, String>();
		XmlResponseParser parser = new XmlResponseParser();
		// Decodes the body with the entity's declared charset, falling back to ISO-8859-1.
		String respondString = EntityUtils.toString(respond);
		if (respondString != null && respondString.trim().length() != 0) {
			Document doc = parser.parse(respondString);
			// Get the root element
			Node root = doc.getDocumentElement();

			NamedNodeMap attrs = root.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				responseMap.put(attr.getNodeName().toUpperCase(),
						attr.getNodeValue());
				if (attr.hasChildNodes()) {
					Node child = (Node) attr.getChildNodes();
					responseMap.put(child.getNodeName().toUpperCase(),
							child.getNodeValue());
				}
			}
			NodeList ncrespones = doc
					.getElementsByTagName("ncresponse");
			// If several ncresponse elements exist, each overwrites HTML_ANSWER, so the last one
			// in document order wins.
			for (int i = 0; i < ncrespones.getLength(); i++) {
				Element authElement = (Element) ncrespones.item(i);
				String html_answer = parser.getElementValue(authElement,
						"HTML_ANSWER");
				responseMap.put("HTML_ANSWER", html_answer);
			}
		}
		return responseMap;
	}

	/**
	 * Copies every entry into a form pair; the pairs follow the map's iteration order.
	 */
	private List<NameValuePair> toNameValuePairs(
			Map<String, String> parameters2) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>(
				parameters2.size());
		for (String key : parameters2.keySet()) {
			params.add(new BasicNameValuePair(key, parameters2.get(key)));
		}
		return params;
	}

	/**
	 * Copies the card holder, expiry date and field error codes from the request's card,
	 * overwriting whatever the reply set for those fields.
	 */
	private void applyPayData(OPServerResponse opServerResponse, OPPayData data) {
		opServerResponse.setCardHolderName(data.getCard().getCardHolder());
		opServerResponse.setExpiryDate(data.getCard().getExpiryDate());
		opServerResponse.setCardHolderNameError(data.getCard().getCardHolderNameError());
		opServerResponse.setCardNumberError(data.getCard().getCardNumberError());
		opServerResponse.setCvcError(data.getCard().getCvcError());
	}

	/**
	 * STATUS must parse or NumberFormatException propagates. NCERROR and NCSTATUS are optional: a
	 * missing or non-numeric value is skipped and that field keeps its prior value. NCERRORPLUS is
	 * copied as is, even when null.
	 */
	private void applyErrors(HashMap<String, String> response,
			OPServerResponse opServerResponse) {
		opServerResponse.setErrorAction(OPErrorAction.fromCode(Integer
				.parseInt(response.get("STATUS"))));
		opServerResponse.setNcErrorPlus(response.get("NCERRORPLUS"));
		try {
			opServerResponse.setNcError(Integer.parseInt(response
					.get("NCERROR")));
		} catch (NumberFormatException e) {
		}
		try {
			opServerResponse.setNcStatus(Integer.parseInt(response
					.get("NCSTATUS")));
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * The handler writes into this instance's responseMap and redirected fields.
	 */
	private void installRedirectHandler(DefaultHttpClient httpclient) {
		httpclient.setRedirectHandler(new LocationRedirectHandler(this));
	}

	private boolean isNewAlias(OPPayData data) {
		return data.getActionType() == OPPayType.NewAlias;
	}

	private boolean isNotEmpty(String string) {

		return string != null && string.length() > 0;
	}

	/**
	 * Builds the reply of a CVC alias payment. STATUS maps to the action status. On OK, brand and
	 * card number are URL-decoded with charSet and the order fields are copied; any other status,
	 * WEB_3D included, goes to applyErrors.
	 */
	private OPServerResponse buildAliasResponse(
			HashMap<String, String> response, OPPayData data, String charSet) {
		OPActionStatus status = OPActionStatus.fromErrorCode(Integer.parseInt(response
				.get("STATUS")), data
				.getActionType());
		OPServerResponse opServerResponse = new OPServerResponse(
				status, data.getActionType());
		opServerResponse.setStatus(Integer.parseInt(response
				.get("STATUS")));
		if (status == OPActionStatus.OK) {
			opServerResponse.setBrand(OPBrand.fromName(OPUtils.urlDecode(response.get("BRAND"), charSet)));
			opServerResponse.setCardNumber(OPUtils.urlDecode(response.get("CARDNO"), charSet));

			opServerResponse.setPaymentMethod(response
					.get("PM"));
			opServerResponse
					.setOrderId(response.get("ORDERID"));
			opServerResponse.setCurrency(response
					.get("CURRENCY"));
			opServerResponse.setAmount(response.get("AMOUNT"));
			opServerResponse.setPayId(response.get("PAYID"));
			opServerResponse.setAcceptance(response
					.get("ACCEPTANCE"));
		} else
			applyErrors(response, opServerResponse);

		return opServerResponse;
	}

	/**
	 * Picks alias-payment parameters for credit cards or the three debit card types, passing
	 * cardChanged, and posts them to PAYMENT_ACTION without redirect capture. Other card types log
	 * and return null with no request.
	 */
	private HashMap<String, String> getAliasPaymentResult(OPPayData data,
			OPCredentials merchantCredentials, Context context, String charSet)
			throws IOException {
		HashMap<String, String> result = null;
		Map<String, String> parameters = null;
		switch (data.getCard().getCardType()) {
		case CreditCard:
			parameters = CardPaymentRequests.creditCardAliasPaymentParams(data,
					merchantCredentials, context, charSet, cardChanged);
			break;
		case DebitCardDE:
		case DebitCardAT:
		case DebitCardNL:
			parameters = CardPaymentRequests.debitCardAliasPaymentParams(data,
					merchantCredentials, context, charSet, cardChanged);
			break;
		default:
			Log.e(logTag, "getResultAliasPayment unknown payment type");
		}

		if (parameters != null)
			result = doRequest(ServerUrls.PAYMENT_ACTION,
					toNameValuePairs(parameters), charSet, false);

		return result;
	}

	/**
	 * Posts alias-plus-CVC parameters to ALIAS_PAYMENT_ACTION; null parameters give a null result
	 * and no request.
	 */
	private HashMap<String, String> getPaymentWithAliasResult(OPPayData data,
			String CVC, OPCredentials merchantCredentials, Context context,
			String charSet) throws IOException {
		HashMap<String, String> result = null;

		Map<String, String> parameters = CardPaymentRequests.aliasPaymentWithCvcParams(data, CVC, merchantCredentials,
				context, charSet);
		if (parameters != null)
			result = doRequest(ServerUrls.ALIAS_PAYMENT_ACTION,
					toNameValuePairs(parameters), charSet, false);

		return result;
	}

	/**
	 * Wraps the whole body text as the single HTML_ANSWER entry.
	 */
	private HashMap<String, String> toHtmlAnswerMap(HttpEntity entity)
			throws IOException {
		HashMap<String, String> answer = new HashMap<String, String>();

		answer.put("HTML_ANSWER", EntityUtils.toString(entity));
		return answer;
	}

	/**
	 * NewPaymentWithSaveAlias is not counted here; only NewAlias and PaymentWithAlias are.
	 */
	private boolean isAliasType(OPPayData data) {
		return data.getActionType() == OPPayType.NewAlias
				|| data.getActionType() == OPPayType.PaymentWithAlias;
	}

	/**
	 * Picks new-payment parameters by card type and posts them to PAYMENT_ACTION without redirect
	 * capture; unknown card types log and return null.
	 */
	private HashMap<String, String> getNewPaymentResult(OPPayData data,
			OPCredentials merchantCredentials, Context context, String charSet)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, IOException {
		HashMap<String, String> result = null;
		Map<String, String> parameters = null;
		switch (data.getCard().getCardType()) {

		case CreditCard:
			parameters = CardPaymentRequests.creditCardPaymentParams(data, merchantCredentials,
					context, charSet);
			break;
		case DebitCardDE:
		case DebitCardAT:
		case DebitCardNL:
			parameters = CardPaymentRequests.debitCardPaymentParams(data, merchantCredentials,
					context, charSet);
			break;
		default:
			Log.e(logTag, "getResultNewPayment unknown payment type");
		}

		if (parameters != null) {
			result = doRequest(ServerUrls.PAYMENT_ACTION,
					toNameValuePairs(parameters), charSet, false);
		}

		return result;
	}

	/**
	 * Same card-type dispatch as getNewPaymentResult, but posts to NEW_ALIAS_ACTION with redirect
	 * capture on, so a redirect's query string becomes the result.
	 */
	private HashMap<String, String> getNewAliasResult(OPPayData data,
			OPCredentials merchantCredentials, Context context, String charSet)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, IOException {
		HashMap<String, String> result = null;
		Map<String, String> parameters = null;
		switch (data.getCard().getCardType()) {

		case CreditCard:
			parameters = CardPaymentRequests.creditCardNewAliasParams(data,
					merchantCredentials, context, charSet);
			break;
		case DebitCardDE:
		case DebitCardAT:
		case DebitCardNL:
			parameters = CardPaymentRequests.debitCardNewAliasParams(data,
					merchantCredentials, context, charSet);
			break;
		default:
			Log.e(logTag,
					"getResultNewAlias unknown payment type:"
							+ data.getCard().getCardType());
		}

		if (parameters != null)
			result = doRequest(ServerUrls.NEW_ALIAS_ACTION,
					toNameValuePairs(parameters), charSet, true);

		return result;
	}

	/**
	 * Dispatches by action type to the matching helper, builds the response, then adds card data
	 * taken from the request. A null result from a helper reaches buildResponse, which throws when
	 * it reads STATUS.
	 */
	public OPServerResponse sendRequest(OPPayData aPayData,
			OPCredentials merchantCredentials, Context context, String charSet)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, IOException {
		// Has to be set before any request, because doRequest and buildResponse both read
		// postFinance.
		postFinance = aPayData.getCard().getBrand() == OPBrand.POSTFINANCE;
		HashMap<String, String> paymentResult = null;
		switch (aPayData.getActionType()) {

		case NewPayment:
		case NewPaymentWithSaveAlias:
			paymentResult = getNewPaymentResult(aPayData,
					merchantCredentials, context, charSet);
			break;
		case PaymentWithAlias:
			paymentResult = getAliasPaymentResult(aPayData,
					merchantCredentials, context, charSet);
			break;
		case NewAlias:
			paymentResult = getNewAliasResult(aPayData,
					merchantCredentials, context, charSet);
			break;
		default:
			Log.e(logTag,
					"sendRequest getActionType error:"
							+ aPayData.getActionType());
		}

		OPServerResponse opServerResponse = buildResponse(paymentResult,
				aPayData, charSet);
		// Only OK replies for NewAlias or PaymentWithAlias get request-side card data. The card
		// number and alias are copied from the request only for PaymentWithAlias, and not when a
		// PostFinance card has pay type NewPayment; a new alias takes them from the reply.
		if (isAliasType(aPayData)
				&& opServerResponse.getActionStatus() == OPActionStatus.OK) {
			if (!isNewAlias(aPayData)
					&& !(postFinance && aPayData.getPayType() == OPPayType.NewPayment)) {
				opServerResponse.setCardNumber(aPayData.getCard()
						.getCardNumber());
				opServerResponse.setPaymentId(aPayData.getCard()
						.getAlias());
			}

			// Runs for both alias types, so the holder name and expiry decoded from a NewAlias
			// reply are replaced by the request's values.
			applyPayData(opServerResponse, aPayData);

		}
		// For PostFinance cards, the request's pay type is copied on an OK alias payment or on a
		// FAILD status.
		if (postFinance) {
			if (aPayData.getActionType() == OPPayType.PaymentWithAlias
					&& opServerResponse.getActionStatus() == OPActionStatus.OK)
				opServerResponse.setPayType(aPayData.getPayType());
			else if (opServerResponse.getActionStatus() == OPActionStatus.FAILD)
				opServerResponse.setPayType(aPayData.getPayType());
		}

		return opServerResponse;
	}

	/**
	 * Pays with a stored alias plus CVC. It doesn't set postFinance, so doRequest sees the value
	 * left by the latest sendRequest. The alias becomes the payment id only for alias action
	 * types, while card data from the request is applied in every case.
	 */
	public OPServerResponse sendPaymentWithAlias(
			OPPayData aPayData, String CVC,
			OPCredentials merchantCredentials, Context context, String charSet)
			throws IOException {
		HashMap<String, String> result = getPaymentWithAliasResult(aPayData,
				CVC, merchantCredentials, context, charSet);

		OPServerResponse opServerResponse = buildAliasResponse(result, aPayData, charSet);
		if (isAliasType(aPayData)) {
			opServerResponse.setPaymentId(aPayData.getCard().getAlias());

		}
		applyPayData(opServerResponse, aPayData);
		return opServerResponse;
	}
	
	/**
	 * Read only by getAliasPaymentResult, which passes it to the alias-payment parameter builders;
	 * it stays false until setCardChanged is called.
	 */
	private boolean cardChanged;
	
	public void setCardChanged(boolean cardChanged) {
		this.cardChanged = cardChanged;
	}
}
