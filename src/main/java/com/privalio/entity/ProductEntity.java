/*
 * Holds one product as received from the server (Gson maps the JSON keys), carries it between
 * Android components as a Parcelable, and converts between a product and its public URL. fromSlug
 * reads the trailing "prefix plus id" token of a URL back into a bare entity holding only id and
 * type, and typePrefix plus buildUrl produce that same token. The parcel constructor and
 * writeToParcel must move the fields in exactly the same order. isFlayred reads the shared
 * StateCache singleton before the parsed field, so the answer can change without the entity being
 * touched.
 */
package com.privalio.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.privalio.core.ApiConfig;
import com.privalio.flags.StateCache;
import com.privalio.flags.SwitchEntry;
import com.privalio.util.EmailValidator;
import com.privalio.util.LocaleUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ProductEntity implements Parcelable {
    /**
     * Parcel uses this static CREATOR to rebuild instances, so a parcel written by a subclass that
     * declares its own CREATOR rebuilds as that subclass.
     */
    public static final Parcelable.Creator<ProductEntity> CREATOR = new Parcelable.Creator<ProductEntity>() {
        public ProductEntity createFromParcel(Parcel source) {
            return new ProductEntity(source);
        }

        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("available_marketplace")
    private boolean availableMarketplace;
    @SerializedName("marketplace")
    private ProductMarketPlaceEntity marketplace;
    @SerializedName("flayred_by")
    private UserEntity[] flayredBy;
    @SerializedName("price")
    private String price;
    @SerializedName("flayred")
    private boolean flayred;
    @SerializedName("flayr_url")
    private String flayrUrl;
    @SerializedName("buy_url")
    private String buyUrl;
    @SerializedName("boutique")
    private BoutiqueEntity boutique;
    @SerializedName("brand")
    private BrandEntity brand;
    @SerializedName("flayr_number")
    private int flayrNumber;
    @SerializedName("tag_number")
    private int tagNumber;
    @SerializedName("thumb_picture")
    private ImageEntity thumbPicture;
    @SerializedName("picture")
    private ImageEntity picture;
    /**
     * Starts as an empty array so a product built with new has no null pictures, but Gson
     * overwrites it with whatever the JSON holds, and the parcel constructor sets it to null when
     * null was written.
     */
    @SerializedName("pictures")
    private ImageEntity[] pictures = new ImageEntity[0];
    @SerializedName("in_collection")
    private boolean inCollection;
    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("discount_percentage")
    private String discountPercentage;
    @SerializedName("magazine_logo")
    private ImageEntity magazineLogo;
    private CollectionEntity collection;
    @SerializedName("liked_by")
    private UserEntity[] likedBy;
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("like_number")
    private int likeNumber;
    @SerializedName("video")
    private String video;
    @SerializedName("is_video")
    private boolean isVideo;
    /**
     * Set only on the placeholder product that stands for a whole insta flayr list at the end of a
     * row of products; real products leave it null.
     */
    private InstaFlayrListEntity instaFlayrList;

    public ProductEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong bytes.
     */
    protected ProductEntity(Parcel in) {
        id = in.readInt();
        type = in.readString();
        name = in.readString();
        description = in.readString();
        availableMarketplace = in.readByte() != 0;
        // Nested Parcelables are read with their own class loader so their CREATOR can be found; a
        // null written by writeParcelable comes back as null.
        marketplace = in.readParcelable(ProductMarketPlaceEntity.class.getClassLoader());
        flayredBy = in.createTypedArray(UserEntity.CREATOR);
        price = in.readString();
        flayred = in.readByte() != 0;
        flayrUrl = in.readString();
        buyUrl = in.readString();
        boutique = in.readParcelable(BoutiqueEntity.class.getClassLoader());
        brand = in.readParcelable(BrandEntity.class.getClassLoader());
        flayrNumber = in.readInt();
        tagNumber = in.readInt();
        thumbPicture = in.readParcelable(ImageEntity.class.getClassLoader());
        picture = in.readParcelable(ImageEntity.class.getClassLoader());
        pictures = in.createTypedArray(ImageEntity.CREATOR);
        inCollection = in.readByte() != 0;
        isNew = in.readByte() != 0;
        originalPrice = in.readString();
        discountPercentage = in.readString();
        magazineLogo = in.readParcelable(ImageEntity.class.getClassLoader());
        collection = in.readParcelable(CollectionEntity.class.getClassLoader());

        likedBy = in.createTypedArray(UserEntity.CREATOR);
        liked = in.readByte() != 0;
        likeNumber = in.readInt();
        video = in.readString();
        isVideo = in.readByte() != 0;
        instaFlayrList = in.readParcelable(InstaFlayrListEntity.class.getClassLoader());

    }

    /**
     * Only the text after the last hyphen is parsed, for example "red-dress-p123" gives "p123", so
     * type "product" and id 123, and "shoe-456" gives "456", so type "cluster" and id 456. A null
     * slug, an empty last part or a non-numeric id throws instead of returning.
     */
    @Nullable
    public static ProductEntity fromSlug(String slug) {
        slug = slug.substring(slug.lastIndexOf("-") + 1);

        int id;
        String type;

        // The first character of the last slug part encodes the product type
        switch (String.valueOf(slug.charAt(0))) {
            case "p":
                type = "product";
                id = Integer.parseInt(slug.substring(1));
                break;
            case "e":
                type = "external_product";
                id = Integer.parseInt(slug.substring(1));
                break;
            // Any first character other than "p" or "e" means the whole token is the id, so a
            // token such as "x12" reaches parseInt unchanged and throws NumberFormatException.
            default:
                type = "cluster";
                id = Integer.parseInt(slug);
                break;
        }

        ProductEntity entity = new ProductEntity();
        entity.setId(id);
        entity.setType(type);

        return entity;
    }

    /**
     * Inverse of the type mapping in fromSlug: "product" gives "p", "external_product" gives "e",
     * and "cluster" or any other non-empty type gives "". A null or empty type also gives "".
     */
    public static String typePrefix(@NonNull ProductEntity product) {
        if (TextUtils.isEmpty(product.getType())) {
            return "";
        }
        String prefix;
        switch (product.getType()) {
            case "product":
                prefix = "p";
                break;
            case "external_product":
                prefix = "e";
                break;
            case "cluster":
            default:
                prefix = "";
                break;
        }
        return prefix;
    }

    /**
     * A non-empty flayrUrl from the server is returned unchanged; only when it is missing is a URL
     * assembled from the locale, name, type and id.
     */
    public static String buildUrl(@NonNull ProductEntity product) {
        String url;
        if (!TextUtils.isEmpty(product.getFlayrUrl())) {

            url = product.getFlayrUrl();

        } else {

            LocaleISO3 current = LocaleUtils.getCurrentLocale();

            // French locale picks "/produit-", any other "/product-". Every character outside A-Z,
            // a-z and 0-9 in the normalized name becomes a hyphen, so if normalize leaves "Red
            // Dress" as it is, with type "product" and id 42, the path is
            // "/product-Red-Dress-p42/". The part between the last hyphen and the slash is the
            // token fromSlug reads.
            url = LocaleUtils.getSiteHost()
                    + (current == LocaleISO3.FRA ? "/produit-" : "/product-")
                    + EmailValidator.normalize(product.getName()).replaceAll("[^A-Za-z0-9]", "-")
                    + "-" + ProductEntity.typePrefix(product) + product.getId()
                    + "/";
        }

        return url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCollection(CollectionEntity collection) {
        this.collection = collection;
    }

    public void setFlayred(boolean flayred) {
        this.flayred = flayred;
    }

    public void setLikedBy(UserEntity[] likedBy) {
        this.likedBy = likedBy;
    }

    public String getType() {
        return type;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailableMarketplace() {
        return availableMarketplace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * getClass() is compared rather than instanceof, so a ProductEntity never equals a subclass
     * instance. The raw flayred field is compared, not the StateCache-backed isFlayred(). Array
     * fields are compared element by element by EqualsBuilder.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (null == obj || getClass() != obj.getClass()) return false;
        ProductEntity pe = (ProductEntity) obj;
        return new EqualsBuilder()
                .append(id, pe.id)
                .append(availableMarketplace, pe.availableMarketplace)
                .append(flayred, pe.flayred)
                .append(flayrNumber, pe.flayrNumber)
                .append(tagNumber, pe.tagNumber)
                .append(inCollection, pe.inCollection)
                .append(isNew, pe.isNew)
                .append(likeNumber, pe.likeNumber)
                .append(liked, pe.liked)
                .append(type, pe.type)
                .append(name, pe.name)
                .append(description, pe.description)
                .append(marketplace, pe.marketplace)
                .append(flayredBy, pe.flayredBy)
                .append(price, pe.price)
                .append(flayrUrl, pe.flayrUrl)
                .append(buyUrl, pe.buyUrl)
                .append(boutique, pe.boutique)
                .append(brand, pe.brand)
                .append(thumbPicture, pe.thumbPicture)
                .append(picture, pe.picture)
                .append(pictures, pe.pictures)
                .append(originalPrice, pe.originalPrice)
                .append(discountPercentage, pe.discountPercentage)
                .append(magazineLogo, pe.magazineLogo)
                .append(likedBy, pe.likedBy)
                .append(collection, pe.collection)
                .isEquals();


    }

    public ProductMarketPlaceEntity getMarketplace() {
        return marketplace;
    }

    public UserEntity[] getFlayredBy() {
        return flayredBy;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Uses the same fields as equals, so equal entities hash alike; HashCodeBuilder hashes array
     * contents rather than array identity.
     */
    @Override
    public int hashCode() {

        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(type)
                .append(name)
                .append(description)
                .append(availableMarketplace)
                .append(marketplace)
                .append(flayredBy)
                .append(price)
                .append(flayred)
                .append(flayrUrl)
                .append(buyUrl)
                .append(boutique)
                .append(brand)
                .append(flayrNumber)
                .append(tagNumber)
                .append(thumbPicture)
                .append(picture)
                .append(pictures)
                .append(inCollection)
                .append(isNew)
                .append(originalPrice)
                .append(discountPercentage)
                .append(magazineLogo)
                .append(likeNumber)
                .append(liked)
                .append(likedBy)
                .append(collection)
                .toHashCode();
    }

    public ImageEntity getThumbPicture() {
        return thumbPicture;
    }

    public ImageEntity getPicture() {
        return picture;
    }

    public ImageEntity[] getPictures() {
        return pictures;
    }

    public int getFlayrNumber() {
        return flayrNumber;
    }

    public BoutiqueEntity getBoutique() {
        return boutique;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getFlayrUrl() {
        return flayrUrl;
    }

    /**
     * A switch stored in the shared StateCache for this id overrides the server's flayred value,
     * so a local toggle shows up on every entity with the same id until that switch is gone.
     */
    public boolean isFlayred() {
        SwitchEntry switchEntry = StateCache.getInstance().findSwitch(id);
        if (switchEntry != null) {
            return switchEntry.isFlag();
        } else {
            return flayred;
        }
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public BrandEntity getBrand() {
        return brand;
    }

    public UserEntity[] getLikedBy() {
        return likedBy;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The boutique selling the product, 0 when the product has none.
     */
    public int getSellerId() {
        return boutique != null ? boutique.getId() : 0;
    }

    public String getVideo() {
        return video;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setInstaFlayr(InstaFlayrListEntity instaFlayrList) {
        this.instaFlayrList = instaFlayrList;
    }

    public InstaFlayrListEntity getInstaFlayrList() {
        return instaFlayrList;
    }

    public boolean isInstaFlayrList() {
        return instaFlayrList != null;
    }

    /**
     * A default-built entity (id 0, null type) is invalid because its type is empty, while one
     * returned by fromSlug always has a type and is invalid only if its parsed id is negative.
     */
    public boolean isInvalid() {
        return getId() < 0 || TextUtils.isEmpty(getType());
    }

    /**
     * Write order is the wire format the parcel constructor reads; booleans travel as one byte, 1
     * or 0, and null arrays or Parcelables are written as null markers that read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte(availableMarketplace ? (byte) 1 : (byte) 0);
        dest.writeParcelable(marketplace, flags);
        dest.writeTypedArray(flayredBy, flags);
        dest.writeString(price);
        dest.writeByte(flayred ? (byte) 1 : (byte) 0);
        dest.writeString(flayrUrl);
        dest.writeString(buyUrl);
        dest.writeParcelable(boutique, flags);
        dest.writeParcelable(brand, flags);
        dest.writeInt(flayrNumber);
        dest.writeInt(tagNumber);
        dest.writeParcelable(thumbPicture, flags);
        dest.writeParcelable(picture, flags);
        dest.writeTypedArray(pictures, flags);
        dest.writeByte(inCollection ? (byte) 1 : (byte) 0);
        dest.writeByte(isNew ? (byte) 1 : (byte) 0);
        dest.writeString(originalPrice);
        dest.writeString(discountPercentage);
        dest.writeParcelable(magazineLogo, flags);
        // collection comes before likedBy, liked and likeNumber here and in the constructor; both
        // sides must keep this order.
        dest.writeParcelable(collection, flags);

        dest.writeTypedArray(likedBy, flags);
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeInt(likeNumber);
        dest.writeString(video);
        dest.writeByte(isVideo ? (byte) 1 : (byte) 0);
        dest.writeParcelable(instaFlayrList, flags);

    }

    public CollectionEntity getCollection() {
        return collection;
    }

    /**
     * Keeps only the last path segment of the URL from buildUrl (flayrUrl when present) and
     * appends it to ApiConfig.BASE_URL, so a flayrUrl ending in "/shop/abc" gives BASE_URL
     * followed by "/abc".
     */
    public Uri getFlayrUri() {
        return Uri.parse(ApiConfig.BASE_URL).buildUpon()
                .appendPath(Uri.parse(buildUrl(this)).getLastPathSegment())
                .build();
    }
}
