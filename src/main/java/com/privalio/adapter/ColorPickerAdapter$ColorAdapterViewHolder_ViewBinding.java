/*
 * Looks up the colour swatch and selection marker views by id, stores them on a
 * ColorAdapterViewHolder, and lets unbind clear them and the target exactly once.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class ColorPickerAdapter$ColorAdapterViewHolder_ViewBinding<T extends ColorPickerAdapter.ColorAdapterViewHolder> implements Unbinder {
  protected T target;

  public ColorPickerAdapter$ColorAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mColorSelectorView = Utils.findRequiredViewAsType(source, R.id.colorSelectorView, "field 'mColorSelectorView'", ImageView.class);
    target.mColorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'mColorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mColorSelectorView = null;
    target.mColorView = null;

    this.target = null;
  }
}
