/*
 * Represents an image by URL and pixel size, built by Gson, from a JSON object or by hand, and
 * parceled between Android components. Two images are equal only when URL, width and height all
 * match, and hashCode mixes the same three fields, so it agrees with equals.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ImageEntity implements Parcelable {
    public static final Creator<ImageEntity> CREATOR = new ImageEntityCreator();
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("url")
    private String url;

    /**
     * Without arguments the URL is empty and both sizes are -1; the URL-only constructor also uses
     * -1 for both sizes.
     */
    public ImageEntity() {
        this("", -1, -1);
    }

    public ImageEntity(String url) {
        this(url, -1, -1);
    }

    public ImageEntity(String url, int width, int height) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    /**
     * Reads the URL from the "src" key, not "url"; getString and getInt throw JSONException when a
     * key is missing or its value cannot be converted.
     */
    public ImageEntity(JSONObject jsonObject) throws JSONException {
        this(jsonObject.getString("src"),
                jsonObject.getInt("width"), jsonObject.getInt("height"));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only spaces are escaped: "a b.jpg" becomes "a%20b.jpg"; other characters pass unchanged and
     * a null URL stays null.
     */
    public String getEncodedUrl() {
        return url != null ? url.replace(" ", "%20") : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        ImageEntity imageEntity = (ImageEntity) obj;
        return new EqualsBuilder().append(width, imageEntity.width)
                .append(height, imageEntity.height)
                .append(url, imageEntity.url).isEquals();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(url).append(width).append(height).toHashCode();
    }

    protected ImageEntity(Parcel in) {
        // Parcel order is url, width, height, as in writeToParcel, and differs from the field
        // declaration order.
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
