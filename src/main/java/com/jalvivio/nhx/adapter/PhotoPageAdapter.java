/*
 * Pages full-size photos in a ViewPager. Each page is inflated once per position and cached in a
 * SparseArray, so paging back re-adds the same view instead of inflating and reloading it. A page
 * shows a progress bar and percent text until its image loads. A tap on the photo finishes the
 * hosting Activity, so the context must be an Activity.
 */
package com.jalvivio.nhx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.PhotoEntity;
import com.jalvivio.nhx.widgets.MyPhotoView;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */

public class PhotoPageAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoEntity> images;
    /**
     * Keyed by page position and sized to the photo list. Entries are only ever added, so every
     * visited page stays held here.
     */
    private SparseArray<View> cacheView;
    private ViewGroup containerTemp;

    public PhotoPageAdapter(Context context, List<PhotoEntity> images) {
        this.context = context;
        this.images = images;
        // The list must be non-null, since its size is read here and by getCount.
        this.cacheView = new SparseArray<View>(images.size());
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (containerTemp == null) {
            containerTemp = container;
        }

        // A cached page is reused as is, so listeners and the image request run only on first
        // creation.
        View view = cacheView.get(position);
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.vp_item_image, container, false);
            view.setTag(position);

            final MyPhotoView photoView = (MyPhotoView) view.findViewById(R.id.photoView);
            final ProgressBar photoViewPb = (ProgressBar) view.findViewById(R.id.progress_img);
            final TextView progressTv = (TextView) view.findViewById(R.id.tv_progress);

            //设置加载监听
            photoView.setLoadSuccessListener(new MyPhotoView.LoadSuccessListener() {

                @Override
                public void loadSuccess() {
                    progressTv.setVisibility(View.GONE);
                    photoViewPb.setVisibility(View.GONE);
                }

                @Override
                public void onChange(int progress) {
                    // The progress value is shown as a percentage; 42 becomes "42%".
                    progressTv.setText(progress + "%");
                }
            });

            photoView.setImageUri(images.get(position).large, null);
            //点击退出
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((Activity) context).finish();
                }
            });

            cacheView.put(position, view);
        }

        // destroyItem only detaches the view, so a cached page can be added back here without
        // inflating it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
