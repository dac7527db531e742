/*
 * Shared base for card-entry payment screens. Subclasses register field validators and a
 * card-number change tracker, then read the card type and brand that the list screen put into the
 * launching intent. From these the class decides which payment action to send. validateData must
 * run before getPayType, isDataValid or hasCardNumber are used, because it resets and recomputes
 * the two flags they read. Subclasses handle server replies in handleError and handleResponse, and
 * may override getCardIcon to give validators an icon.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.op.android.activities.validation.ChangeTracker;
import com.op.android.activities.validation.RangeValidationWatcher;
import com.op.android.activities.validation.ValidityWatcher;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardType;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePaymentActivity extends Activity {
  static final String TAG = BasePaymentActivity.class.getName();

  private ChangeTracker cardWatcher;
  boolean cardNumberPresent;
  private boolean dataValid;

  /**
   * Every validator passed to addValidator, in registration order; validateAll walks them in that
   * order.
   */
  private List<ValidityWatcher> validators = new ArrayList<ValidityWatcher>();

  private boolean isPostFinance(OPPayData payData) {
    return payData.getCard().getBrand() == OPBrand.POSTFINANCE;
  }

  /**
   * Chooses the action from the flags set by validateData. A NewAlias request is kept as is, and a
   * stored alias gives PaymentWithAlias. Otherwise it is a new payment, upgraded to
   * NewPaymentWithSaveAlias when the user asked to save the card or the brand is POSTFINANCE.
   * Example: no alias, isSaveCard false and brand POSTFINANCE give NewPaymentWithSaveAlias.
   */
  protected OPPayType getPayType(OPPayData payData, boolean isSaveCard) {
    OPPayType payType = payData.getActionType();

    if (payData.getActionType() == OPPayType.NewAlias) {
      return payType;
    } else {
      if (!this.hasCardNumber()) {
        if (isSaveCard) {
          payType = OPPayType.NewPaymentWithSaveAlias;
        } else {
          if (isPostFinance(payData)) {
            payType = OPPayType.NewPaymentWithSaveAlias;
          } else {
            payType = OPPayType.NewPayment;
          }
        }
      } else {
        payType = OPPayType.PaymentWithAlias;
      }
    }

    return payType;

  }

  /**
   * A null intent is skipped silently; getCharset reads the value back under the same key.
   */
  protected void putCharset(Intent intent, String cardCurrency) {
    if (intent != null)
      intent.putExtra("key_charset", cardCurrency);
  }

  protected void applyTextStyle(EditText view, OPTextStyle textStyle) {
    view.setTextSize(textStyle.getTextSize());
    view.setTextColor(textStyle.getTextColor());

    if (textStyle.hasShadow()) {
      view.setShadowLayer(1.f, textStyle.getShadowDx(), textStyle.getShadowDy(), Color.BLACK);
    }

    // Stays null when no font name is set, so setTypeface below applies only the style to the
    // default family.
    Typeface typeface = null;
    if (!TextUtils.isEmpty(textStyle.getFontName())) {
      typeface = OPFontTextView.loadTypeface(this, textStyle.getFontName());
    }

    int fontStyle = Typeface.NORMAL;
    // The combined bold-and-italic case is tested first, so the single-style branches below only
    // see one flag set.
    if (textStyle.isBold() && textStyle.isItalic()) {
      fontStyle = Typeface.BOLD_ITALIC;
    }

    else if (textStyle.isBold()) {
      fontStyle = Typeface.BOLD;
    }

    else if (textStyle.isItalic()) {
      fontStyle = Typeface.ITALIC;
    }

    view.setTypeface(typeface, fontStyle);
  }

  /**
   * Hands the validator the view and the subclass's card icon before it starts listening to edits.
   */
  protected void addValidator(TextView view, RangeValidationWatcher validator) {
    validator.setDrawableTarget(view, getCardIcon());
    view.addTextChangedListener(validator);
    validators.add(validator);
  }

  protected void setCardWatcher(TextView view, ChangeTracker cardWatcher) {
    view.addTextChangedListener(cardWatcher);
    this.cardWatcher = cardWatcher;
  }

  /**
   * Unlike applyTextStyle, this sets the font face on the view first and then applies each style
   * on top of the view's current typeface. When neither bold nor italic is set, the typeface is
   * left as the font face made it.
   */
  protected void applyFontStyle(OPFontTextView textView, OPTextStyle textStyle) {
    textView.setTextSize(textStyle.getTextSize());
    textView.setTextColor(textStyle.getTextColor());

    if (textStyle.hasShadow()) {
      textView.setShadowLayer(1.f, textStyle.getShadowDx(), textStyle.getShadowDy(), Color.BLACK);
    }

    if (!TextUtils.isEmpty(textStyle.getFontName())) {
      textView.setFontFace(textStyle.getFontName());
    }

    if (textStyle.isBold() && textStyle.isItalic()) {
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
    }

    else if (textStyle.isBold()) {
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    else if (textStyle.isItalic()) {
      textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
    }
  }

  /**
   * Both flags start false, so a null card or a null or blank alias leaves the data treated as a
   * new card with no number. With a non-blank alias, the data is valid only when the intent
   * carries both a brand and a card type and both equal the card's own. Otherwise the card's brand
   * is replaced by the intent's brand, which is null if the intent has none.
   */
  protected void validateData(OPPayData payData) {

    cardNumberPresent = false;
    dataValid = false;

    if (payData != null) {
      if (payData.getCard() != null) {
        if (payData.getCard().getAlias() != null) {
          if (payData.getCard().getAlias().trim().length() > 0) {
            cardNumberPresent = true;
            OPBrand brand = getBrand();
            OPCardType type = getCardType();
            if (brand != null && type != null) {
              dataValid = true;
              // cards with saved aliases will be set to brand value taken
              // from intent
              if (payData.getCard().getBrand() != brand || payData.getCard().getCardType() != type) {
                dataValid = false;
              }
            }

            if (!dataValid) {
              payData.getCard().setBrand(brand);
            }

          }
        }
      }
    }

  }

  /**
   * Returns true for an empty list and stops at the first validator that is out of range.
   */
  protected boolean validateAll() {
    boolean result = true;
    for (ValidityWatcher vw : validators) {
      if (!vw.isInRange()) {
        result = false;
        break;
      }
    }

    Log.d(TAG, "validator: " + ((result) ? "all are true." : "valid is false."));
    return result;
  }

  protected ChangeTracker getCardWatcher() {
    return cardWatcher;
  }

  /**
   * False when no tracker was set through setCardWatcher; otherwise it is whatever the tracker
   * reports as changed.
   */
  protected boolean isCardValid() {
    return cardWatcher != null ? cardWatcher.isChanged() : false;
  }

  /**
   * Default of null; subclasses override this to supply the icon that addValidator passes to each
   * validator.
   */
  protected Drawable getCardIcon() {
    return null;
  }

  public abstract void handleError(OPServerResponse serverResponse);

  public abstract void handleResponse(OPServerResponse response);

  public String getCharset() {
    return getIntent().getStringExtra("key_charset");
  }

  /**
   * Reads the value that OPNewOrderActivity.createCardIntent stores under the same CARD_TYPE key.
   */
  protected OPCardType getCardType() {
    OPCardType cardType = (OPCardType) OPUtils.getParcelableExtra(getIntent(), CardPaymentRequests.CARD_TYPE);
    return cardType;
  }

  protected OPBrand getBrand() {
    OPBrand brand = (OPBrand) OPUtils.getParcelableExtra(getIntent(), CardPaymentRequests.BRAND);
    return brand;
  }

  protected boolean isDataValid() {
    return dataValid;
  }

  protected boolean hasCardNumber() {
    return cardNumberPresent;
  }

}
