/*
 * The app's own card form for paying the cart: card number (grouped in fours while typed, with
 * the brand's icon), holder, expiry month and year from a picker, CVC, acceptance of the terms
 * and an option to keep the card. A saved payment method of the cart fills the form and is paid
 * with its alias unless its number is changed; an expired one is reported in a snackbar. Pay
 * checks the form, builds the card and hands it to MarketplaceOgoneActivity, which runs the
 * payment.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.op.android.card.CardBrands;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardPrototype;
import com.privalio.entity.MarketplaceOgoneParamsEntity;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.fragment.dialog.MonthYearPicker;
import com.privalio.fragment.dialog.MonthYearSetListener;

public class MarketplacePaymentActivity extends BaseActivity implements MonthYearSetListener {

    private static final String EXTRA_PARAMS = MarketplacePaymentActivity.class.getName() + ".EXTRA_PARAMS";
    private static final String EXTRA_METHOD = MarketplacePaymentActivity.class.getName() + ".EXTRA_METHOD";

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ccBrandImageView)
    ImageView mCcBrendImageView;
    @BindView(R.id.cardNumberEditText)
    EditText mCardNumberEditText;
    @BindView(R.id.cardHolderEditText)
    EditText mCardHolderEditText;
    @BindView(R.id.cvcEditText)
    EditText mCvcEditText;
    @BindView(R.id.dateButton)
    TextView mDateButton;
    @BindView(R.id.cguCheckBox)
    CheckBox mCguCheckBox;
    @BindView(R.id.cguButton)
    TextView mCguButton;
    @BindView(R.id.saveCardCheckBox)
    CheckBox mSaveCardCheckBox;
    @BindView(R.id.payButton)
    Button mPayButton;

    private MarketplaceOgoneParamsEntity params;
    /**
     * The cart's saved card, or null.
     */
    private MarketplacePaymentMethodEntity method;
    /**
     * Zero-based month and full year from the picker; -1 until a date is chosen.
     */
    private int month = -1;
    private int year = -1;

    public static Intent createIntent(Context context, MarketplaceOgoneParamsEntity params, MarketplacePaymentMethodEntity method) {
        return new Intent(context, MarketplacePaymentActivity.class).putExtra(EXTRA_PARAMS, params).putExtra(EXTRA_METHOD, method);
    }

    /**
     * The brand from the number's first digits: 4 is Visa, 51 to 55 MasterCard, 34 and 37
     * American Express; any other start gives null.
     */
    static OPBrand detectBrand(String cardNumber) {
        if (cardNumber.startsWith("4")) {
            return OPBrand.VISA;
        } else if (cardNumber.matches("5[1-5].*")) {
            return OPBrand.MASTER_CARD;
        } else if (cardNumber.matches("3[47].*")) {
            return OPBrand.AMERICAN_EXPRESS;
        }
        return null;
    }

    final void updateCardBrand(OPBrand brand) {
        int icon = R.drawable.ic_card_unknown;
        if (brand == OPBrand.VISA) {
            icon = R.drawable.ic_card_visa;
        } else if (brand == OPBrand.MASTER_CARD) {
            icon = R.drawable.ic_card_mastercard;
        }
        mCcBrendImageView.setImageResource(icon);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_payment);
        setTitleRes(R.string.title_payment);
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        method = getIntent().getParcelableExtra(EXTRA_METHOD);

        mCardNumberEditText.addTextChangedListener(new CardNumberTextWatcher(this));
        if (method != null) {
            mCardNumberEditText.setText(method.getNumber());
            mCardHolderEditText.setText(method.getCardHolder());
            mDateButton.setText(method.getExpirationDate());
            mCcBrendImageView.setImageResource(method.getBrandIcon());
            if (method.isExpired()) {
                mScrollView.post(new CardExpiredNotifier(this));
            }
        }
    }

    final void onCguButtonClick() {
        startActivity(SimpleWebViewActivity.createIntent(this, Uri.parse(getString(R.string.cgu_uri)), getString(R.string.menu_terms_of_use)));
    }

    final void onDateButtonClick() {
        MonthYearPicker picker = MonthYearPicker.newInstance(this, month, year);
        picker.setListener(this);
        picker.show(getFragmentManager(), "dialog");
    }

    /**
     * Focusing the date field opens the picker and brings the pay button into view.
     */
    final void onDateButtonFocusChange(boolean hasFocus) {
        if (hasFocus) {
            mScrollView.post(new ScrollToBottomRunnable(this, mPayButton));
            onDateButtonClick();
        }
    }

    @Override
    public void onDateSet(int month, int year) {
        this.month = month;
        this.year = year;
        mDateButton.setText(getExpiryDate());
    }

    /**
     * "MM/YY", e.g. March 2027 gives "03/27".
     */
    private String getExpiryDate() {
        return CardBrands.padTwoDigits(month + 1) + "/" + CardBrands.padTwoDigits(year % 100);
    }

    /**
     * Checks the form; the first problem is shown in a snackbar and nothing is sent. The saved card
     * is paid with its alias as long as its number was left as it was.
     */
    final void onPayButtonClick() {
        String number = mCardNumberEditText.getText().toString().replace(" ", "");
        boolean savedCard = method != null && !TextUtils.isEmpty(method.getAlias()) && TextUtils.equals(mCardNumberEditText.getText(), method.getNumber());
        String error = null;
        if (!savedCard && (number.length() < 12 || month < 0 || mCvcEditText.length() < 3)) {
            error = getString(R.string.field_required);
        } else if (!mCguCheckBox.isChecked()) {
            error = getString(R.string.menu_terms_of_use);
        }
        if (error != null) {
            runOnUiThread(new MessageSnackbarRunnable(this, error));
            return;
        }

        OPCardPrototype card = new OPCardPrototype();
        card.setCardHolder(mCardHolderEditText.getText().toString());
        if (savedCard) {
            card.setAlias(method.getAlias());
            card.setCardNumber(method.getNumber());
            card.setExpiryDate(method.getExpirationDate());
            card.setBrand(OPBrand.fromName(method.getBrand()));
        } else {
            card.setCardNumber(number);
            card.setExpiryDate(getExpiryDate());
            card.setBrand(detectBrand(number));
        }
        card.setCvc(mCvcEditText.getText().toString());
        startActivity(MarketplaceOgoneActivity.newPaymentIntent(this, card, params, mSaveCardCheckBox.isChecked()));
        finish();
    }
}
