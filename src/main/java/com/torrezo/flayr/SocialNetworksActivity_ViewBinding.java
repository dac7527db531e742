/*
 * Butter Knife binding that fills SocialNetworksActivity's mLabels and mSwitches from the inflated
 * view and nulls them on unbind. Each list keeps the order of its ids, and the activity's SERVICE_
 * indices depend on that order for mSwitches. findRequiredViewAsType fails when a view is missing
 * or has another type. The target is read into a local before super.unbind.
 */
package com.torrezo.flayr;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class SocialNetworksActivity_ViewBinding<T extends SocialNetworksActivity> extends BaseActivity_ViewBinding<T> {
  public SocialNetworksActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mLabels = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.label01TextView, "field 'mLabels'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.label02TextView, "field 'mLabels'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.label03TextView, "field 'mLabels'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.label04TextView, "field 'mLabels'", TextView.class));
    target.mSwitches = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.facebookSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.instagramSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.plusSwitch, "field 'mSwitches'", SwitchCompat.class));
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mLabels = null;
    target.mSwitches = null;
  }
}
