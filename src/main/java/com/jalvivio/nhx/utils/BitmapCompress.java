/*
 * Shrinks image files for upload and writes the results as JPEG files into one folder.
 * startCompress runs every path through compress on an io thread and hands the list of resulting
 * files to the listener on the main thread. compress first reads only the image size, picks a
 * power-of-two sample size, decodes, and saves through saveImage; any step that fails falls back
 * to the original file. A caller builds an instance with init, sets the listener, then calls
 * startCompress and can dispose the returned Disposable to stop delivery.
 */
package com.jalvivio.nhx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shrinks images for upload (longest side at most 1280 px, JPEG quality 80) into a folder, and
 * saves bitmaps there. Compression runs on an io thread; the listener is called on the main
 * thread.
 */
public class BitmapCompress {

    /**
     * Longest side allowed after sampling; because sampling halves in steps, results fall between
     * 641 and 1280 pixels for larger images.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final File dir;
    /**
     * Read when the result arrives, so a listener set after startCompress but before it finishes
     * still gets the files.
     */
    private CompressListener listener;

    public interface CompressListener {
        void onSuccess(List<File> files);
    }

    private BitmapCompress(File dir) {
        this.dir = dir;
    }

    /**
     * Output goes to the cache folder "compress".
     */
    public static BitmapCompress init(Context context) {
        return new BitmapCompress(new File(context.getCacheDir(), "compress"));
    }

    public static BitmapCompress init(Context context, String dir) {
        // The string is used as the folder path as given; nothing is written until saveImage runs.
        return new BitmapCompress(new File(dir));
    }

    public BitmapCompress setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Compresses the files in order. A file that cannot be read as an image is passed on as it
     * is.
     */
    public Disposable startCompress(final List<String> paths) {
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() {
                List<File> files = new ArrayList<>();
                // One output file per input path, in the same order, so the listener's list can be
                // matched to the caller's paths by index.
                for (String path : paths) {
                    files.add(compress(path));
                }
                return files;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        if (listener != null) listener.onSuccess(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On an error the listener is not called at all; only the stack trace is
                        // printed.
                        throwable.printStackTrace();
                    }
                });
    }

    private File compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits: a 4000 by 3000 image goes 1, 2, 4 and
        // decodes at about 1000 by 750. If the size could not be read, the dimensions are -1 and
        // the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null means the file could not be decoded, so the original path is returned unchanged.
        if (bitmap == null) return new File(path);
        String saved = saveImage(bitmap);
        // The pixels are freed as soon as the JPEG is on disk, since the bitmap is not used again.
        bitmap.recycle();
        return saved.isEmpty() ? new File(path) : new File(saved);
    }

    /**
     * Writes the bitmap as a JPEG into the folder; returns its path, or "" when it fails.
     */
    public String saveImage(Bitmap bitmap) {
        if (bitmap == null) return "";
        dir.mkdirs();
        // Milliseconds plus part of the nano clock keep two saves in the same millisecond from
        // sharing a name.
        File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The empty string is the failure signal that compress checks for.
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
