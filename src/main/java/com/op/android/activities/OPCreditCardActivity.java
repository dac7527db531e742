/*
 * Runs the card entry screen: onCreate reads the PAY_DATA and CREDENTIALS extras, keeps an
 * untouched copy of the pay data, finds the views, hides rows and attaches validators by card
 * brand, prefills known card data and applies optional style extras. Each validity change calls
 * updateBuyButton, which enables the button only when validateAll() and formReady both hold.
 * Server results arrive in handleError or handleResponse. 3-D Secure and web-auth pages open
 * OPWebflowActivity under request codes that onActivityResult matches to reach handlePaymentCheck
 * or handleWebAuthResult. The final outcome goes back to the caller as a "RESPONSE" parcelable
 * with RESULT_OK. State shared across these steps: payData, originalPayData, serverResponse,
 * formReady and paymentChecking.
 */
package com.op.android.activities;

import static com.op.android.utils.OPUtils.resTypes.DRAWABLE;
import static com.op.android.utils.OPUtils.resTypes.ID;
import static com.op.android.utils.OPUtils.resTypes.LAYOUT;
import static com.op.android.utils.OPUtils.resTypes.STRING;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.op.android.activities.validation.ChangeTracker;
import com.op.android.activities.validation.RangeValidationWatcher;
import com.op.android.activities.validation.ValidationListener;
import com.op.android.card.CardBrands;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPProgressTask;
import com.op.android.net.OPProgressTask.RequestType;
import com.op.android.net.OPServerResponse;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.net.OPWebflowResultWrapper.OPWebflowResult;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Card payment screen for entering card holder, card number, expiry date and CVC.
 */

public class OPCreditCardActivity extends BasePaymentActivity implements ValidationListener {

	/**
	 * Log tag used by handleError and handleResponse.
	 */
	static final String TAG8 = OPCreditCardActivity.class.getName();

	/* UI references */

	EditText cardHolderField;
	EditText expiryField;
	EditText cardNumberField;
	EditText cvcField;

	private Button buyButton;
	private RelativeLayout rootLayout, logoLayout;
	private LinearLayout ownerLayout, expiryLayout, cardNumberLayout;
	private RelativeLayout rememberLayout, orderLayout;

	private ImageButton rememberInfoButton;
	private ImageButton cvcInfoButton;
	private ImageView cardIcon;
	/**
	 * Loaded in onCreate with fixed bounds and handed to the base class through getCardIcon.
	 */
	private Drawable errorIcon;

	/* Data */

	OPPayData payData;
	/**
	 * Snapshot taken in onCreate before payData is touched. After a failure a fresh copy of it
	 * replaces payData, so alias and card data written during a failed attempt are not carried
	 * into the retry.
	 */
	OPPayData originalPayData;
	OPCredentials credentials;
	/**
	 * Replaced by handleError unless a payment check is running. reportError, handlePaymentCheck
	 * and handleWebAuthResult read it, so they assume an earlier handleError call has set it.
	 */
	private OPServerResponse serverResponse;
	Context context;

	private OPFontTextView paymentIdView;
	CheckBox rememberCheck;
	private OPFontTextView saveCardTitle, expiryTitle;
	private OPFontTextView cardHolderTitle, cardNumberTitle;

	private OPFontTextView expiryLabel, cvcLabel;

	/* System */

	boolean dateDialogShown = false;
	/**
	 * Set before the CHECK_PAYMENT task starts; while true, handleError merges the incoming
	 * response into serverResponse instead of replacing it.
	 */
	boolean paymentChecking;

	/* Logic */

	private Boolean formReady = false; // true once the expiry date is set or not needed

	/**
	 * Gets trimmed text from EditText
	 * @return String
	 */
	String getTrimmedText(EditText edit) {
		// Starts empty so a null field or null text gives "" and never null.
		String formdata = "";
		if (edit != null) {
			if (edit.getText() != null) {
				formdata = edit.getText().toString().trim();
			}
		}
		return formdata;
	}

	String stripSeparator(String text) {
		// Removes every occurrence of the separator string from getSeparator, leaving the date
		// digits only.
		return text.replace(getSeparator(), "");
	}

	/**
	 * Sets expiry date in correct format.
	 * @param month int
	 * @param year int
	 */
	private void setExpiryDate(int month, int year) {
		// The month passes through CardBrands.padTwoDigits and the year is appended as given, so
		// month 3 and year 2027 give the padded month, the separator, then "2027". Missing picker
		// extras arrive here as 0.
		StringBuilder expiry = new StringBuilder();
		expiry.append(CardBrands.padTwoDigits(month));
		expiry.append(getSeparator());
		expiry.append(year);

		expiryField.setText(expiry);
		// Without this flag updateBuyButton keeps the button disabled; onActivityResult calls
		// updateBuyButton right after this method.
		formReady = true;
	}

	@SuppressWarnings("unchecked")
	private void handleWebAuthResult(Intent result) {
		// A DECLINED 3-D Secure outcome stops here, before the web-auth map is read.
		if (((OPWebflowResultWrapper) result.getSerializableExtra("RESULT_3D_SEC"))
				.getWebflowResult() == OPWebflowResult.DECLINED) {
			reportError(OPErrorAction.AUTHORIZATION_REFUSED);
			return;
		}

		HashMap<String, Object> resultMap = (HashMap<String, Object>) result
				.getSerializableExtra("RESULT_WEB_AUTH");

		OPActionStatus status;
		// A missing map, a missing or non-numeric STATUS, or a wrong value type throws inside this
		// block; all of these become FAILD and are reported as AUTHORIZATION_REFUSED below.
		try {
			status = OPActionStatus.fromErrorCode(Integer.parseInt((String) resultMap.get("STATUS")),
					OPPayType.NewAlias);
		}
		catch (Exception e) {
			status = OPActionStatus.FAILD;
		}

		if (status != OPActionStatus.OK) {
			reportError(OPErrorAction.AUTHORIZATION_REFUSED);
			return;
		}

		// For a new PostFinance alias no server call is made: the response is built straight from
		// the web-auth map, with ALIAS and CARDNO URL-decoded and ED passed raw, and is returned
		// to the caller.
		if (payData.getCard().getBrand() == OPBrand.POSTFINANCE &&
				payData.getPayType() == OPPayType.NewAlias) {
			OPServerResponse opCardResponse = new OPServerResponse(OPActionStatus.OK, OPPayType.NewAlias,
					OPUtils.urlDecode((String) resultMap.get("ALIAS"), null),
					payData.getCard().getBrand(),
					OPUtils.urlDecode((String) resultMap.get("CARDNO"), null),
					null,
					(String)resultMap.get("ED")
			);

			Bundle resultBundle = new Bundle();
			resultBundle.putParcelable("RESPONSE", opCardResponse);
			Intent data = new Intent();
			data.putExtras(resultBundle);
			setResult(RESULT_OK, data);
			finish();
			return;
		}

		// In every other case the pay data is switched to a payment with the returned alias and
		// sent again under the pay id from serverResponse.
		payData.setActionType(OPPayType.PaymentWithAlias);
		payData.getCard().setAlias(OPUtils.urlDecode((String) resultMap.get("ALIAS"), null));
		payData.getCard().setCardNumber(OPUtils.urlDecode((String) resultMap.get("CARDNO"), null));
		payData.getCard().setExpiryDate((String)resultMap.get("ED"));
		OPProgressTask task = new OPProgressTask(this, payData, serverResponse.getPayId(), credentials, context);
		// Only non-PostFinance brands force the alias and take the alias flag from isAliasEnabled.
		if (getBrand() != OPBrand.POSTFINANCE) {
			task.setAliasForced(true);
			task.setAliasEnabled(isAliasEnabled());
		}
		task.execute();
	}

	/**
	 * Applies background colors to view elements according to input parameters.
	 * @param intent see {@link #getIntent()}
	 * @param views elements that need to be styled
	 */
	private void applyRowBackgrounds(Intent intent, List<ViewGroup> views) {
		// 0 means the extra is absent, so a colour whose int value is 0 (fully transparent) can
		// never be applied.
		int even = intent.getIntExtra("even_color",0);
		int odd = intent.getIntExtra("odd_color",0);
		boolean isEven;
		int index = 0;

		for (ViewGroup view : views) {
			// The index is raised before the test, so the first view counts as odd: with six rows,
			// rows 1, 3 and 5 get the odd colour and rows 2, 4 and 6 the even one.
			index++;
			isEven = (index % 2 == 0);

			if (!isEven && odd != 0) {
				// an optional color is set, hence we set the color for odd lines
				view.setBackgroundColor(odd);
			}

			if (isEven && even != 0) {
				// an optional color is set, hence we set the color for even lines
				view.setBackgroundColor(even);
			}
		}
	}

	/**
	 * Collects the visible rows of the form and applies the row background colors passed via intent.
	 * @param intent Intent
	 * @param isPostFinance boolean
	 */
	private void applyRowLayout(Intent intent, boolean isPostFinance) {
		// List order decides the odd and even colouring. Without the card number row (PostFinance)
		// and with the remember row present, the expiry row moves from position 4 to position 3
		// and changes colour.
		List<ViewGroup> lines = new ArrayList<ViewGroup>();

		lines.add(logoLayout);
		lines.add(ownerLayout);
		if (!isPostFinance) lines.add(cardNumberLayout);
		lines.add(expiryLayout);
		// Mirrors onCreate, which hides the remember row when saving a new alias or when the
		// incoming data is already valid.
		if (!isDataValid() && payData.getActionType() != OPPayType.NewAlias) lines.add(rememberLayout);
		lines.add(orderLayout);

		applyRowBackgrounds(intent, lines);
	}

	/**
	 * Pre-fills some text fields with provided data.
	 * @param field EditText
	 * @param text String
	 */
	private void setFieldText(EditText field, String text) {
		if (field != null) {
			field.setText(text);
		}
	}

	/**
	 * Stores the given pay data and validates it.
	 * @param actionOPPayData OPPayData
	 */
	private void setPayDataAndValidate(OPPayData actionOPPayData) {
		// Replaces the payData field first, so every later read of payData sees this object, then
		// runs validateData on it. Called from onCreate and with a fresh copy of originalPayData
		// after failures.
		payData = actionOPPayData;
		validateData(actionOPPayData);
	}

	/**
	 * Marks the current server response as failed with the given error and shows its description.
	 * @param errorAction OPErrorAction
	 */
	private void reportError(OPErrorAction errorAction) {
		// Mutates the current response rather than creating one, and leaves the activity open so
		// the user stays on the form.
		serverResponse.setStatus(OPActionStatus.FAILD);
		serverResponse.setErrorAction(errorAction);
		OPUtils.showAlert(serverResponse.getErrorAction().getDescription(context), context);
	}

	/**
	 * Copies the fields missing in the new response from the current server response.
	 * @param newError OPServerResponse
	 */
	private void fillMissingResponse(OPServerResponse newError) {

		/* Fill all fields that are not set by the new error from the base response */

		if (newError.getPayType() == null) {
			// Only null fields are filled. A new response with a null brand but its own alias
			// keeps that alias and takes the brand from serverResponse. Status, error action and
			// description are never copied.
			newError.setPayType(serverResponse.getPayType());
		}
		if (newError.getBrand() == null) {
			newError.setBrand(serverResponse.getBrand());
		}
		if (newError.getAlias() == null) {
			newError.setAlias(serverResponse.getAlias());
		}
		if (newError.getAmount() == null) {
			newError.setAmount(serverResponse.getAmount());
		}
		if (newError.getCardNumber() == null) {
			newError.setCardNumber(serverResponse.getCardNumber());
		}
		if (newError.getExpiryDate() == null) {
			newError.setExpiryDate(serverResponse.getExpiryDate());
		}
		if (newError.getOrderId() == null) {
			newError.setOrderId(serverResponse.getOrderId());
		}
		if (newError.getCurrency() == null) {
			newError.setCurrency(serverResponse.getCurrency());
		}
		if (newError.getCardHolder() == null) {
			newError.setCardHolder(serverResponse.getCardHolder());
		}
	}

	/**
	 * Inserts / into the expiry date
	 * @param text String
	 * @return String
	 */
	private String formatExpiry(String text) {
		// The length test uses the trimmed text but the slash is inserted at index 2 of the
		// untrimmed text. "1225" becomes "12/25"; null or "122" is returned unchanged. The slash
		// is a literal, not getSeparator().
		if (text != null) {
			if (text.trim().length() >= 4) {
				StringBuffer tmp = new StringBuffer(new String(text));

				tmp.insert(2, "/");

				return tmp.toString();
			}
		}

		return text;
	}

	/**
	 * Handles the 3-D Secure result and starts the payment check.
	 * @param intent Intent
	 */
	private void handlePaymentCheck(Intent intent) {
		// On the usual path serverResponse is the WEB_3D response whose description held the
		// encoded page; clearing it keeps that page out of the merged result.
		serverResponse.setDescription(null);

		switch (((OPWebflowResultWrapper) intent.getSerializableExtra("RESULT_3D_SEC"))
				.getWebflowResult()) {
		case DECLINED:
			reportError(OPErrorAction.AUTHORIZATION_REFUSED);
			break;
		default:
			// Set before the task starts so that its result reaches handleError in merge mode.
			paymentChecking = true;
			OPProgressTask task = new OPProgressTask(this, payData, serverResponse.getPayId(),
					credentials, context);
			task.setRequestType(RequestType.CHECK_PAYMENT);
			task.setAliasEnabled(isAliasEnabled());
			task.execute();
			break;
		}
	}

	/**
	 * Prefills input element and passes its text to the card watcher
	 * @param field EditText
	 * @param text String
	 */
	private void setFieldAndNotify(EditText field, String text) {
		// The watcher's baseline is read back from the field after setText, so it matches exactly
		// what was shown. Unlike setFieldText, this line needs a non-null field.
		setFieldText(field, text);

		if (getCardWatcher() != null) {
			getCardWatcher().setOriginal(field.getText());
		}
	}

	/**
	 * Extends screen interface with additional styling regarding custom style extras that are passed through
	 * {@link #getIntent()}.
	 * @param intent Intent
	 */
	private void applyStyleExtras(Intent intent) {
		// background color / image
		if (!TextUtils.isEmpty(intent.getStringExtra("background_bitmap"))) { // backgroud bitmap
			// The extra is parsed as a content Uri. If opening it fails, the stack trace is
			// printed and the stream stays null. BitmapFactory then returns null and the
			// background is left as it is. The colour extra is used only when no bitmap extra is
			// present.
			Uri selectedImage = Uri.parse(intent.getStringExtra("background_bitmap"));
			InputStream imageStream = null;
			try {
				imageStream = getContentResolver().openInputStream(
						selectedImage);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
			OPUtils.closeStream(imageStream);
			if (bitmap != null) {
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				rootLayout.setBackgroundDrawable(bd);
			}

		} else {
			if (intent.getIntExtra("background_color", 0) != 0) {
				rootLayout.setBackgroundColor(intent.getIntExtra(
						"background_color", 0));
			}
		}

		// set background for the table rows
		applyRowLayout(intent, payData.getCard().getBrand() == OPBrand.POSTFINANCE);

		// what kind of styling the user wanna do with the text fields
		if (intent.getExtras().get("card_text_style") != null) {
			// The same size, colour, shadow, font and style go to every label view, including the
			// payment id.
			OPTextStyle cardTextStyle = (OPTextStyle) intent.getExtras().get("card_text_style");

			paymentIdView.setTextSize(cardTextStyle.getTextSize());

			paymentIdView.setTextColor(cardTextStyle.getTextColor());
			saveCardTitle.setTextSize(cardTextStyle.getTextSize());
			saveCardTitle.setTextColor(cardTextStyle.getTextColor());

			expiryTitle.setTextSize(cardTextStyle.getTextSize());
			expiryTitle.setTextColor(cardTextStyle.getTextColor());

			cardHolderTitle.setTextSize(cardTextStyle.getTextSize());
			cardHolderTitle.setTextColor(cardTextStyle.getTextColor());

			cardNumberTitle.setTextSize(cardTextStyle.getTextSize());
			cardNumberTitle.setTextColor(cardTextStyle.getTextColor());

			expiryLabel.setTextSize(cardTextStyle.getTextSize());
			expiryLabel.setTextColor(cardTextStyle.getTextColor());

			cvcLabel.setTextSize(cardTextStyle.getTextSize());
			cvcLabel.setTextColor(cardTextStyle.getTextColor());

			// The shadow radius is fixed at 1 and its colour at black; only the offsets come from
			// the style.
			if (cardTextStyle.hasShadow()) { // text shadow
				paymentIdView.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				saveCardTitle.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				expiryTitle.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				cardHolderTitle.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				cardNumberTitle.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				expiryLabel.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);
				cvcLabel.setShadowLayer(1, cardTextStyle.getShadowDx(),
						cardTextStyle.getShadowDy(), Color.BLACK);

			}

			if (!TextUtils.isEmpty(cardTextStyle.getFontFace())) { // font style

				paymentIdView.setFontFace(cardTextStyle.getFontFace());
				saveCardTitle.setFontFace(cardTextStyle.getFontFace());
				expiryTitle.setFontFace(cardTextStyle.getFontFace());
				cardHolderTitle.setFontFace(cardTextStyle.getFontFace());
				cardNumberTitle.setFontFace(cardTextStyle.getFontFace());
				expiryLabel.setFontFace(cardTextStyle.getFontFace());
				cvcLabel.setFontFace(cardTextStyle.getFontFace());
			}

			// Every label uses paymentIdView's current typeface as its base, so after the
			// font-face step above they all share the payment id's face with the chosen style.
			if (cardTextStyle.isBold() && cardTextStyle.isItalic()) { // bold / italic
				paymentIdView.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				saveCardTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				expiryTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				cardHolderTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				cardNumberTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				expiryLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
				cvcLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD_ITALIC);
			} else if (cardTextStyle.isBold()) {
				paymentIdView.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				saveCardTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				expiryTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				cardHolderTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				cardNumberTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				expiryLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
				cvcLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.BOLD);
			} else if (cardTextStyle.isItalic()) {
				paymentIdView.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				saveCardTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				expiryTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				cardHolderTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				cardNumberTitle.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				expiryLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
				cvcLabel.setTypeface(paymentIdView.getTypeface(),
						Typeface.ITALIC);
			}

		}

		if (intent.getExtras().get("edit_text_style") != null) {
			OPTextStyle editTextStyle = (OPTextStyle) intent.getExtras().get(
					"edit_text_style");
			cardHolderField.setTextSize(editTextStyle.getTextSize());
			cardHolderField.setTextColor(editTextStyle.getTextColor());

			cardNumberField.setTextSize(editTextStyle.getTextSize());
			cardNumberField.setTextColor(editTextStyle.getTextColor());

			expiryField.setTextSize(editTextStyle.getTextSize());
			expiryField.setTextColor(editTextStyle.getTextColor());

			cvcField.setTextSize(editTextStyle.getTextSize());
			cvcField.setTextColor(editTextStyle.getTextColor());

			if (editTextStyle.hasShadow()) {
				cardHolderField.setShadowLayer(1, editTextStyle.getShadowDx(),
						editTextStyle.getShadowDy(), Color.BLACK);
				cardNumberField.setShadowLayer(1, editTextStyle.getShadowDx(),
						editTextStyle.getShadowDy(), Color.BLACK);
				expiryField.setShadowLayer(1, editTextStyle.getShadowDx(),
						editTextStyle.getShadowDy(), Color.BLACK);
				cvcField.setShadowLayer(1, editTextStyle.getShadowDx(),
						editTextStyle.getShadowDy(), Color.BLACK);
			}

			// A null face with a style makes setTypeface fall back to the default family in that
			// style. A typeFace of 0 is Typeface.NORMAL, so once this extra is present all four
			// fields always get a typeface.
			Typeface fontFace = null;
			if (!TextUtils.isEmpty(editTextStyle.getFontFace())) { // font style
				fontFace = OPFontTextView.loadTypeface(this,
						editTextStyle.getFontFace());
			}

			int typeFace = 0;
			if (editTextStyle.isBold() && editTextStyle.isItalic()) {
				typeFace = Typeface.BOLD_ITALIC;
			} else if (editTextStyle.isBold()) {
				typeFace = Typeface.BOLD;
			} else if (editTextStyle.isItalic()) {
				typeFace = Typeface.ITALIC;
			}

			cardHolderField.setTypeface(fontFace, typeFace);
			cardNumberField.setTypeface(fontFace, typeFace);
			expiryField.setTypeface(fontFace, typeFace);
			cvcField.setTypeface(fontFace, typeFace);
		}
	}

	/**
	 * Pre-fills the fields with the card data of the given pay data.
	 * @param opPayData OPPayData
	 */
	private void fillFields(OPPayData opPayData) {
		// The card number goes through setFieldAndNotify so the ChangeTracker baseline matches the
		// prefilled number. The expiry goes through formatExpiry to gain its slash.
		setFieldText(cardHolderField, opPayData.getCard().getCardHolder());
		setFieldAndNotify(cardNumberField, opPayData.getCard().getCardNumber());
		setFieldText(expiryField, formatExpiry(opPayData.getCard().getExpiryDate()));

		if (expiryField != null) {
			formReady = true;
		}
	}

	/**
	 * Checks Bancontact/Mister Cash / BCMC (Belgium) cards
	 * @return boolean
	 */
	private boolean isBcmcBrand() {
		return getBrand() == OPBrand.BCMC;
	}

	/**
	 * Checks that the brand is not Maestro
	 * @return boolean
	 */
	private boolean isNotMaestro() {
		return getBrand() != OPBrand.MAESTRO;
	}

	/**
	 * Gets separator of dates
	 * @return String
	 */
	private String getSeparator() {
		// The separator is the string resource "splash_char", looked up by name at runtime on
		// every call.
		return getString(OPUtils.getResourceId(this, STRING, "splash_char"));
	}

	/**
	 * Checks whether alias saving is allowed: the brand is not PostFinance and the card is valid.
	 * @return boolean
	 *
	 */
	final boolean isAliasEnabled() {
		// PostFinance always yields false. Any exception from isCardValid is swallowed and also
		// yields false, so alias saving is off whenever validation cannot finish.
		boolean enabled = false;

		if (getBrand() != OPBrand.POSTFINANCE) {
			try {
				enabled = isCardValid();
			} catch (Exception ex) {
				// we assume that there is no error here
			}
		}

		return enabled;
	}

	/**
	 * Switches Pay / Save button state depending on form and card data validation.
	 */
	protected void updateBuyButton() {
		// Both conditions are needed. Valid holder, number and CVC with no expiry chosen yet still
		// give a grey, disabled button.
		if (validateAll() && formReady) {
			buyButton.setEnabled(true);
			buyButton.setBackgroundResource(OPUtils.getResourceId(this, DRAWABLE, "button_red"));
		} else {
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(OPUtils.getResourceId(this, DRAWABLE, "button_grey"));
		}
	}

	@Override
	public void onValidityChanged() {
		// The RangeValidationWatcher instances in onCreate are built with this activity, so their
		// changes arrive here.
		updateBuyButton();
	}

	@Override
	public void handleError(OPServerResponse errorResponse) {
		// During a payment check serverResponse keeps its identity and only gains missing fields;
		// otherwise it becomes the new response.
		if (paymentChecking) {
			fillMissingResponse(errorResponse);
		} else {
			serverResponse = errorResponse;
		}
		// Dispatch by status. OK returns the response to the caller. WEB_3D and WEB_AUTH open the
		// web flow under request codes 3245 and 3246, which onActivityResult must match. FAILD
		// either returns or alerts. Any other status does nothing.
		if (errorResponse.getStatus() == OPActionStatus.OK) {
			Bundle resultBundle = new Bundle();
			resultBundle.putParcelable("RESPONSE", errorResponse);
			Intent data = new Intent();
			data.putExtras(resultBundle);
			setResult(RESULT_OK, data);
			finish();
		}
		else if (errorResponse.getStatus() == OPActionStatus.WEB_3D) {
			Intent webflowIntent = new Intent(this, OPWebflowActivity.class);
			// For 3-D Secure only the decoded page is passed; the web-auth branch below passes
			// both the raw and the decoded description plus a mode flag.
			webflowIntent.putExtra("HTML", OPUtils.decodeBase64(errorResponse.getDescription()));
			startActivityForResult(webflowIntent, 3245);
		}
		else if (errorResponse.getStatus() == OPActionStatus.WEB_AUTH) {
			Intent webAuthIntent = new Intent(this, OPWebflowActivity.class);
			webAuthIntent.putExtra("HTML", errorResponse.getDescription());
			webAuthIntent.putExtra("MODE_WEB_VIEW", "MODE_WEB_AUTH");
			webAuthIntent.putExtra("HTML_DECODED",
					OPUtils.decodeBase64(errorResponse.getDescription()));
			startActivityForResult(webAuthIntent, 3246);
		}
		else if (errorResponse.getStatus() == OPActionStatus.FAILD) {
			// A refused or uncertain authorization is treated as final: it is returned as
			// RESULT_OK, with the status inside the response telling the caller it failed.
			if ((errorResponse.getErrorAction() == OPErrorAction.AUTHORIZATION_REFUSED)
					|| (errorResponse.getErrorAction() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN)) {
				Intent intent = getIntent();
				// Reuses the launching intent, so the result carries the incoming extras along
				// with RESPONSE.
				OPUtils.putParcelableExtra(intent, "RESPONSE", errorResponse);
				setResult(RESULT_OK, intent);
				finish();
			}
			else {
				Log.d(TAG8, errorResponse.toString());
				// A copy is used so originalPayData stays untouched for later retries.
				OPPayData opPayData = OPUtils.copyPayData(originalPayData);
				setPayDataAndValidate(opPayData);
				OPUtils.showAlert(errorResponse.getErrorAction().getDescription(this), context);
			}
		}
	}

	@Override
	public void handleResponse(OPServerResponse errorResponse) {
		// Only the log lines check for null values. The method then restores a fresh copy of the
		// original pay data and shows the response's error description, the same as the generic
		// failure branch in handleError.
		Log.e(TAG8, "response=" + errorResponse);
		if (errorResponse == null)
			Log.d(TAG8, "response == null");
		if (errorResponse.getErrorAction() == null)
			Log.e(TAG8, "response.getErrorStatus() == null");
		if (errorResponse.getErrorAction().getDescription(this) == null)
			Log.e(TAG8,
					"response.getErrorStatus().getErrorDescription(this) == null");
		if (context == null)
			Log.e(TAG8, "mContext == null");

		OPPayData opPayData = OPUtils.copyPayData(originalPayData);
		setPayDataAndValidate(opPayData);
		OPUtils.showAlert(errorResponse.getErrorAction().getDescription(this), context);
	}

	@Override
	protected Drawable getCardIcon() {
		return errorIcon;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled child clears dateDialogShown whatever the request code. Result codes other
		// than OK and CANCELED are ignored.
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_CANCELED) {
			dateDialogShown = false;
		}
		else if (resultCode == RESULT_OK) {
			if (requestCode == 3245) {
				handlePaymentCheck(intent);
			}
			else if (requestCode == 3246) {
				handleWebAuthResult(intent);
			}
			else {
				// Any OK result with an unknown request code is taken as the expiry picker's
				// answer, read from INTENT_MONTH and INTENT_YEAR.
				setExpiryDate(intent.getIntExtra("INTENT_MONTH", 0),
						intent.getIntExtra("INTENT_YEAR", 0));
				updateBuyButton();
				dateDialogShown = false;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout, like every view and resource here, is found by name at runtime through
		// OPUtils.getResourceId.
		setContentView(OPUtils.getResourceId(this, LAYOUT, "layout_credit_card"));

		// Kept as a field because alerts and OPProgressTask take a Context.
		context = this;

		errorIcon = context.getResources().getDrawable(
				OPUtils.getResourceId(this, DRAWABLE, "op_incorrect"));
		// A drawable has no size until bounds are set, so it gets an explicit 24 by 24 box.
		errorIcon.setBounds(0, 0, 24, 24);

		Intent intent = getIntent();

		// PAY ACTION
		payData = intent.getParcelableExtra("PAY_DATA");
		// The snapshot is taken before setPayDataAndValidate hands payData to validateData.
		originalPayData = OPUtils.copyPayData(payData);
		setPayDataAndValidate(payData);
		/*
		 * CREDENTIALS INFO
		 */
		credentials = intent.getParcelableExtra("CREDENTIALS");
		Log.d(TAG8, "incoming action:" + payData);

		// -------------------------------------------------------------------------
		// Finding all UI Elements
		// -------------------------------------------------------------------------

		// this button is enabled only if cardholder, card # and expiry date is
		// valid
		buyButton = (Button) findViewById(OPUtils.getResourceId(this, ID, "buy_button"));

		rootLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(this, ID, "root"));
		ownerLayout = (LinearLayout) findViewById(OPUtils.getResourceId(this, ID, "ownerLayout"));
		expiryLayout = (LinearLayout) findViewById(OPUtils.getResourceId(this, ID, "expiryLayout"));
		cardNumberLayout = (LinearLayout) findViewById(OPUtils.getResourceId(this, ID, "cardNumberLayout"));

		rememberLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(this, ID, "layout_remember"));

		orderLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(this, ID, "orderLayout"));
		logoLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(this, ID, "logoLayout"));

		// Saving a new alias shows a save button and hides the remember row. A payment shows the
		// formatted amount and currency on the button.
		if (payData.getActionType() == OPPayType.NewAlias) {
			rememberLayout.setVisibility(View.GONE);
			buyButton.setText(getString(OPUtils.getResourceId(this, STRING, "btn_save")));
		}
		else {
			buyButton.setText(getString(OPUtils.getResourceId(this, STRING, "btn_pay")) + " "
					+ OPUtils.formatAmount(payData.getAmount()) + " " + payData.getCurrency());
		}

		cardIcon = (ImageView) findViewById(OPUtils.getResourceId(this, ID, "card_icon"));
		paymentIdView = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "tv_payment_id"));

		paymentIdView.setText(payData.getOrderId());

		saveCardTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "textView2"));
		// Maestro and BCMC get a different save-card title.
		if (payData.getCard().getBrand() == OPBrand.MAESTRO
				|| payData.getCard().getBrand() == OPBrand.BCMC) {
			saveCardTitle.setText(getString(OPUtils.getResourceId(this, STRING, "save_payment_card")));
		}

		expiryTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "textView3")); //expiry title

		cardHolderTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "card_holder_title"));
		cardNumberTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "card_number_title"));
		expiryLabel = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "textViewExpiry"));
		cvcLabel = (OPFontTextView) findViewById(OPUtils.getResourceId(this, ID, "label_cvc"));

		cardNumberField = (EditText) findViewById(OPUtils.getResourceId(this, ID, "card_number"));

		// Non-PostFinance brands get a length filter: 20 characters for BCMC and Maestro, 16
		// otherwise. The validator uses bounds 1 and 25. The ChangeTracker is registered as the
		// card watcher so that setFieldAndNotify can set its baseline.
		if (payData.getCard().getBrand() != OPBrand.POSTFINANCE) {
			@SuppressWarnings("rawtypes")
			InputFilter[] FilterArray = new InputFilter[1];

			if (payData.getCard().getBrand() == OPBrand.BCMC) {
				FilterArray[0] = new InputFilter.LengthFilter(20);
				cardNumberField.setFilters(FilterArray);

			} else if (payData.getCard().getBrand() == OPBrand.MAESTRO) {
				FilterArray[0] = new InputFilter.LengthFilter(20);
				cardNumberField.setFilters(FilterArray);
			} else {
				FilterArray[0] = new InputFilter.LengthFilter(16);
				cardNumberField.setFilters(FilterArray);
			}

			addValidator(cardNumberField, new RangeValidationWatcher(this,
					1, 25));

			ChangeTracker numChangeTracker = new ChangeTracker();
			setCardWatcher(cardNumberField, numChangeTracker);
		} else {
			// PostFinance has no card number entry, so its row is hidden and no validator or
			// watcher is attached.
			cardNumberLayout.setVisibility(View.GONE);
		}

		expiryField = (EditText) findViewById(OPUtils.getResourceId(this, ID, "expiry_date"));
		expiryField.setOnTouchListener(new CreditCardTouchListener(this));

		cvcField = (EditText) findViewById(OPUtils.getResourceId(this, ID, "cvc"));
		// The CVC row is hidden for PostFinance and BCMC. Maestro keeps the row visible but adds
		// no validator. Other brands validate with bounds 3 and 4.
		if (payData.getCard().getBrand() == OPBrand.POSTFINANCE
				|| isBcmcBrand()) {
			findViewById(OPUtils.getResourceId(this, ID, "linear_cvc")).setVisibility(
					View.GONE);
		} else if (isNotMaestro()) {
			RangeValidationWatcher cvcWatcher = new RangeValidationWatcher(
					this, 3, 4);
			addValidator(cvcField, cvcWatcher);
		}

		cardHolderField = (EditText) findViewById(OPUtils.getResourceId(this, ID, "card_holder"));
		// Card holder gets bounds 1 and 50, except for PostFinance.
		if (payData.getCard().getBrand() != OPBrand.POSTFINANCE) {
			addValidator(cardHolderField, new RangeValidationWatcher(this,
					1, 50));
		}

		// CVC Info modal windows
		cvcInfoButton = (ImageButton) findViewById(OPUtils.getResourceId(this, ID, "info_cvc"));
		cvcInfoButton.setOnClickListener(new CvcInfoClickListener(this));

		// Remember Info modal windows
		rememberInfoButton = (ImageButton) findViewById(OPUtils.getResourceId(this, ID, "info_remember"));
		rememberInfoButton
		.setOnClickListener(new SaveAliasInfoClickListener(this));

		rememberCheck = (CheckBox) findViewById(OPUtils.getResourceId(this, ID, "remember"));

		cardIcon.setImageDrawable(CardBrands.getBrandLogo(payData.getCard().getBrand(), this));

		buyButton.setOnClickListener(new CreditCardSubmitClickListener(this));

		// FILLING FIELDS
		if (isDataValid()) {
			rememberLayout.setVisibility(View.GONE);
			fillFields(payData);
		}

		// in case we make a post finance
		if (getBrand() == OPBrand.POSTFINANCE) {
			cardNumberLayout.setVisibility(View.GONE);
			ownerLayout.setVisibility(View.GONE);
			expiryLayout.setVisibility(View.GONE);
			rememberLayout.setVisibility(View.GONE);
			formReady = true;
		}
		// this method looks at all validators and set buy button accordingly
		updateBuyButton();

		// Styling comes last because it needs every view found and the final row visibility.
		applyStyleExtras(intent);

		if (savedInstanceState != null) {
			serverResponse = savedInstanceState.getParcelable("RESPONSE");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("RESPONSE", serverResponse);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With prefilled valid data, Back returns RESULT_CANCELED carrying the incoming intent. In
		// all other cases the default Back handling runs.
		if (isDataValid() && keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, getIntent());
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
