/*
 * Shows a comment bar pinned to the bottom of the screen. Its send button reports bottomClick to
 * an optional listener and then dismisses the dialog. The constructor inflates the bar, keeps the
 * send button and the text field, and wires the send click. setListener only needs to be called
 * before that click.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.OnBottomDialogListener;

public class VideoBottomDialog extends Dialog {

    private TextView topTv;
    private TextView midTv;
    private TextView bottomTv;
    private TextView cancelTv;
    private OnBottomDialogListener listener;

    private TextView action_send;
    private EditText write_comment_layout;
    private View title_line;

    public VideoBottomDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public VideoBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_comment_bar, null);

        // Assigned without casts, relying on the generic return type of findViewById.
        action_send = view.findViewById(R.id.action_send);
        write_comment_layout = view.findViewById(R.id.write_comment_layout);

        action_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; with no listener set, the click only closes
                // the bar.
                if (listener != null) {
                    listener.bottomClick();
                }
                dismiss();
            }
        });

        setContentView(view);

        Window window = getWindow();
        // Gravity.BOTTOM anchors the bar to the bottom edge, while width and height are left to
        // the theme and the layout.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces any earlier listener; passing null makes the send button only dismiss.
     */
    public void setListener(OnBottomDialogListener listener) {
        this.listener = listener;
    }

    public void setSelectIndex(int index) {
        // An index outside 0 to 2 matches no case and changes nothing.
        switch (index) {
            case 0:
                topTv.setTextColor(Color.parseColor("#696969"));
                midTv.setTextColor(Color.parseColor("#696969"));
                bottomTv.setTextColor(Color.parseColor("#037BFF"));
                break;
            case 1:
                topTv.setTextColor(Color.parseColor("#037BFF"));
                midTv.setTextColor(Color.parseColor("#696969"));
                bottomTv.setTextColor(Color.parseColor("#696969"));
                break;
            case 2:
                topTv.setTextColor(Color.parseColor("#696969"));
                midTv.setTextColor(Color.parseColor("#037BFF"));
                bottomTv.setTextColor(Color.parseColor("#696969"));
                break;
        }
    }

    // The following setters do nothing with the comment bar layout
    public void setBottomTv(int color) {
    }

    public void setBottomTv(String text) {
    }

    public void setMidTv(String text) {
    }

    public void setTopTv(String text) {
    }
}
