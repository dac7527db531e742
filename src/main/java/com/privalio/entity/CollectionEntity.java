/*
 * Represents a user's collection of images, decoded from JSON by Gson. It holds the collection's
 * titles and links, its privacy and sharing flags, a main picture, up to four thumbnails and the
 * owning user. It travels between Android components as a Parcel whose read order matches
 * writeToParcel field for field. getThumbPictures gathers the non-null thumbnails in slot order.
 * getUri builds a web link from the API base URL, the owner's username and the last path segment
 * of flayrUrl.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class CollectionEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("slug")
    private String slug;

    @SerializedName("flayr_url")
    private String flayrUrl;

    @SerializedName("opinion_url")
    private String opinionUrl;

    @SerializedName("contributor_url")
    private String contributorUrl;

    /**
     * The field is named isPrivate because private is a Java keyword, while the JSON key stays
     * "private".
     */
    @SerializedName("private")
    private boolean isPrivate;

    @SerializedName("shared")
    private boolean shared;

    @SerializedName("opinion_asked")
    private boolean opinionAsked;

    @SerializedName("main_picture")
    private ImageEntity mainPicture;

    @SerializedName("thumb_picture1")
    private ImageEntity thumbPicture1;

    @SerializedName("thumb_picture2")
    private ImageEntity thumbPicture2;

    @SerializedName("thumb_picture3")
    private ImageEntity thumbPicture3;

    @SerializedName("thumb_picture4")
    private ImageEntity thumbPicture4;

    @SerializedName("owner")
    private UserEntity owner;

    public CollectionEntity() {
    }

    protected CollectionEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        slug = in.readString();
        flayrUrl = in.readString();
        opinionUrl = in.readString();
        contributorUrl = in.readString();
        // The three booleans each travel as one byte, in this order: private, shared, opinion
        // asked.
        isPrivate = in.readByte() != 0;
        shared = in.readByte() != 0;
        opinionAsked = in.readByte() != 0;
        mainPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        thumbPicture1 = in.readParcelable(ImageEntity.class.getClassLoader());
        thumbPicture2 = in.readParcelable(ImageEntity.class.getClassLoader());
        thumbPicture3 = in.readParcelable(ImageEntity.class.getClassLoader());
        thumbPicture4 = in.readParcelable(ImageEntity.class.getClassLoader());
        // The owner comes back through UserEntity's class loader from the last slot, matching
        // writeToParcel.
        owner = in.readParcelable(UserEntity.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getFlayrUrl() {
        return flayrUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isOpinionAsked() {
        return opinionAsked;
    }

    public ImageEntity getMainPicture() {
        return mainPicture;
    }

    /**
     * Skips empty slots without leaving gaps. With only slots 1 and 3 filled, the list is [thumb1,
     * thumb3], so index 1 does not mean slot 2. A new list is built on every call, so changes to
     * it never reach the entity.
     */
    public List<ImageEntity> getThumbPictures() {
        final List<ImageEntity> thumbPictures = new ArrayList<ImageEntity>(4);
        if (this.thumbPicture1 != null) {
            thumbPictures.add(this.thumbPicture1);
        }
        if (this.thumbPicture2 != null) {
            thumbPictures.add(this.thumbPicture2);
        }
        if (this.thumbPicture3 != null) {
            thumbPictures.add(this.thumbPicture3);
        }
        if (this.thumbPicture4 != null) {
            thumbPictures.add(this.thumbPicture4);
        }
        return thumbPictures;
    }

    public UserEntity getOwner() {
        return owner;
    }

    public String getOpinionUrl() {
        return opinionUrl;
    }

    public String getContributorUrl() {
        return contributorUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(flayrUrl);
        dest.writeString(opinionUrl);
        dest.writeString(contributorUrl);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (shared ? 1 : 0));
        dest.writeByte((byte) (opinionAsked ? 1 : 0));
        dest.writeParcelable(mainPicture, flags);
        dest.writeParcelable(thumbPicture1, flags);
        dest.writeParcelable(thumbPicture2, flags);
        dest.writeParcelable(thumbPicture3, flags);
        dest.writeParcelable(thumbPicture4, flags);
        dest.writeParcelable(owner, flags);
    }

    public static final Parcelable.Creator<CollectionEntity> CREATOR = new CollectionEntityCreator();

    public Uri getUri() {
        // Builds BASE_URL/user/<username>/collections/<segment>, where segment is the last path
        // segment of flayrUrl. For example, a flayrUrl whose path ends in summer-12 gives
        // .../collections/summer-12. Both owner and flayrUrl must be non-null here, since owner is
        // dereferenced and flayrUrl is parsed.
        return Uri.parse(ApiConfig.BASE_URL)
                .buildUpon()
                .appendPath("user")
                .appendPath(owner.getUsername())
                .appendPath("collections")
                .appendPath(Uri.parse(flayrUrl).getLastPathSegment())
                .build();
    }

}
