/*
 * Lets callers hand a user to an object and read it back.
 */
package com.privalio.fragment.profile;

import com.privalio.entity.UserEntity;

public interface UserProvider {
    void setUser(UserEntity userProvided);
    UserEntity getUser();
}
