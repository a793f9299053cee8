/*
 * Shows a clear icon at the right end of the text while the field is focused and not empty, and
 * empties the field when that icon is tapped. updateClearIcon decides whether the icon shows and
 * is called from the text watcher, on focus changes and once in init. onTouchEvent treats a
 * release inside the icon's strip as a clear, and passes every other touch to EditText.
 */
package com.jalvivio.nhx.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {

    /**
     * The icon shown when clearing is possible; it is kept here because the right drawable slot is
     * emptied whenever the icon is hidden.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A right drawable set in XML is used as the clear icon; otherwise the framework one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // The framework icon has no bounds of its own, and setCompoundDrawables draws with the
            // bounds it is given, so it is sized to 20 dp here.
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on each edit, so the icon appears with the first character and
                // disappears when the text is emptied.
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Leaving the field hides the icon even when text remains.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from EditText's constructor through setText before init has run.
        if (clearDrawable == null) return;
        boolean show = isFocused() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon's strip starts where the total right padding begins, which includes the
            // drawable and its spacing, and ends at the plain right padding.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires the text watcher, which hides the icon; returning true keeps
                // EditText from also moving the cursor for this tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
