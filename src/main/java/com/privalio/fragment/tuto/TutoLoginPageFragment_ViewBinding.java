/*
 * Binds the fragment's image and two text views by id from the given root view, and clears them on
 * unbind. Each lookup is required, so a missing id or a view of another type makes construction
 * fail.
 */
package com.privalio.fragment.tuto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseFragment_ViewBinding;

public class TutoLoginPageFragment_ViewBinding<T extends TutoLoginPageFragment> extends BaseFragment_ViewBinding<T> {
  public TutoLoginPageFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'mText'", TextView.class);
  }

  @Override public void unbind() {
    // Read into a local before super.unbind, so the three fields below can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mImage = null;
    target.mTitle = null;
    target.mText = null;
  }
}
