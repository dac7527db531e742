package com.privalio.entity;

/**
 * A friend from a social network (Google+), as listed when picking a friend to share with.
 */
public class SocialFriendEntity {

    private String id;

    private String name;

    private String pictureUrl;

    public SocialFriendEntity(String id, String name, String pictureUrl) {
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
