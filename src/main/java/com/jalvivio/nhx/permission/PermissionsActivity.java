/*
 * Runs a permission request as its own screen and reports the outcome only through the result
 * code. A caller starts it with the static startActivityForResult, passing the permissions as an
 * extra. If nothing is missing, onResume finishes at once with granted; otherwise it asks the
 * system once, and onRequestPermissionsResult finishes with granted or denied. The requested flag
 * is saved across recreation, so the dialog is not asked for twice.
 */
package com.jalvivio.nhx.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks the system for permissions and finishes with the outcome: result code
 * PERMISSIONS_GRANTED (0) when all are granted, PERMISSIONS_DENIED (1) otherwise, also when
 * left with back.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    private PermissionsChecker checker;
    private boolean requested;

    /**
     * The requestCode is the caller's own and comes back in its onActivityResult; the permissions
     * travel as a String array extra.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checker = new PermissionsChecker(this);
        // Leaving without an answer counts as denied (0 would read as granted).
        setResult(PERMISSIONS_DENIED);
        // Restored after recreation, such as a rotation while the system dialog is showing, so
        // onResume does not send a second request.
        requested = savedInstanceState != null && savedInstanceState.getBoolean("requested");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a request is out, the answer arrives through onRequestPermissionsResult, so later
        // resumes do nothing here.
        if (requested) return;
        String[] permissions = getPermissions();
        if (checker.lacksPermissions(permissions)) {
            requested = true;
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            finishWith(PERMISSIONS_GRANTED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("requested", requested);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        // An empty grantResults, which the system gives when a request is interrupted, counts as
        // denied; otherwise a single non-granted entry is enough to deny.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty array, for which lacksPermissions reports nothing
        // missing, so the screen finishes as granted.
        return permissions == null ? new String[0] : permissions;
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
