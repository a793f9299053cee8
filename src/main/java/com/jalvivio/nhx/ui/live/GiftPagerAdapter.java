/*
 * Splits the full gift list into pages of eight, each rendered by a PageGridView, and tracks one
 * selected gift across all pages. The selection starts at the first gift. When a page reports a
 * new choice, the page that held the previous choice is handed the new gift, and the tracked page
 * switches to the page that reported.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.nhx.entity.GiftEntity;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    private List<GiftEntity> mGiftList;//外部传进来的全部礼物
    private Context mContext;//上下文变量
    private PageGridView mCurSelectPage;//用来跟踪最近选中礼物所在的页
    private GiftEntity mCurSelectedGift;//用来跟踪最近选中的礼物信息
    private static final int PAGE_SIZE = 8;//每页放8个


    public GiftPagerAdapter(Context context, List<GiftEntity> giftList) {
        mContext = context;
        mGiftList = giftList;
        if (mGiftList.size() > 0) {
            mCurSelectedGift = mGiftList.get(0);
        }
    }

    //返回页面数量，一页放8个
    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts, for example 17 gifts give ceil(2.125) = 3
        // pages, and an empty list gives 0.
        return (int) (Math.ceil(mGiftList.size() / (PAGE_SIZE * 1.0)));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PageGridView view = new PageGridView(mContext);
        // The page holding the current selected gift becomes the selected page, including when it
        // is recreated after being destroyed.
        if (getPageGiftList(position).contains(mCurSelectedGift)) {
            mCurSelectPage = view;
        }
        view.render(getPageGiftList(position), new GiftDisplayAdapter.Delegate() {
            //选中礼物变化时的回调，传进来的参数就是选中的礼物信息
            @Override
            public void onSelectChanged(GiftEntity giftLabel) {
                if (mCurSelectPage != null) {
                    // This runs before mCurSelectPage is reassigned, so it reaches the page that
                    // held the previous selection.
                    mCurSelectPage.setCurSelectedGift(giftLabel);
                }
                mCurSelectedGift = giftLabel;
                mCurSelectPage = view;
            }
        }, mCurSelectedGift);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setTag(position);
        return view;
    }

    public GiftEntity getCurSelectedGift() {
        return mCurSelectedGift;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //获取某页需要显示的内容
    private List<GiftEntity> getPageGiftList(int page) {
        int startIndex = PAGE_SIZE * page;
        int endIndex = startIndex + PAGE_SIZE;
        // Clamps the end index for the last page, so page 2 of 17 gifts spans indices 16 to 17,
        // which is one gift. subList returns a view backed by mGiftList, not a copy.
        endIndex = endIndex > mGiftList.size() ? mGiftList.size() : endIndex;
        return mGiftList.subList(startIndex, endIndex);
    }
}
