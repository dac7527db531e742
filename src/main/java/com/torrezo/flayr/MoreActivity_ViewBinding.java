/*
 * Binds MoreActivity's list field to the android.R.id.list view, failing if that view is missing
 * or of another type, and clears the field after the base unbind.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MoreActivity_ViewBinding<T extends MoreActivity> extends BaseActivity_ViewBinding<T> {
  public MoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", StickyListHeadersListView.class);
  }

  @Override public void unbind() {
    MoreActivity target = this.target;

    super.unbind();

    target.mList = null;
  }
}
