/*
 * onCreate reads the options from the intent, restores the selection and pending camera row from
 * saved state (preferring them over the intent), loads every image path into mImages, then wires
 * the done button and the grid. GridAdapter and onCellClick share one position scheme, where a
 * camera cell at position 0 shifts every image by one. mSelected is the one piece of state read by
 * the adapter, the done label and the result, and the done button hands back that same list. The
 * camera path runs openCamera, then the permission prompt if needed, then the capture activity,
 * then onActivityResult. That path keeps mCameraUri set between the calls and deletes the row when
 * no photo arrives.
 */
package xhy.images.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvivio.nhx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xhy.images.ImageLoader;
import xhy.images.PhotoPicker;

/**
 * Grid of the device's images (MediaStore, newest first), optionally headed by a camera cell.
 * Single mode returns the tapped photo at once; multi mode toggles photos up to the maximum and
 * returns the selection from the done button. A camera photo is returned at once, added to the
 * selection in multi mode. The result is RESULT_OK with PhotoPicker.EXTRA_RESULT.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "xhy.images.picker.SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "xhy.images.picker.SHOW_GIF";
    public static final String EXTRA_COLUMNS = "xhy.images.picker.COLUMNS";
    public static final String EXTRA_MULTI = "xhy.images.picker.MULTI";
    public static final String EXTRA_MAX = "xhy.images.picker.MAX";
    public static final String EXTRA_SELECTED = "xhy.images.picker.SELECTED";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String STATE_SELECTED = "selected";
    private static final String STATE_CAMERA_URI = "camera_uri";

    /**
     * Filled once in onCreate, newest first, holding only paths whose files exist.
     */
    private final List<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected;
    private boolean mShowCamera;
    private boolean mMulti;
    private int mMax;
    /**
     * Screen width divided by columns, passed as both width and height to the loader; for example,
     * 1080 px over 3 columns gives 360.
     */
    private int mCellSize;
    /** MediaStore row the camera app writes the new photo into. */
    private Uri mCameraUri;
    private TextView mDoneView;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mMulti = intent.getBooleanExtra(EXTRA_MULTI, true);
        mMax = intent.getIntExtra(EXTRA_MAX, 9);
        // Values of 0 or below become 1, so the division for mCellSize cannot be by zero.
        int columns = Math.max(1, intent.getIntExtra(EXTRA_COLUMNS, 3));
        // Saved state wins over the intent extra, so toggles survive recreation. mCameraUri is
        // restored too, so a capture result that arrives after recreation still finds its row.
        if (savedInstanceState != null) {
            mSelected = savedInstanceState.getStringArrayList(STATE_SELECTED);
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        } else {
            mSelected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        }
        if (mSelected == null) {
            mSelected = new ArrayList<>();
        }
        mCellSize = getResources().getDisplayMetrics().widthPixels / columns;

        loadImages(intent.getBooleanExtra(EXTRA_SHOW_GIF, true));

        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mDoneView must be assigned before updateDone runs. In single mode it is hidden but still
        // labelled.
        mDoneView = (TextView) findViewById(R.id.picker_done);
        mDoneView.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(mSelected);
            }
        });
        updateDone();

        GridView grid = (GridView) findViewById(R.id.picker_grid);
        grid.setNumColumns(columns);
        grid.setEmptyView(findViewById(R.id.picker_empty));
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, mSelected);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    private void loadImages(boolean showGif) {
        // The GIF exclusion passes its MIME type as a bound argument, so the selection holds only
        // a placeholder.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows can outlive their files.
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void onCellClick(int position) {
        // Position 0 is the camera cell only when mShowCamera is set; otherwise it is the newest
        // image.
        if (mShowCamera && position == 0) {
            openCamera();
            return;
        }
        String path = mAdapter.getItem(position);
        if (!mMulti) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWithResult(result);
            return;
        }
        // A selected path can always be removed, even at the maximum, but adding one at the
        // maximum only shows the tip and leaves the grid untouched. For example, with mMax 9 and 9
        // selected, tapping a selected cell leaves 8, while tapping an unselected cell changes
        // nothing. remove takes the String, so it removes by equality, not by index.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMax) {
            showMaxTip();
            return;
        } else {
            mSelected.add(path);
        }
        // Rebinds every visible cell so its check and mask follow mSelected, then refreshes the
        // count.
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // Passes the selected count and the maximum as the two format arguments.
        mDoneView.setText(getString(R.string.picker_done_count, mSelected.size(), mMax));
    }

    private void showMaxTip() {
        Toast.makeText(this, getString(R.string.picker_max_tip, mMax), Toast.LENGTH_SHORT).show();
    }

    private void openCamera() {
        // In multi mode a full selection blocks the camera, because the new photo would be added
        // on top of it; single mode never blocks here.
        if (mMulti && mSelected.size() >= mMax) {
            showMaxTip();
            return;
        }
        // The manifest declares CAMERA, so the capture intent needs it granted.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // On a grant, onRequestPermissionsResult calls openCamera again, which repeats the
            // maximum check; on a denial nothing further happens.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The empty row is inserted first so the camera app has a content uri to write into; the
        // write-grant flag lets it write there.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mCameraUri == null) {
            Toast.makeText(this, R.string.picker_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the capture, the inserted row is removed at once.
            dropCameraRow();
            Toast.makeText(this, R.string.picker_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests and any arriving when no camera row is pending.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        // A cancelled capture, or a row with no path, deletes the row and leaves the picker open.
        String path = resultCode == RESULT_OK ? queryPath(mCameraUri) : null;
        if (path == null) {
            dropCameraRow();
            return;
        }
        // Multi mode returns a copy of the selection plus the new path, while single mode returns
        // only the new path; mSelected itself is not changed.
        ArrayList<String> result = mMulti ? new ArrayList<>(mSelected) : new ArrayList<String>();
        result.add(path);
        finishWithResult(result);
    }

    private String queryPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Removes the empty row made for a capture that did not happen. */
    private void dropCameraRow() {
        // Both callers reach this only after checking that mCameraUri is non-null.
        getContentResolver().delete(mCameraUri, null, null);
        mCameraUri = null;
    }

    /**
     * RESULT_OK is sent even when the list is empty, as when done is pressed with nothing
     * selected.
     */
    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Two view types make the grid recycle camera cells and image cells separately, so a camera
     * position only ever receives a camera convertView.
     */
    private class GridAdapter extends BaseAdapter {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With the camera cell shown, position 1 maps to mImages index 0.
            return mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                return convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.picker_item_camera, parent, false);
            }
            CellHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.picker_item_image, parent, false);
                holder = new CellHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CellHolder) convertView.getTag();
            }
            String path = getItem(position);
            // A recycled cell already showing this path is not loaded again.
            if (!path.equals(holder.path)) {
                holder.path = path;
                holder.image.setImageDrawable(null);
                ImageLoader loader = PhotoPicker.getImageLoader();
                if (loader != null) {
                    loader.displayImage(PhotoPickerActivity.this, path, holder.image, mCellSize, mCellSize);
                }
            }
            // Selection state is reapplied on every bind, outside the path check, because a toggle
            // rebinds cells whose path has not changed.
            boolean selected = mSelected.contains(path);
            holder.check.setVisibility(mMulti ? View.VISIBLE : View.GONE);
            holder.check.setSelected(selected);
            holder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    private static class CellHolder {
        final ImageView image;
        final View mask;
        final View check;
        /**
         * Path that the cell's image was last loaded for, compared on each bind.
         */
        String path;

        CellHolder(View cell) {
            image = (ImageView) cell.findViewById(R.id.picker_item_img);
            mask = cell.findViewById(R.id.picker_item_mask);
            check = cell.findViewById(R.id.picker_item_check);
        }
    }
}
