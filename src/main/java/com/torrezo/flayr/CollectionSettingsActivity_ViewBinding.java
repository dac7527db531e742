/*
 * Butter Knife binding for CollectionSettingsActivity. The constructor fills the activity's five
 * view fields and wires three click listeners, and unbind reverses both steps. Each clickable view
 * is also kept in a field here so that unbind can detach its listener. If a required view is
 * missing, the lookup fails with the description string passed to it.
 */
package com.torrezo.flayr;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.privalio.ui.FlayredImageView;

public class CollectionSettingsActivity_ViewBinding<T extends CollectionSettingsActivity> extends BaseActivity_ViewBinding<T> {

  private View deleteButtonView;
  private View whoContributeView;
  private View whoGiveReviewsView;


  public CollectionSettingsActivity_ViewBinding(final T target, View view) {
    super(target, view);

    target.mFlayrContainer = Utils.findRequiredViewAsType(view, R.id.flayrView, "field 'mFlayrContainer'", RelativeLayout.class);
    target.mFlayrLoadingImageView = Utils.findRequiredViewAsType(view, R.id.flayredImageView, "field 'mFlayrLoadingImageView'", FlayredImageView.class);
    // The delete button is both a field and a click target, so it is looked up once and then cast,
    // instead of using findRequiredViewAsType.
    View deleteButtonView1 = Utils.findRequiredView(view, R.id.deleteButton, "field 'mDeleteButton' and method 'onDeleteButtonClick'");
    target.mDeleteButton = Utils.castView(deleteButtonView1, R.id.deleteButton, "field 'mDeleteButton'", Button.class);
    deleteButtonView = deleteButtonView1;
    // Each listener receives this binding and the target activity.
    deleteButtonView1.setOnClickListener(new CollectionSettingsDeleteButtonListener(this, target));
    target.mTitleEditText = Utils.findRequiredViewAsType(view, R.id.titleEditText, "field 'mTitleEditText'", EditText.class);
    target.mPrivateSwitch = Utils.findRequiredViewAsType(view, R.id.privateSwitch, "field 'mPrivateSwitch'", SwitchCompat.class);
    View whoContributeView1 = Utils.findRequiredView(view, R.id.whoContributeTextView, "method 'onWhoContributeClick'");
    whoContributeView = whoContributeView1;
    whoContributeView1.setOnClickListener(new CollectionSettingsContributeButtonListener(this, target));
    View whoGiveReviewsView1 = Utils.findRequiredView(view, R.id.whoGiveReviewsTextView, "method 'onAskOpinionClick'");
    whoGiveReviewsView = whoGiveReviewsView1;
    whoGiveReviewsView1.setOnClickListener(new CollectionSettingsOpinionButtonListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base fields are released first, then this class's fields are cleared, then the listeners
    // are removed and the stored views dropped.
    super.unbind();

    target.mFlayrContainer = null;
    target.mFlayrLoadingImageView = null;
    target.mDeleteButton = null;
    target.mTitleEditText = null;
    target.mPrivateSwitch = null;

    // Clearing the listener means the view no longer references it after unbinding.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    whoContributeView.setOnClickListener(null);
    whoContributeView = null;
    whoGiveReviewsView.setOnClickListener(null);
    whoGiveReviewsView = null;

  }
}
