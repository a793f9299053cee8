/*
 * Binds each address entry to a row showing name, phone, a default toggle and a composed address
 * text. Row, delete, edit and default-toggle taps all go to the one listener set through
 * setAddressActionListener. While binding, it also writes two derived fields back into the item:
 * the detail text from AddressHelper and the id of the last region in its list. A listener
 * receiving the item later therefore sees them filled in. Taps do nothing until a listener is set,
 * and the position passed along is the one captured when the row was bound.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.listener.AddressActionListener;
import com.jalvivio.nhx.utils.AddressHelper;

public class AddressAdapter extends CommRecyclerAdapter<AddressItem> {

    private AddressActionListener addressActionListener;

    public AddressAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final AddressItem item, final int position) {

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_phone, item.mobile);
        if (item.is_default) {
            helper.setChecked(R.id.btn_default, true);
        } else {
            helper.setChecked(R.id.btn_default, false);
        }
        // The composed text is stored on the item as well as shown, so edit and click handlers get
        // it with the entity.
        item.addressDetail = AddressHelper.getAddressDetail(item);
        // The last region in the list is taken as the area id; e.g. regions [province, city,
        // district] give the district's id, while an empty list leaves areaId unchanged.
        if (item.regions.size() != 0) {
            item.areaId = item.regions.get(item.regions.size() - 1).id;
        }
        helper.setText(R.id.tv_address, item.addressDetail);

        //被点
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != addressActionListener) {
                    addressActionListener.onItemClick(item);
                }
            }
        });
        //删除
        helper.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addressActionListener) {
                    addressActionListener.delete(item.id, position);
                }
            }
        });
        //编辑
        helper.setOnClickListener(R.id.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addressActionListener) {
                    addressActionListener.edit(item, position);
                }
            }
        });
        helper.setOnClickListener(R.id.btn_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addressActionListener) {
                    addressActionListener.setDefaultAddress(item, position);
                }
            }
        });

    }


    public void setAddressActionListener(AddressActionListener addressActionListener) {
        this.addressActionListener = addressActionListener;
    }
}
