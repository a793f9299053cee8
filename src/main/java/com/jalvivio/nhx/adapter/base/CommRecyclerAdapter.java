/*
 * Rows move through a fixed chain of calls. getItemViewType asks getLayoutResId for the row,
 * onCreateViewHolder inflates that value as a layout into a new BaseAdapterHelper, and
 * onBindViewHolder passes the holder and the item to onUpdate. Every mutator edits the list and
 * then calls notifyDataSetChanged. getData returns the same list object, so edits made through it
 * are not shown until some notify call.
 */
package com.jalvivio.nhx.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.nhx.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. List changes notify with notifyDataSetChanged, which
 * every header/footer wrapper passes on. The view type of a row is its layout id
 * (getLayoutResId), so subclasses can mix layouts; onUpdate binds a row.
 */
public abstract class CommRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    protected final Context mContext;
    protected final int layoutResId;
    protected final List<T> data = new ArrayList<>();
    /**
     * List (true) or grid (false) row layouts, for adapters that have both; set by
     * CommRecyclerView.
     */
    protected boolean showList;
    protected OnItemClickListener itemClickListener;

    public CommRecyclerAdapter(@NonNull Context context) {
        // Here layoutResId is 0, and the default getLayoutResId returns it, which cannot be
        // inflated. An adapter built this way must therefore override getLayoutResId.
        this(context, 0);
    }

    public CommRecyclerAdapter(@NonNull Context context, int layoutResId) {
        this.mContext = context;
        this.layoutResId = layoutResId;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /**
     * By default every row returns the same layout, so there is one view type.
     */
    public int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowList(boolean showList) {
        this.showList = showList;
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutResId(getItem(position), position);
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType holds a layout resource id. With attachToRoot false, the parent still supplies
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        onUpdate(helper, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Positions outside the list, such as -1 or size(), give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // A null or empty list returns before notifying, which avoids a needless full rebind.
        if (items == null || items.isEmpty()) return;
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        // A null list just empties the adapter.
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void set(int position, T item) {
        // A bad position throws IndexOutOfBoundsException before any notify, as remove(int) does.
        data.set(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // indexOf uses equals and finds only the first match; when nothing matches, nothing
        // happens.
        int position = data.indexOf(item);
        if (position >= 0) remove(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
