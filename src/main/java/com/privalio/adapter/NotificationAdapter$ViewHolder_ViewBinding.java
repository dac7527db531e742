/*
 * Binds the avatar, sender name, certified badge, content and date views of a notification row
 * onto a NotificationAdapter.ViewHolder, and nulls them on unbind. Each lookup throws, naming the
 * field, if the id is missing under the source view or has the wrong type. A second unbind call
 * throws because the target has already been cleared.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torrezo.flayr.R;

public class NotificationAdapter$ViewHolder_ViewBinding<T extends NotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NotificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The field nameTextView is bound from the id nameNotifTextView.
    target.nameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nameNotifTextView, "field 'nameTextView'", TextView.class);
    target.badgeCertifiedAccountImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.badgeCertifiedAccount, "field 'badgeCertifiedAccountImageView'", ImageView.class);
    target.contentTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.dateTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and then the target makes a second unbind call fail.
    target.imageView = null;
    target.nameTextView = null;
    target.badgeCertifiedAccountImageView = null;
    target.contentTextView = null;
    target.dateTextView = null;

    this.target = null;
  }
}
