/*
 * Binds SelectCouponsActivity's recycler view and routes taps on tv_sure and tv_cancel to
 * onSureClick and onCancelClick. The two clicked views are kept in fields only so unbind can
 * detach their listeners. unbind nulls target first, so a repeated call throws.
 */
package com.jalvivio.nhx.ui.coupon.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class SelectCouponsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectCouponsActivity target;

    private View view2131297162;
    private View view2131296991;

    @UiThread
    public SelectCouponsActivity_ViewBinding(SelectCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponsActivity_ViewBinding(final SelectCouponsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_recycler_view, "field 'mRecyclerView'", CommRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onSureClick'");
        view2131297162 = view;
        // The debouncing listener helps keep a quick double tap from setting the result and
        // finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCouponsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        // Listeners are cleared before the fields are dropped; otherwise the views would keep
        // listeners that still reference the activity.
        view2131297162.setOnClickListener(null);
        view2131297162 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;

        super.unbind();
    }

}
