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

    target.check1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'check1'", CheckBox.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'check2'", CheckBox.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'check3'", CheckBox.class);
    target.check4 = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'check4'", CheckBox.class);
    target.check5 = Utils.findRequiredViewAsType(source, R.id.checkBox5, "field 'check5'", CheckBox.class);
    target.check6 = Utils.findRequiredViewAsType(source, R.id.checkBox6, "field 'check6'", CheckBox.class);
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

    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check4 = null;
    target.check5 = null;
    target.check6 = null;
    target.mFlayrContainer = null;
    target.mFlayrLoadingImageView = null;
    target.mTextViews = null;
  }
}
