/*
 * Progress dialog with a message line, shown in the SelectDialog style. A touch outside does not
 * close it. setCancelable is never called, so the default cancel by the back key still applies. It
 * also holds an OnDialogDismiss callback that is reached through a getter and a setter.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvivio.nhx.R;

public class LoadingDialog extends Dialog {
    private TextView tvMessage;
    OnDialogDismiss onDialogDismiss;

    public interface OnDialogDismiss {
        public void onDismiss();
    }

    public LoadingDialog(Context context) {
        super(context, R.style.SelectDialog);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_progress,
                null);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        setContentView(view);
    }

    /**
     * findViewById returns null when the layout has no such view, so the check keeps setMessage
     * from failing in that case.
     */
    public void setMessage(String result) {
        if (tvMessage != null) {
            tvMessage.setText(result);
        }
    }


    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }
}
