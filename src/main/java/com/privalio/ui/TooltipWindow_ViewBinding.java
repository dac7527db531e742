/*
 * ButterKnife binding that, when constructed, assigns TooltipWindow's four view fields from the
 * given source view and clears them again on unbind.
 */
package com.privalio.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class TooltipWindow_ViewBinding<T extends TooltipWindow> implements Unbinder {
    protected T target;

    public TooltipWindow_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type; the quoted
        // field name goes into that error.
        target.mTooltipNavUp = Utils.findRequiredViewAsType(source, R.id.tooltip_nav_up, "field 'mTooltipNavUp'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.tooltip_text, "field 'mText'", TextView.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelButton'", Button.class);
        target.mOkButton = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTooltipNavUp = null;
        target.mText = null;
        target.mCancelButton = null;
        target.mOkButton = null;

        this.target = null;
    }
}
