/*
 * Keeps a card number field formatted as four-digit groups with single spaces between them, and
 * updates the brand icon as the user types.
 */
package com.torrezo.flayr;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberTextWatcher implements TextWatcher {
  final MarketplacePaymentActivity activity;

  CardNumberTextWatcher(MarketplacePaymentActivity during) {
    this.activity = during;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    int len = s.length();
    int i;
    char c;

    if (len > 0) {
      // drop spaces that are not at a group separator position
      for (i = len - 1; i >= 0; i--) {
        c = s.charAt(i);
        // A space stays only at index 4, 9 or 14 and never as the final character. For "1234 " the
        // trailing space is deleted, while "1234 5" keeps it.
        if (c == ' ' && ((i + 1 == len) || (i + 1) % 5 != 0)) {
          s.delete(i, i + 1);
        }
      }

      // insert a space after every group of four digits
      len = s.length();
      // Checks the separator slots 14, 9 and 4 from right to left and inserts a space wherever a
      // non-space sits. Typing "12345" gives "1234 5", because index 4 holds '5'.
      i = 14;
      do {
        if (i < len) {
          c = s.charAt(i);
          if (c != ' ') {
            s.insert(i, String.valueOf(' '));
          }
        }
        i = i - 5;
      } while (i >= 4);
    }

    // len still holds the length after space removal, not after insertions. Two or more characters
    // are needed before the brand is detected; otherwise the unknown-card icon is shown.
    if (len > 1) {
      String card = s.toString();
      activity.updateCardBrand(MarketplacePaymentActivity.detectBrand(card));
    } else {
      activity.mCcBrendImageView.setImageResource(R.drawable.ic_card_unknown);
    }
  }
}
