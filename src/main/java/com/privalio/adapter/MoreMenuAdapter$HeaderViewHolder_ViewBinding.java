/*
 * Binds the header row's single text view onto a HeaderViewHolder and clears it on unbind. A
 * second unbind call throws because the target is already null.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torrezo.flayr.R;

public class MoreMenuAdapter$HeaderViewHolder_ViewBinding<T extends MoreMenuAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public MoreMenuAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
