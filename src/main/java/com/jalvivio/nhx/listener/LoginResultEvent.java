/*
 * Carries a user detail entity and a boolean update flag, both set only through the two
 * constructors and read through getters.
 */
package com.jalvivio.nhx.listener;

import com.jalvivio.nhx.entity.UserDetailEntity;

public class LoginResultEvent {

    private UserDetailEntity detailEntity;
    private boolean isUpdate = false;

    /**
     * This constructor leaves isUpdate at its false initializer.
     */
    public LoginResultEvent(UserDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public LoginResultEvent(UserDetailEntity detailEntity, boolean isUpdate) {
        this.detailEntity = detailEntity;
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public UserDetailEntity getDetailEntity() {
        return detailEntity;
    }
}
