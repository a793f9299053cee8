/*
 * Holds one boolean flag, fixed at construction and read through getIsUpdate.
 */
package com.jalvivio.nhx.listener;

public class ChangePasswordEvent {
    private boolean isUpdate = false;

    public ChangePasswordEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }
}
