/*
 * Binds the menu row's label, icon, container, badge container and badge number onto a
 * MoreMenuAdapter.ViewHolder, and nulls them again on unbind. Each lookup throws, naming the
 * field, if the id is missing under the source view or has another type. A second unbind call
 * throws because the target has been cleared.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torrezo.flayr.R;

public class MoreMenuAdapter$ViewHolder_ViewBinding<T extends MoreMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MoreMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field name differs from its layout id: textView comes from textView1, and back comes
    // from rel.
    target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView'", TextView.class);
    target.iconImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rel, "field 'back'", LinearLayout.class);
    // Only presence is checked here, with no type check, because the field is a plain View.
    target.badgeAvailable = butterknife.internal.Utils.findRequiredView(source, R.id.badgeAvailableLayout, "field 'badgeAvailable'");
    target.badgeNumberTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.badgeNumberTextView, "field 'badgeNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.iconImageView = null;
    target.back = null;
    target.badgeAvailable = null;
    target.badgeNumberTextView = null;

    this.target = null;
  }
}
