/*
 * Shows brands as image-and-name tiles. Tapping one opens the goods list filtered by that brand,
 * passing its id and name under the keys id and brand.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.BrandsEntity;
import com.jalvivio.nhx.ui.goods.GoodsListActivity;

public class BrandAdapter extends CommRecyclerAdapter<BrandsEntity> {
    private Context context;

    public BrandAdapter(Context context) {
        super(context, R.layout.item_sub_brand_layout);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final BrandsEntity item, int position) {
        // A brand without a photo gets an empty uri, so a recycled tile does not keep the previous
        // brand's image.
        if (item.photo != null) {
            helper.setImageUri(R.id.img_category, item.photo.thumb);
        } else {
            helper.setImageUri(R.id.img_category, "");
        }
        helper.setText(R.id.tv_name, item.name);

        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.id);
                    bundle.putString("brand", item.name);
                    Intent intent = new Intent(context, GoodsListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

    }
}
