/*
 * Butter Knife binding for UserAdapterViewHolder. The constructor looks up five required views in
 * the row view and assigns them to the holder's fields. unbind clears those fields and drops the
 * holder reference, so the binding can be cleared only once.
 */
package com.privalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrezo.flayr.R;

public class UsersRecyclerViewAdapter$UserAdapterViewHolder_ViewBinding<T extends UsersRecyclerViewAdapter.UserAdapterViewHolder> implements Unbinder
{
  protected T target;

  public UsersRecyclerViewAdapter$UserAdapterViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view has a
    // different type. The quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.flayredNumberTextView = Utils.findRequiredViewAsType(source, R.id.flayrNumberTextView, "field 'flayredNumberTextView'", TextView.class);
    target.followersNumberTextView = Utils.findRequiredViewAsType(source, R.id.followersNumberTextView, "field 'followersNumberTextView'", TextView.class);
    target.followersTextView = Utils.findRequiredViewAsType(source, R.id.followersTextView, "field 'followersTextView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second call throws, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;
    target.flayredNumberTextView = null;
    target.followersNumberTextView = null;
    target.followersTextView = null;

    this.target = null;
  }
}
