/*
 * Renders order rows showing total price, a goods strip, the summed quantity and the status text,
 * then reveals action buttons according to the numeric status. Button clicks hand the whole order
 * to an OnEvaluateListener, while row taps give the position to the base class's
 * itemClickListener. Each bind first hides every optional control and resets the status color,
 * then turns on only what the status and can_timeline allow, so recycled rows carry nothing over.
 */
package com.jalvivio.nhx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.BaseAdapterHelper;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.OrderSubmitEntity;
import com.jalvivio.nhx.widgets.HorizontalGoods;
import com.jalvivio.nhx.widgets.PriceTextView;

public class OrderListAdapter extends CommRecyclerAdapter<OrderSubmitEntity> {

    private String[] statusArray;
    private Context mContext;
    /**
     * Optional; each button checks it before calling, so clicks are ignored while it is null.
     */
    private OnEvaluateListener onEvaluateListener;

    public OrderListAdapter(@NonNull Context context) {
        super(context, R.layout.item_order_states);
        statusArray = context.getResources().getStringArray(R.array.order_status);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final OrderSubmitEntity item, final int position) {
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        priceTextView.setPrice(item.total);

        HorizontalGoods llayoutGoods = helper.getView(R.id.llayout_goods);
        llayoutGoods.setGoodsData(item.goods);
        // Sums total_amount over the order's goods. For example, goods with amounts 2 and 3 give 5
        // for the count string, and an empty goods list gives 0.
        int num = 0;
        for (OrderSubmitEntity.Goods g : item.goods){
            num += g.total_amount;
        }
        helper.setText(R.id.tv_num, mContext.getString(R.string.total_order_goods_num , num));
        helper.setText(R.id.tv_status, item.status_text);

        // Reset step: every optional control is hidden and the default color is restored before
        // the switch shows what this status needs.
        helper.setVisible(R.id.tv_evaluate, false);
        helper.setVisible(R.id.btn_buy, false);
        helper.setVisible(R.id.tv_pay, false);
        helper.setVisible(R.id.line, false);
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_ec));

        // Status 0 shows pay; 3 shows evaluate and buy-again; 4 shows buy-again; 5 shows buy-again
        // with the c_86 status color. Any other value shows only the status text.
        switch (item.status) {
            case 0://待付款
                helper.setVisible(R.id.line, true);
                helper.setVisible(R.id.tv_pay, true);
                helper.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEvaluateListener != null) {
                            onEvaluateListener.onPayClick(item);
                        }
                    }
                });
                break;
            case 3://待评价
                helper.setVisible(R.id.line, true);
                helper.setVisible(R.id.tv_evaluate, true);
                helper.setOnClickListener(R.id.tv_evaluate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEvaluateListener != null) {
                            onEvaluateListener.onEvaluateClick(item);
                        }
                    }
                });
                initBuyNext(helper, item);
                break;
            case 4:
                helper.setVisible(R.id.line, true);
                initBuyNext(helper, item);
                break;
            case 5:
                helper.setVisible(R.id.line, true);
                // Overrides the c_ec color set during the reset, for this row only.
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_86));
                initBuyNext(helper, item);
                break;
            default:
                break;
        }
        // The position is captured at bind time and passed unchanged on tap.
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The divider is also forced on whenever the timeline button shows. For example, a status
        // 1 order with can_timeline true gets a line the switch left hidden.
        helper.setVisible(R.id.tv_timeline,item.can_timeline);
        if (item.can_timeline){
            helper.setVisible(R.id.line,true);
        }
        // Bound on every row whether or not the button is visible.
        helper.setOnClickListener(R.id.tv_timeline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluateListener != null) {
                    onEvaluateListener.onTimeLineClick(item);
                }
            }
        });
    }

    /**
     * Shared by statuses 3, 4 and 5: it shows the buy-again button and binds it to this order.
     */
    private void initBuyNext(BaseAdapterHelper helper, final OrderSubmitEntity item) {
        helper.setVisible(R.id.btn_buy, true);
        helper.setOnClickListener(R.id.btn_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluateListener != null) {
                    onEvaluateListener.onBuyNextClick(item);
                }
            }
        });
    }

    public void setOnEvaluateListener(OnEvaluateListener onEvaluateListener) {
        this.onEvaluateListener = onEvaluateListener;
    }

    /**
     * Every callback receives the bound order object, not its position.
     */
    public interface OnEvaluateListener {
        void onEvaluateClick(OrderSubmitEntity item);

        void onBuyNextClick(OrderSubmitEntity item);

        void onPayClick(OrderSubmitEntity item);

        void onTimeLineClick(OrderSubmitEntity item);
    }

}
