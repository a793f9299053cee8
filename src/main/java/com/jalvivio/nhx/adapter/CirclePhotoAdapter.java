/*
 * Shows picked photos as thumbnails with a remove button, each item being a local file path
 * string; the remove tap hands that same path to an ItemRemoveListener.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.listener.ItemRemoveListener;

public class CirclePhotoAdapter extends CommRecyclerAdapter<String> {

    private ItemRemoveListener itemRemoveListener;

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
        this.itemRemoveListener = itemRemoveListener;
    }


    public CirclePhotoAdapter(@NonNull Context context) {
        super(context,R.layout.item_circle_photo);

    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, final String item, int position) {
        if (item!=null){
            helper.setImageUri(R.id.img_photo, Uri.parse("file:///" + item), 200);
            helper.setOnClickListener(R.id.img_remove, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemRemoveListener!=null) itemRemoveListener.onItemRemove(item);
                }
            });
        }


    }
}
