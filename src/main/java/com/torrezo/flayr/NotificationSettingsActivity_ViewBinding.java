/*
 * Binds NotificationSettingsActivity's six checkboxes, loading container, loading image and the
 * list of six text views to their layout ids, on top of the base binding. Each lookup fails if its
 * view is missing or of another type. unbind runs the base unbind and then nulls every field, so
 * the activity must not use these views after unbinding.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privalio.ui.FlayredImageView;

public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> extends BaseActivity_ViewBinding<T> {
  public NotificationSettingsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.socialCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'socialCheckBox'", CheckBox.class);
    target.fashionDealsCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'fashionDealsCheckBox'", CheckBox.class);
    target.dealsCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'dealsCheckBox'", CheckBox.class);
    target.privateSalesCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'privateSalesCheckBox'", CheckBox.class);
    target.partnersCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox5, "field 'partnersCheckBox'", CheckBox.class);
    target.beaconCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox6, "field 'beaconCheckBox'", CheckBox.class);
    target.mFlayrContainer = Utils.findRequiredViewAsType(source, R.id.flayrView, "field 'mFlayrContainer'", RelativeLayout.class);
    target.mFlayrLoadingImageView = Utils.findRequiredViewAsType(source, R.id.flayredImageView, "field 'mFlayrLoadingImageView'", FlayredImageView.class);
    // The list keeps the order textView1 to textView6, which is the order the activity's typeface
    // loop walks.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextViews'", TextView.class));
  }

  @Override public void unbind() {
    NotificationSettingsActivity target = this.target;

    // The base unbind runs first, and then this class's own fields are cleared.
    super.unbind();

    target.socialCheckBox = null;
    target.fashionDealsCheckBox = null;
    target.dealsCheckBox = null;
    target.privateSalesCheckBox = null;
    target.partnersCheckBox = null;
    target.beaconCheckBox = null;
    target.mFlayrContainer = null;
    target.mFlayrLoadingImageView = null;
    target.mTextViews = null;
  }
}
