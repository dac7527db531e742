/*
 * Opens the expiry-date dialog screen when the card activity's expiry field is touched. It uses
 * the activity's dateDialogShown flag so that a series of touch events starts at most one dialog
 * while the flag stays set.
 */
package com.op.android.activities;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.op.android.controls.OPDialogDateExpire;

class CreditCardTouchListener implements View.OnTouchListener{
  final OPCreditCardActivity activity;
  
  CreditCardTouchListener(final OPCreditCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch( View v, MotionEvent event )
  {
    // open the expiry date dialog unless it is already shown
    if( !activity.dateDialogShown )
    {
        activity.dateDialogShown = true;
        activity.startActivityForResult( new Intent( activity.getApplicationContext( ), OPDialogDateExpire.class ), 1 );
    }
    // Returning false leaves the event unconsumed, so the view still handles it normally.
    return false;
}
}
