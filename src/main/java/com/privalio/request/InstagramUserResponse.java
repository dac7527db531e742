/*
 * Envelope for the Instagram reply; the user sits under the data key.
 */
package com.privalio.request;

import com.google.gson.annotations.SerializedName;

public class InstagramUserResponse {
    @SerializedName("data")
    public InstagramUser data;
}
