/*
 * Presents a full-screen start-live dialog. Its start button reports onStartLive without closing
 * the dialog, and its back image closes the dialog and reports onClosed. showTimer swaps the
 * content for a shrinking 3-2-1 countdown, and the dialog dismisses itself when the animation
 * finishes. When no listener is set, the start button does nothing and the back image only
 * dismisses.
 */
package com.jalvivio.nhx.widgets.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.listener.StartLiveDialogListener;
import com.jalvivio.nhx.utils.DisplayUtils;

public class StartLiveDialog extends Dialog {

    private TextView titleTv;
    private ImageView backImg;
    private Button startBtn;
    private TextView timerTv;
    /**
     * The countdown value shown by showTimer; it starts at 3 and drops by one on each animation
     * repeat.
     */
    private int time = 3;
    private StartLiveDialogListener liveDialogListener;
    private LinearLayout rootLayout;

    public StartLiveDialog(Context context) {
        super(context, R.style.start_live_dialog);
        initViews(context);
    }

    public void setLiveDialogListener(StartLiveDialogListener listener) {
        this.liveDialogListener = listener;
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start_live, null);
        backImg = (ImageView) view.findViewById(R.id.tv_back);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        startBtn = (Button) view.findViewById(R.id.btn_start);
        timerTv = (TextView) view.findViewById(R.id.tv_time);
        rootLayout = (LinearLayout) view.findViewById(R.id.llayout_start_root);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; this code closes it after a start only through the
                // end of showTimer's countdown.
                if (liveDialogListener != null) {
                    liveDialogListener.onStartLive();
                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (liveDialogListener != null) {
                    liveDialogListener.onClosed();
                }
            }
        });

        // Not cancelable, so the back image and the end of the countdown are the ways this code
        // closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is sized to the full screen width and height in pixels.
            layoutParams.width = DisplayUtils.getScreenWidth(context);
            layoutParams.height= DisplayUtils.getScreenHeight(context);
            window.setAttributes(layoutParams);
        }

    }

    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void showTimer() {
        // Hides the start controls and the back image, so only the countdown number is left on
        // screen.
        rootLayout.setVisibility(View.GONE);
        backImg.setVisibility(View.GONE);
        timerTv.setVisibility(View.VISIBLE);
        // Countdown: the number shrinks once per second and the dialog closes when it ends
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f);
        ObjectAnimator timerAnimator = ObjectAnimator.ofPropertyValuesHolder(timerTv, scaleX, scaleY);
        // Two repeats give three one-second runs. The start shows 3, the first repeat drops it to
        // 2 and the second to 1, and after about three seconds onAnimationEnd dismisses the
        // dialog.
        timerAnimator.setRepeatCount(2);
        timerAnimator.setRepeatMode(ValueAnimator.RESTART);
        timerAnimator.setDuration(1000);
        timerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                timerTv.setText(String.valueOf(time));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once after the last repeat, not after each run, so the dialog closes only
                // when the whole countdown is over.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The guard keeps the shown value from going below zero.
                if (time > 0) {
                    time--;
                    timerTv.setText(String.valueOf(time));
                }
            }
        });
        timerAnimator.start();
    }
}
