/*
 * Attaches RecommendGoodsActivity's recycler view, found under the given root or by default the
 * window's decor view. On unbind it drops that view and then lets the base binding release its own
 * fields.
 */
package com.jalvivio.nhx.ui.vip;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class RecommendGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RecommendGoodsActivity target;

    @UiThread
    public RecommendGoodsActivity_ViewBinding(RecommendGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendGoodsActivity_ViewBinding(RecommendGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'mRecyclerView'", CommRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendGoodsActivity target = this.target;
        // Unbinding twice throws, since the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // The base binding is released last, after this class has cleared its own field.
        super.unbind();
    }
}
