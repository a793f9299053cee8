/*
 * Base for image-grid adapters: subclasses must draw each item into a FrescoImageView, and they
 * may replace the default view factory or tap handling.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalvivio.nhx.widgets.FrescoImageView;

import java.util.List;

/**
 * 显示图片，点击图片，生成自定义的ImageView 适配器
 *
 */
public abstract class NineGridImageViewAdapter<T> {

    public ImageView generateImageView(Context context) {
        FrescoImageView imageView = new FrescoImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setShowFilter(true);
        return imageView;
    }

    public abstract void onDisplayImage(Context context, FrescoImageView imageView, T t);

    /**
     * Does nothing by default, so taps are ignored unless overridden.
     */
    public void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

}
