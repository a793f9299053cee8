/*
 * Row view holder that caches each child it finds by id, so repeated binds of a recycled row skip
 * findViewById. Every setter resolves its view through getView, applies one change and returns the
 * holder, so calls can be chained inside an adapter's onUpdate. The two image setters choose a
 * loader by the view's runtime type: Fresco for drawee views, Glide for other ImageViews, and
 * nothing for any other view.
 */
package com.jalvivio.nhx.adapter.base;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Row holder of CommRecyclerAdapter: finds views by id once and caches them.
 */
public class BaseAdapterHelper extends android.support.v7.widget.RecyclerView.ViewHolder {

    /**
     * Keyed by view id; it lives as long as the holder, which stays tied to one itemView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so the caller's target type decides V. Asking for a TextView at an id
     * that holds an ImageView fails with ClassCastException at the call site, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the row gives null. That null is stored, and because get also
        // returns null for it, the lookup runs again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * The colour resource is resolved through the view's own context rather than an adapter-held
     * one.
     */
    public BaseAdapterHelper setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden view also gives up its space. Pass
     * View.INVISIBLE to the int overload to keep the space.
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * The view at this id must implement Checkable, as a CheckBox does; otherwise the cast fails.
     */
    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Loads a URL (or clears the image for null) into a Fresco view, or with Glide into a plain
     * ImageView.
     */
    public BaseAdapterHelper setImageUri(int viewId, String url) {
        View view = getView(viewId);
        // The drawee check must come first: SimpleDraweeView extends ImageView, so with the order
        // swapped, Fresco views would be handed to Glide.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url);
        } else if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(url).into((ImageView) view);
        }
        // Views that are neither kind are left unchanged.
        return this;
    }

    /**
     * Loads a (local) uri decoded down to about size x size pixels.
     */
    public BaseAdapterHelper setImageUri(int viewId, Uri uri, int size) {
        View view = getView(viewId);
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            // Passing the old controller lets Fresco reuse it when a recycled row is rebound.
            // ResizeOptions(size, size) asks the decoder for about that size; for example, 200
            // gives roughly 200x200 instead of the full image.
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(size, size)).build())
                    .build());
        } else if (view instanceof ImageView) {
            // Glide's override applies the same size bound to plain ImageViews.
            Glide.with(view.getContext()).load(uri).override(size, size).into((ImageView) view);
        }
        return this;
    }
}
