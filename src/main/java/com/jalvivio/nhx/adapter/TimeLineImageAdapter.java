/*
 * Backs the image grid of one timeline post. setData copies the TimeLineimages into its own list
 * and rebuilds a parallel PhotoEntity list of thumb and large URLs, and getView shows thumbnails
 * in square cells. Tapping a cell opens PhotoViewActivity with the whole photo list and the tapped
 * position, so the two lists must keep the same length and order, which setData keeps by
 * rebuilding both together.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.entity.TimeLineimages;
import com.jalvivio.nhx.ui.goods.PhotoViewActivity;
import com.jalvivio.nhx.utils.ViewUtil;
import com.jalvivio.nhx.widgets.FrescoImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeLineImageAdapter extends BaseAdapter {
    private Context context;
    private List<TimeLineimages> mList;
    private ViewHolder mHolder;
    private int itemWidth;
    /**
     * Holds one PhotoEntity for each entry of mList, at the same index, for the photo viewer.
     */
    List<PhotoEntity> mListPhoto = new ArrayList<>();

    public TimeLineImageAdapter(Context context) {
        this.context = context;
        this.mList = new ArrayList<>();
        // The cell side is a third of the screen less 154dp: if dip2px returns 462 on a 1080-pixel
        // screen, each cell is (1080 - 462) / 3 = 206 pixels square.
        itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context, 154)) /3;
    }

    /**
     * list must be non-null, since addAll on null throws; the previous data in both lists is
     * dropped.
     */
    public void setData(List<TimeLineimages> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
        mListPhoto.clear();
        // mList is created in the constructor and never reassigned, so this check always passes.
        if (mList != null) {
            for(int i=0;i<mList.size();i++){
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.thumb = mList.get(i).img_thumb;
                photoEntity.large = mList.get(i).img_large;
                mListPhoto.add(photoEntity);
            }
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TimeLineimages getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The square size is applied only when a cell is inflated; recycled cells already carry
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_timeline_images, null);
            mHolder = new ViewHolder();
            mHolder.mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.iv_img);

            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mHolder.mIvPhoto.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            mHolder.mIvPhoto.setLayoutParams(layoutParams);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mIvPhoto.setImageURI(mList.get(position).img_thumb);
        // The listener is replaced on every bind so it carries this cell's position into the
        // viewer.
        mHolder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListPhoto != null && !mListPhoto.isEmpty()) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("images", (Serializable) mListPhoto);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private FrescoImageView mIvPhoto;
    }
}
