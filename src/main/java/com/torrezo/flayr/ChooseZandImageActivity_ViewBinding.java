/*
 * Butter Knife binding for ChooseZandImageActivity. After the base bindings, the constructor looks
 * up the required gridView RecyclerView into mGridView, and unbind clears that field after the
 * base unbind.
 */
package com.torrezo.flayr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

public class ChooseZandImageActivity_ViewBinding<T extends ChooseZandImageActivity> extends BaseActivity_ViewBinding<T> {

  public ChooseZandImageActivity_ViewBinding(T target, View view) {
    super(target, view);

    target.mGridView = Utils.findRequiredViewAsType(view, R.id.gridView, "field 'mGridView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mGridView = null;
  }
}
