/*
 * Provides a stepper widget that keeps a count in steps of 100, between a floor of 100 and
 * maxNumber, with add and minus image buttons around a text view. Each click changes
 * currentNumber, switches the enabled state and the gray or red icon of the two buttons, and
 * writes the new value into the text view. The text watcher then reports each text change to the
 * listener and, when a listener is set, parses the text back into currentNumber, so getNumber
 * returns the shown value.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;

public class NumberCountView extends LinearLayout {

    private ImageView mIvAdd;
    private ImageView mIvMinus;
    private TextView mTvNumber;
    private int maxNumber = Integer.MAX_VALUE;
    /**
     * Starts at the floor of 100, which is why init disables minus at the start.
     */
    private int currentNumber = 100;
    private OnNumberChangedListener mListener;

    public void setOnNumberChangedListener(OnNumberChangedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnNumberChangedListener {
        void onChange(String number);
    }

    public NumberCountView(Context context) {
        super(context);
        init(context);
    }

    public NumberCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_number_count_view, this, true);
        mIvAdd = findViewById(R.id.iv_add_number);
        mIvMinus = findViewById(R.id.iv_minus_number);
        mTvNumber = findViewById(R.id.tv_number);
        mIvMinus.setEnabled(false);
        mIvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvMinus.setEnabled(true);
                mIvMinus.setImageResource(R.drawable.icon_minus_red);
                // Trace with maxNumber 300: 100 becomes 200, then 300, which equals max and grays
                // out add. The check is an exact equality, so add is disabled only when a step
                // lands on maxNumber.
                currentNumber = currentNumber + 100;
                if (currentNumber == maxNumber) {
                    mIvAdd.setImageResource(R.drawable.icon_add_gray);
                    mIvAdd.setEnabled(false);
                }
                mTvNumber.setText(String.valueOf(currentNumber));
            }
        });
        mIvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvAdd.setEnabled(true);
                mIvAdd.setImageResource(R.drawable.icon_add_red);
                currentNumber = currentNumber - 100;
                // Reaching 100 disables minus again, so the count cannot step below the floor.
                // Every minus click also re-enables add, because the count has moved below where
                // it was.
                if (currentNumber == 100) {
                    mIvMinus.setImageResource(R.drawable.icon_minus_gray);
                    mIvMinus.setEnabled(false);
                }
                mTvNumber.setText(String.valueOf(currentNumber));
            }
        });
        mTvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    // Empty text skips the parse and leaves currentNumber unchanged, but the
                    // listener is still called with the empty string.
                    if (!TextUtils.isEmpty(s)) {
                        currentNumber = Integer.parseInt(s.toString());
                    }
                    mListener.onChange(s.toString());
                }
            }
        });
    }

    public void setMaxNumber(int number) {
        this.maxNumber = number;
        // Disables add only if the current count already equals the new max. A different max
        // leaves both buttons as they were.
        if (currentNumber == maxNumber) {
            mIvAdd.setImageResource(R.drawable.icon_add_gray);
            mIvAdd.setEnabled(false);
        }
    }

    public int getNumber() {
        return currentNumber;
    }
}
