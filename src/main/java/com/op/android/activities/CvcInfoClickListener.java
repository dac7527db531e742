/*
 * Each click builds and shows a new cancelable CVC help dialog. Its layout, title string and OK
 * button are looked up by resource name through the activity's context, and the button is wired to
 * a CvcDismissListener that closes the dialog.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.op.android.utils.OPUtils;

class CvcInfoClickListener implements View.OnClickListener{
  final OPCreditCardActivity activity;
  
  CvcInfoClickListener(final OPCreditCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick( View v )
  {
    final Dialog d = new Dialog( activity );
    d.setContentView( OPUtils.getResourceId( activity.context, OPUtils.resTypes.LAYOUT, "dialog_cvc_info" ) );
    d.setTitle( activity.getString( OPUtils.getResourceId( activity.context, OPUtils.resTypes.STRING, "help" ) ) );
    d.setCancelable( true );
    // The cast expects the dialog_cvc_info layout to contain a Button with id btn_cvc_ok.
    final Button b = (Button)d.findViewById( OPUtils.getResourceId( activity.context, OPUtils.resTypes.ID, "btn_cvc_ok" ) );
    b.setOnClickListener( new CvcDismissListener(this , d) );
    d.show( );

  }
}
