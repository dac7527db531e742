/*
 * Handles the submit button of the direct debit form. It copies the holder, account number and
 * city into the payment data's card, and for every type except DebitCardNL it also copies the bank
 * code, address and zip. It then sets the action type from the remember checkbox and runs an
 * OPProgressTask.
 */
package com.op.android.activities;

import android.view.View;

import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCardType;
import com.op.android.net.OPProgressTask;

class DirectDebitSubmitClickListener implements View.OnClickListener{
    final OPDirectDebitActivity directDebitActivity;

    DirectDebitSubmitClickListener(OPDirectDebitActivity directDebitActivity){this.directDebitActivity = directDebitActivity; }

    public void onClick(View v) {
        // This result is used below to decide alias handling when a card number is present.
        final boolean isAccountChanged = directDebitActivity.isAccountChanged();

        OPCardPrototype cardPrototype = directDebitActivity.payData.getCard();

        cardPrototype.setCardHolder(directDebitActivity.cardHolderField.getText().toString().trim());
        cardPrototype.setCardNumber(directDebitActivity.bankAccountField.getText().toString().trim());
        cardPrototype.setCity(directDebitActivity.cityField.getText().toString().trim());

        if (directDebitActivity.payData.getCard().getCardType() != OPCardType.DebitCardNL) {
            cardPrototype.setBlz(directDebitActivity.blzField.getText().toString().trim());
            // Unlike the other fields, the address is stored without trimming.
            cardPrototype.setAddress(directDebitActivity.addressField.getText().toString());
            cardPrototype.setZip(directDebitActivity.zipField.getText().toString().trim());
        }

        directDebitActivity.payData.setActionType(directDebitActivity.getPayType(directDebitActivity.payData, directDebitActivity.rememberCheckBox.isChecked()));
        
        directDebitActivity.payData.setCard(cardPrototype);

        OPProgressTask opProgressTask = new OPProgressTask(
                directDebitActivity, directDebitActivity.payData, directDebitActivity.credentials, directDebitActivity.context);

        // Alias handling is only configured for an existing card number, and it is enabled just
        // when the account details changed.
        if (directDebitActivity.hasCardNumber())
            opProgressTask.setAliasEnabled(isAccountChanged);
        opProgressTask.execute();


    }
}
