/*
 * Progress dialog in DialogStyle with a message line that can be changed after construction. A
 * touch outside does not close it.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;

public class ProgressIconDialog extends Dialog {
    private TextView tvMessage;

    public ProgressIconDialog(Context context) {
        super(context, R.style.DialogStyle);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_icon_progress,
                null);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        setContentView(view);
    }

    /**
     * Skips the update when the message view was not found in the layout.
     */
    public void setMessage(String result) {
        if (tvMessage != null) {
            tvMessage.setText(result);
        }
    }



}
