/*
 * Represents a boutique decoded from JSON by Gson, with its counts, pictures and links, and
 * carries it between Android components as a Parcel. The follow state is read first from the
 * shared StateCache, so a follow change recorded there overrides the decoded value for every
 * boutique with that id. getBoutiqueUrl normalises the stored URL in place, and getUri builds a
 * web link from the API base URL, the slug and the id. isSameAs compares the ids, names, URLs,
 * counts and flags, but not the slug or the pictures.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;
import com.privalio.flags.FollowEntry;
import com.privalio.flags.StateCache;

public class BoutiqueEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("followed")
    private boolean followed;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("white_listed")
    private boolean whiteListed;

    @SerializedName("white_list_has_voted")
    private boolean whiteListHasVoted;

    @SerializedName("boutique_url")
    private String boutiqueUrl;

    @SerializedName("flayr_url")
    private String flayrUrl;

    @SerializedName("profile_picture")
    private ImageEntity profilePicture;

    @SerializedName("cover_picture")
    private ImageEntity coverPicture;

    @SerializedName("followers_number")
    private int followersNumber;

    @SerializedName("products_number")
    private int productsNumber;

    @SerializedName("has_presentation")
    private boolean hasPresentation = false;

    public BoutiqueEntity() {
    }

    protected BoutiqueEntity(Parcel in) {
        id = in.readInt();
        followed = in.readByte() != 0;
        name = in.readString();
        slug = in.readString();
        whiteListed = in.readByte() != 0;
        whiteListHasVoted = in.readByte() != 0;
        boutiqueUrl = in.readString();
        flayrUrl = in.readString();
        // hasPresentation is read here, between flayrUrl and the pictures, to match its place in
        // writeToParcel rather than its place among the field declarations.
        hasPresentation = in.readByte() != 0;
        profilePicture = in.readParcelable(ImageEntity.class.getClassLoader());
        coverPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        followersNumber = in.readInt();
        productsNumber = in.readInt();
    }

    public String getBoutiqueUrl() {
        // a boutique URL given without a scheme gets the http:// prefix
        if (boutiqueUrl != null && !boutiqueUrl.startsWith("http://") && !boutiqueUrl.startsWith("https://")) {
            boutiqueUrl = "http://" + boutiqueUrl;
        }
        return boutiqueUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSameAs(BoutiqueEntity other) {
        if (this == other) return true;
        // Exact class matching means an instance of a subclass is never the same as a
        // BoutiqueEntity.
        if (other == null || getClass() != other.getClass()) return false;

        final BoutiqueEntity that = (BoutiqueEntity) other;

        return (flayrUrl != null ? flayrUrl.equals(that.flayrUrl) : that.flayrUrl == null)
                && followed == that.followed
                && followersNumber == that.followersNumber
                && hasPresentation == that.hasPresentation
                && id == that.id
                && (name != null ? name.equals(that.name) : that.name == null)
                && productsNumber == that.productsNumber
                && (boutiqueUrl != null ? boutiqueUrl.equals(that.boutiqueUrl) : that.boutiqueUrl == null)
                && whiteListHasVoted == that.whiteListHasVoted
                && whiteListed == that.whiteListed;
    }

    public int getId() {
        return id;
    }

    public boolean isFollowed() {
        // get the boutique follow state from the cache, else from the entity
        FollowEntry flag = StateCache.getInstance().findFollow(id);
        // The cache entry is looked up by id, so StateCache.setFollow(id, ...) changes the answer
        // for every BoutiqueEntity with that id without touching its followed field.
        return flag != null ? flag.isFlag() : followed;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isWhiteListed() {
        return whiteListed;
    }

    public boolean isWhiteListHasVoted() {
        return whiteListHasVoted;
    }

    public ImageEntity getProfilePicture() {
        return profilePicture;
    }

    public ImageEntity getCoverPicture() {
        return coverPicture;
    }

    public int getFollowersNumber() {
        return followersNumber;
    }

    public boolean hasPresentation() {
        return hasPresentation;
    }

    public String getFlayrUrl() {
        return flayrUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeByte((byte) (whiteListed ? 1 : 0));
        dest.writeByte((byte) (whiteListHasVoted ? 1 : 0));
        dest.writeString(boutiqueUrl);
        dest.writeString(flayrUrl);
        dest.writeByte((byte) (hasPresentation ? 1 : 0));
        dest.writeParcelable(profilePicture, flags);
        dest.writeParcelable(coverPicture, flags);
        dest.writeInt(followersNumber);
        dest.writeInt(productsNumber);
    }

    public static final Parcelable.Creator<BoutiqueEntity> CREATOR = new BoutiqueEntityCreator();

    public Uri getUri() {
        // Builds BASE_URL/boutiques/<slug>-<id>. For example, slug "shoes" and id 42 give the last
        // segment "shoes-42". appendPath encodes reserved characters, and a null slug yields
        // "null-42".
        return Uri.parse(ApiConfig.BASE_URL)
                .buildUpon()
                .appendPath("boutiques")
                .appendPath(slug + "-" + id)
                .build();
    }

}
