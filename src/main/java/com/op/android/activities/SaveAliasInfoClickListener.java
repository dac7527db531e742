/*
 * Each click builds and shows a new cancelable help dialog about saving the card alias. Its
 * layout, title string and OK button are resolved by resource name through the activity's context.
 * The button is wired to a SaveAliasDismissListener that closes the dialog.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.op.android.utils.OPUtils;

class SaveAliasInfoClickListener implements View.OnClickListener{

  final OPCreditCardActivity activity;
  
  SaveAliasInfoClickListener(final OPCreditCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick( View v )
  {
    final Dialog d = new Dialog( activity );
    d.setContentView( OPUtils.getResourceId( activity.context, OPUtils.resTypes.LAYOUT, "dialog_save_alias" ) );
    d.setTitle( activity.getString( OPUtils.getResourceId( activity.context, OPUtils.resTypes.STRING, "help" ) ) );
    d.setCancelable( true );
    // The cast expects dialog_save_alias to contain a Button with id btn_save_ok.
    final Button b = (Button)d.findViewById( OPUtils.getResourceId( activity.context, OPUtils.resTypes.ID, "btn_save_ok" ) );
    b.setOnClickListener( new SaveAliasDismissListener(this, d) );
    d.show( );

  }
}
