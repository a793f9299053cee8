/*
 * Shows one page of a gift picker: a LinearLayout holding a GridView whose GiftDisplayAdapter is
 * created once in init and then refilled on each render call.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GiftEntity;

import java.util.List;

public class PageGridView extends LinearLayout{

    private GridView mGvGift;
    private GiftDisplayAdapter mAdapter;

    public PageGridView(Context context) {
        super(context);
        init(context);
    }

    public PageGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_page_gridview, this, true);
        mGvGift = findViewById(R.id.gv_gift);
        mAdapter = new GiftDisplayAdapter(context);
        mGvGift.setAdapter(mAdapter);
    }

    public void render(List<GiftEntity> giftList, GiftDisplayAdapter.Delegate delegate, GiftEntity
            curSelectedGift) {
        mAdapter.setData(giftList);
        // indexOf matches with equals and gives -1 when the selected gift is not in this page's
        // list, so pages without the selection pass -1 to the adapter.
        mAdapter.setCurSelectedGiftIndex(giftList.indexOf(curSelectedGift));
        mAdapter.setDelegate(delegate);
    }

    public void setCurSelectedGift(GiftEntity curSelectedGift) {
        // Passes the gift object itself, whereas render passes the adapter an index.
        mAdapter.setCurSelectedGift(curSelectedGift);
    }
}
