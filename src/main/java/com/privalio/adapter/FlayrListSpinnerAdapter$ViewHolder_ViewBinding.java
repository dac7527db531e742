/*
 * Attaches the collection dropdown row's four views to a FlayrListSpinnerAdapter.ViewHolder and
 * detaches them. The constructor finds each required view by id and throws an exception when one
 * is missing or has another type. unbind nulls the fields and the target.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class FlayrListSpinnerAdapter$ViewHolder_ViewBinding<T extends FlayrListSpinnerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FlayrListSpinnerAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mImageViewLayout = Utils.findRequiredViewAsType(view, R.id.imageViewLayout, "field 'mImageViewLayout'", FrameLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mPadlockImageView = Utils.findRequiredViewAsType(view, R.id.padlockImageView, "field 'mPadlockImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target is null the binding is spent, so a repeated unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImageView = null;
        target.mImageViewLayout = null;
        target.mTitleTextView = null;
        target.mPadlockImageView = null;
        this.target = null;
    }
}
