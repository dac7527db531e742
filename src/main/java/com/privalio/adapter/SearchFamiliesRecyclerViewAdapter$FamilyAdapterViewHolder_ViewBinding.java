/*
 * Binds a FamilyAdapterViewHolder's icon and title to the platform ids icon1 and text1, and clears
 * them on unbind. A second call to unbind throws because target is already null.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder_ViewBinding<T extends SearchFamiliesRecyclerViewAdapter.FamilyAdapterViewHolder>
  implements Unbinder
{
  protected T target;
  
  /**
   * Each lookup fails with an error naming the field if the view is missing or is of the wrong
   * type.
   */
  public SearchFamiliesRecyclerViewAdapter$FamilyAdapterViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.iconImageVIew = Utils.findRequiredViewAsType(view, android.R.id.icon1, "field 'iconImageVIew'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, android.R.id.text1, "field 'titleTextView'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.iconImageVIew = null;
    target.titleTextView = null;
    this.target = null;
  }
}
