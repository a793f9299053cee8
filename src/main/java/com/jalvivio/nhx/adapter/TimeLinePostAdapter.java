/*
 * Backs the photo strip of the timeline post screen. Items are image paths or URLs, and the item
 * equal to TimeLinePostActivity.lastImgName stands for the add button. Regular items show their
 * image and a remove control that reports the item to the ItemRemoveListener; the add item hides
 * the remove control and its tap asks the listener to add. Every cell is square.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.listener.ItemRemoveListener;
import com.jalvivio.nhx.ui.home.TimeLinePostActivity;
import com.jalvivio.nhx.utils.ViewUtil;

public class TimeLinePostAdapter extends CommRecyclerAdapter<String>{
    private ItemRemoveListener itemRemoveListener;
    private int itemHeight;

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
        this.itemRemoveListener = itemRemoveListener;
    }

    public TimeLinePostAdapter(@NonNull Context context) {
        super(context, R.layout.item_timeline_photo);
        // The side is a third of the screen less 114dp, used for both width and height of fl_root.
        itemHeight = (ViewUtil.getScreenWidth() - ViewUtil.dip2px(context, 114))/3;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final String item, int position) {
        // Null items get no listeners, size or image.
        if(item != null) {
            helper.setOnClickListener(R.id.img_remove, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemRemoveListener != null){
                        itemRemoveListener.onItemRemove(item);
                    }
                }
            });

            helper.setOnClickListener(R.id.img_photo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the add item forwards a tap on the photo; taps on regular photos do
                    // nothing.
                    if(itemRemoveListener != null && TimeLinePostActivity.lastImgName.equals(item)){
                        itemRemoveListener.onItemAdd();
                    }
                }
            });

            FrameLayout view = helper.getView(R.id.fl_root);
            FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lpp.width = itemHeight;
            lpp.height = itemHeight;
            view.setLayoutParams(lpp);

            // TimeLinePostActivity.lastImgName must be non-null, since equals is called on it.
            if(TimeLinePostActivity.lastImgName.equals(item)){
                helper.setVisible(R.id.img_remove,false);
                helper.setImageResource(R.id.img_photo,R.drawable.ic_timeline_post_add2);
            }else {
                helper.setVisible(R.id.img_remove,true);

                if(item.startsWith("http")){
                    helper.setImageUri(R.id.img_photo,item);
                }else {
                    helper.setImageUri(R.id.img_photo,Uri.parse("file:///"+item), 200);
                }
            }
        }
    }
}
