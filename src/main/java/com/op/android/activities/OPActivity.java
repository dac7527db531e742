/*
 * Base activity that checks payment data, picks a payment screen, starts it for a result and turns
 * that result into calls to the abstract onPaymentSuccess, onPaymentError or onCancelled.
 * Subclasses call sendNewRequest or sendHiddenNewRequest. Both trim the currency, validate through
 * validatePayData, put PAY_DATA and CREDENTIALS into a Bundle and start OPNewOrderActivity,
 * OPCreditCardActivity, OPDirectDebitActivity or OPHiddenActivity. In onActivityResult, a
 * cancelled or refused alias payment is sent again through retryPayment, which sets retrying so
 * the next request opens the new order screen. onCreate must run before any alert, because it sets
 * context.
 */
package com.op.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.op.android.card.OPBrand;
import com.op.android.card.OPCardListItem;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPUtils;
import com.op.android.utils.OPUtils.resTypes;
import com.op.android.utils.OPVisualMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that starts the payment screens and dispatches their results.
 */
public abstract class OPActivity extends BasePaymentActivity {


	/**
	 * One-shot text set by setStartupMessage when an alias payment is refused; addStartupMessage
	 * puts it on the next screen it builds, then clears it.
	 */
	private String startupMessage;

	/**
	 * Set by retryPayment and cleared by sendNewRequest, so exactly one following request skips
	 * the action-type routing.
	 */
	private boolean retrying;
	/**
	 * Assigned in onCreate and used for alerts and string lookups, so it is null before onCreate
	 * runs.
	 */
	private Context context;
	private static final String TAG7 = OPActivity.class.getName();
	/**
	 * Overwritten by every send call; retryPayment reads it to resend to the same backend.
	 */
	public static boolean production;
	/**
	 * Sends the payment requests to ServerUrls.SECONDARY_BASE_URL instead of the primary one; read
	 * once, when the first request is sent.
	 */
	public static boolean useSecondaryServer;
	private static boolean sendingHidden = false;

	public static enum Backend {
		TEST, PRODUCTION;
	}




	/**
	 * Returns the subclass's scheme when getCustomVisualMaster gives one; otherwise builds a fresh
	 * default scheme on every call.
	 */
	private OPVisualMaster getVisualMaster() {
		if (getCustomVisualMaster() != null) {
			return getCustomVisualMaster();
		} else {
			return createDefaultVisualMaster();
		}
	}



	/**
	 * Looks up a string resource by its name; any exception, such as an unknown name, yields an
	 * empty string instead.
	 */
	private String getStringByName(String screen) {
		String description = "";
		try {
			description = context.getString(OPUtils.getResourceId(context, resTypes.STRING, screen));
		} catch (Exception local27) {
		}

		return description;
	}


	/**
	 * Reads the payment and credentials back from the returned intent and resends them; because
	 * retrying is set first, sendNewRequest opens OPNewOrderActivity whatever the action type is.
	 */
	private void retryPayment(Intent data) {
		OPPayData paymentData = (OPPayData) OPUtils.getParcelableExtra(data, "PAY_DATA");
		retrying = true;
		sendNewRequest(paymentData, (OPCredentials) OPUtils.getParcelableExtra(data, "CREDENTIALS"), production ? Backend.PRODUCTION : Backend.TEST);
	}

	/**
	 * False when the intent carries no PAY_DATA.
	 */
	private boolean isPaymentWithAlias(Intent data) {

		OPPayData pd = (OPPayData) OPUtils.getParcelableExtra(data, "PAY_DATA");

		if (pd != null) {
			return pd.getActionType() == OPPayType.PaymentWithAlias;
		} else {
			return false;
		}

	}



	/**
	 * Credit cards go to OPCreditCardActivity and all other card types to OPDirectDebitActivity.
	 * The visual scheme is added before the bundle, so a bundle key with the same name replaces
	 * the scheme's value, and brand and type are written last.
	 */
	private Intent buildPaymentIntent(OPPayData payData,Bundle bundle){

		Intent intent;

		if(payData.getCard().getCardType()== OPCardType.CreditCard){
			intent = new Intent(this, OPCreditCardActivity.class);
		}else{
			intent = new Intent(this, OPDirectDebitActivity.class);
		}

		//if visual Master is preset
		if (getVisualMaster() != null) {
			intent.putExtras(getVisualMaster().getVisualScheme());
		}

		intent.putExtras(bundle);

		putCharset(intent, getCharset());

		addStartupMessage(intent);


		OPUtils.putParcelableExtra(intent, CardPaymentRequests.payBrandParam, payData.getCard().getBrand());
		OPUtils.putParcelableExtra(intent, CardPaymentRequests.payTypeParam, payData.getCard().getCardType());
		return intent;
	}



	/**
	 * True for null, empty or whitespace-only input: "  " gives true, "123" gives false.
	 */
	private boolean isBlank(String input) {
		if (input == null || input.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Writes the message only when it is not blank, then clears it so that only one started screen
	 * receives it.
	 */
	private void addStartupMessage(Intent intent) {

		if (startupMessage != null && startupMessage.trim().length() != 0) {
			OPUtils.putStringExtra(intent, "STARTUP_MSG", startupMessage);
			startupMessage = null;
		}

	}

	private void setStartupMessage(String msg) {
		startupMessage = msg;
	}

	/**
	 * The direct-debit brands, BCMC and POSTFINANCE always need the hidden activity; any other
	 * brand needs it only when a card number is present.
	 */
	private boolean needsHiddenActivity(OPPayData opPayData) {

		boolean ret = true;

		switch (opPayData.getCard().getBrand()) {

			case DIRECTDEBITS_AT:
			case DIRECTDEBITS_DE:
			case DIRECTDEBITS_NL:
			case BCMC:
			case POSTFINANCE:
				ret = true;
				break;
			default:
				ret = isBlank(opPayData.getCard().getCardNumber()) ? false : true;
				break;

		}

		return ret;
	}


	/**
	 * Runs before validation, so " EUR " becomes "EUR" and passes the three-character check.
	 */
	private void trimCurrency(OPPayData payData) {
		if (payData.getCurrency() != null) {
			payData.setCurrency(payData.getCurrency().trim());
		}
	}


	/**
	 * Clears the reference and message of a new payment response.
	 *
	 * @param response
	 */
	private void clearResponseFields(OPServerResponse response) {
		// Only NewPayment responses lose their reference and message; a null response is ignored.
		if (response != null && response.getPayType() == OPPayType.NewPayment) {
			response.setReference("");
			response.setMessage("");
		}
	}

	/**
	 * Builds a new list on each call, in this fixed order.
	 */
	public static ArrayList<OPCardListItem> getDefaultCardList() {
		ArrayList<OPCardListItem> opcards = new ArrayList<OPCardListItem>();
		opcards.add(OPCardListItem.americanExpress());
		opcards.add(OPCardListItem.visa());
		opcards.add(OPCardListItem.masterCard());
		opcards.add(OPCardListItem.dinersClub());
		opcards.add(OPCardListItem.jcb());
		opcards.add(OPCardListItem.directDebitDe());
		opcards.add(OPCardListItem.directDebitNl());
		opcards.add(OPCardListItem.directDebitAt());
		opcards.add(OPCardListItem.maestro());
		opcards.add(OPCardListItem.bcmc());
		opcards.add(OPCardListItem.postFinance());
		return opcards;
	}

	public static List<OPCardListItem> getCardList() {
		return getDefaultCardList();
	}

	/**
	 * Default scheme: even rows are light blue, rgb(210, 225, 248), and odd rows are white.
	 */
	private OPVisualMaster createDefaultVisualMaster() {
		OPVisualMaster visualMaster = new OPVisualMaster();
		visualMaster.setEvenColor(Color.rgb(210, 225, 248));
		visualMaster.setOddColor(Color.WHITE);
		return visualMaster;
	}

	private List<OPCardListItem> cardList;

	/**
	 * Falls back to the default card list when cardList is null or empty.
	 */
	private List<OPCardListItem> getCardListOrDefault() {
		return (cardList != null && !cardList.isEmpty()) ? cardList : getCardList();
	}

	/**
	 * Subclasses override this to supply their own visual scheme; null selects the default.
	 */
	protected OPVisualMaster getCustomVisualMaster() {
		return null;
	}


	/**
	 * Like sendNewRequest, but goes straight to OPHiddenActivity whenever the needed card details
	 * are already present. A validation error is reported through onPaymentError and no screen is
	 * started.
	 */
	public void sendHiddenNewRequest(OPPayData payData, OPCredentials payCred, Backend aEnviromnent) {

		sendingHidden = true;

		production = aEnviromnent == Backend.PRODUCTION;

		trimCurrency(payData);

		OPErrorAction error = validatePayData(payData);

		if (error != null) {
			onPaymentError(payData.getActionType(), error);
		}else {

			Bundle bundle = new Bundle();

			bundle.putParcelable("CREDENTIALS", payCred);

			bundle.putParcelable("PAY_DATA", payData);

			// For new payments and aliases: the direct-debit brands, BCMC and POSTFINANCE always
			// use the hidden activity (request 83746); other brands use it only when a card number
			// is given, and otherwise open OPNewOrderActivity (request 123123) to collect the
			// number.
			switch (payData.getActionType()) {

			case NewAlias:
			case NewPayment:
			case NewPaymentWithSaveAlias: {

				Intent intent;

				OPBrand brand = payData.getCard().getBrand();

				switch (brand) {
				case DIRECTDEBITS_AT:
				case DIRECTDEBITS_DE:
				case DIRECTDEBITS_NL:
				case BCMC:
					intent = new Intent(this, OPHiddenActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 83746);
					break;
				case POSTFINANCE:
					// POSTFINANCE's action type is replaced on payData itself, after that object
					// has already been put into the bundle.
					payData.setActionType(getPayType(payData, false));
					intent = new Intent(this, OPHiddenActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 83746);
					break;
				default: {

					if (isBlank(payData.getCard().getCardNumber())) {
						intent = new Intent(this, OPNewOrderActivity.class);

						if (getVisualMaster() != null) {
							intent.putExtras(getVisualMaster().getVisualScheme());
						}
						intent.putExtras(bundle);
						startActivityForResult(intent, 123123);
					} else {
						intent = new Intent(this, OPHiddenActivity.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 83746);
					}
					break;
				}
				}

				break;
			}
			case PaymentWithAlias:

			 	// Uses the hidden activity (request 1028376) only when a CVC is present; the break
			 	// inside the if leaves the switch. Otherwise control falls through to the entry
			 	// screen to collect the missing details.
			 	if (needsHiddenActivity(payData)) {

					if (!isBlank(payData.getCard().getCvc())) {
						Intent intent = new Intent(this, OPHiddenActivity.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 1028376);
						break;
					} // else go ahead
				}

				startActivityForResult(buildPaymentIntent(payData,bundle), 97234);

				break;
			default:
				Log.e(TAG7, "sendHiddenNewRequest unknow PayType:" + payData.getActionType());
				break;
			}
		}

	}

	/**
	 * Called with the failing action type when validation fails or the server reports a failure.
	 */
	protected abstract void onPaymentError(OPPayType payType, OPErrorAction error);

	/**
	 * Also called for AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN, after an alert is shown.
	 */
	protected abstract void onPaymentSuccess(OPServerResponse response);

	protected abstract void onCancelled();

	/**
	 * Returns the first validation error found, or null when the data is valid. NewAlias needs
	 * only an order id. Other types also need an amount of at least zero (0 passes, -1 gives
	 * EMPTY_AMOUNT) and a currency of exactly three characters ("EURO" gives INCORRECT_CURRENCY).
	 */
	private OPErrorAction validatePayData(OPPayData payData) {
		if (payData.getActionType() == null) {
			return OPErrorAction.UNKNOWN_ACTION_TYPE;
		}else {
			if (payData.getActionType() == OPPayType.NewAlias) {
				if (payData.getOrderId() == null || payData.getOrderId().equals("")) {
					return OPErrorAction.EMPTY_PAYMENT_ID;
				}else {
					return null;
				}
			}else {
				if (payData.getOrderId() == null || payData.getOrderId().equals("")) {
					return OPErrorAction.EMPTY_PAYMENT_ID;
				}

				if (payData.getAmount() < 0) {
					return OPErrorAction.EMPTY_AMOUNT;
				}

				if (payData.getCurrency() == null || payData.getCurrency().equals("")) {
					return OPErrorAction.INCORRECT_CURRENCY;
				}else if (payData.getCurrency().length() > 3 || payData.getCurrency().length() < 3) {
					return OPErrorAction.INCORRECT_CURRENCY;
				}
			}

			return null;
		}
	}

	public void sendNewRequest(OPPayData payData, OPCredentials payCred, Backend aEnviromnent) {

		sendingHidden = false;

		production = aEnviromnent == Backend.PRODUCTION;

		trimCurrency(payData);

		OPErrorAction error = validatePayData(payData);

		if (error != null) {
			onPaymentError(payData.getActionType(), error);
		} else {
			Bundle bundle = new Bundle();
			bundle.putParcelable("PAY_DATA", payData);
			bundle.putParcelable("CREDENTIALS", payCred);
			// Copied into an ArrayList because putParcelableArrayList accepts only that type.
			bundle.putParcelableArrayList("CARDS", new ArrayList<OPCardListItem>(getCardListOrDefault()));

			if (!retrying) {

				switch (payData.getActionType()) {
				case NewAlias:
				case NewPayment:
				case NewPaymentWithSaveAlias:
					startActivityForResult(buildNewOrderIntent(bundle), 123123);
					break;
				case PaymentWithAlias:
					startActivityForResult(buildPaymentIntent(payData,bundle), 97234);
					break;
				default:
					Log.e(TAG7, "sendNewRequest unknown gePayType:" + payData.getActionType());
					break;
				}

			}else {
				// The flag is cleared before the screen starts, so the retry affects only this
				// request.
				retrying = false;
				startActivityForResult(buildNewOrderIntent(bundle), 123123);
			}
		}

	}


	/**
	 * Builds the OPNewOrderActivity intent, merging extras in the same order as buildPaymentIntent
	 * but without brand and type.
	 */
	private Intent buildNewOrderIntent(Bundle data){

		Intent intent = new Intent(this, OPNewOrderActivity.class);

		if (getVisualMaster() != null) {
			intent.putExtras(getVisualMaster().getVisualScheme());
		}


		intent.putExtras(data);

		putCharset(intent, getCharset());

		addStartupMessage(intent);

		return intent;
	}

	/**
	 * OK sets RESULT_OK with the RESPONSE but leaves the activity open. WEB_3D decodes the Base64
	 * description as HTML and opens OPWebflowActivity (request 3245). A refused or uncertain
	 * failure returns the response and finishes. Any other failure only shows an alert, and other
	 * statuses are ignored.
	 */
	@Override
	public void handleError(OPServerResponse response) {

		if (response.getStatus() == OPActionStatus.OK) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("RESPONSE", response);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);

		} else if(response.getStatus() == OPActionStatus.WEB_3D) {
			Intent intent = new Intent(this, OPWebflowActivity.class);
			intent.putExtra("HTML", OPUtils.decodeBase64(response.getDescription()));
			startActivityForResult(intent, 3245);
		} else if(response.getStatus() == OPActionStatus.FAILD) {

			if (response.getErrorAction() == OPErrorAction.AUTHORIZATION_REFUSED || response.getErrorAction() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN) {

				OPServerResponse res = response;

				Bundle bundle = new Bundle();

				bundle.putParcelable("RESPONSE", res);

				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);

				finish();

			}else{

				Log.d(TAG7,response.toString());

				OPUtils.showAlert(response.getErrorAction().getDescription(this),context);

			}

		}

	}

	@Override
	public void handleResponse(final OPServerResponse response) {
		// Logs each link in the chain that the final alert depends on, then shows the error
		// description when the response carries one.
		Log.e(TAG7, "response="+response);

		if (response == null) {
			Log.d(TAG7, "response == null");
			return;
		}
		if (response.getErrorAction() == null) {
			Log.e(TAG7, "response.getErrorStatus() == null");
			return;
		}
		if (response.getErrorAction().getDescription(this) == null) {
			Log.e(TAG7, "response.getErrorStatus().getErrorDescription(this) == null");
		}
		if (context == null) {
			Log.e(TAG7, "mContext == null");
		}

		OPUtils.showAlert(response.getErrorAction().getDescription(this), context);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG7,"onActivityResult");

		switch (resultCode) {

			case RESULT_CANCELED:

				Log.i(TAG7,"resultCode == RESULT_CANCELED");

				// A cancelled alias payment is reopened on the new order screen rather than
				// reported as cancelled.
				if (isPaymentWithAlias(data)) {
					retryPayment(data);
				}else {
					onCancelled();
				}

				break;

			case RESULT_OK:

				Bundle bundle = data.getExtras();

				OPServerResponse response = (OPServerResponse) bundle.getParcelable("RESPONSE");

				clearResponseFields(response);

				// The description is blanked for every status, after clearResponseFields has run.
				response.setDescription("");

				switch (response.getStatus()) {

					case OK:

						// New aliases get no success alert; every other pay type shows the
						// localized msg_success1_body text.
						if(response.getPayType()!=OPPayType.NewAlias){
							OPUtils.showAlert(getStringByName("msg_success1_body"), context);
						}

						onPaymentSuccess(response);

						break;
					case FAILD:

						switch (response.getErrorAction()) {

							case AUTHORIZATION_REFUSED:

								// A refused alias payment stores the refusal text and retries, so
								// the text appears as the startup message on the reopened new
								// order screen.
								if (isPaymentWithAlias(data)) {
									setStartupMessage(response.getErrorAction().getDescription(this));
									retryPayment(data);
								}else {
									OPUtils.showAlert(response.getErrorAction().getDescription(this), context);
									onPaymentError(response.getPayType(), response.getErrorAction());
								}

								break;

							case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN:

								OPUtils.showAlert(response.getErrorAction().getDescription(this), context);
								// An uncertain outcome is reported as a success, after the alert.
								onPaymentSuccess(response);

								break;

								case WEB3D_CANCEL:

									onPaymentError(response.getPayType(), response.getErrorAction());

									break;

							default:
									onPaymentError(response.getPayType(), response.getErrorAction());
									break;


						}

						break;

					// No action is taken here.
					case WEB_3D:

						break;
				}


				break;

		}
	}


	/**
	 * Set from the application context in onCreate; null until an OPActivity has been created.
	 */
	public static String packageName;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		OPActivity.packageName = getApplicationContext().getPackageName();
		context = this;
	}




}
