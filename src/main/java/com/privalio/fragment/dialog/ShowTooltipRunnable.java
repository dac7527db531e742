/*
 * Runs once after a delay to show the collection tutorial tooltip next to the product name. If the
 * dialog has lost its context, nothing happens and the user flag stays set, so the tooltip is
 * offered again next time. Otherwise the flag is cleared and saved before the tooltip is shown.
 */
package com.privalio.fragment.dialog;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.core.FlayrUser;
import com.privalio.ui.TooltipWindow;

class ShowTooltipRunnable implements Runnable {
  final CollectionPickerDialog dialog;

  final View view;

  ShowTooltipRunnable(CollectionPickerDialog dialog, View view) {
    this.dialog = dialog;
    this.view = view;
  }

  @Override
  public void run() {
    if (dialog.getContext() != null) {
      FlayrUser.getInstance().setShouldSeeFlayrListTuto(false);
      FlayrUser.getInstance().save(dialog.getContext());

      TooltipWindow tooltipWindow = TooltipWindow.create(dialog.getContext())
        .setMessage(R.string.bubbletuto_flayrlist);

      tooltipWindow.show(view.findViewById(R.id.nameTextView));
    }
  }
}
