/*
 * Shows one region name per row in the dialog address layout and reports taps to an optional
 * OnItemClickListener. It reports the row position rather than the entity, so the receiver looks
 * the entry up in its own copy of the data.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.AddressEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;

public class AddressListAdapter extends CommRecyclerAdapter<AddressEntity> {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AddressListAdapter(@NonNull Context context) {
        super(context, R.layout.item_dialog_address);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AddressEntity item, final int position) {
        helper.setText(R.id.tv_address, item.getRegion_name());
        //设置点击事件
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is the one captured when this row was bound.
                    listener.onItemClick(position);
                }
            }
        });
    }
}
