package com.jalvivio.nhx.permission;

import android.Manifest;

/**
 * Permission groups asked for by screens.
 */
public class Permissions {

    /**
     * Photo picking: camera for taking a picture, storage for reading and saving images.
     */
    public static String[] gallery_permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
