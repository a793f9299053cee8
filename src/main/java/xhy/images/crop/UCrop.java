package xhy.images.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builder for a crop: of(source, destination), optional aspect ratio and maximum size, then
 * start(activity) opens the target activity (SimpleCropActivity unless withTargetActivity names
 * another) for request code REQUEST_CROP (69). The output uri is read with getOutput(data).
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "xhy.images.crop.InputUri";
    static final String EXTRA_OUTPUT_URI = "xhy.images.crop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "xhy.images.crop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "xhy.images.crop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "xhy.images.crop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "xhy.images.crop.MaxSizeY";

    private final Intent mCropIntent = new Intent();
    private Class<? extends Activity> mTargetActivity = SimpleCropActivity.class;

    private UCrop(Uri source, Uri destination) {
        mCropIntent.putExtra(EXTRA_INPUT_URI, source);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withTargetActivity(Class<? extends Activity> activityClass) {
        mTargetActivity = activityClass;
        return this;
    }

    /** Without it the whole image is kept. */
    public UCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Without it the cut is not scaled down. */
    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(Activity activity) {
        mCropIntent.setClass(activity, mTargetActivity);
        activity.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    /** The destination uri of a successful crop, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
