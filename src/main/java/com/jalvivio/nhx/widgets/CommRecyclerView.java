/*
 * Wraps an LRecyclerView, whose adapter adds header and footer support, in a layout with a
 * loading, empty and error overlay, and sets it up from XML attributes. Pull-to-refresh and
 * load-more events are passed to the RefreshListener that is set on this view. The layout manager
 * and decoration come from itemType when the view is built. setAdapter must run before headers can
 * be added or grid footers can be sized. The caller reports each page result through the
 * loadSuccess family, which closes the refresh, sets the no-more footer and chooses between the
 * list and the empty view.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.base.CommRecyclerAdapter;
import com.jalvivio.nhx.entity.PageEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.widgets.loading.DefaultLoadingLayout;
import com.jalvivio.nhx.widgets.loading.SmartLoadingLayout;

import java.util.List;

/**
 * Description: 封装的刷新组件，包括下拉刷新，上拉加载，空布局缺省页面，按钮点击重试
 */
public class CommRecyclerView extends LinearLayout {

    public LRecyclerView recyclerView;
    public RefreshListener refreshListener;
    public LinearLayout frameLayout;
    private LineMarginDecoration lineMarginDecoration;
    private DefaultLoadingLayout loadingLayout;
    private boolean enableRefresh, enableLoadMore, shopTopLine, isGrayLine;
    private int gridNum, itemHeight, itemType;
    /**
     * Stays null until setAdapter. The grid span lookups and the header methods depend on it.
     */
    private LRecyclerViewAdapter adapterWithHF;
    private CommRecyclerAdapter commAdapter;

    public CommRecyclerView(Context context) {
        super(context, null);
    }

    /**
     * Only this constructor inflates the layout and reads the attributes. The one-argument
     * constructor leaves recyclerView and loadingLayout null.
     */
    public CommRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet set) {
        LayoutInflater.from(context).inflate(R.layout.fragment_common_recycler_l, this, true);
        frameLayout = (LinearLayout) findViewById(R.id.flayout_ptr);
        recyclerView = (LRecyclerView) findViewById(R.id.recycler_content);
        // The overlay is created over frameLayout. It must exist before the attribute block below,
        // which sets its empty text and icon.
        loadingLayout = SmartLoadingLayout.createDefaultLayout(getContext(), frameLayout);


        // Defaults are refresh and load-more on, 4 columns, item type 1 and itemHeight 1.
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.Comm_RecyclerView);
        enableRefresh = typedArray.getBoolean(R.styleable.Comm_RecyclerView_enable_refresh, true);
        enableLoadMore = typedArray.getBoolean(R.styleable.Comm_RecyclerView_enable_load_more, true);
        gridNum = typedArray.getInteger(R.styleable.Comm_RecyclerView_grid_num, 4);
        itemType = typedArray.getInt(R.styleable.Comm_RecyclerView_item_type, 1);
        itemHeight = typedArray.getInt(R.styleable.Comm_RecyclerView_item_height, 1);
        shopTopLine = typedArray.getBoolean(R.styleable.Comm_RecyclerView_is_show_top_line, true);
        isGrayLine = typedArray.getBoolean(R.styleable.Comm_RecyclerView_is_gray_line, true);
        String emptyDescription =typedArray.getString(R.styleable.Comm_RecyclerView_empty_desc);
        Drawable  emptyIcon  = typedArray.getDrawable(R.styleable.Comm_RecyclerView_empty_icon);
        loadingLayout.setEmptyDescription(emptyDescription);
        if (emptyIcon!=null){
            loadingLayout.replaceEmptyIcon(emptyIcon);
        }
        if (emptyDescription!=null){
            loadingLayout.setEmptyDescription(emptyDescription);
        }
        // The layout manager is chosen here, from the itemType and gridNum read just above, so
        // attributes take effect only when the view is inflated.
        initData();
         typedArray.recycle();
    }

    public void scrollToPosition(int positon) {
        recyclerView.getLayoutManager().scrollToPosition(positon);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the grid types 2 and 7 also scroll here.
     * The staggered type 6 ignores the call. An offset of 0 puts the item at the top edge.
     */
    public void scrollToPositionOffset(int positon) {
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager){
            ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(positon,0);
        }
    }

    //初始化数据
    private void initData() {

        // An itemType other than 1, 2, 3, 6 or 7 sets no layout manager here.
        switch (itemType) {
            case 1:// ---------------------------常规直线型-------------------------
                // With itemHeight 0 or less, rows get no divider decoration.
                if (itemHeight > 0) {
                    lineMarginDecoration = new LineMarginDecoration(itemHeight, getContext());
                    recyclerView.addItemDecoration(lineMarginDecoration);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 2:// --------------------------固定格子型-------------------------
                GridNormalDecoration gridNormalDecoration = new GridNormalDecoration(itemHeight, gridNum);
                /** 添加自定义分隔线*/
                recyclerView.addItemDecoration(gridNormalDecoration);
                final GridLayoutManager manager = new GridLayoutManager(getContext(), gridNum);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The footer (load-more row) takes all gridNum spans, and every other item
                        // takes one. This reads adapterWithHF, so the adapter must be attached
                        // through setAdapter.
                        return adapterWithHF.isFooter(position) ? manager.getSpanCount() : 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
                break;
            case 3:// ---------------------------常规直线型-------------------------
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 6:// --------------------------瀑布型-------------------------

                // The staggered layout always uses a 10dp gap converted to pixels, not itemHeight.
                GridMarginDecoration gridMarginDecoration = new GridMarginDecoration(DisplayUtils.dip2px(getContext(), 10), gridNum);
                recyclerView.addItemDecoration(gridMarginDecoration);
                final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(gridNum, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(mLayoutManager);
                break;
            case 7:// --------------------------固定格子分隔线型-------------------------
                GridMarginDecoration gridMarginDecoration1 = new GridMarginDecoration(itemHeight, gridNum);
                /** 添加自定义分隔线*/
                recyclerView.addItemDecoration(gridMarginDecoration1);
                final GridLayoutManager manager7 = new GridLayoutManager(getContext(), gridNum);
                manager7.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return adapterWithHF.isFooter(position) ? manager7.getSpanCount() : 1;
                    }
                });
                recyclerView.setLayoutManager(manager7);
                break;
        }
        // Fixed size lets RecyclerView skip a relayout of itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
       //设置下拉刷新
        recyclerView.setPullRefreshEnabled(enableRefresh);
        recyclerView.setNestedScrollingEnabled(false);

        // The listener field is read when the event fires, so setRefreshListener can be called
        // before or after this setup.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
            }
        });
    }


    public void setEnableRefresh(boolean bl) {
        enableRefresh = bl;
        recyclerView.setPullRefreshEnabled(bl);

    }

    /**
     * Unlike setLoadMoreEnable, this also stores the flag, so a later setAdapter applies the same
     * setting.
     */
    public void setEnableMore(boolean bl) {
        enableLoadMore = bl;
        recyclerView.setLoadMoreEnabled(bl);
    }


    /**
     * Must run before addHeader or addHeaderView, which add nothing while adapterWithHF is null.
     */
    public void setAdapter(CommRecyclerAdapter gridAdapter) {
        commAdapter = gridAdapter;
        // Row layouts follow the layout type: list rows for the linear types 1 and 3.
        gridAdapter.setShowList(itemType == 1 || itemType == 3);
        // Each call creates a new wrapper, so headers added to an earlier wrapper are not carried
        // over.
        adapterWithHF = new LRecyclerViewAdapter(gridAdapter);
        recyclerView.setAdapter(adapterWithHF);
        // Applied after the adapter is set so that the wrapper has the load-more footer state it
        // needs.
        recyclerView.setLoadMoreEnabled(enableLoadMore);
    }

    /**
     * Switches between a linear list (true) and a grid (false), keeping the loaded data, and
     * tells the adapter which row layouts to use. The grid uses gridNum columns for the grid
     * types 2 and 7, otherwise 2.
     */
    public void showList(Context context, boolean list) {
        if (list) {
            // Only the layout manager is replaced. Item decorations added in initData stay on the
            // view.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            final GridLayoutManager manager = new GridLayoutManager(context, itemType == 2 || itemType == 7 ? gridNum : 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and the footer take the whole row.
                    boolean wide = adapterWithHF != null
                            && (position < adapterWithHF.getHeaderViewsCount() || adapterWithHF.isFooter(position));
                    return wide ? manager.getSpanCount() : 1;
                }
            });
            recyclerView.setLayoutManager(manager);
        }
        if (commAdapter != null) {
            // The flag is set before the full rebind so that rows are rebuilt with the matching
            // list or grid layout.
            commAdapter.setShowList(list);
            commAdapter.notifyDataSetChanged();
        }
    }

    public void addOnScrollListener (RecyclerView.OnScrollListener listener){
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * 添加宽度铺满的头部视图
     */
    public void addHeader(View view) {
        if (view != null) {
            // A full-width, wrap-height layout is given so that the header fills the row whatever
            // the layout manager is.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addHeaderView(view);
    }

    public void addHeaderView(View view) {
            if (adapterWithHF != null) {
                adapterWithHF.addHeaderView(view);
      }
        // This runs even when no header was added, so the list goes back to the top.
        scrollToPosition(0);
    }
    public int getHeaderSize() {
        if (adapterWithHF != null) {
            return adapterWithHF.getHeaderViewsCount();
        }
        return 0;

    }

    public void removeHeader() {
        if (adapterWithHF != null) {
            adapterWithHF.removeHeaderView();
        }
    }


    /**
     * An empty or null list marks the end of paging. It does not show the empty view.
     */
    public void loadNotifySuccess(int pageNum, List list) {
        showDone();
        recyclerView.refreshComplete(pageNum);
        if(list==null || list.isEmpty()){
            recyclerView.setNoMore(true);
        }

    }

    /**
     * 刷新成功
     */
    public void loadSuccess() {
        showDone();
    }

    public void loadMoreSuccess(long count) {
        if (recyclerView != null) {
            // A count of 0 means the last request returned nothing, so the no-more footer is
            // shown. Any other count clears it.
            recyclerView.setNoMore(count == 0 ? true : false);
        }
    }

    /**
     * 刷新成功
     */
    public void loadSuccess(List data) {
        showDone();
        if (data == null || data.isEmpty()) {
            // A later page that brings nothing ends the list; the empty view is for a list with nothing in it.
            if (commAdapter != null && commAdapter.getItemCount() > 0) {
                setNoMore();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * 刷新成功
     */
    public void loadSuccess(int page, int pageNum, int totalPage) {
        // Example: page 3 with totalPage 3 gives page >= totalPage, so no-more is set. totalPage 0
        // also shows the empty view.
        showDone();
        if (recyclerView != null) {
            recyclerView.refreshComplete(pageNum);
            recyclerView.setNoMore(page >= totalPage ? true : false);
        }
        if (totalPage == 0) {
            showEmpty();
        }
    }


    /**
     * 当前已经全部加载完成，显示没有更多数据了
     */
    public void setNoMore() {
        if (recyclerView != null) {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * 刷新成功
     */
    public void loadSuccess(PageEntity entity) {

        // Ceiling division: total 45 and size 10 give 4, plus 1 for the remainder 5, so 5 pages.
        // entity.size must not be zero, because the integer division would throw.
        int totalPage = (entity.total) / entity.size;
        if (entity.total % entity.size != 0) {
            totalPage += 1;
        }
        loadSuccess(entity.page, entity.size, totalPage);
    }

    /**
     * Page result with its list (Paged, as the *Result classes carry it): paging as
     * loadSuccess(PageEntity); an empty first page shows the empty view. Without paging info it
     * acts as loadSuccess(List).
     */
    public void loadSuccess(List data, Paged paged) {
        // A size of 0 would make the ceiling division below throw, so the plain list path is used
        // instead.
        if (paged == null || paged.size == 0) {
            loadSuccess(data);
            return;
        }
        // Same ceiling as loadSuccess(PageEntity): total 45 and size 10 give 54 / 10 = 5.
        int totalPage = (paged.total + paged.size - 1) / paged.size;
        loadSuccess(paged.page, paged.size, totalPage);
        // An empty first page shows the empty view even when paged.total is above 0.
        if (paged.page <= 1 && (data == null || data.isEmpty())) {
            showEmpty();
        }
    }

    /**
     * Same page count as loadSuccess(PageEntity), but the path it calls never shows the empty
     * view, even for 0 pages.
     */
    public void loadSuccessWithHeader(PageEntity entity) {
        int totalPage = (entity.total) / entity.size;
        if (entity.total % entity.size != 0) {
            totalPage += 1;
        }
        loadSuccessWithHeader(entity.page, entity.size, totalPage);
    }


    public void loadSuccessWithHeader(int page, int pageNum, int totalPage) {
        showDone();
        if (recyclerView != null) {
            recyclerView.refreshComplete(pageNum);
            recyclerView.setNoMore(page >= totalPage ? true : false);
        }
    }

    /**
     * The empty view is chosen from listSize, while no-more follows count, so these two values can
     * disagree.
     */
    public void loadMomentSuccess(int listSize, long count) {
       showDone();
       if(listSize==0){
           showEmpty();
       }
       loadMoreSuccess(count);

    }

    /**
     * The no-more flag comes from count, not from comparing pages. totalPage is not used.
     */
    public void   loadSuccessWithHeader(long count, int pageNum, int totalPage){

        showDone();
        if (recyclerView != null) {
            recyclerView.refreshComplete(pageNum);
            recyclerView.setNoMore(count == 0 ? true : false);
        }
    }

    //=========================加载状态================================

    public void loadStart() {
        showLoading();
    }

    /**
     * 加载出现错误 默认按钮点击事件
     */
    public void loadError(OnClickListener listener) {
        // The retry listener is attached before onError so that the error button is live once it
        // appears.
        if (this.loadingLayout != null) {
            loadingLayout.setErrorButtonListener(listener);
            loadingLayout.onError();
        }
    }

    /**
     * 显示结束
     */
    public void showDone() {
        // The overlay is finished first, and then any running pull-refresh is ended with
        // refreshComplete(0).
        if (loadingLayout != null) loadingLayout.onDone();
        refreshComplete();
    }

    public void refreshComplete() {
        if (recyclerView != null) {
            recyclerView.refreshComplete(0);
        }
    }

    /**
     * 默认空view
     */
    public void showEmpty() {
        // Load-more is turned off so that an empty list cannot ask for a next page. It stays off
        // until setAdapter, setEnableMore or setLoadMoreEnable turns it back on.
        if (recyclerView != null) recyclerView.setLoadMoreEnabled(false);
        if (loadingLayout != null) loadingLayout.onEmpty();
    }


    /**
     * 加载状态
     */
    public void showLoading() {
        if (this.loadingLayout != null) {
            loadingLayout.onLoading();
        }
    }


    public void setFooterColor(int color) {
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Changes only the recycler view. The stored enableLoadMore flag that setAdapter reapplies is
     * left as it is.
     */
    public void setLoadMoreEnable(boolean enabled) {
        if (recyclerView != null){
            recyclerView.setLoadMoreEnabled(enabled);
        }
    }



}
