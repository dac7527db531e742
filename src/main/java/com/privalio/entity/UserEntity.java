/*
 * Holds a user profile that Gson fills from the JSON keys in the @SerializedName annotations and
 * that Android passes between components as a Parcelable. Besides plain accessors it derives
 * values: a display name, a birth date reordered around slashes, an Instagram handle taken from
 * the stored URL, a profile URI under ApiConfig.BASE_URL, and a LocaleISO3 parsed from the stored
 * locale string. isFollowed checks the shared StateCache before the model field, so a cached
 * follow state overrides the one that came in the payload. The Parcel constructor, writeToParcel
 * and copyFrom each handle the fields one by one and must be kept in step when a field is added.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;
import com.privalio.flags.FlagEntry;
import com.privalio.flags.StateCache;
import com.privalio.util.LocaleUtils;

public class UserEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("language")
    private String language;

    @SerializedName("username")
    private String username;

    /**
     * Follow state from the payload; isFollowed returns the StateCache flag instead whenever the
     * cache holds an entry for this id.
     */
    @SerializedName("followed")
    private boolean followed;

    /**
     * Kept as the raw string; getFormattedBirthDate splits it on dashes and prints the parts in
     * reverse order.
     */
    @SerializedName("birthdate")
    private String birthDate;

    @SerializedName("profile_picture")
    private ImageEntity profilePicture;

    @SerializedName("cover_picture")
    private ImageEntity coverPicture;

    /**
     * Starts at -1 rather than 0, so an object that never receives a flayr_number reads as -1;
     * getFlayrNumber and getFlayrNumberTotal both return this field.
     */
    @SerializedName("flayr_number")
    private int flayrNumber = -1;

    @SerializedName("followers_number")
    private int followersNumber;

    @SerializedName("followings_number")
    private int followingsNumber;

    @SerializedName("boutique_following_number")
    private int boutiqueFollowingNumber;

    @SerializedName("collection_number")
    private int collectionNumber;

    @SerializedName("looks_number")
    private int looksNumber;

    @SerializedName("user_looks_number")
    private int userLooksNumber;

    @SerializedName("countFlayr")
    private int countFlayr;

    @SerializedName("social")
    private boolean social;

    @SerializedName("fashion_deals")
    private boolean fashionDeals;

    @SerializedName("deals")
    private boolean deals;

    @SerializedName("private_sales")
    private boolean privateSales;

    @SerializedName("partners")
    private boolean partners;

    @SerializedName("is_certified")
    private boolean certified;

    /**
     * Source for getInstagramHandle, which takes the first path segment of this URL.
     */
    @SerializedName("instagram_url")
    private String instagramUrl;

    @SerializedName("is_contributor")
    private boolean contributor;

    @SerializedName("opinion_asked")
    private boolean opinionAsked;

    @SerializedName("linked_accounts")
    private LinkedAccountEntity linkedAccounts;

    @SerializedName("unread_notifications_number")
    private int unreadNotificationsNumber;

    @SerializedName("announcement")
    private AnnouncementEntity announcement;

    /**
     * Holds a LocaleISO3 constant name: setLocale writes name() and getLocale parses it back with
     * valueOf, falling back to the default locale.
     */
    @SerializedName("locale")
    private String locale;

    @SerializedName("points")
    private int points;

    @SerializedName("profile_complete")
    private boolean profileComplete;

    /**
     * Whether the user lets their profile be shown with the products they opened from it.
     */
    @SerializedName("show_in_product_detail")
    private boolean showInProductDetail;

    /**
     * Leaves every field at its Java default except flayrNumber, which its initializer sets to -1.
     */
    public UserEntity() {
    }

    /**
     * Copy constructor; copyFrom copies every field of the given user.
     */
    public UserEntity(UserEntity user) {
        this();
        // A null user makes copyFrom do nothing, so the result keeps default values with
        // flayrNumber at -1.
        copyFrom(user);
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public boolean isContributor() {
        return contributor;
    }

    public boolean isOpinionAsked() {
        return opinionAsked;
    }

    public LinkedAccountEntity getLinkedAccounts() {
        return linkedAccounts;
    }

    public int getUnreadNotificationsNumber() {
        return unreadNotificationsNumber;
    }

    public AnnouncementEntity getAnnouncement() {
        return announcement;
    }

    /**
     * Returns the first path segment of instagramUrl; e.g. a URL whose path is /someone/ gives
     * someone. A null or empty URL skips parsing and returns null. A URL with no path segments
     * makes get(0) throw, and the catch turns that into null as well.
     */
    @Nullable
    public String getInstagramHandle() {
        String handle = null;
        if (!TextUtils.isEmpty(instagramUrl)) {
            try {
                handle = Uri.parse(instagramUrl).getPathSegments().get(0);
            } catch (Exception e) {
                //NOP
            }
        }
        return handle;
    }

    /**
     * valueOf throws for a null string or a string that names no constant; the catch maps any such
     * failure to LocaleUtils.DEFAULT_LOCALE, so this method never returns because of a bad stored
     * value.
     */
    public LocaleISO3 getLocale() {
        LocaleISO3 iso;
        try {
            iso = LocaleISO3.valueOf(locale);
        } catch (Exception e) {
            iso = LocaleUtils.DEFAULT_LOCALE;
        }
        return iso;
    }

    /**
     * Builds BASE_URL followed by the segments user and the username. appendPath encodes each
     * segment, so a slash or space in the username stays inside one segment.
     */
    public Uri getProfileUri() {
        Uri.Builder uri = Uri.parse(ApiConfig.BASE_URL).buildUpon();
        uri.appendPath("user");
        uri.appendPath(this.username);
        return uri.build();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no names, so
     * one mismatch shifts every later read. Booleans travel as one byte, and any nonzero byte
     * reads as true. The pictures, linked accounts and announcement are read with their own
     * class's loader.
     */
    protected UserEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        gender = in.readString();
        language = in.readString();
        username = in.readString();
        followed = in.readByte() != 0;
        birthDate = in.readString();
        profilePicture = in.readParcelable(ImageEntity.class.getClassLoader());
        coverPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        flayrNumber = in.readInt();
        followersNumber = in.readInt();
        followingsNumber = in.readInt();
        boutiqueFollowingNumber = in.readInt();
        collectionNumber = in.readInt();
        looksNumber = in.readInt();
        userLooksNumber = in.readInt();
        countFlayr = in.readInt();
        social = in.readByte() != 0;
        fashionDeals = in.readByte() != 0;
        deals = in.readByte() != 0;
        privateSales = in.readByte() != 0;
        partners = in.readByte() != 0;
        certified = in.readByte() != 0;
        instagramUrl = in.readString();
        contributor = in.readByte() != 0;
        opinionAsked = in.readByte() != 0;
        linkedAccounts = in.readParcelable(LinkedAccountEntity.class.getClassLoader());
        unreadNotificationsNumber = in.readInt();
        announcement = in.readParcelable(AnnouncementEntity.class.getClassLoader());
        locale = in.readString();
        points = in.readInt();
        profileComplete = in.readByte() != 0;
        showInProductDetail = in.readByte() != 0;
    }

    public int getFlayrNumber() {
        return flayrNumber;
    }

    public void setFlayrNumber(int flayrNumber) {
        this.flayrNumber = flayrNumber;
    }

    /**
     * Stores the constant's name so getLocale can turn it back into a constant with valueOf; a
     * null argument throws NullPointerException on name().
     */
    public void setLocale(LocaleISO3 locale) {
        this.locale = locale.name();
    }

    /**
     * Copy data from the given user entity
     * @param user user to copy from
     */
    public void copyFrom(UserEntity user) {
        // A null source leaves this object unchanged. The pictures, linked accounts and
        // announcement are copied by reference, so both users share those objects afterwards. A
        // field added to the class must be added here too, or copies keep their old value for it.
        if (user != null) {
            this.id = user.id;
            this.name = user.name;
            this.email = user.email;
            this.firstName = user.firstName;
            this.lastName = user.lastName;
            this.gender = user.gender;
            this.language = user.language;
            this.username = user.username;
            this.followed = user.followed;
            this.birthDate = user.birthDate;
            this.profilePicture = user.profilePicture;
            this.coverPicture = user.coverPicture;
            this.flayrNumber = user.flayrNumber;
            this.followersNumber = user.followersNumber;
            this.followingsNumber = user.followingsNumber;
            this.boutiqueFollowingNumber = user.boutiqueFollowingNumber;
            this.collectionNumber = user.collectionNumber;
            this.looksNumber = user.looksNumber;
            this.userLooksNumber = user.userLooksNumber;
            this.countFlayr = user.countFlayr;
            this.social = user.social;
            this.fashionDeals = user.fashionDeals;
            this.deals = user.deals;
            this.privateSales = user.privateSales;
            this.partners = user.partners;
            this.certified = user.certified;
            this.instagramUrl = user.instagramUrl;
            this.contributor = user.contributor;
            this.opinionAsked = user.opinionAsked;
            this.unreadNotificationsNumber = user.unreadNotificationsNumber;
            this.announcement = user.announcement;
            this.linkedAccounts = user.linkedAccounts;
            this.locale = user.locale;
            this.points = user.points;
            this.profileComplete = user.profileComplete;
            this.showInProductDetail = user.showInProductDetail;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getBoutiqueFollowingNumber() {
        return boutiqueFollowingNumber;
    }

    public void setBoutiqueFollowingNumber(int boutiqueFollowingNumber) {
        this.boutiqueFollowingNumber = boutiqueFollowingNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

    /**
     * Returns the same flayrNumber as getFlayrNumber; no separate total is computed.
     */
    public int getFlayrNumberTotal() {
        return flayrNumber;
    }

    public void setFollowingsNumber(int followingsNumber) {
        this.followingsNumber = followingsNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFashionDeals(boolean fashionDeals) {
        this.fashionDeals = fashionDeals;
    }

    public int getFollowersNumber() {
        return followersNumber;
    }

    public void setFollowersNumber(int followersNumber) {
        this.followersNumber = followersNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDeals(boolean deals) {
        this.deals = deals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFollowingsNumber() {
        return followingsNumber;
    }

    public void setCountFlayr(int countFlayr) {
        this.countFlayr = countFlayr;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPrivateSales(boolean privateSales) {
        this.privateSales = privateSales;
    }

    public int getCollectionNumber() {
        return collectionNumber;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setPartners(boolean partners) {
        this.partners = partners;
    }

    public int getLooksNumber() {
        return looksNumber;
    }

    public int getUserLooksNumber() {
        return userLooksNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * If the flag cache holds an entry for this user,
     * use that instead of the model flag
     * @return cached flag if present or model if none
     */
    public boolean isFollowed() {
        // The cache is looked up by id on every call. setFollowed changes only the model field, so
        // an existing cache entry still wins over it.
        FlagEntry flagEntry = StateCache.getInstance().findFlag(this.id);
        return flagEntry != null ?
                flagEntry.isFlag() : followed;
    }

    public ImageEntity getProfilePicture() {
        return profilePicture;
    }

    public ImageEntity getCoverPicture() {
        return coverPicture;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns name whenever it is non-null, even if empty, then username; only when both are null
     * does it build first name plus last initial. E.g. firstName Ana and lastName Lopez give "Ana
     * L", a null firstName with lastName Lopez gives "L", and a null firstName with a null or
     * empty lastName gives the empty string.
     */
    public String getDisplayName() {
        String result;
        if (this.name != null) {
            result = this.name;
        } else if (username != null) {
            result = username;
        } else {
            result = "";
            if (firstName != null) {
                result += firstName + " ";
            }
            if (lastName != null && lastName.length() > 0) {
                result += (lastName.substring(0, 1));
            }
        }
        return result;
    }

    public String getUsername() {
        return username;
    }

    public String getFormattedBirthDate() {
        // A missing birth date returns the fixed string 1/1/1970 rather than null.
        if (birthDate == null) {
            return "1/1/1970";
        }

        // Reorder the dash-separated date parts, last part first
        String[] dateValues = birthDate.split("-");
        // E.g. 1990-05-21 becomes 21/05/1990. The string must split into at least three parts, or
        // the index access throws ArrayIndexOutOfBoundsException; parts after the third are
        // ignored.
        return dateValues[2] + "/" + dateValues[1] + "/" + dateValues[0];
    }

    public boolean isSocial() {
        return social;
    }

    /**
     * Some labels differ from field names: birthDateStr prints birthDate, socialNotification
     * prints social and fashionNotification prints fashionDeals. Nested objects go through
     * StringBuilder.append(Object), which prints their toString or null.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("UserEntity [id=");
        result.append(id);
        result.append(", name=").append(name).append(", email=").append(email);
        result.append(", firstName=").append(firstName);
        result.append(", lastName=").append(lastName).append(", gender=").append(gender);
        result.append(", language=").append(language).append(", username=").append(username);
        result.append(", followed=").append(followed).append(", birthDateStr=").append(birthDate);
        result.append(", profilePicture=").append(profilePicture).append(", coverPicture=").append(coverPicture);
        result.append(", flayrNumber=").append(flayrNumber).append(", followersNumber=").append(followersNumber);
        result.append(", followingsNumber=").append(followingsNumber);
        result.append(", boutiqueFollowingNumber=").append(boutiqueFollowingNumber);
        result.append(", collectionNumber=").append(collectionNumber).append(", countFlayr=").append(countFlayr);
        result.append(", socialNotification=").append(social).append(", fashionNotification=").append(fashionDeals);
        result.append(", deals=").append(deals).append(", privateSales=").append(privateSales);
        result.append(", partners=").append(partners).append(", isCertified=").append(certified);
        result.append(", isContributor=").append(contributor).append(", opinionAsked=").append(opinionAsked);
        result.append("]");
        return result.toString();
    }

    public boolean isFashionDeals() {
        return fashionDeals;
    }

    public boolean isDeals() {
        return deals;
    }

    public boolean isPrivateSales() {
        return privateSales;
    }

    /**
     * Writes in the same order the Parcel constructor reads and passes flags on to the nested
     * parcelables. A new field needs a write here and a read at the same position in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(gender);
        dest.writeString(language);
        dest.writeString(username);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeString(birthDate);
        dest.writeParcelable(profilePicture, flags);
        dest.writeParcelable(coverPicture, flags);
        dest.writeInt(flayrNumber);
        dest.writeInt(followersNumber);
        dest.writeInt(followingsNumber);
        dest.writeInt(boutiqueFollowingNumber);
        dest.writeInt(collectionNumber);
        dest.writeInt(looksNumber);
        dest.writeInt(userLooksNumber);
        dest.writeInt(countFlayr);
        dest.writeByte((byte) (social ? 1 : 0));
        dest.writeByte((byte) (fashionDeals ? 1 : 0));
        dest.writeByte((byte) (deals ? 1 : 0));
        dest.writeByte((byte) (privateSales ? 1 : 0));
        dest.writeByte((byte) (partners ? 1 : 0));
        dest.writeByte((byte) (certified ? 1 : 0));
        dest.writeString(instagramUrl);
        dest.writeByte((byte) (contributor ? 1 : 0));
        dest.writeByte((byte) (opinionAsked ? 1 : 0));
        dest.writeParcelable(linkedAccounts, flags);
        dest.writeInt(unreadNotificationsNumber);
        dest.writeParcelable(announcement, flags);
        dest.writeString(locale);
        dest.writeInt(points);
        dest.writeByte((byte) (profileComplete ? 1 : 0));
        dest.writeByte((byte) (showInProductDetail ? 1 : 0));
    }

    /**
     * Parcelable needs this static CREATOR field; the framework calls UserEntityCreator through it
     * to rebuild instances.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new UserEntityCreator();

    public boolean isPartners() {
        return partners;
    }

    public int getCountFlayr() {
        return countFlayr;
    }

    public boolean isCertified() {
        return certified;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public boolean showInProductDetail() {
        return showInProductDetail;
    }
}
