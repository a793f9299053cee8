/*
 * Feeds a nine-grid image view with review photos: each cell loads its photo's large URL, and a
 * tap opens PhotoViewActivity with the whole list and the tapped index.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.ui.goods.PhotoViewActivity;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.io.Serializable;
import java.util.List;

public class CommentImageAdapter extends NineGridImageViewAdapter<PhotoEntity> {

    @Override
    public void onDisplayImage(Context context, FrescoImageView imageView, PhotoEntity url) {
        imageView.setImageURI(url.large);
    }

    @Override
    public ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }

    @Override
    public void onItemImageClick(Context context, ImageView imageView, int index, List<PhotoEntity> list) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // The list is cast to Serializable to fit the Intent extra, so the List passed in must be
        // a serializable implementation at runtime or the cast throws.
        intent.putExtra("images", (Serializable) list);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }
}
