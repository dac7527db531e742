/*
 * Carries a like count and the liking users, which Gson reads from "like_number" and "liked_by",
 * and the code never checks the count against the array length.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.UserEntity;

public class LikesResponse extends BaseResponse {

    @SerializedName("like_number")
    private int likeNumber;

    @SerializedName("liked_by")
    private UserEntity[] likedBy;


    public int getLikeNumber() {
        return likeNumber;
    }

    public UserEntity[] getLikedBy() {
        return likedBy;
    }
}
