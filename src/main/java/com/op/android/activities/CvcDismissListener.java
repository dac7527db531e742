/*
 * Closes the CVC help dialog when its OK button is clicked; CvcInfoClickListener creates one of
 * these for each dialog it shows.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.view.View;

class CvcDismissListener implements View.OnClickListener{
  final Dialog dialog;
  final CvcInfoClickListener parent;
  
  CvcDismissListener(final CvcInfoClickListener parent, final Dialog dialog){
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick( View v )
  {
    dialog.dismiss( );

  }

}
