/*
 * Wraps a content view for a four-state loading pattern. The constructor moves the content into a
 * new FrameLayout that takes its place in the parent, then stacks the loading, empty and error
 * views with it. The four SmartLoadingLayout callbacks all go through show, which leaves exactly
 * one view visible and the rest GONE, so state calls may come in any order and be repeated. The
 * setters change the empty and error views in place.
 */
package com.jalvivio.nhx.widgets.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.nhx.R;

/**
 * Replaces the content view in its parent by a frame holding the content plus loading, empty and
 * error views; exactly one of the four is shown. The content shows first.
 */
public class DefaultLoadingLayout extends SmartLoadingLayout {

    /**
     * All four are children of the same frame; show compares against these references to pick the
     * visible one.
     */
    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    DefaultLoadingLayout(Context context, View content) {
        contentView = content;
        FrameLayout frame = new FrameLayout(context);
        // The content's index and layout params are read before it is removed, so the frame lands
        // in the same slot and is sized as the content was; with no parent, the frame is built but
        // not attached anywhere.
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // The content must leave its parent before frame.addView below, since a view can have
            // only one parent.
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against frame without attaching lets each layout root's params be read as
        // FrameLayout params before the view is added.
        loadingView = inflater.inflate(R.layout.base_loading_loading, frame, false);
        emptyView = inflater.inflate(R.layout.base_loading_empty, frame, false);
        errorView = inflater.inflate(R.layout.base_loading_error, frame, false);
        frame.addView(loadingView);
        frame.addView(emptyView);
        frame.addView(errorView);
        show(contentView);
    }

    private void show(View shown) {
        // GONE rather than INVISIBLE, so the hidden views take no layout space in the frame.
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoading() {
        show(loadingView);
    }

    @Override
    public void onDone() {
        show(contentView);
    }

    @Override
    public void onEmpty() {
        show(emptyView);
    }

    @Override
    public void onError() {
        show(errorView);
    }

    /**
     * null keeps the default text.
     */
    public void setEmptyDescription(String description) {
        if (description != null) {
            ((TextView) emptyView.findViewById(R.id.base_loading_empty_text)).setText(description);
        }
    }

    /**
     * Sets the drawable directly on the empty view's image, replacing whatever the layout gave it.
     */
    public void replaceEmptyIcon(Drawable icon) {
        ((ImageView) emptyView.findViewById(R.id.base_loading_empty_icon)).setImageDrawable(icon);
    }

    /**
     * The listener is only attached; switching back to the loading state on a retry is up to the
     * listener.
     */
    public void setErrorButtonListener(View.OnClickListener listener) {
        errorView.findViewById(R.id.base_loading_error_retry).setOnClickListener(listener);
    }
}
