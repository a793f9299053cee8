package com.jalvivio.nhx.widgets.loading;

import android.content.Context;
import android.view.View;

/**
 * Swaps a content view for loading / empty / error states.
 */
public abstract class SmartLoadingLayout {

    /**
     * Puts a DefaultLoadingLayout around content (which must already have a parent).
     */
    public static DefaultLoadingLayout createDefaultLayout(Context context, View content) {
        return new DefaultLoadingLayout(context, content);
    }

    public abstract void onLoading();

    public abstract void onDone();

    public abstract void onEmpty();

    public abstract void onError();
}
