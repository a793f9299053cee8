/*
 * Inflates a title bar layout into itself and sets up its back image, right text, centre title and
 * right image from the Top_title XML attributes. Each attribute only changes its view when
 * present, otherwise the inflated layout's own state stays. After construction, three setters
 * switch the back image, right text and right image between VISIBLE and GONE.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.nhx.R;

public class TopTitleBar extends LinearLayout {
    private ImageView rightImg;
    private ImageView leftTv;
    private TextView rightTv;

    public TopTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_title, this, true);
        // The TypedArray is read for every attribute below and must be recycled once, after the
        // last read, at the end of the constructor.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.Top_title);
        // show_back controls the back image. When it is absent it defaults to true, so the image
        // shows; false hides it.
        boolean isShowLine = a.getBoolean(R.styleable.Top_title_show_back,
                true);
        leftTv = (ImageView) findViewById(R.id.tv_back);
        if (!isShowLine) {
            leftTv.setVisibility(GONE);
        }
        // An absent attribute gives null, which leaves whatever text the layout file already
        // holds.
        String rightTxt = a.getString(R.styleable.Top_title_right_text);
        rightTv = (TextView) findViewById(R.id.tv_right);
        if (rightTxt != null) {
            rightTv.setText(rightTxt);
        }
        String centerText = a.getString(R.styleable.Top_title_title_text);
        TextView centerTv = (TextView) findViewById(R.id.include_tv);
        if (centerText != null) {
            centerTv.setText(centerText);
        }
        // -1 marks an absent right_img. Only when a resource is given is the image forced visible,
        // so otherwise its visibility is whatever the layout file sets.
        int rightResId = a.getResourceId(R.styleable.Top_title_right_img, -1);
        rightImg = (ImageView) findViewById(R.id.img_right);
        if (rightResId != -1) {
            rightImg.setVisibility(VISIBLE);
            rightImg.setImageResource(rightResId);
        }
        a.recycle();
    }

    /**
     * The null checks cover a layout that lacks the view, since findViewById then returned null in
     * the constructor.
     */
    public void setLeftVisible(boolean isVisible) {
        if (leftTv != null) {
            leftTv.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
    public void setRightTvVisible(boolean isVisible) {
        if (rightTv != null) {
            rightTv.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setRightVisible(boolean isVisible) {
        if (rightImg != null) {
            rightImg.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}
