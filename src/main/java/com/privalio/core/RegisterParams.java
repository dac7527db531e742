/*
 * Carries the fields of a sign-up (email, password, referral code, name, birthdate and avatar URL)
 * as a Parcelable, so they can be passed between Android components. Instances come from the
 * static factories and are then filled through setters, each of which returns this for chaining.
 */
package com.privalio.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class RegisterParams implements Parcelable {
  private String email;
  private String password;
  private String referralCode;
  private String name;
  private String birthdate;
  private String avatarUrl;

  private RegisterParams() {
    //EMPTY
  }

  /**
   * Must read the fields in exactly the order writeToParcel writes them, or the values land in the
   * wrong fields.
   */
  protected RegisterParams(Parcel in) {
    email = in.readString();
    password = in.readString();
    referralCode = in.readString();
    name = in.readString();
    birthdate = in.readString();
    avatarUrl = in.readString();
  }

  /**
   * The referral code comes first here, while both factories take email first and reorder their
   * arguments when calling this.
   */
  private RegisterParams(final String referralCode, final String email, final String password, String name) {
    this();
    setEmail(email);
    setPassword(password);
    setName(name);
    setReferralCode(referralCode);
  }

  public static RegisterParams empty() {
    return new RegisterParams();
  }

  public static RegisterParams create(final String email, final String password, final String referralCode) {
    // Leaves the name null; use createWithReferral to supply one.
    return new RegisterParams(referralCode, email, password, null);
  }


  public static RegisterParams createWithReferral(final String email, final String password, final String referralCode, final String name) {
    return new RegisterParams(referralCode, email, password, name);
  }

  public RegisterParams setReferralCode(String referralCode) {
    this.referralCode = referralCode;
    return this;
  }

  public RegisterParams setName(String name) {
    this.name = name;
    return this;
  }

  @Nullable
  public String getReferralCode() {
    return referralCode;
  }

  public RegisterParams setEmail(String email) {
    this.email = email;
    return this;
  }

  @NonNull
  public String getEmail() {
    return email;
  }

  public RegisterParams setPassword(String password) {
    this.password = password;
    return this;
  }

  @NonNull
  public String getPassword() {
    return password;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public RegisterParams setBirthdate(String birthdate) {
    this.birthdate = birthdate;
    return this;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public RegisterParams setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    return this;
  }

  @Nullable
  public String getBirthdate() {
    return birthdate;
  }

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeString(password);
    dest.writeString(referralCode);
    dest.writeString(name);
    dest.writeString(birthdate);
    dest.writeString(avatarUrl);
  }

  /**
   * Android looks up this public static field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<RegisterParams> CREATOR = new RegisterParamsCreator();
}
