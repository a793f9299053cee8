/*
 * Shows a bottom dialog for buying coins, offering up to three packages from the list given to the
 * constructor. onCreate inflates the layout, wires the close button, the pay button and the three
 * package rows, fills the rows from the list, and then attaches the view to a full-width window
 * pinned to the bottom. mCurPos is the shared selection: a row tap sets it and restyles all three
 * rows, the price label reads the price at that index, and the pay button sends that price with
 * mCurNumber to the delegate. The dialog makes no payment itself; it only reports the choice.
 */
package com.jalvivio.nhx.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.CoinsEntity;

import java.util.List;

/**
 * 充值dialog
 */
public class RechargeDialog extends Dialog {

    private TextView mTvPrice;
    private Button mBtnToPay;
    private ImageView mIvClose;
    private Context mContext;
    /**
     * Passed unchanged as the type argument of onClickToPay; nothing here changes it from 200.
     */
    private int mCurNumber = 200;
    /**
     * Index into coinsEntityList of the chosen package. Starting at 0 makes the price label show
     * the first package's price before any tap.
     */
    private int mCurPos = 0;
    private List<CoinsEntity> coinsEntityList;
    /**
     * Rows map to list indices 0, 1 and 2 in that order, and the title, value and image fields
     * with the same digit belong to the same row.
     */
    private LinearLayout recharge1Ll, recharge2Ll, recharge3Ll;
    private TextView rechargeTitle1Tv, rechargeValue1Tv, rechargeTitle2Tv, rechargeValue2Tv,
            rechargeTitle3Tv, rechargeValue3Tv;
    private ImageView recharge1Iv, recharge2Iv, recharge3Iv;

    public interface Delegate {
        /**
         * type receives mCurNumber, and price receives the price of the package at mCurPos.
         */
        void onClickToPay(int type, int price);
    }

    private Delegate mDelegate;

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public RechargeDialog(@NonNull Context context, List<CoinsEntity> coinsEntities) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        // Only the reference is stored, and the list is read by index on each row or pay tap, so
        // later changes to it show up in those taps.
        this.coinsEntityList = coinsEntities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root's own layout_ params are not applied; the window
        // size set at the end decides the dialog's width.
        View view = inflater.inflate(R.layout.dialog_new_recharge, null);
        // Tapping outside dismisses the dialog, just as the close icon does.
        setCanceledOnTouchOutside(true);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close_recharge);
        mBtnToPay = (Button) view.findViewById(R.id.btn_to_pay);
        recharge1Ll = view.findViewById(R.id.ll_recharge1);
        rechargeTitle1Tv = view.findViewById(R.id.tv_recharge_title1);
        recharge1Iv = view.findViewById(R.id.iv_recharge1);
        rechargeValue1Tv = view.findViewById(R.id.tv_recharge_value1);
        recharge2Ll = view.findViewById(R.id.ll_recharge2);
        rechargeTitle2Tv = view.findViewById(R.id.tv_recharge_title2);
        recharge2Iv = view.findViewById(R.id.iv_recharge2);
        rechargeValue2Tv = view.findViewById(R.id.tv_recharge_value2);
        recharge3Ll = view.findViewById(R.id.ll_recharge3);
        rechargeTitle3Tv = view.findViewById(R.id.tv_recharge_title3);
        recharge3Iv = view.findViewById(R.id.iv_recharge3);
        rechargeValue3Tv = view.findViewById(R.id.tv_recharge_value3);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delegate the tap does nothing. Either way the dialog stays open,
                // because this handler never dismisses it.
                if (mDelegate != null) {
                    mDelegate.onClickToPay(mCurNumber, coinsEntityList.get(mCurPos).price);
                }
            }
        });
        recharge1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler does the same steps for its own index: it stores the index,
                // shows that package's price, styles its row as selected (white icon, filled
                // background, white text) and resets the other two rows to the outlined orange
                // style with c_fd9 text. A change to the look has to be made in all three handlers
                // alike.
                mCurPos = 0;
                mTvPrice.setText(String.valueOf(coinsEntityList.get(mCurPos).price));
                recharge1Iv.setImageResource(R.drawable.ic_recharge_white_line);
                recharge1Ll.setBackgroundResource(R.drawable.bg_recharge);
                rechargeTitle1Tv.setTextColor(Color.WHITE);
                rechargeValue1Tv.setTextColor(Color.WHITE);
                recharge2Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge2Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle2Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue2Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                recharge3Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge3Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle3Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue3Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
            }
        });
        recharge2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurPos = 1;
                // Reads index 1, so this tap needs a list of at least two packages; the third
                // row's handler likewise needs three.
                mTvPrice.setText(String.valueOf(coinsEntityList.get(mCurPos).price));
                recharge2Iv.setImageResource(R.drawable.ic_recharge_white_line);
                recharge2Ll.setBackgroundResource(R.drawable.bg_recharge);
                rechargeTitle2Tv.setTextColor(Color.WHITE);
                rechargeValue2Tv.setTextColor(Color.WHITE);
                recharge1Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge1Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle1Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue1Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                recharge3Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge3Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle3Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue3Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
            }
        });
        recharge3Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurPos = 2;
                mTvPrice.setText(String.valueOf(coinsEntityList.get(mCurPos).price));
                recharge3Iv.setImageResource(R.drawable.ic_recharge_white_line);
                recharge3Ll.setBackgroundResource(R.drawable.bg_recharge);
                rechargeTitle3Tv.setTextColor(Color.WHITE);
                rechargeValue3Tv.setTextColor(Color.WHITE);
                recharge1Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge1Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle1Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue1Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                recharge2Iv.setImageResource(R.drawable.ic_recharge_orange_line);
                recharge2Ll.setBackgroundResource(R.drawable.bg_recharge_line);
                rechargeTitle2Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
                rechargeValue2Tv.setTextColor(v.getResources().getColor(R.color.c_fd9));
            }
        });
        // With a null list nothing is filled in, and the price label keeps its text from the
        // layout.
        if (coinsEntityList != null) {
            mTvPrice.setText(String.valueOf(coinsEntityList.get(mCurPos).price));
            // The list size decides how many rows get text. A size of 1 fills row one and hides
            // rows two and three, 2 hides only row three, and 3 fills all three. Other sizes match
            // no case and leave the rows as laid out. INVISIBLE keeps the space of hidden rows, so
            // the filled rows stay in place.
            switch (coinsEntityList.size()) {
                case 1:
                    // The title shows the coin count with the coin suffix and the value shows the
                    // price with the yuan suffix; coin 600 and price 6 give "600金币" and "6元".
                    rechargeTitle1Tv.setText(String.format("%s金币", coinsEntityList.get(0).coin));
                    rechargeValue1Tv.setText(String.format("%s元", coinsEntityList.get(0).price));
                    recharge2Ll.setVisibility(View.INVISIBLE);
                    recharge3Ll.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    rechargeTitle1Tv.setText(String.format("%s金币", coinsEntityList.get(0).coin));
                    rechargeValue1Tv.setText(String.format("%s元", coinsEntityList.get(0).price));
                    rechargeTitle2Tv.setText(String.format("%s金币", coinsEntityList.get(1).coin));
                    rechargeValue2Tv.setText(String.format("%s元", coinsEntityList.get(1).price));
                    recharge3Ll.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    rechargeTitle1Tv.setText(String.format("%s金币", coinsEntityList.get(0).coin));
                    rechargeValue1Tv.setText(String.format("%s元", coinsEntityList.get(0).price));
                    rechargeTitle2Tv.setText(String.format("%s金币", coinsEntityList.get(1).coin));
                    rechargeValue2Tv.setText(String.format("%s元", coinsEntityList.get(1).price));
                    rechargeTitle3Tv.setText(String.format("%s金币", coinsEntityList.get(2).coin));
                    rechargeValue3Tv.setText(String.format("%s元", coinsEntityList.get(2).price));
                    break;
            }
        }
        //获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        //设置布局参数
        setContentView(view);
        // Pins the window to the bottom edge with the bottom dialog animation; setLayout then
        // makes it full screen width, with its height wrapping the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
    }
}
