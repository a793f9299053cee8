/*
 * Builds a centred dialog from one layout whose title and content text views take the two string
 * resources each subclass passes, so a subclass only chooses the strings. The close button and a
 * touch outside both end it.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvivio.nhx.R;

/**
 * Shared shape of the rule dialogs: a title, a scrolling rule text and a close button, centred at
 * 85% of the screen width.
 */
public abstract class RuleDialog extends Dialog {

    protected RuleDialog(Context context, int titleRes, int contentRes) {
        super(context, R.style.WidgetRuleDialog);
        // With a null root, the layout root's own layout params are not applied; setContentView
        // below gives the view the window's parameters instead.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_rule_dialog, null);
        ((TextView) view.findViewById(R.id.widget_rule_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.widget_rule_content)).setText(contentRes);
        view.findViewById(R.id.widget_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // The width is set after setContentView, on the window's attributes; with a null window
        // the style's size stays. Example: a 1080-pixel-wide display gives 918 pixels.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
        }
    }
}
