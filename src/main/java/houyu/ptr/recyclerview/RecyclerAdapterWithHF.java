/*
 * Presents one combined list: header rows, then the wrapped adapter's rows, then footer rows, with
 * positions mapped by subtracting the header count. View types encode which header or footer a row
 * is, so onCreateViewHolder can find the view again; other types go to the wrapped adapter
 * unchanged. An observer registered in the constructor forwards the wrapped adapter's changes
 * shifted by the header count, and onAttachedToRecyclerView makes header and footer rows fill a
 * whole GridLayoutManager row.
 */
package houyu.ptr.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views before and footer views after its rows. Header/footer
 * rows take the full width in grids; changes of the wrapped adapter are passed on shifted by the
 * header count.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE and footer types from 10000 above it, one type
     * per index, so a view type alone names its view.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;

    private final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The observer is registered once here and never removed, so this wrapper hears every
        // later change of the wrapped adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // The header count is read when each change arrives. Example: with 2 headers, an
                // insert at inner position 0 is announced at position 2.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are passed on as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        // Both add methods ignore a view already in the list, and removeFooter notifies only if
        // the view was there.
        if (!headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    private boolean isHeaderOrFooter(int position) {
        // Example: 1 header and 3 rows make positions 0 and 4 onward header or footer rows, and 1
        // to 3 wrapped rows.
        return position < headers.size() || position >= headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 2 headers, 3 rows and 1 footer give 6 positions; 0 and 1 map to TYPE_HEADER and
        // TYPE_HEADER + 1, 2 to 4 to the wrapped types of rows 0 to 2, and 5 to TYPE_FOOTER + 0,
        // as inner 3 minus 3 rows is 0.
        if (position < headers.size()) return TYPE_HEADER + position;
        int inner = position - headers.size();
        if (inner < adapter.getItemCount()) return adapter.getItemViewType(inner);
        return TYPE_FOOTER + inner - adapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // The type is checked against the current header and footer counts; a type outside both
        // ranges goes to the wrapped adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            view = headers.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            view = footers.get(viewType - TYPE_FOOTER);
        }
        if (view == null) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // Each holder gets its own container, so the view can move to a new holder.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FrameLayout(parent.getContext());
        // Staggered-grid params (a kind of RecyclerView params) so it spans all columns there.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span only matters to a StaggeredGridLayoutManager; a GridLayoutManager gets the
        // full row from the span lookup below.
        params.setFullSpan(true);
        container.setLayoutParams(params);
        container.addView(view);
        // An anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows need no binding: their views are fixed and already inside the
        // container.
        if (isHeaderOrFooter(position)) return;
        // The wrapped adapter sees its own positions, the combined position minus the header
        // count.
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets the lookup, which replaces any set
        // before: header and footer positions take all spans, every wrapped row takes one.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
