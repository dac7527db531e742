/*
 * Keeps the app's current user as one process-wide, serializable object. It holds the server
 * UserEntity, whether a session is open, per-user tutorial and ad flags, app and OS version info,
 * and Facebook and Google profile fields. getInstance builds a fresh user, and loadUser may swap
 * in the copy saved in AppPrefs. setFromLoginResponse, setUser, update or initAnonymousUser then
 * set the entity. The counter methods change the entity, tell AppNotifier listeners and save the
 * whole object. logout resets the flags, queues an unregister request for the notification token,
 * clears stored data and drops both this singleton and the OAuth one.
 */
package com.privalio.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.Profile;
import com.privalio.entity.UserEntity;
import com.privalio.reponse.LoginResponse;
import com.privalio.request.UserEntityRequest;
import com.privalio.request.UnregisterNotificationsRequest;
import com.privalio.util.AppLog;
import com.privalio.util.ImageFiles;
import com.privalio.util.LocaleUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serializable so that AppPrefs.saveUser can store the whole user, flags and social fields
 * included, and loadUser can read it back.
 */
public class FlayrUser implements Serializable {

  /**
   * Fixed so that a saved user still deserializes after the class is rebuilt, as long as the
   * fields stay compatible.
   */
  private static final long serialVersionUID = 1464708506775812755L;
  /**
   * The single shared user. loadUser may replace it with the stored copy, and logout sets it back
   * to null.
   */
  private static FlayrUser instance          = null;
  private UserEntity userEntity;
  private boolean mConnected;
  private boolean mHasFlayred;
  /**
   * These start true for a new user and again after logout; the setters below turn them off one by
   * one.
   */
  private boolean mShouldSeeMainTuto, mShouldSeeInstagramTuto, mShouldSeeInstagramAd, mShoulSeeNavTuto, mShoulSeeOpinionSwipeTuto, mShoulSeeFlayrListTuto, mShoulSeeFlayrItTuto, mShoulSeeAmbassadorAd;
  /**
   * Reset to false by getInstance and logout; set only through setRegisteredToGCM.
   */
  private boolean registeredToGCM;
  /**
   * A separate set of five flags. The FlayrUser setters with the same names never touch it, and
   * logout does not reset it.
   */
  private Settings settings = new Settings();
  private String appPlatform;
  private String appVersion;
  private String osVersion;
  private String fbFirstName;
  private String fbLastName;
  private String fbEmail;
  private String fbId;
  private String fbGender;
  private String fbBirthdate;
  private String fbAccessToken;
  private String fbProfileImage;
  private String googlePlusFirstName;
  private String googlePlusLastName;
  private String googlePlusGender;
  private String googlePlusEmail;
  private String googlePlusId;
  private String googlePlusAccessToken;
  private String googlePlusCode;
  private String googleProfileImage;
  /**
   * Transient, so Java serialization leaves it out and it is null in a deserialized user.
   */
  private transient com.google.android.gms.common.api.GoogleApiClient mPlusClient;
  private String lastUrlAskedForFlayr;
  private String notificationToken;
  /**
   * Epoch milliseconds of the last update() call; zero until the first one.
   */
  private long lastUpdateDate;

  //appel pour recuperer l'objet user
  public static FlayrUser getInstance() {
    // Lazily creates the user: not connected, every tutorial and ad flag true, not registered for
    // push and not yet flayred.
    if (instance == null) {
      instance = new FlayrUser();
      FlayrUser.instance.mConnected = false;
      FlayrUser.instance.mShouldSeeMainTuto = true;
      FlayrUser.instance.mShouldSeeInstagramTuto = true;
      FlayrUser.instance.mShouldSeeInstagramAd = true;
      FlayrUser.instance.mShoulSeeNavTuto = true;
      FlayrUser.instance.mShoulSeeOpinionSwipeTuto = true;
      FlayrUser.instance.mShoulSeeFlayrListTuto = true;
      FlayrUser.instance.mShoulSeeFlayrItTuto = true;
      FlayrUser.instance.mShoulSeeAmbassadorAd = true;
      FlayrUser.instance.registeredToGCM = false;
      FlayrUser.instance.mHasFlayred = false;
    }

    return FlayrUser.instance;
  }

  /**
   * Writes to the static instance, not to this. After loadUser swaps in the stored user, the
   * version fields land on that user.
   */
  private void initVersionInfo(Context context) {
    FlayrUser.instance.appPlatform = "mobile";

    try {
      FlayrUser.instance.appVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A package name that can't be resolved leaves a readable value instead of null.
      FlayrUser.instance.appVersion = "not set";
      e.printStackTrace();
    }

    FlayrUser.instance.osVersion = Build.VERSION.RELEASE;
  }

  /**
   * The five boxes of the notification settings screen, kept apart from the tutorial flags.
   */
  public Settings getSettings() {
    return settings;
  }

  public boolean isShouldSeeAmbassadorAd() {
    return mShoulSeeAmbassadorAd;
  }

  public boolean isRegisteredToGCM() {
    return registeredToGCM;
  }

  public boolean isFlayred() {
    return mHasFlayred;
  }

  public String getAppName() {
    return appPlatform;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getFbBirthdate() {
    return fbBirthdate;
  }

  /**
   * Like every counter method below, this needs a non-null userEntity and notifies listeners
   * before saving.
   */
  public void updatePoints(final Context context, int points) {
    userEntity.setPoints(points);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  /**
   * Kept in AppPrefs under its own key, not in the serialized user.
   */
  public void setShouldUseIBeacon(Context context, boolean shouldUseIBeacon) {
    AppPrefs.putBoolean(context, "ShouldUseIBeacon", shouldUseIBeacon);
  }

  public void updateFromFacebook(final Profile profile, final JSONObject jsonUser, String accessToken) {
    this.fbAccessToken = accessToken;
    // optString gives "" for a missing key, so absent fields become empty strings, not null.
    fbEmail = jsonUser.optString("email");
    fbId = jsonUser.optString("id");
    fbFirstName = profile.getFirstName();
    fbLastName = profile.getLastName();
    // Only the exact value "male" gives "m". Any other value, including a missing gender (""),
    // gives "f".
    fbGender = TextUtils.equals("male", jsonUser.optString("gender")) ? "m" : "f";
    // The picture URL comes from the Facebook id, so it is only as valid as the id read just
    // above.
    fbProfileImage = ImageFiles.facebookPictureUrl(fbId);
    fbBirthdate = jsonUser.optString("birthday");
    AppLog.debugBanner("AppUser", "fbBirthdate : " + fbBirthdate);
  }

  /**
   * The new data is merged into the user set by login, register or initAnonymousUser, not
   * replaced; with no user yet (a first login), it becomes the user.
   */
  public void update(UserEntity userEntity) {
    if (this.userEntity == null) {
      setUser(userEntity);
    } else {
      this.userEntity.copyFrom(userEntity);
    }
    // Stamped in both branches, so a first login and a later merge both record the time.
    lastUpdateDate = Calendar.getInstance().getTimeInMillis();
  }

  public UserEntity getUserEntity() {
    return userEntity;
  }

  public UserEntity getUser() {
    return userEntity;
  }

  /**
   * True for a signed-in account; a guest (no user, or the anonymous entity with id -1) is
   * connected but not logged in.
   */
  public boolean isLoggedIn() {
    return mConnected && userEntity != null && userEntity.getId() > 0;
  }

  /**
   * A signed-in user is fetched again from the server and saved; a guest gets the anonymous
   * user if it has none yet.
   */
  public void refresh(Context context) {
    if (isLoggedIn()) {
      // A signed-in user is refetched asynchronously, and the callback gets the application
      // context rather than the one passed in.
      new UserEntityRequest(new UserRefreshCallback(context.getApplicationContext()), null).execute();
    } else if (userEntity == null) {
      initAnonymousUser(context);
      save(context);
    }
  }

  public String getName() {
    // Requires a user to be set; getName and getUserName read userEntity without a null check.
    return userEntity.getDisplayName();
  }

  public String getUserName() {
    return userEntity.getUsername();
  }

  /**
   * Whether an Instagram account is linked to the user.
   */
  public boolean hasInstagram() {
    return userEntity.getLinkedAccounts() != null && userEntity.getLinkedAccounts().isInstagramLinked();
  }

  public void setFromLoginResponse(LoginResponse loginResponse) {
    // Replaces any current entity outright, unlike update, which merges into it.
    userEntity = new UserEntity(loginResponse);
    mConnected = true;
  }

  public void setUser(UserEntity user) {
    // Stores a copy built from the argument, so later changes to the caller's object don't reach
    // this user.
    userEntity = new UserEntity(user);
    mConnected = true;
  }

  public void setNotificationToken(String token) {
    this.notificationToken = token;
  }

  public void setConnected(boolean connected) {
    mConnected = connected;
  }

  public boolean hasUserAccount() {
    // Unlike isLoggedIn, this ignores mConnected: a saved account with id 1 counts even while
    // disconnected, and the guest id -1 never counts.
    return (userEntity != null && userEntity.getId() > 0);
  }

  public boolean isFlayrStoreCouponActive(Context context) {
    return AppPrefs.getBoolean(context, "IsFlayrStoreCouponActive", false);
  }

  public boolean isConnected() {
    return mConnected;
  }

  public void logout(Context context) {
    // Every tutorial and ad flag goes back to its getInstance default, so the next user sees them
    // again.
    mConnected = false;
    mShouldSeeMainTuto = true;
    mShouldSeeInstagramTuto = true;
    mShouldSeeInstagramAd = true;
    mShoulSeeNavTuto = true;
    mShoulSeeOpinionSwipeTuto = true;
    mShoulSeeFlayrListTuto = true;
    mShoulSeeAmbassadorAd = true;
    mShoulSeeFlayrItTuto = true;
    registeredToGCM = false;
    mHasFlayred = false;

    AppSessionManager.getInstance().clearSession();

    // An unregister request is sent only if a push token was ever set; otherwise nothing goes to
    // the server.
    if (notificationToken != null) {
      final HashMap<String, String> params = new HashMap<>();
      params.put("device_token", notificationToken);
      params.put("platform", "android");
      new UnregisterNotificationsRequest(null, null, params).deliverCachedThenQueue();
    }

    clearStoredData(context);
    OAuth.getInstance().reset();
    // Dropping the reference makes the next getInstance build a fresh user. Code still holding
    // this object keeps the old state.
    instance = null;
  }

  public void incrementFollowers(Context context) {
    // No upper or lower bound is applied. Following from 0 gives 1, and decrementFollowers at 0
    // gives -1.
    userEntity.setFollowersNumber(userEntity.getFollowersNumber() + 1);
    AppLog.verbose("AppUser", "increment followers number : " + userEntity.getFollowersNumber());
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void decrementFollowers(Context context) {
    userEntity.setFollowersNumber(userEntity.getFollowersNumber() - 1);
    AppLog.verbose("AppUser", "decrement followers number : " + userEntity.getFollowersNumber());
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void incrementPoints(Context context) {
    userEntity.setPoints(userEntity.getPoints() + 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void onBoutiqueFollowed(Context context) {
    userEntity.setBoutiqueFollowingNumber(userEntity.getBoutiqueFollowingNumber() + 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void onBoutiqueUnfollowed(Context context) {
    userEntity.setBoutiqueFollowingNumber(userEntity.getBoutiqueFollowingNumber() - 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  /**
   * Takes the server's count when it differs from the stored one.
   */
  public void setFlayrNumber(Context context, int flayrNumber) {
    // The value is written as given, then listeners are notified and the user saved, in that
    // order.
    userEntity.setFlayrNumber(flayrNumber);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void decrementPoints(Context context) {
    userEntity.setPoints(userEntity.getPoints() - 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void incrementFlayrs(Context context) {
    // Both the flayr number and the flayr count rise by one here, while decrementFlayrs lowers
    // only the flayr number.
    userEntity.setFlayrNumber(userEntity.getFlayrNumber() + 1);
    userEntity.setCountFlayr(userEntity.getCountFlayr() + 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public void decrementFlayrs(Context context) {
    userEntity.setFlayrNumber(userEntity.getFlayrNumber() - 1);
    AppNotifier.getInstance().notifyUserInfoUpdated();
    save(context);
  }

  public String getUserIdentifier() {
    // Gives "" instead of null when no user is set, so callers can concatenate it safely.
    return (userEntity != null) ? userEntity.getUsername() : "";
  }

  public void clearStoredData(Context context) {
    AppPrefs.clear(context);
  }

  public void loadUser(final Context context) {
    // Replaces the singleton with the stored copy when one exists. Callers should then use
    // getInstance, not this object, whose fields are now stale.
    final FlayrUser flayrUser = AppPrefs.loadUser(context);
    if (flayrUser != null)
      instance = flayrUser;

    initVersionInfo(context);
  }

  public void save(@NonNull Context context) {
    // Saves the whole object, tutorial flags and social fields included, not just the UserEntity.
    AppPrefs.saveUser(context, this);
  }

  public String getFacebookId() {
    return fbId;
  }

  public String getFacebookToken() {
    return fbAccessToken;
  }

  public String getFirstName() {
    return fbFirstName;
  }

  public String getLastName() {
    return fbLastName;
  }

  public String getEmail() {
    return fbEmail;
  }

  public String getFbProfileImage() {
    return fbProfileImage;
  }

  public String getGender() {
    return fbGender;
  }

  public String getGooglePlusFirstName() {
    return googlePlusFirstName;
  }

  public String getGooglePlusLastName() {
    return googlePlusLastName;
  }

  public String getGooglePlusEmail() {
    return googlePlusEmail;
  }

  public String getGooglePlusId() {
    return googlePlusId;
  }

  public String getGooglePlusCode() {
    return googlePlusCode;
  }

  public String getGoogleProfileImage() {
    return googleProfileImage;
  }

  public void setShouldSeeMainTuto(boolean shouldSeeMainTuto) {
    mShouldSeeMainTuto = shouldSeeMainTuto;
  }

  public void setShouldSeeInstagramTuto(boolean shouldSeeInstagramTuto) {
    mShouldSeeInstagramTuto = shouldSeeInstagramTuto;
  }

  public void setShouldSeeInstagramAd(boolean shouldSeeInstagramAd) {
    mShouldSeeInstagramAd = shouldSeeInstagramAd;
  }

  public void setShouldSeeNavTuto(boolean shouldSeeNavTuto) {
    mShoulSeeNavTuto = shouldSeeNavTuto;
  }

  public void setShouldSeeOpinionSwipeTuto(boolean shouldSeeOpinionSwipeTuto) {
    mShoulSeeOpinionSwipeTuto = shouldSeeOpinionSwipeTuto;
  }

  public void setShouldSeeFlayrListTuto(boolean shouldSeeFlayrListTuto) {
    mShoulSeeFlayrListTuto = shouldSeeFlayrListTuto;
  }

  public void setShouldSeeAmbassadorAd(boolean shouldSeeAmbassadorAd) {
    mShoulSeeAmbassadorAd = shouldSeeAmbassadorAd;

  }

  public boolean isShouldSeeMainTuto() {
    return mShouldSeeMainTuto;
  }

  public boolean isShouldSeeInstagramTuto() {
    return mShouldSeeInstagramTuto;
  }

  public boolean isShouldSeeInstagramAd() {
    return mShouldSeeInstagramAd;
  }

  public boolean isShouldSeeNavTuto() {
    return mShoulSeeNavTuto;
  }

  public boolean isShouldSeeOpinionSwipeTuto() {
    return mShoulSeeOpinionSwipeTuto;
  }

  /**
   * Reads the same field as isShouldSeeNavTuto, and setNavTutorialShown writes that same field.
   */
  public boolean isNavTutoShown() {
    return mShoulSeeNavTuto;
  }

  public boolean isShouldSeeFlayrListTuto() {
    return mShoulSeeFlayrListTuto;
  }

  public void setNavTutorialShown(boolean shown) {
    mShoulSeeNavTuto = shown;
  }

  public void setRegisteredToGCM(boolean isRegistered) {
    registeredToGCM = isRegistered;
  }

  public void setFlayrStoreCouponActive(Context context, boolean activeFlayrStoreCoupon) {
    AppPrefs.putBoolean(context, "IsFlayrStoreCouponActive", activeFlayrStoreCoupon);
  }

  public boolean isProfileComplete() {
    // False when there is no user at all, so this is safe to call before login.
    return (userEntity != null && userEntity.isProfileComplete());
  }

  public void setHasFlayred(boolean isFlayred) {
    mHasFlayred = isFlayred;
  }

  public final void initAnonymousUser(Context context) {
    // The id -1 marks a guest: hasUserAccount and isLoggedIn stay false, yet mConnected is true.
    // The locale comes from the device through LocaleUtils.
    userEntity = new UserEntity();
    userEntity.setId(-1);
    userEntity.setLocale(LocaleUtils.detectLocale(context));
    mConnected = true;
  }

  /**
   * The notification settings screen's five boxes, stored with the user.
   */
  public static class Settings implements Serializable {
    /**
     * All five start false and are set only through the setters below; FlayrUser's own tutorial
     * flags are separate.
     */
    private boolean mainTuto, instagramTuto, instagramAd, navTuto, opinionSwipeTuto;

    public boolean isShouldSeeMainTuto() {
      return mainTuto;
    }

    public void setShouldSeeMainTuto(boolean value) {
      mainTuto = value;
    }

    public boolean isShouldSeeInstagramTuto() {
      return instagramTuto;
    }

    public void setShouldSeeInstagramTuto(boolean value) {
      instagramTuto = value;
    }

    public boolean isShouldSeeInstagramAd() {
      return instagramAd;
    }

    public void setShouldSeeInstagramAd(boolean value) {
      instagramAd = value;
    }

    public boolean isShouldSeeNavTuto() {
      return navTuto;
    }

    public void setShouldSeeNavTuto(boolean value) {
      navTuto = value;
    }

    public boolean isShouldSeeOpinionSwipeTuto() {
      return opinionSwipeTuto;
    }

    public void setShouldSeeOpinionSwipeTuto(boolean value) {
      opinionSwipeTuto = value;
    }
  }
}
