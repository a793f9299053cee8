/*
 * Popup menu for the live room with two actions, switching camera and toggling beauty, both passed
 * to a LiveMoreListener. The constructor builds and measures the content once through initViews.
 * showPopWindow then takes the current beauty state and either opens the popup centred above the
 * anchor view or closes it if it is already open. Each action dismisses the popup before calling
 * the listener; with no listener set, an action just dismisses.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.LiveMoreListener;

/**
 * 直播间更多操作
 */

public class LiveMorePopWindow extends PopupWindow {
    private int[] location = new int[2];
    private int popupWidth;
    private int popupHeight;
    private CheckBox beautyBox;
    private LinearLayout beautyLayout;
    private TextView cameraTv;
    private LiveMoreListener liveMoreListener;
    /**
     * Beauty state from the last showPopWindow call; the checkbox sends its inverse as the
     * requested new state.
     */
    private boolean isBeauty = false;

    public LiveMorePopWindow(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public void setLiveMoreListener(LiveMoreListener liveMoreListener) {
        this.liveMoreListener = liveMoreListener;
    }

    private void initViews(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout
                .pop_live_more_layout, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        cameraTv = (TextView) popView.findViewById(R.id.tv_switch);
        beautyLayout = (LinearLayout) popView.findViewById(R.id.llayout_beauty);
        beautyBox = (CheckBox) popView.findViewById(R.id.cb_beauty);
        beautyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the beauty row acts like tapping the checkbox.
                beautyBox.performClick();
            }
        });
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (liveMoreListener != null) {
                    liveMoreListener.switchCamera();
                }
            }
        });
        beautyBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (liveMoreListener != null) {
                    liveMoreListener.beautySwitch(!isBeauty);
                }
            }
        });
        // Measuring with zero (unspecified) specs gives the content's natural size, which is
        // needed to centre the popup before it is first shown.
        popView.measure(0, 0);
        popupWidth = popView.getMeasuredWidth();
        popupHeight = popView.getMeasuredHeight();
    }

    public void showPopWindow(View view, boolean isBeauty) {
        this.isBeauty = isBeauty;
        beautyBox.setChecked(isBeauty);
        if (isShowing()) {
            dismiss();
        } else {
            view.getLocationOnScreen(location);
            // Example: an anchor at x 100 with width 60 and a popup width of 120 gives x = 100 +
            // 30 - 60 = 70. The y value puts the popup's bottom 20px above the anchor's top.
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view
                    .getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 20);
        }
    }
}
