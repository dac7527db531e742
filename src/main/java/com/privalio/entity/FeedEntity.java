/*
 * Extends ThemeEntity with one text colour field, kept as the server's string and read back as a
 * black-or-not flag.
 */
package com.privalio.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FeedEntity extends ThemeEntity {
    @SerializedName("text_color")
    private String textColor;

    public FeedEntity() {
    }

    /**
     * True only for the exact string "black"; a null or any other value, such as "white", gives
     * false.
     */
    public boolean isBlackText() {
        return TextUtils.equals("black", textColor);
    }

    /**
     * Stores the colour the way the server names it: Color.BLACK becomes "black", any other colour
     * "white".
     */
    public void setTextColor(int color) {
        textColor = color == Color.BLACK ? "black" : "white";
    }

    protected FeedEntity(Parcel in) {
        // The parent's fields come first in the parcel, matching writeToParcel, which calls super
        // before writing the colour.
        super(in);
        textColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedEntity> CREATOR = new FeedEntityCreator();
}
