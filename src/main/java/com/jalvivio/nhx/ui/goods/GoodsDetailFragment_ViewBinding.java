/*
 * Sets the fragment's web view from the inflated layout when constructed, and sets it back to null
 * on unbind.
 */
package com.jalvivio.nhx.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;

/**
 * Binds only the description web view.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
    private GoodsDetailFragment target;

    @UiThread
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        this.target = target;

        // Throws if webview_goods_detail is missing from the layout or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_goods_detail, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail at the check above.
        this.target = null;

        // Drops the fragment's reference so it does not hold the destroyed view.
        target.webView = null;
    }
}
