/*
 * Keeps a single count, shown in the middle text view, and two buttons that step it by one.
 * onClick works out the next value within 1 to goodsStorage and, if it changed, stores it,
 * refreshes the view, then notifies the listener. refresh is the only place the text and the
 * button enabled states are set, and every setter calls it, so the display always follows the
 * stored fields.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;

/**
 * 数量加减控件，范围 1 到库存（setGoodsStorage，默认不限）。
 * 只有点击加减才回调 OnAmountChangeListener；setAmount 只改显示，不回调，
 * 所以监听里可以调用 setAmount 而不会循环。
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    /**
     * Integer.MAX_VALUE means no limit, so the plus button stays enabled until setGoodsStorage
     * sets a real stock.
     */
    private int goodsStorage = Integer.MAX_VALUE;
    private OnAmountChangeListener listener;
    private TextView minusBtn, amountTv, plusBtn;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_amount_view, this);
        minusBtn = (TextView) findViewById(R.id.widget_amount_minus);
        amountTv = (TextView) findViewById(R.id.widget_amount_value);
        plusBtn = (TextView) findViewById(R.id.widget_amount_plus);
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
        // Shows the starting amount of 1 with minus disabled before any setter is called.
        refresh();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        refresh();
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // The buttons' enabled states are worked out again from the new amount and the current
        // stock.
        refresh();
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        int next = amount;
        // At the limits nothing changes: with amount 1, minus leaves next at 1 and the method
        // returns without a callback.
        if (v == minusBtn && amount > 1) {
            next = amount - 1;
        } else if (v == plusBtn && amount < goodsStorage) {
            next = amount + 1;
        }
        if (next == amount) return;
        // The view shows the new amount before the listener runs; the listener may set it back.
        amount = next;
        refresh();
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    private void refresh() {
        amountTv.setText(String.valueOf(amount));
        minusBtn.setEnabled(amount > 1);
        // With stock 5 and amount 5, plus is disabled, so the upper limit also shows visually.
        plusBtn.setEnabled(amount < goodsStorage);
    }
}
