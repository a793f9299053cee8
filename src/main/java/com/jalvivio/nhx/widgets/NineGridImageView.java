/*
 * Grid of up to nine image cells. setImagesData rebuilds the children from the adapter. onMeasure
 * then sizes each cell to a third of the content width and derives the height from the row count,
 * and onLayout places the children row by row using the column count. The adapter must be set
 * before the data, otherwise the grid is cleared and hidden. Clicks report the cell index together
 * with the full list.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvivio.nhx.adapter.NineGridImageViewAdapter;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，3 列；4 张时排成 2 x 2。格子由 adapter.generateImageView 生成，
 * 图片由 onDisplayImage 显示，点击回调 onItemImageClick。没有图片时隐藏。
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> adapter;
    private List<T> imagesData;
    private final int gap;
    private int columns = 3;
    private int rows = 0;
    private int cellSize = 0;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp, for example 8 pixels at density 2.
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty() || adapter == null) {
            imagesData = null;
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Lists longer than nine show only the first nine cells, but imagesData keeps the whole
        // list for the click callback.
        int count = Math.min(list.size(), MAX_SIZE);
        imagesData = list;
        // One to three images use that many columns, four use two so they form a square, and five
        // or more use three.
        columns = count == 4 ? 2 : Math.min(count, 3);
        // Rows always assume three per row: 4 images give (4 + 2) / 3 = 2 rows, which also fits
        // the 2 x 2 layout, and 7 images give 3.
        rows = (count + 2) / 3;

        // A new adapter may be set on every bind, so the cells are rebuilt from it each time.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = makeImageView(i);
            addView(imageView);
            adapter.onDisplayImage(getContext(), (FrescoImageView) imageView, list.get(i));
        }
        requestLayout();
    }

    private ImageView makeImageView(final int position) {
        final ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onItemImageClick(getContext(), imageView, position, imagesData);
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (imagesData != null && !imagesData.isEmpty()) {
            int content = width - getPaddingLeft() - getPaddingRight();
            // Cells are always a third of the width, so one or two images keep the same cell size.
            cellSize = (content - gap * 2) / 3;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Example: width 300, no padding and gap 8 give cellSize (300 - 16) / 3 = 94; two rows
            // give a height of 94 * 2 + 8 = 196.
            height = cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
