/*
 * Binds MyFavoriteActivity's pager, tab strip and menu title array, and clears the view fields
 * again on unbind. The base binding constructor runs first, so the base class's own bindings are
 * in place before these fields are set.
 */
package com.jalvivio.nhx.ui.mine;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.HorizontalListView;

public class MyFavoriteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyFavoriteActivity target;

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
        // With no source view given, the window's decor view is used as the root for the view
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view has a different type.
        target. contentPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'contentPager'", ViewPager.class);
        target.menusList = Utils.findRequiredViewAsType(source, R.id.list_menus, "field 'menusList'", HorizontalListView.class);

        Resources res = source.getContext().getResources();
        // The titles are loaded from the resources of the source view's context.
        target.menusArray = res.getStringArray( R.array.my_favorite);
    }

    @Override
    public void unbind() {
        MyFavoriteActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentPager = null;
        target.menusList = null;

        super.unbind();
    }
}
