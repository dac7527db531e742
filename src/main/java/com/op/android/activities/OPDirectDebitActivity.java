/*
 * Collects direct-debit bank details (holder, account number, bank code, address, zip, city) for a
 * payment or a new alias. It then reports the server's answer back to the caller. onCreate reads
 * PAY_DATA and CREDENTIALS from the intent and keeps a copy of the pay data so failed attempts can
 * reset to it. It binds views, attaches a length validator to each field, hides the bank-code,
 * address and zip rows for DebitCardNL, and applies optional styling extras last. Validators call
 * back into onValidityChanged to toggle the buy button, and the server's result arrives through
 * handleError or handleResponse.
 */
package com.op.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.op.android.activities.validation.RangeValidationWatcher;
import com.op.android.activities.validation.ValidationListener;
import com.op.android.card.CardBrands;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;
import com.op.android.utils.OPUtils.resTypes;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class OPDirectDebitActivity extends BasePaymentActivity implements ValidationListener {

	private static final String TAG2 = OPDirectDebitActivity.class.getName();
	/**
	 * These field views stay null for DebitCardNL because onCreate never looks them up for that
	 * card type, so code touching them must check for null.
	 */
	EditText cardHolderField;
	EditText bankAccountField;
	EditText blzField;
	EditText addressField;
	EditText zipField;
	EditText cityField;
	Drawable incorrectIcon;
	Context context;
	private LinearLayout blzLayout;
	private LinearLayout addressLayout;
	private LinearLayout zipLayout;
	private LinearLayout ownerLayout;
	private LinearLayout accountLayout;
	private LinearLayout cityLayout;
	private RelativeLayout logoLayout;
	private RelativeLayout rememberLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout rootLayout;
	private OPFontTextView cardHolderTitle;
	private OPFontTextView accountTitle;
	private OPFontTextView blzTitle;
	private OPFontTextView addressLabel;
	private OPFontTextView cityLabel;
	private OPFontTextView zipLabel;
	private OPFontTextView infoLabelTwo;
	private OPFontTextView infoLabelThree;
	OPPayData payData;
	/**
	 * Unchanged copy of the incoming pay data, taken before any edits, used to reset payData after
	 * a failed request and to detect account changes.
	 */
	private OPPayData initialPayData;
	OPCredentials credentials;

	CheckBox rememberCheckBox;
	private Button buyButton;
	private ImageView cardIcon;
	private OPFontTextView paymentIdView;
	
	private ImageButton rememberInfoButton;

	/**
	 * A background image URI takes priority over a background colour. A colour extra of 0 counts
	 * as "not set", so transparent black cannot be requested. Even and odd colours alternate down
	 * the row layouts.
	 */
	private void applyIntentStyles(Intent intent) {
		if (!TextUtils.isEmpty(intent.getStringExtra("background_bitmap"))) {
			Uri uri = Uri.parse(intent.getStringExtra("background_bitmap"));
			InputStream stream = null;
			try {
				stream = this.getContentResolver().openInputStream(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// If opening the stream failed, stream is still null here, and a null bitmap simply
			// leaves the background untouched.
			Bitmap loadedImage = BitmapFactory.decodeStream(stream);
			OPUtils.closeStream(stream);
			if (loadedImage != null) {
				rootLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
			}
		} else if (intent.getIntExtra("background_color", 0) != 0) {
			rootLayout.setBackgroundColor(intent.getIntExtra("background_color", 0));
		}

		if (intent.getIntExtra("even_color", 0) != 0) {
			ownerLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
			blzLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
			cityLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
			orderLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
		}

		if (intent.getIntExtra("odd_color", 0) != 0) {
			logoLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
			accountLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
			addressLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
			addressLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
			rememberLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
		}

		// When the data is already valid, the order row takes the odd colour instead of the even
		// one, which is 0 (transparent) if no odd colour extra was passed.
		if (this.isDataValid())
			orderLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));

		// handle card text style
		if (intent.getExtras().get("card_text_style") != null) {
			OPTextStyle textStyle = (OPTextStyle) intent.getExtras().get("card_text_style");
			applyFontStyle(paymentIdView, textStyle);
			applyFontStyle(cardHolderTitle, textStyle);
			applyFontStyle(accountTitle, textStyle);
			applyFontStyle(blzTitle, textStyle);
			applyFontStyle(addressLabel, textStyle);
			applyFontStyle(cityLabel, textStyle);
			applyFontStyle(zipLabel, textStyle);
			applyFontStyle(infoLabelTwo, textStyle);
			applyFontStyle(infoLabelThree, textStyle);
		}
		// handle edit text style
		if (intent.getExtras().get("edit_text_style") != null) {
			OPTextStyle textStyle = (OPTextStyle) intent.getExtras().get("edit_text_style");
			applyTextStyle(cardHolderField, textStyle);
			applyTextStyle(bankAccountField, textStyle);
			// Guarded because these four fields are null for DebitCardNL.
			if (blzField != null)
				applyTextStyle(blzField, textStyle);
			if (addressField != null)
				applyTextStyle(addressField, textStyle);
			if (cityField != null)
				applyTextStyle(cityField, textStyle);
			if (zipField != null)
				applyTextStyle(zipField, textStyle);
		}
	}

	/**
	 * Null-tolerant setter so fillFields can run unchanged for card types whose optional fields
	 * were never bound.
	 */
	private void setFieldText(EditText field, String text) {
		if (field != null) {
			field.setText(text);
		}
	}

	/**
	 * Only replaces payData and re-runs validateData on it; it checks for
	 * no brand.
	 */
	private void setPayDataAndValidate(OPPayData data) {
		payData = data;
		this.validateData(payData);
	}

	/**
	 * Upper bound for the bank-code validator: 8 for DebitCardDE, 5 for DebitCardAT, 0 for any
	 * other type.
	 */
	private int getBlzMaxLength(OPPayData payData) {
		if (payData.getCard().getCardType() == OPCardType.DebitCardDE) {
			return 8;
		}
		if (payData.getCard().getCardType() == OPCardType.DebitCardAT) {
			return 5;
		}

		return 0;
	}

	/**
	 * Upper bound for the account-number validator: 10 for DebitCardNL and DebitCardDE, 11 for
	 * DebitCardAT, 0 for any other type.
	 */
	private int getAccountMaxLength(OPPayData payData) {
		if (payData.getCard().getCardType() == OPCardType.DebitCardNL || payData.getCard().getCardType() == OPCardType.DebitCardDE) {
			return 10;
		}
		if (payData.getCard().getCardType() == OPCardType.DebitCardAT) {
			return 11;
		}

		return 0;
	}

	/**
	 * Pre-fills every field from stored card data. The account number and bank code are both cut
	 * out of the single card number string.
	 */
	private void fillFields(OPPayData payData) {
		setFieldText(cardHolderField, payData.getCard().getCardHolder());
		setFieldText(bankAccountField, getAccountNumber(payData));
		setFieldText(blzField, getBankCode(payData));
		setFieldText(addressField, payData.getCard().getAddress());
		setFieldText(zipField, payData.getCard().getZip());
		setFieldText(cityField, payData.getCard().getCity());
	}

	// The card number holds the account number and the bank code joined by a separator.
	private String getAccountNumber(OPPayData payData) {
		// Returns null when the pay data, card or card number is missing. With no separator
		// present, the whole card number counts as the account number.
		if (payData != null && payData.getCard() != null && payData.getCard().getCardNumber() != null) {
			return payData.getCard().getCardNumber().split(CardPaymentRequests.NUMBER_SEPARATOR)[0];
		}
		return null;
	}

	/**
	 * Takes the part after the first separator, for example "A<sep>B" gives "B". "A" or "A<sep>"
	 * gives an empty string, because split drops trailing empty parts and leaves one element.
	 * Returns null when there is no card number.
	 */
	private String getBankCode(OPPayData payData) {
		if (payData != null && payData.getCard() != null && payData.getCard().getCardNumber() != null) {
			String[] splittedData = payData.getCard().getCardNumber().split(CardPaymentRequests.NUMBER_SEPARATOR);

			return splittedData.length > 1 ? splittedData[1] : "";
		}
		return null;
	}

	/**
	 * Compares the trimmed field text with the account number and bank code of the initial pay
	 * data, ignoring case. Any exception is swallowed and the method then returns false.
	 */
	final boolean isAccountChanged() {
		boolean changed = false;
		try {
			boolean accountNumberChanged = !bankAccountField.getText().toString().trim()
					.equalsIgnoreCase(getAccountNumber(initialPayData));
			changed = accountNumberChanged || !blzField.getText().toString().trim()
					.equalsIgnoreCase(getBankCode(initialPayData));
		} catch (Exception e) {
		}
		return changed;
	}

	/**
	 * Enables the button with the red drawable only when validateAll passes; otherwise disables it
	 * with the grey drawable.
	 */
	protected void updateBuyButton() {
		if(validateAll()) {
			buyButton.setEnabled(true);
			buyButton.setBackgroundResource(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.DRAWABLE, "button_red"));
		} else {
			buyButton.setEnabled(false);
			buyButton.setBackgroundResource(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.DRAWABLE, "button_grey"));
		}
	}
	
	/**
	 * Called by the RangeValidationWatchers, which are created with this activity as their
	 * listener, whenever a field's validity flips.
	 */
	@Override
	public void onValidityChanged() {
		updateBuyButton();
	}

	@Override
	public void handleError(OPServerResponse response) {
		if (response.getStatus() == OPActionStatus.OK) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("RESPONSE", response);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();

		} else if (response.getStatus() == OPActionStatus.WEB_3D) {
			String html = OPUtils.decodeBase64(response.getDescription());
			Intent intent = new Intent(OPDirectDebitActivity.this, OPWebflowActivity.class);
			intent.putExtra("HTML", html);
			startActivityForResult(intent, 1);
		} else {
			if (response.getErrorAction() != OPErrorAction.AUTHORIZATION_REFUSED && response.getErrorAction() != OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN) {
				Log.d(TAG2, response.toString());
				// Using a copy keeps initialPayData unchanged, so the next reset still starts from
				// the original values.
				setPayDataAndValidate(OPUtils.copyPayData(initialPayData));
				OPUtils.showAlert(response.getErrorAction().getDescription(this), context);
			} else {
				Intent intent = getIntent();
				OPUtils.putParcelableExtra(intent, "RESPONSE", response);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void handleResponse(OPServerResponse response) {
		// Restores the initial pay data and shows the response's error description. The screen
		// stays open so the user can retry.
		setPayDataAndValidate(OPUtils.copyPayData(initialPayData));
		OPUtils.showAlert(response.getErrorAction().getDescription(this), context);
	}

	@Override
	protected Drawable getCardIcon() {
		return incorrectIcon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.LAYOUT, "layout_direct_debit"));
		context = this;
		Intent intent = getIntent();
		// initialPayData must be copied before validation or user edits can touch payData, so
		// later resets and isAccountChanged compare against the original.
		payData = intent.getParcelableExtra("PAY_DATA");
		initialPayData = OPUtils.copyPayData(payData);
		setPayDataAndValidate(payData);
		credentials = intent.getParcelableExtra("CREDENTIALS");

		// The drawable gets explicit 24x24 bounds because a Drawable drawn without bounds has no
		// size.
		incorrectIcon = getResources().getDrawable(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.DRAWABLE, "op_incorrect"));
		Rect bounds = new Rect(0, 0, 24, 24);
		incorrectIcon.setBounds(bounds);

		blzLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "layout_blz"));
		addressLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "layout_adrress"));
		zipLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "layout_zip"));
		ownerLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "ownerLayout"));
		accountLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "accountLayout"));
		cityLayout = (LinearLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "cityLayout"));
		logoLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "logoLayout"));
		rememberLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "layout_remember"));
		orderLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "orderLayout"));
		rootLayout = (RelativeLayout) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "root"));

		cardHolderTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "card_holder_title"));
		accountTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "account_title"));
		blzTitle = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "blz_title"));
		addressLabel = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "label_address"));
		cityLabel = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "label_city"));
		zipLabel = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "label_zip"));
		infoLabelTwo = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "textView2"));
		infoLabelThree = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "textView3"));

		cardHolderField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "card_holder"));
		// The bounds passed to each watcher are 1 and a maximum length. Account and bank-code
		// maxima depend on the card type, via getAccountMaxLength and getBlzMaxLength.
		addValidator(cardHolderField, new RangeValidationWatcher(this, 1, 50));

		bankAccountField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "bank_accaunt"));
		addValidator(bankAccountField, new RangeValidationWatcher(this, 1, getAccountMaxLength(payData)));

		cityField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "city"));
		addValidator(cityField, new RangeValidationWatcher(this, 1, 50));

		// Only non-NL cards bind the bank-code, address and zip fields. For DebitCardNL their rows
		// are hidden and the fields stay null.
		if (payData.getCard().getCardType() != OPCardType.DebitCardNL) {
			blzField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "blz"));
			addValidator(blzField, new RangeValidationWatcher(this, 1, getBlzMaxLength(payData)));

			addressField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "adress"));
			addValidator(addressField, new RangeValidationWatcher(this, 1, 50));

			zipField = (EditText) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "zip"));
			addValidator(zipField, new RangeValidationWatcher(this, 1, 50));
		} else {
			blzLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			zipLayout.setVisibility(View.GONE);
		}
		buyButton = (Button) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "buy_button"));
		// A NewAlias action only saves the details, so the remember option is hidden and the
		// button reads "save". Otherwise the label is the pay text followed by the formatted
		// amount and the currency.
		if (payData.getActionType() == OPPayType.NewAlias) {
			rememberLayout.setVisibility(View.GONE);
			buyButton.setText(getString(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.STRING, "btn_save")));
		} else
			buyButton.setText(getString(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.STRING, "btn_pay")) + " "
					+ OPUtils.formatAmount(payData.getAmount()) + " " + payData.getCurrency());
		this.cardIcon = (ImageView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "card_icon"));
		this.cardIcon.setImageDrawable(CardBrands.getBrandLogo(payData.getCard().getBrand(), this));

		rememberCheckBox = (CheckBox) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "remember"));
		buyButton.setOnClickListener(new DirectDebitSubmitClickListener(this));

		rememberInfoButton = (ImageButton) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "info_remember"));
		rememberInfoButton.setOnClickListener(new SaveAliasDialogClickListener(this));

		// When the incoming data already validates, the stored details are shown in the fields and
		// the remember row is hidden.
		if (isDataValid()) {
			rememberLayout.setVisibility(View.GONE);
			fillFields(payData);
		}

		paymentIdView = (OPFontTextView) findViewById(OPUtils.getResourceId(OPDirectDebitActivity.this, resTypes.ID, "tv_payment_id"));
		paymentIdView.setText(payData.getOrderId());
		// Runs after every validator is attached, so the button state reflects all fields. Styling
		// comes last because it needs every view bound.
		updateBuyButton();
		applyIntentStyles(getIntent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back;
		// With valid data, Back cancels with the original intent as the result; otherwise the
		// default key handling applies.
		if (this.isDataValid() && keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, getIntent());
			finish();
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	
}
