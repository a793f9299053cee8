/*
 * Builds a two-button confirm dialog with a title, two-thirds of the screen wide. Both buttons
 * dismiss it and then report to an optional SelectDialogListener. Only the constructors reached
 * through the boolean one build the views; the (Context, int) constructor used alone leaves every
 * view null, and the setters guard against that. The chainable setters return the dialog, so
 * title, listener and force-show can be set in one expression before showDialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.utils.DisplayUtils;

public class SelectDialog extends Dialog {

    private TextView titleTv;
    private TextView rightTv;
    private TextView leftTv;
    private Context context;
    public SelectDialogListener listener;
    View line;

    public SelectDialog(Context context) {
        this(context, false);
    }

    /**
     * single hides the divider and the right button and gives the left button the bottom-corner
     * background, leaving one left button.
     */
    public SelectDialog(Context context, boolean single) {
        this(context, R.style.SelectDialog);
        this.context = context;
        initViews(single);
    }

    /**
     * Only calls the Dialog constructor; context stays null and no view is built here.
     */
    public SelectDialog(Context context,int themeResId) {
        super(context, themeResId);

    }

    private void initViews(boolean single) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select, null);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        line = view.findViewById(R.id.line);
        rightTv = (TextView) view.findViewById(R.id.tv_right);
        leftTv = (TextView) view.findViewById(R.id.tv_left);

        if(single) {
            line.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
            leftTv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        }

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with no listener set, the
                // click only closes it.
                dismiss();
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer math multiplies before it divides: a 1080-pixel screen gives 1080 * 2 / 3 =
            // 720 pixels.
            layoutParams.width = DisplayUtils.getScreenWidth(context) * 2 / 3;
            window.setAttributes(layoutParams);
        }

    }

    public SelectDialog setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
        return this;
    }

    /**
     * 复写左右按钮文字内容
     */
    public void setLeftAndRightButtonText(String leftText, String rightText) {
        if (leftTv != null) {
            leftTv.setText(leftText);
        }
        if (rightTv != null) {
            rightTv.setText(rightText);
        }
    }

    /**
     * 设置左右按钮文字 并显示
     *
     * @param leftText  左边按钮文字
     * @param rightText 右边按钮文字
     */
    public void setLeftAndRightText(String leftText, String rightText) {
        // Unlike setLeftAndRightButtonText, this also makes both buttons visible again after
        // single mode or setSignalBtn, though the divider stays hidden.
        if (leftTv != null) {
            leftTv.setVisibility(View.VISIBLE);
            leftTv.setText(leftText);
        }
        if (rightTv != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightText);
        }
    }

    public SelectDialog setForceShow() {
        // Blocks outside touches and the back key, so the dialog then closes only through its
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return this;
    }

    /**
     * 去掉一个按钮
     */
    public SelectDialog setSignalBtn() {

        // The mirror of single mode: the divider and the left button go, and the right button
        // takes the bottom background.
        if (line != null && leftTv != null) {
            line.setVisibility(View.GONE);
            leftTv.setVisibility(View.GONE);
            rightTv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        }

        return this;
    }

    public void showDialog() {
        // Skips show() when the dialog is already visible, so repeated calls don't show it again.
        if (!isShowing()) {
            show();
        }
    }

    public SelectDialog setListener(SelectDialogListener listener) {
        this.listener = listener;
        return this;
    }

}
