/*
 * Reads the source, destination, ratio and maximum size that UCrop put into the intent, runs crop,
 * and finishes without showing any view. crop reads the source twice through decode: first only
 * its bounds, then its pixels at a sample size chosen from those bounds. cutSize runs on the full
 * upright size to fix the output size, then on the decoded bitmap to place the actual cut. isFile
 * and rotationOf let the same steps take file: and content: uris, but EXIF rotation is read only
 * for file: sources.
 */
package xhy.images.crop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without user input: cuts the centre of the source image to the asked aspect ratio (the
 * whole image without one), scales it down to fit the maximum size, and writes the destination as
 * JPEG. Returns RESULT_OK with the output uri (UCrop.getOutput), or RESULT_CANCELED without data
 * when the source cannot be read or the destination written.
 */
public class SimpleCropActivity extends Activity {

    /**
     * Quality hint on Bitmap.compress's 0–100 scale for the JPEG output.
     */
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(source, destination,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // The result is set before finish, under the extra key that UCrop.getOutput reads.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException e) {
            // Only IOException becomes a cancel, and every failure crop detects itself is thrown
            // as one.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        if (source == null || destination == null) {
            throw new IOException("source and destination are required");
        }
        ContentResolver resolver = getContentResolver();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(resolver, source, bounds);
        // With inJustDecodeBounds set, no pixels are decoded; a non-positive size means the stream
        // was not a recognised image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }

        // Sizes below are of the upright image (after the EXIF rotation).
        int rotation = rotationOf(source);
        // EXIF 90 or 270 turns a stored 3000x4000 picture into an upright 4000x3000 one, so width
        // and height swap before any ratio is applied.
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? bounds.outHeight : bounds.outWidth;
        int height = swap ? bounds.outWidth : bounds.outHeight;

        float[] cut = cutSize(width, height, ratioX, ratioY);
        float scale = 1f;
        // Both maxima must be positive. Example: an upright 4000x3000 image at 1:1 with a
        // 1000x1000 maximum gives a 3000x3000 cut and a scale of min(1, 1000/3000, 1000/3000) =
        // 0.333. Taking the min with 1 means a cut smaller than the maximum is never enlarged.
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / cut[0], maxHeight / cut[1]));
        }
        // Keeps each side at least 1 px after rounding, since createBitmap rejects a zero size.
        int outWidth = Math.max(1, Math.round(cut[0] * scale));
        int outHeight = Math.max(1, Math.round(cut[1] * scale));

        // Decode at the largest power-of-two reduction that still covers the output size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubling stops before the sampled cut would drop below the output size on either side,
        // so the later resize only shrinks. For the 3000x3000 cut and 1000x1000 output: 1500 >=
        // 1000 gives 2, then 750 < 1000 stops there.
        while (cut[0] / (options.inSampleSize * 2) >= outWidth && cut[1] / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = decode(resolver, source, options);
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        if (rotation != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(rotation);
            // Rotating right after decoding puts the bitmap in the same upright coordinates as the
            // sizes computed above.
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        }

        // The cut is recomputed from the decoded size rather than divided by inSampleSize, because
        // the decoder's sampled size need not divide exactly. In the example, a 2000x1500 bitmap
        // gives a 1500x1500 cut at left 250, top 0.
        float[] sampledCut = cutSize(decoded.getWidth(), decoded.getHeight(), ratioX, ratioY);
        int cutWidth = Math.max(1, Math.round(sampledCut[0]));
        int cutHeight = Math.max(1, Math.round(sampledCut[1]));
        int left = (decoded.getWidth() - cutWidth) / 2;
        int top = (decoded.getHeight() - cutHeight) / 2;
        Matrix resize = new Matrix();
        // Separate x and y factors map the cut exactly onto outWidth x outHeight (1000/1500 on
        // both axes in the example), applied with filtering while the centred region is copied.
        resize.postScale((float) outWidth / cutWidth, (float) outHeight / cutHeight);
        Bitmap result = Bitmap.createBitmap(decoded, left, top, cutWidth, cutHeight, resize, true);

        OutputStream out = isFile(destination) ? new FileOutputStream(destination.getPath())
                : resolver.openOutputStream(destination);
        if (out == null) {
            throw new IOException("cannot write " + destination);
        }
        try {
            // A false return from compress counts as a write failure, and the stream is closed
            // whether encoding succeeds or throws.
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot encode " + destination);
            }
        } finally {
            out.close();
        }
    }

    /** Largest centred width/height of the asked ratio inside width x height; all of it without a ratio. */
    private static float[] cutSize(int width, int height, float ratioX, float ratioY) {
        // The 0 defaults that onCreate uses when no ratio was given fall into this branch.
        if (ratioX <= 0 || ratioY <= 0) {
            return new float[]{width, height};
        }
        float ratio = ratioX / ratioY;
        // An image wider than the ratio keeps its full height and trims its width; otherwise it
        // keeps its full width. For example, 4000x3000 at 16:9 gives 4000x2250.
        if ((float) width / height > ratio) {
            return new float[]{height * ratio, height};
        }
        return new float[]{width, width / ratio};
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        // A new stream is opened on each call, so the bounds pass and the pixel pass each read
        // from the start.
        InputStream in = isFile(uri) ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** file: uris are opened directly, other schemes through the content resolver. */
    private static boolean isFile(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    /** Clockwise degrees from the EXIF orientation of a file source; 0 for other sources. */
    private static int rotationOf(Uri source) throws IOException {
        if (!isFile(source)) {
            return 0;
        }
        // A missing orientation tag reads as ORIENTATION_NORMAL, and mirrored orientations reach
        // the default branch and give 0.
        int orientation = new ExifInterface(source.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
