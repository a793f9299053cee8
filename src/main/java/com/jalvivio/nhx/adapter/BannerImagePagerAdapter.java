/*
 * Supplies the page view for a ConvenientBanner carousel of topics. createView inflates the page
 * and keeps its image view in a field, and UpdateUI then loads that topic's banner and sets a
 * click handler on it. UpdateUI depends on the shared imageView field, so createView must have run
 * first on the same holder. The tap target depends on the type string: "1" opens the topic detail
 * with the whole entity, "2" a web view with its url, and "3" a banner list with pick_type and
 * title. Any other type does nothing.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.TopicEntity;
import com.jalvivio.nhx.ui.WebViewActivity;
import com.jalvivio.nhx.ui.home.TopicDetailActivity;
import com.jalvivio.nhx.ui.home.activity.BannerActivity;
import com.jalvivio.nhx.widgets.FrescoImageView;

/**
 * 图片轮播adapter
 */
public class BannerImagePagerAdapter implements Holder<TopicEntity> {
    private FrescoImageView imageView;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's own layout params are not applied.
        View inView = inflater.inflate(R.layout.layout_banner_img, null);
        imageView = (FrescoImageView) inView.findViewById(R.id.img_goods);
        return inView;
    }

    @Override
    public void UpdateUI(Context context, int position, final TopicEntity data) {
         imageView.setImageURI(data.banner);
         imageView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle bundle = new Bundle();
                 if("1".equals(data.type)) {
                     Intent intent = new Intent(context, TopicDetailActivity.class);
                     intent.putExtra("topic", data);
                     context.startActivity(intent);
                 }else if("2".equals(data.type)){
                     // Types "2" and "3" do nothing when their required field is null or empty.
                     if(!TextUtils.isEmpty(data.url)) {
                         bundle.putString("url", data.url);
                         Intent intent = new Intent(context, WebViewActivity.class);
                         intent.putExtras(bundle);
                         context.startActivity(intent);
                     }
                 }else if("3".equals(data.type)){
                     if(!TextUtils.isEmpty(data.pick_type)) {
                         bundle.putString("pick_type", data.pick_type);
                         bundle.putString("title", data.title);
                         Intent intent = new Intent(context, BannerActivity.class);
                         intent.putExtras(bundle);
                         context.startActivity(intent);
                     }
                 }
             }
         });
    }
}
