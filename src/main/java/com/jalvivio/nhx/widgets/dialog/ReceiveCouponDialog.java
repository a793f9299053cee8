/*
 * Shows a fixed, centred coupon notice whose only exits are its OK text and its back image, and
 * both of them just dismiss it. The two-argument constructor inflates the layout, wires both
 * clicks and applies the window settings, so the one-argument constructor only supplies the
 * no-title theme.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.nhx.R;

public class ReceiveCouponDialog extends Dialog {

    private TextView okTv;
    private ImageView backImg;

    public ReceiveCouponDialog(Context context) {
        this(context, R.style.NoTitleBarDialog);
    }

    public ReceiveCouponDialog(Context context,int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receive_coupon, null);
        backImg = (ImageView) view.findViewById(R.id.tv_back);
        okTv = (TextView) view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside touches are both disabled, so the two click listeners above are
        // the only way this code closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
    }
}
