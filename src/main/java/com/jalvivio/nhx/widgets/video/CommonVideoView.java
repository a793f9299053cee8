package com.jalvivio.nhx.widgets.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.nhx.ui.home.view.MyCommonVideoView;

/**
 * The video player of MyCommonVideoView, driven from an activity's orientation change:
 * setFullScreen(title) fills the landscape screen and shows the title on top,
 * setNormalScreen() returns to the size it had before.
 */
public class CommonVideoView extends MyCommonVideoView {

    private TextView titleView;
    private int normalWidth, normalHeight;
    private boolean sizeSaved = false;

    public CommonVideoView(Context context) {
        super(context);
        initTitle(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle(context);
    }

    private void initTitle(Context context) {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackgroundColor(0x66000000);
        titleView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(titleView, lp);
    }

    public void setFullScreen(String title) {
        if (!isFullScreen() && getLayoutParams() != null) {
            normalWidth = getLayoutParams().width;
            normalHeight = getLayoutParams().height;
            sizeSaved = true;
        }
        setFullScreen();
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public void setNormalScreen() {
        setNoFullScreen();
        // MyCommonVideoView restores the size measured when the video was prepared (0 before
        // that), so the size saved on entering full screen is put back here.
        if (sizeSaved && getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = normalWidth;
            lp.height = normalHeight;
            setLayoutParams(lp);
        }
        titleView.setVisibility(GONE);
    }
}
