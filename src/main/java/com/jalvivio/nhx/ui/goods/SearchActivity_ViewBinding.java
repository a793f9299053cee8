/*
 * Fills SearchActivity's input box and tag layout fields from the view tree, and loads the hot
 * keyword array from resources into its field. unbind clears the two view fields but leaves the
 * array, and it throws if called twice.
 */
package com.jalvivio.nhx.ui.goods;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);
        this.target = target;

        target.searchInput = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchInput'", ClearEditText.class);
        target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.flayout_search, "field 'hotSearchLayout'", TagFlowLayout.class);
        // This value is read through the source view's context as a resource, not looked up as a
        // view, which is why unbind does not clear it.
        target.hotSearch = source.getContext().getResources().getStringArray(R.array.hot_search_key);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchInput = null;
        target.hotSearchLayout = null;

        super.unbind();
    }
}
