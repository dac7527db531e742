/*
 * Bottom-sheet menu click handler. It passes the tapped item's id to the owning activity's
 * onMenuAction, together with the list position and data captured when the menu was built, and
 * then dismisses the activity's menu dialog.
 */
package com.torrezo.flayr;

import com.bottomsheet.view.menu.OnBottomSheetItemClickListener;
import com.bottomsheet.view.menu.model.BottomSheetItem;
import com.privalio.util.AppLog;

class BottomSheetItemClickListener implements OnBottomSheetItemClickListener
{
    final BaseActivity activity;
    final int position;
    final Object data;

    BottomSheetItemClickListener(BaseActivity activity, int position, Object data)
    {
        this.activity = activity;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onBottomSheetItemClick(BottomSheetItem bottomSheetItem) {
        AppLog.debug("DEV_TAG", "onBottomSheetItemClick"+bottomSheetItem.getId());
        activity.onMenuAction(position, data, bottomSheetItem.getId());
        activity.menuDialog.dismiss();
    }
}
