/*
 * Connects GoodsListActivity to its layout. The constructor finds each required view in the source
 * tree, casts it into the activity's fields, and hooks click listeners on search and the three
 * sort headers to the matching activity methods. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once for each binding.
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

public class GoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GoodsListActivity target;

    private View searchView;
    private View saleView;
    private View timeView;
    private View priceView;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerView'", CommRecyclerView.class);
        target.changeBox = Utils.findRequiredViewAsType(source, R.id.cb_grid, "field 'changeBox'", CheckBox.class);
        // A view that has both a field and a click handler is looked up once and then cast. It is
        // kept in a field so that unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onSearchClick'");
        target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
        searchView = view;
        // ButterKnife's debouncing listener ignores taps that come in before the previous click
        // has been released, so one burst of taps runs onSearchClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        // tvBack gets no click handler here.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cb_sale, "field 'cbSale' and method 'onClickSale'");
        target.cbSale = Utils.castView(view, R.id.cb_sale, "field 'cbSale'", CheckedTextView.class);
        saleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSale();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_time, "field 'cbTime' and method 'onClickTime'");
        target.cbTime = Utils.castView(view, R.id.cb_time, "field 'cbTime'", CheckedTextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_price, "field 'cbPrice' and method 'onClickPrice'");
        target.cbPrice = Utils.castView(view, R.id.cb_price, "field 'cbPrice'", CheckedTextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrice();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.changeBox = null;
        target.searchTv = null;
        target.tvBack = null;
        target.cbSale = null;
        target.cbTime = null;
        target.cbPrice = null;

        // Detaching each listener drops the anonymous listener's reference to the activity; the
        // view fields are then nulled.
        searchView.setOnClickListener(null);
        searchView = null;
        saleView.setOnClickListener(null);
        saleView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        priceView.setOnClickListener(null);
        priceView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
