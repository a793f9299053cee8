package xhy.images;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import xhy.images.picker.PhotoFilter;
import xhy.images.picker.PhotoPickerActivity;

/**
 * Entry of the photo picker. init sets the image loader the grid uses; load().….start(activity)
 * opens PhotoPickerActivity for request code REQUEST_CODE (201). On RESULT_OK the result intent
 * carries EXTRA_RESULT ("select_result"), an ArrayList<String> of the chosen file paths: the whole
 * selection, including the paths given to selectedPaths that stayed selected.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 201;
    public static final String EXTRA_RESULT = "select_result";

    private static ImageLoader sImageLoader;

    /**
     * @param config no options are read from it; callers pass null.
     */
    public static void init(ImageLoader loader, Object config) {
        sImageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static Builder load() {
        return new Builder();
    }

    public static class Builder {
        private boolean showCamera;
        private PhotoFilter filter = PhotoFilter.build();
        private int gridColumns = 3;
        private boolean multi = true;
        private int maxPickSize = 9;
        private ArrayList<String> selectedPaths;

        /** A first grid cell that takes a new photo with the camera app. */
        public Builder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder filter(PhotoFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder gridColumns(int columns) {
            this.gridColumns = columns;
            return this;
        }

        /** One tap picks one photo and returns at once. */
        public Builder single() {
            this.multi = false;
            return this;
        }

        /** Taps toggle photos (up to maxPickSize); the done button returns them. */
        public Builder multi() {
            this.multi = true;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        /** Paths shown as already selected (multi mode). */
        public Builder selectedPaths(ArrayList<String> paths) {
            this.selectedPaths = paths;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, filter == null || filter.isShowGif());
            intent.putExtra(PhotoPickerActivity.EXTRA_COLUMNS, gridColumns);
            intent.putExtra(PhotoPickerActivity.EXTRA_MULTI, multi);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX, maxPickSize);
            if (selectedPaths != null) {
                intent.putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED, selectedPaths);
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
