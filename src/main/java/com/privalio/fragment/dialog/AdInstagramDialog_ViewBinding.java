/*
 * Connects an AdInstagramDialog to its inflated layout. The constructor looks up five views by id
 * into the dialog's fields and gives the two buttons debounced click listeners that call the
 * dialog's onClick. unbind reverses this by clearing the fields and detaching the listeners, and
 * it may run only once.
 */
package com.privalio.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class AdInstagramDialog_ViewBinding<T extends AdInstagramDialog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the listener after the dialog's own fields are nulled.
   */
  private View signInView;

  private View cancelView;

  public AdInstagramDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field.
    target.mMainContent = Utils.findRequiredView(source, R.id.mainContent, "field 'mMainContent'");
    view = Utils.findRequiredView(source, R.id.instagram_sign_in, "field 'mOk' and method 'onClick'");
    target.mOk = Utils.castView(view, R.id.instagram_sign_in, "field 'mOk'", Button.class);
    signInView = view;
    view.setOnClickListener(new SignInClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContent = null;
    target.mOk = null;
    target.mCancel = null;
    target.mTitleTextView = null;
    target.mDescTextView = null;

    signInView.setOnClickListener(null);
    signInView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
