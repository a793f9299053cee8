/*
 * Supplies the page views for the banner of goods photos: createView inflates a page holding one
 * image view, and UpdateUI loads a photo's large URL into it.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.widgets.FrescoImageView;

public class GoodsImagePagerAdapter implements Holder<PhotoEntity> {
    /**
     * Set only in createView. UpdateUI on the same holder depends on createView having run first.
     */
    private FrescoImageView imageView;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_goods_img, null);
        imageView = (FrescoImageView) rootView.findViewById(R.id.img_goods);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, PhotoEntity data) {
        imageView.setImageURI(data.large);
    }
}
