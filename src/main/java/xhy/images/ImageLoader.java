package xhy.images;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a local image file in the picker grid. width and height are the cell size in pixels, so
 * the loader can decode a thumbnail instead of the full picture.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
