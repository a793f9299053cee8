/*
 * Bottom-anchored action sheet with up to three tappable text entries and a cancel entry, all
 * bound once in the constructor. Tapping any of the three entries calls the matching method on the
 * OnBottomDialogListener, if one is set, and then dismisses the dialog. Cancel only dismisses. The
 * middle entry and its divider keep the layout's own visibility until setMidTv reveals them. The
 * public setters can be called any time after construction, because every view is bound before the
 * constructor returns.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.OnBottomDialogListener;

public class BottomDialog extends Dialog {

    private TextView topTv;
    private TextView midTv;
    private View title_line;

    private TextView bottomTv;
    private TextView cancelTv;
    /**
     * Optional; while it is null, a tap on an entry only dismisses the dialog.
     */
    private OnBottomDialogListener listener;

    /**
     * Delegates with the ActionSheetDialogStyle theme.
     */
    public BottomDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public void setTopTv(String topTxt) {
        topTv.setText(topTxt);
    }

    /**
     * Besides setting the text, this makes the middle entry and its divider visible. A dialog that
     * never calls it shows them only as the layout leaves them.
     */
    public void setMidTv(String midTxt) {
        midTv.setText(midTxt);
        midTv.setVisibility(View.VISIBLE);
        title_line.setVisibility(View.VISIBLE);
    }

    public void setBottomTv(String bottomTxt) {
        bottomTv.setText(bottomTxt);
    }


    /**
     * Resolves the string resource through the dialog's own context before setting it.
     */
    public void setBottomTv(int txtResId) {
        bottomTv.setText(getContext().getString(txtResId));
    }

    /**
     * Runs from the constructor, so every view field is set before any public setter can use it.
     * It also wires every click handler before setContentView.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_selector, null);
        midTv = (TextView) view.findViewById(R.id.tv_mid);
        title_line = view.findViewById(R.id.title_line);
        topTv = (TextView) view.findViewById(R.id.tv_top);
        bottomTv = (TextView) view.findViewById(R.id.tv_bottom);
        cancelTv = (TextView) view.findViewById(R.id.txt_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener works whether it is called
                // before or after show.
                if (listener != null) {
                    listener.topClick();
                }
                // Dismisses after the callback, so the callback runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        bottomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bottomClick();
                }
                dismiss();
            }
        });
        midTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.midClick();
                }
                dismiss();
            }
        });
        setContentView(view);

        // Only the gravity changes; the width and height stay as the theme and layout give them.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    public void setListener(OnBottomDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights one entry: 0 the bottom one, 1 the top one, 2 the middle one.
     */
    public void setSelectIndex(int index) {

        // An index other than 0, 1 or 2 leaves all three colours as they were. Each case repaints
        // all three entries, so switching the selection needs no reset. For example, index 2 gives
        // the middle entry the highlight colour and returns the top and bottom entries to the
        // shared plain colour.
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

}
