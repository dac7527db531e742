/*
 * Binds the category cell's icon and title views into a view holder by looking up each required id
 * in the source view, which fails if either id is missing from the layout; unbind clears both
 * fields and the target.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesRecyclerViewAdapter$CategoryAdapterViewHolder_ViewBinding<T extends CategoriesRecyclerViewAdapter.CategoryAdapterViewHolder> implements Unbinder {
  protected T target;

  public CategoriesRecyclerViewAdapter$CategoryAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconImageVIew = Utils.findRequiredViewAsType(source, android.R.id.icon1, "field 'iconImageVIew'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImageVIew = null;
    target.titleTextView = null;

    this.target = null;
  }
}
