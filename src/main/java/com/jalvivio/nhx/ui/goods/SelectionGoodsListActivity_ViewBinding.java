/*
 * Binds SelectionGoodsListActivity's list, grid toggle, back image, search text and three sort
 * headers by id. Clicks on the search text and on each header go to their handlers through
 * listeners that ignore rapid repeated taps. A view that has both a field and a click handler is
 * looked up once, kept in a field of this class, cast into the activity's field and then given its
 * listener, so unbind can later remove that listener. unbind clears every view field and listener,
 * and it can run only once.
 */
package com.jalvivio.nhx.ui.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class SelectionGoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SelectionGoodsListActivity target;

    private View tvSearchView;

    private View cbSaleView;

    private View cbTimeView;

    private View cbPriceView;

    @UiThread
    public SelectionGoodsListActivity_ViewBinding(SelectionGoodsListActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectionGoodsListActivity_ViewBinding(final SelectionGoodsListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerView'", CommRecyclerView.class);
        target.changeBox = Utils.findRequiredViewAsType(source, R.id.cb_grid, "field 'changeBox'", CheckBox.class);
        // The view is found once as a plain View and then cast, so one object serves both the
        // field and the click listener.
        tvSearchView = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onSearchClick'");
        target.searchTv = Utils.castView(tvSearchView, R.id.tv_search, "field 'searchTv'", TextView.class);
        tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });

        // The back image is bound as a field only; no click handler is attached to it here.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
        cbSaleView = Utils.findRequiredView(source, R.id.cb_sale, "field 'cbSale' and method 'onClickSale'");
        target.cbSale = Utils.castView(cbSaleView, R.id.cb_sale, "field 'cbSale'", CheckedTextView.class);
        // The click goes only to onClickSale, which sets the checked states itself through
        // setChecked.
        cbSaleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSale();
            }
        });

        cbTimeView = Utils.findRequiredView(source, R.id.cb_time, "field 'cbTime' and method 'onClickTime'");
        target.cbTime = Utils.castView(cbTimeView, R.id.cb_time, "field 'cbTime'", CheckedTextView.class);
        cbTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime();
            }
        });

        cbPriceView = Utils.findRequiredView(source, R.id.cb_price, "field 'cbPrice' and method 'onClickPrice'");
        target.cbPrice = Utils.castView(cbPriceView, R.id.cb_price, "field 'cbPrice'", CheckedTextView.class);
        cbPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrice();
            }
        });
    }

    @Override
    public void unbind() {
        SelectionGoodsListActivity target = this.target;
        // A second call throws, because the first call clears target here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.changeBox = null;
        target.searchTv = null;
        target.tvBack = null;
        target.cbSale = null;
        target.cbTime = null;
        target.cbPrice = null;

        // Each listener is removed before the reference to its view is dropped.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

        cbSaleView.setOnClickListener(null);
        cbSaleView = null;

        cbTimeView.setOnClickListener(null);
        cbTimeView = null;

        cbPriceView.setOnClickListener(null);
        cbPriceView = null;

        super.unbind();
    }
}
