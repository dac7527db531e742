/*
 * Binds ProfileActivity's views from the inflated layout into its fields, wires four of them to
 * click handlers, and undoes all of it in unbind. The constructor looks up each required view by
 * id and casts it to the field's type. The four clickable views are also kept in this binding's
 * own fields, because unbind still needs them to remove the listeners after the target's
 * references are cleared. unbind dereferences those stored views without checks, so it can run
 * only once per binding.
 */
package com.torrezo.flayr;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach this view's click listener; the three fields below follow the
   * same pattern.
   */
  private View viewFollowButton;

  private View viewInstagramName;

  private View viewEditCover;

  private View viewEditProfile;

  public ProfileActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView raises an error that includes this description string when the id is
    // missing, so a layout without followButton fails here at construction rather than later. The
    // click goes through ProfileFollowClickAction, a DebouncingOnClickListener that drops a repeat
    // click arriving in quick succession and then calls the activity's handler.
    view = Utils.findRequiredView(source, R.id.followButton, "field 'mFollowButton' and method 'onFollowButtonClick'");
    target.mFollowButton = Utils.castView(view, R.id.followButton, "field 'mFollowButton'", Button.class);
    viewFollowButton = view;
    view.setOnClickListener(new ProfileFollowClickAction(this, target));
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instagramNameTextView, "field 'mInstagramNameTextView' and method 'onInstagramLoginClick'");
    target.mInstagramNameTextView = Utils.castView(view, R.id.instagramNameTextView, "field 'mInstagramNameTextView'", TextView.class);
    viewInstagramName = view;
    view.setOnClickListener(new InstagramLoginClickAction(this, target));
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
    target.mCoverImageVIew = Utils.findRequiredViewAsType(source, R.id.coverImageVIew, "field 'mCoverImageVIew'", ImageView.class);
    target.mBlackFrame = Utils.findRequiredView(source, R.id.alphaBlackFrame, "field 'mBlackFrame'");
    // editCoverButton is stored as a plain View, so unlike the follow button no cast step is
    // needed.
    view = Utils.findRequiredView(source, R.id.editCoverButton, "field 'mButtonEditCover' and method 'onEditCoverButtonClick'");
    target.mButtonEditCover = view;
    viewEditCover = view;
    view.setOnClickListener(new EditCoverClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.editProfileButton, "field 'mButtonEditProfile' and method 'onEditProfileButtonClick'");
    target.mButtonEditProfile = view;
    viewEditProfile = view;
    view.setOnClickListener(new EditProfileClickAction(this, target));
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before super.unbind(), so the fields below are cleared on the
    // same activity whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.mFollowButton = null;
    target.mNameTextView = null;
    target.mInstagramNameTextView = null;
    target.mProfileImageView = null;
    target.mCoverImageVIew = null;
    target.mBlackFrame = null;
    target.mButtonEditCover = null;
    target.mButtonEditProfile = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Listeners are detached only after the target's fields are nulled. Each stored view is then
    // dropped so the binding keeps no reference into the layout.
    viewFollowButton.setOnClickListener(null);
    viewFollowButton = null;
    viewInstagramName.setOnClickListener(null);
    viewInstagramName = null;
    viewEditCover.setOnClickListener(null);
    viewEditCover = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
  }
}
