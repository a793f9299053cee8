/*
 * Walks the avatar change through a chain of activities: the avatar row on UserInfoActivity starts
 * PermissionsActivity, whose result decides whether the photo picker opens, and the picked photo
 * goes through the crop screen before the upload. Each launched activity's result is handed back
 * to UserInfoActivity by returnResult, which is what moves the flow on a step. A content provider
 * registered under the media store's authority feeds the picker one generated photo, and native
 * graphics mode makes bitmaps really encode and decode so sizes and bytes can be compared.
 */
package com.jalvivio.nhx.mine;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.permission.Permissions;
import com.jalvivio.nhx.permission.PermissionsActivity;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoActivity;
import com.jalvivio.nhx.utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import apiserver.Store;
import xhy.images.crop.SimpleCropActivity;
import xhy.images.crop.UCrop;
import xhy.images.picker.PhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar: permissions asked through PermissionsActivity, a photo picked, cropped and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends MineTestSupport {

    /** The device's media store, holding one photo. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric.setupContentProvider builds the provider from its class; the
         * test sets the path before registering it.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its URI, projection or selection, gets one row whose only
            // column is the image data path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{photo});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String photo(int width, int height) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One flat colour fills the bitmap, and the PNG is written to photo.png in the app's
        // external files folder, replacing any earlier file of that name.
        b.eraseColor(Color.rgb(200, 80, 40));
        File f = new File(app.getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Taps the avatar row and answers the permission request. */
    private PermissionsActivity askPermissions(UserInfoActivity info, boolean grant) {
        tap(info, R.id.userinfo_avatarLl);
        PermissionsActivity perm = launchNext(info, PermissionsActivity.class);
        ShadowActivity.PermissionsRequest req = shadowOf(perm).getLastRequestedPermission();
        assertArrayEquals(Permissions.gallery_permission, req.requestedPermissions);
        // 0 and -1 are the platform's granted and denied results.
        int answer = grant ? 0 : -1;
        // Granting at application level as well makes later permission checks succeed, not only
        // this callback.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        // The same answer is given three times, once per array slot.
        perm.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{answer, answer, answer});
        // The permission screen's result reaches UserInfoActivity here, which then starts the
        // picker or not.
        returnResult(info, perm);
        return perm;
    }

    @Test
    public void grantedPhotoIsCroppedToTheAskedSizeAndUploaded() throws IOException {
        MediaStoreProvider.photo = photo(1200, 900);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        login("13800000001", "alice123");
        Store.User alice = server.store().userByMobile("13800000001");
        UserInfoActivity info = launch(UserInfoActivity.class);

        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(askPermissions(info, true)).getResultCode());
        PhotoPickerActivity picker = launchNext(info, PhotoPickerActivity.class);
        GridView grid = picker.findViewById(R.id.picker_grid);
        assertEquals(2, grid.getAdapter().getCount()); // the camera cell and the photo
        // Position 1 is the photo, after the camera cell at 0.
        grid.performItemClick(null, 1, 1);
        returnResult(info, picker);

        SimpleCropActivity crop = launchNext(info, SimpleCropActivity.class);
        Uri out = UCrop.getOutput(shadowOf(crop).getResultIntent());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), size);
        // The 1200x900 source comes out of the crop as an 800x800 square; only bounds were
        // decoded, no pixels.
        assertEquals(800, size.outWidth);
        assertEquals(800, size.outHeight);

        // Returning the crop result is what starts the upload.
        returnResult(info, crop);
        waitUntil("the new avatar", () -> UserHelper.getUserInfo(info).avatar_small.contains("/files/"));
        assertEquals(alice.avatar, UserHelper.getUserInfo(info).avatar_small);
        // The store keys uploaded files by the last path segment of the avatar URL, so the bytes
        // found must equal the cropped file exactly.
        byte[] uploaded = server.store().files.get(alice.avatar.substring(alice.avatar.lastIndexOf('/') + 1));
        assertArrayEquals(Files.readAllBytes(new File(out.getPath()).toPath()), uploaded);
    }

    @Test
    public void deniedPermissionsOpenNoPicker() {
        login("13800000001", "alice123");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(askPermissions(info, false)).getResultCode());
        idle();
        // Every activity started after the permission screen is drained; one without a component
        // compares as an empty name, so only the picker would fail the check.
        for (Intent i; (i = shadowOf(info).getNextStartedActivity()) != null; )
            assertNotEquals(PhotoPickerActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
    }
}
