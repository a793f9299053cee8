/*
 * Bottom sheet with a comment input and a send button. Text that is not empty is published as a
 * PostCommentEvent on the default EventBus and the dialog then closes. Code that handles the
 * comment subscribes to that event rather than holding a reference to this dialog.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.event.PostCommentEvent;
import com.jalvivio.nhx.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

public class CommentPostDialog extends Dialog {

    private EditText inputEt;

    public CommentPostDialog(Activity activity) {
        this(activity, R.style.ActionSheetDialogStyle);
    }

    public CommentPostDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        initView(activity);
    }

    private void initView(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_comment, null);
        inputEt = (EditText) view.findViewById(R.id.write_comment_layout);
        TextView sendTv = (TextView) view.findViewById(R.id.action_send);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEt.getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so text made only of
                // spaces is still posted. Empty input shows a short toast and leaves the dialog
                // open.
                if (!TextUtils.isEmpty(content)) {
                    EventBus.getDefault().post(new PostCommentEvent(content));
                    dismiss();
                } else {
                    Toast.makeText(v.getContext(), "请输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        setContentView(view);
        // Bottom gravity together with the full screen width makes the sheet stretch across the
        // bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DisplayUtils.getScreenWidth(context);
        window.setAttributes(windowParams);
    }


}
