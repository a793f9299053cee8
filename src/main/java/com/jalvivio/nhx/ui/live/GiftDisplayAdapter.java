/*
 * Supplies the cells of one page of gifts: each cell shows the gift's image, coin price and name,
 * is sized from a quarter of the screen width, and the single selected cell gets a different
 * background. The selection is an index into the current list. Tapping a cell,
 * setCurSelectedGiftIndex and setCurSelectedGift each change it and call notifyDataSetChanged, so
 * every visible cell redraws its background. A tap on an unselected cell also reports that gift to
 * the Delegate.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftDisplayAdapter extends BaseAdapter {

    private Context mContext;//上下文对象
    private List<GiftEntity> mGiftList;//列表数据
    /**
     * -1 means no cell in this list is selected, because no position in getView ever matches it.
     */
    private int mCurSelectedGiftIndex = -1;
    /**
     * Shared by every getView call, it only holds the holder of the cell being bound at that
     * moment.
     */
    private GiftItemViewHolder mHolder;

    private int mItemSize; //每一个Item的大小

    private Delegate mDelegate;

    public RequestOptions options = new RequestOptions();


    public GiftDisplayAdapter(Context context) {
        mContext = context;
        mGiftList = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Four columns share the screen width minus 6dp. For example, on a 1080px screen where 6dp
        // is 18px, (1080 - 18) / 4 = 265 with integer division.
        mItemSize = (outMetrics.widthPixels - ViewUtil.dip2px(context, 6)) / 4;
        options.placeholder(R.drawable.icon_flower).error(R.drawable.icon_flower);
    }


    public GiftEntity getCurSelectedGift() {
        return mGiftList.get(mCurSelectedGiftIndex);
    }

    //点击选中礼物
    public void setCurSelectedGiftIndex(int curSelectedGiftIndex) {
        this.mCurSelectedGiftIndex = curSelectedGiftIndex;
        notifyDataSetChanged();
    }

    //点击选中礼物
    public void setCurSelectedGift(GiftEntity giftLabel) {
        // indexOf compares with equals, so a gift that is not in this page's list gives -1 and
        // leaves no cell highlighted here.
        this.mCurSelectedGiftIndex = mGiftList.indexOf(giftLabel);
        notifyDataSetChanged();
    }

    //设置本页的内容
    public void setData(List<GiftEntity> giftList) {
        // Keeps the caller's list itself, and leaves the selection index as it was.
        this.mGiftList = giftList;
        notifyDataSetChanged();
    }

    //设置本页的点击回调
    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * 每一个礼物Item类
     */
    private class GiftItemViewHolder {
        private ImageView mIvGiftIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftValue;
        private LinearLayout mLayoutItem;
    }

    @Override
    public int getCount() {
        if (mGiftList == null) {
            return 0;
        }
        return mGiftList.size();
    }

    @Override
    public GiftEntity getItem(int position) {
        return mGiftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder in its tag, so child views are only looked up
        // when a new cell is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_item, null);
            mHolder = new GiftItemViewHolder();
            mHolder.mIvGiftIcon = convertView.findViewById(R.id.iv_gift_icon);
            mHolder.mTvGiftName = convertView.findViewById(R.id.tv_gift_name);
            mHolder.mTvGiftValue = convertView.findViewById(R.id.tv_gift_value);
            mHolder.mLayoutItem = convertView.findViewById(R.id.layout_item);
            convertView.setTag(mHolder);
        } else {
            mHolder = (GiftItemViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(getItem(position).image).apply(options).into(mHolder.mIvGiftIcon);
        mHolder.mTvGiftValue.setText(String.valueOf(getItem(position).price_coin));
        mHolder.mTvGiftName.setText(getItem(position).name);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.mLayoutItem.getLayoutParams();
        layoutParams.width = mItemSize;
        // Each cell is 8dp taller than it is wide, for example 265px wide and 265px plus 8dp tall.
        layoutParams.height = mItemSize + ViewUtil.dip2px(mContext, 8);
        mHolder.mLayoutItem.setLayoutParams(layoutParams);

        //选中的礼物标签与其他有所区别
        if (mCurSelectedGiftIndex == position) {
            mHolder.mLayoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.c_31));
        } else {
            mHolder.mLayoutItem.setBackgroundColor(mContext.getResources().getColor(R.color.c_1b));
        }

        mHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cell that is already selected does nothing, so the delegate is only
                // told about real changes.
                if (mCurSelectedGiftIndex == position) {
                    return;
                }
                // The index is set before the delegate runs, and the redraw comes last, so it
                // reflects whatever the delegate did to the selection.
                mCurSelectedGiftIndex = position;
                if (mDelegate != null) {
                    mDelegate.onSelectChanged(getItem(position));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public interface Delegate {
        void onSelectChanged(GiftEntity giftLabel);
    }
}
