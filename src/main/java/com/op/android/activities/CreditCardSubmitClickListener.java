/*
 * Handles the submit button of the credit card form. It copies the entered card fields into the
 * activity's pending payment data, chooses the action type from the remember checkbox, and starts
 * an OPProgressTask that sends the request.
 */
package com.op.android.activities;

import android.view.View;

import com.op.android.card.OPCardPrototype;
import com.op.android.net.OPProgressTask;

class CreditCardSubmitClickListener implements View.OnClickListener{
    final OPCreditCardActivity creditCardActivity;


    CreditCardSubmitClickListener(OPCreditCardActivity creditCardActivity){ this.creditCardActivity = creditCardActivity;}


    public void onClick(View v) {

        OPCardPrototype cprototype = creditCardActivity.payData.getCard();

        // When validation fails, the card number from the original payment data is submitted
        // instead of the field text.
        if (creditCardActivity.isCardValid()) {
            cprototype.setCardNumber(creditCardActivity.getTrimmedText(creditCardActivity.cardNumberField));
        }else {
            cprototype.setCardNumber(creditCardActivity.originalPayData.getCard().getCardNumber());
        }

        cprototype.setExpiryDate(creditCardActivity.stripSeparator(creditCardActivity.getTrimmedText(creditCardActivity.expiryField)));
        cprototype.setCvc(creditCardActivity.getTrimmedText(creditCardActivity.cvcField));
        cprototype.setCardHolder(creditCardActivity.getTrimmedText(creditCardActivity.cardHolderField));

        creditCardActivity.payData.setActionType(creditCardActivity.getPayType(creditCardActivity.payData, creditCardActivity.rememberCheck.isChecked()));
        
        creditCardActivity.cardNumberPresent = false;

        creditCardActivity.payData.setCard(cprototype);

        OPProgressTask opProgressTask = new OPProgressTask(
                creditCardActivity, creditCardActivity.payData, creditCardActivity.credentials, creditCardActivity.context);

        // Alias handling is only set when a card number already exists, and it is enabled just
        // when the entered number is valid.
        if (creditCardActivity.hasCardNumber())
            opProgressTask.setAliasEnabled(creditCardActivity.isCardValid());

        opProgressTask.execute();
    }
}
