/*
 * Lists the goods of one batch, each with a quantity picker and a select box, and caps the total
 * selected quantity at the limit given by setNumber. The supplier name from setSuppliersName
 * appears only above the first row. Each quantity or selection change is checked against
 * getCurrentNumber, and a change that would exceed the limit is rolled back with a toast. After
 * every change a BannerEvent is posted on the default EventBus so subscribers can recompute
 * totals. Tapping a row opens the goods detail screen.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.PickItemEntry;
import com.jalvivio.nhx.event.BannerEvent;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.widgets.AmountView;
import com.jalvivio.nhx.widgets.PriceTextView;

import org.greenrobot.eventbus.EventBus;

public class BannerAdapter extends CommRecyclerAdapter<PickItemEntry> {

    private Context context;
    private String suppliers;
    //批次一次最多能买的数量
    private int number;

    public BannerAdapter(@NonNull Context context) {
        super(context, R.layout.item_banner_layout);
        this.context = context;
    }

    public void setSuppliersName(String suppliers){
        this.suppliers = suppliers;
    }

    public void setNumber(int number){
        this.number = number;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final PickItemEntry item, int position) {

        helper.setVisible(R.id.tv_suppliers,position == 0);
        helper.setText(R.id.tv_suppliers,suppliers);
        helper.setImageUri(R.id.img_left,item.goods_img);
        helper.setText(R.id.tv_right_title,item.name);

        PriceTextView textView = helper.getView(R.id.tv_price);
        textView.setPrice(item.shop_price);

        AmountView amountView =  helper.getView(R.id.amount_view);
        amountView.setAmount(item.amount);

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The new amount is applied first so getCurrentNumber counts it. E.g. with limit 5
                // and another selected item at 3, raising this selected item from 2 to 3 sums to
                // 6, so it reverts to 2. Unselected items change freely since they are not
                // counted.
                int oldAmount = item.amount;
                item.amount = amount;
                if (getCurrentNumber() > number && item.isSelect == true) {
                    Toast.makeText(context, "一次只能购买" + number + "个商品", Toast.LENGTH_SHORT).show();
                    item.amount = oldAmount;
                }
                // Writing the kept value back makes the picker drop a rejected amount.
                amountView.setAmount(item.amount);

                EventBus.getDefault().post(new BannerEvent());
            }
        });

        final CheckBox checkBox = helper.getView(R.id.rb_top);
        checkBox.setChecked(item.isSelect);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Selection is toggled first for the same reason, and only switching it on can push
               // the sum over the limit, so only that case is reverted.
               item.isSelect = !item.isSelect;
               if (getCurrentNumber() > number && item.isSelect == true) {
                   item.isSelect = !item.isSelect;
                   Toast.makeText(context, "一次只能购买" + number + "个商品", Toast.LENGTH_SHORT).show();
               }
                checkBox.setChecked(item.isSelect);

                EventBus.getDefault().post(new BannerEvent());
            }
        });


        helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("good_id", Integer.valueOf(item.goods_id));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Sums amounts, not item counts, over selected rows; e.g. selected items with amounts 2 and 3
     * give 5, and empty data gives 0.
     */
    public int getCurrentNumber() {
        int count = 0;
        for (PickItemEntry item : getData()) {
            if (item.isSelect) {
                count += item.amount;
            }
        }
        return count;
    }
}
