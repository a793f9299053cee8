// Stand-in for LRecyclerView (com.github.jdsjlzx): wraps an adapter as
// [refresh header][header views...][inner items][load-more footer]. The refresh header and footer views
// belong to the LRecyclerView the adapter is set on.
package com.github.jdsjlzx.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one kind of footer, the load-more footer, is handled here; the library's adapter also takes
 * extra footer views through addFooterView.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /** Header view i has type TYPE_HEADER_BASE + i. */
    private static final int TYPE_HEADER_BASE = 10002;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mRefreshHeader;
    private View mLoadMoreFooter;

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Inner changes are passed on with positions moved past the headers.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerOffset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerOffset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerOffset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    void setRefreshHeader(View refreshHeader) {
        mRefreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    void setLoadMoreFooter(View footer) {
        mLoadMoreFooter = footer;
        notifyDataSetChanged();
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        if (view == null) {
            return;
        }
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    /** Removes the first header view. */
    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.remove(0);
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        return mLoadMoreFooter != null && position == getItemCount() - 1;
    }

    private boolean isRefreshHeader(int position) {
        return mRefreshHeader != null && position == 0;
    }

    private boolean isHeader(int position) {
        int first = mRefreshHeader != null ? 1 : 0;
        return position >= first && position < first + mHeaderViews.size();
    }

    private int headerOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return headerOffset() + mInnerAdapter.getItemCount() + (mLoadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position - (mRefreshHeader != null ? 1 : 0);
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - headerOffset());
    }

    private boolean isOwnType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(mRefreshHeader);
        }
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(mLoadMoreFooter);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // No click or long-click listener is set on the bound item here, whereas the library's
        // adapter sets those it was given through setOnItemClickListener and
        // setOnItemLongClickListener.
        if (!isOwnType(holder.getItemViewType())) {
            mInnerAdapter.onBindViewHolder(holder, position - headerOffset());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isOwnType(holder.getItemViewType())) {
            mInnerAdapter.onBindViewHolder(holder, position - headerOffset(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            wrapSpanSizeLookup((GridLayoutManager) recyclerView.getLayoutManager());
        }
    }

    /** In a grid the headers and footer take a whole row; other rows keep the manager's lookup. */
    void wrapSpanSizeLookup(GridLayoutManager grid) {
        GridLayoutManager.SpanSizeLookup base = grid.getSpanSizeLookup();
        if (base instanceof WideRowsLookup) {
            WideRowsLookup wrapped = (WideRowsLookup) base;
            if (wrapped.owner() == this) {
                return;
            }
            base = wrapped.base;
        }
        grid.setSpanSizeLookup(new WideRowsLookup(grid, base));
    }

    private class WideRowsLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup base;

        WideRowsLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup base) {
            this.grid = grid;
            this.base = base;
        }

        LRecyclerViewAdapter owner() {
            return LRecyclerViewAdapter.this;
        }

        @Override
        public int getSpanSize(int position) {
            if (isRefreshHeader(position) || isHeader(position) || isFooter(position)) {
                return grid.getSpanCount();
            }
            return base != null ? base.getSpanSize(position) : 1;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isOwnType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
