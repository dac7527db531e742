/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each view in the source
 * view by id, casts it to the field's type and assigns it to the target. For clickable views it
 * also attaches a listener that forwards to the matching activity method. The private view fields
 * keep those clickable views so unbind can detach their listeners. unbind must run only after the
 * constructor, since it clears the target's fields and dereferences every stored view.
 */
package com.torrezo.flayr;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.Utils;

import com.privalio.ui.FlayrColorLoadingImageView;

import me.relex.circleindicator.CircleIndicator;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * One field per clickable view, kept only so unbind can remove the listener attached in the
     * constructor.
     */
    private View viewSignInButton;
    private View viewFbLoginButton;
    private View viewInstagramSignIn;
    private View viewPass;
    private View viewRegisterTextView;
    private View viewSignInEmailButton;
    private View viewMoreButton;
    private View viewNotNowButton;

    /**
     * Each lookup is a required-view call whose description names the field and method, so a
     * missing id or a wrong view type fails with that name in the error instead of leaving a null
     * field.
     */
    public LoginActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", LinearLayout.class);
        target.mLoadingImageView = Utils.findRequiredViewAsType(source, R.id.flowerLoadingImageView, "field 'mLoadingImageView'", FlayrColorLoadingImageView.class);
        target.mFlowerImagerView = Utils.findRequiredViewAsType(source, R.id.flowerImageView, "field 'mFlowerImagerView'", ImageView.class);
        // Clickable views follow one pattern: look up once, cast to the field type, store for
        // unbind, then attach a listener holding both this binding and the target.
        View view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mGpButton' and method 'googleSignIn'");
        target.mGpButton = Utils.castView(view, R.id.sign_in_button, "field 'mGpButton'", Button.class);
        this.viewSignInButton = view;
        view.setOnClickListener(new GoogleSignInClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.fb_login_button, "field 'mFacebookButton' and method 'facebookButtonOnClick'");
        target.mFacebookButton = Utils.castView(view2, R.id.fb_login_button, "field 'mFacebookButton'", Button.class);
        this.viewFbLoginButton = view2;
        view2.setOnClickListener(new FacebookButtonClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.instagram_sign_in, "field 'mInstagramButton' and method 'instagramButtonOnClick'");
        target.mInstagramButton = Utils.castView(view3, R.id.instagram_sign_in, "field 'mInstagramButton'", Button.class);
        this.viewInstagramSignIn = view3;
        view3.setOnClickListener(new InstagramButtonClickListener(this, target));
        target.mTutoSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'mTutoSwitcher'", ViewSwitcher.class);
        target.mTutoPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mTutoPager'", ViewPager.class);
        target.mTutoCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.tutoPagerIndicator, "field 'mTutoCirclePageIndicator'", CircleIndicator.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'mSubtitleTextView'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.pass, "field 'mPassTutoTextView' and method 'onPassTutoButtonClick'");
        target.mPassTutoTextView = Utils.castView(view4, R.id.pass, "field 'mPassTutoTextView'", TextView.class);
        this.viewPass = view4;
        view4.setOnClickListener(new PassTutoClickListener(this, target));
        View view5 = Utils.findRequiredView(source, R.id.registerTextView, "field 'mRegisterTextView' and method 'registerButtonClick'");
        target.mRegisterTextView = Utils.castView(view5, R.id.registerTextView, "field 'mRegisterTextView'", TextView.class);
        this.viewRegisterTextView = view5;
        view5.setOnClickListener(new RegisterButtonClickListener(this, target));
        View view6 = Utils.findRequiredView(source, R.id.sign_in_email_button, "field 'mSignInEmailButton' and method 'signInEmailButtonClick'");
        target.mSignInEmailButton = Utils.castView(view6, R.id.sign_in_email_button, "field 'mSignInEmailButton'", Button.class);
        this.viewSignInEmailButton = view6;
        view6.setOnClickListener(new SignInEmailClickListener(this, target));
        target.mMoreSwitcher = Utils.findRequiredViewAsType(source, R.id.inviteViewSwitcher, "field 'mMoreSwitcher'", ViewSwitcher.class);
        View view7 = Utils.findRequiredView(source, R.id.moreButton, "field 'mMoreButton' and method 'onMoreClick'");
        target.mMoreButton = Utils.castView(view7, R.id.moreButton, "field 'mMoreButton'", TextView.class);
        this.viewMoreButton = view7;
        view7.setOnClickListener(new MoreButtonClickListener(this, target));
        View view8 = Utils.findRequiredView(source, R.id.notNowButton, "field 'mNotNowButton' and method 'notNowClick'");
        target.mNotNowButton = Utils.castView(view8, R.id.notNowButton, "field 'mNotNowButton'", ImageView.class);
        this.viewNotNowButton = view8;
        view8.setOnClickListener(new NotNowClickListener(this, target));
        // Array order must match view0 to view5 and view00 to view55, because onCreate pairs index
        // i with image ids and Y positions.
        target.mLeftViews = Utils.arrayOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.view0, "field 'mLeftViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view1, "field 'mLeftViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view2, "field 'mLeftViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view3, "field 'mLeftViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view4, "field 'mLeftViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view5, "field 'mLeftViews'", ImageView.class)});
        target.mRightViews = Utils.arrayOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.view00, "field 'mRightViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view11, "field 'mRightViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view22, "field 'mRightViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view33, "field 'mRightViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view44, "field 'mRightViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.view55, "field 'mRightViews'", ImageView.class)});
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the clearing below does not
        // depend on the base class's reference afterwards.
        LoginActivity target = (LoginActivity) this.target;
        super.unbind();
        // Nulling the fields drops the activity's references to its views.
        target.mContainerLayout = null;
        target.mLoadingImageView = null;
        target.mFlowerImagerView = null;
        target.mGpButton = null;
        target.mFacebookButton = null;
        target.mInstagramButton = null;
        target.mTutoSwitcher = null;
        target.mTutoPager = null;
        target.mTutoCirclePageIndicator = null;
        target.mSubtitleTextView = null;
        target.mPassTutoTextView = null;
        target.mRegisterTextView = null;
        target.mSignInEmailButton = null;
        target.mMoreSwitcher = null;
        target.mMoreButton = null;
        target.mNotNowButton = null;
        target.mLeftViews = null;
        target.mRightViews = null;
        // Listeners are detached so the views stop referring to this binding and its target.
        this.viewSignInButton.setOnClickListener(null);
        this.viewSignInButton = null;
        this.viewFbLoginButton.setOnClickListener(null);
        this.viewFbLoginButton = null;
        this.viewInstagramSignIn.setOnClickListener(null);
        this.viewInstagramSignIn = null;
        this.viewPass.setOnClickListener(null);
        this.viewPass = null;
        this.viewRegisterTextView.setOnClickListener(null);
        this.viewRegisterTextView = null;
        this.viewSignInEmailButton.setOnClickListener(null);
        this.viewSignInEmailButton = null;
        this.viewMoreButton.setOnClickListener(null);
        this.viewMoreButton = null;
        this.viewNotNowButton.setOnClickListener(null);
        this.viewNotNowButton = null;
    }
}
