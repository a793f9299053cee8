/*
 * Shows the gift picker as a bottom sheet with a pager of gift pages, a dot indicator, the user's
 * coin balance, a give button and a get-coin link. The gift list is set beforehand with
 * setGiftList. Each show builds a fresh GiftPagerAdapter from that list, so the selection starts
 * again at the first gift. Both buttons report to the Delegate, and the give button passes the
 * gift that the pager adapter currently tracks.
 */
package com.jalvivio.nhx.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.utils.ViewUtil;
import com.jalvivio.nhx.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GiftDisplayDialog extends Dialog {
    private Context mContext;
    private ViewPager mPager;
    private GiftPagerAdapter mAdapter;
    private CircleIndicator mCircleIndicator;
    private TextView mCurGiftValue;
    private Delegate mDelegate;
    private List<GiftEntity> mGiftList;

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }


    public interface Delegate {
        void onClickGiveGift(GiftEntity giftEntity);
        void onClickGetCoin();
    }


    public GiftDisplayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mGiftList = new ArrayList<>();
    }

    public void setGiftList(List<GiftEntity> mGifts) {
        // Only the reference is stored, and the list is read the next time show runs.
        this.mGiftList = mGifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_gift_display, null);
        this.setCanceledOnTouchOutside(true);
        mCurGiftValue = view.findViewById(R.id.tv_cur_gift_value);

        view.findViewById(R.id.btn_give).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    // mAdapter is the one built by the latest show, so the gift comes from that
                    // adapter's tracked selection.
                    mDelegate.onClickGiveGift(mAdapter.getCurSelectedGift());
                }
            }
        });

        view.findViewById(R.id.tv_get_coin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickGetCoin();
                }
            }
        });

        mPager = view.findViewById(R.id.pager_gift);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPager.getLayoutParams();
        // The height is half the screen width plus 16dp, which on a 1080px screen is 540px plus
        // 16dp.
        layoutParams.height = outMetrics.widthPixels / 2 + ViewUtil.dip2px(mContext, 16);
        mPager.setLayoutParams(layoutParams);
        mCircleIndicator = view.findViewById(R.id.indicator);

        setContentView(view);
        Window dialogWindow = this.getWindow();
        // Anchors the dialog to the bottom edge, then sizes it to full screen width and content
        // height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // An empty list only triggers a toast, and the dialog still opens with no pages.
        if (mGiftList == null || mGiftList.size() == 0) {
            CustomToast.showToast(mContext, "暂无礼物");
        }

        // super.show runs onCreate on the first call, and onCreate is what finds mPager and the
        // indicator, so this call must come before they are used below.
        super.show();
        mAdapter = new GiftPagerAdapter(mContext, mGiftList);
        mPager.setAdapter(mAdapter);
        // With zero or one page the dots are hidden. For example, 8 gifts make one page, while 9
        // make two and show the indicator.
        if (mAdapter.getCount() <= 1) {
            mCircleIndicator.setVisibility(View.GONE);
        } else {
            mCircleIndicator.setVisibility(View.VISIBLE);
            mCircleIndicator.setViewPager(mPager);
        }
        // The balance label is left unchanged when no user info is stored.
        if (UserHelper.getUserInfo(mContext) != null) {
            mCurGiftValue.setText(String.valueOf(UserHelper.getUserInfo(mContext).coin));
        }
    }
}
