/*
 * Zoomable image view that fetches a decoded bitmap through Fresco's image pipeline and shows a
 * copy of it. setImageUri builds a request with optional resizing and subscribes on the UI thread
 * executor. Pipeline progress and the final bitmap are then forwarded to the registered
 * LoadSuccessListener. The listener field is read each time a callback fires, so it can be set or
 * replaced after a load has started.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import uk.co.senab.photoview.PhotoView;

/**
 * 可缩放的图片（PhotoView），图片经 Fresco 图片管线加载，加载进度与完成通过 LoadSuccessListener 回调。
 */
public class MyPhotoView extends PhotoView {

    public interface LoadSuccessListener {
        void loadSuccess();

        /** progress in percent, 0..100 */
        void onChange(int progress);
    }

    private LoadSuccessListener loadSuccessListener;

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadSuccessListener(LoadSuccessListener listener) {
        this.loadSuccessListener = listener;
    }

    /** resizeOptions may be null for the full-size image. */
    public void setImageUri(String url, ResizeOptions resizeOptions) {
        // Null or empty URLs return before any request is made, so the current image stays and no
        // listener callback fires.
        if (TextUtils.isEmpty(url)) return;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resizeOptions)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, this);
        // UiThreadImmediateExecutorService runs the callbacks on the main thread, so
        // setImageBitmap and the listener calls happen there.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) return;
                // The pipeline recycles its bitmap once this returns, so the view keeps a copy.
                setImageBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                if (loadSuccessListener != null) {
                    loadSuccessListener.loadSuccess();
                }
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (loadSuccessListener != null) {
                    // getProgress is a fraction from 0 to 1, so 0.456 is reported as 46 percent.
                    loadSuccessListener.onChange(Math.round(dataSource.getProgress() * 100));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
