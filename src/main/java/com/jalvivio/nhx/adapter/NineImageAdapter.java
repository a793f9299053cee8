package com.jalvivio.nhx.adapter;

import android.content.Context;

import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.ImageItemEntity;
import com.jalvivio.nhx.widgets.FrescoImageView;

/**
 * Nine-grid cells for article images. Callers pass lists of ImageItemEntity or of
 * Articles.Images, so the element type is Object and the url is read from either.
 */
public class NineImageAdapter extends NineGridImageViewAdapter<Object> {

    @Override
    public void onDisplayImage(Context context, FrescoImageView imageView, Object item) {
        String url = null;
        if (item instanceof ImageItemEntity) {
            url = ((ImageItemEntity) item).url;
        } else if (item instanceof Articles.Images) {
            url = ((Articles.Images) item).url;
        }
        imageView.setImageURI(url);
    }
}
