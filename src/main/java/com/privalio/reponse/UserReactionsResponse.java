/*
 * Two user lists from a reactions reply, keyed liked and disliked; either array is null when its
 * key is missing from the JSON.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.UserEntity;

public class UserReactionsResponse extends BaseResponse {

  @SerializedName("liked")
    UserEntity[] liked;

    @SerializedName("disliked")
    UserEntity[] disliked;

    public UserEntity[] getLiked() {
        return liked;
    }

    public UserEntity[] getDisliked() {
        return disliked;
    }
}
