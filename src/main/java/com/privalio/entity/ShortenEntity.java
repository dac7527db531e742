package com.privalio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of a URL-shortener reply; only the short link is read.
 */
public class ShortenEntity {

    @SerializedName("url")
    private String link;

    public String getLink() {
        return link;
    }
}
