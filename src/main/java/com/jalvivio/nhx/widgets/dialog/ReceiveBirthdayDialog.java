/*
 * Centred notice dialog that closes only through its back image or its OK text. Both of them
 * simply dismiss the dialog, and no result is reported to the caller.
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

public class ReceiveBirthdayDialog extends Dialog {
    private ImageView backImg;
    private TextView okTv;

    public ReceiveBirthdayDialog(Context context) {
        this(context, R.style.NoTitleBarDialog);
    }

    public ReceiveBirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receive_birthday, null);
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
        // Neither a touch outside nor the back key closes the dialog, so the two click handlers
        // above are the only way to close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);

        Window window = getWindow();
        window.getAttributes();
        // Only the gravity is set, so the size comes from the theme and the layout.
        window.setGravity(Gravity.CENTER);
    }

}
