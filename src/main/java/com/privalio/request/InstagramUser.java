/*
 * Gson-mapped Instagram user: numeric id, username and profile picture, read from the JSON keys
 * named in the annotations.
 */
package com.privalio.request;

import com.google.gson.annotations.SerializedName;

public class InstagramUser {

    @SerializedName("id")
    public int id;

    @SerializedName("username")
    public String username;

    @SerializedName("profile_picture")
    public String profilePicture;
}
