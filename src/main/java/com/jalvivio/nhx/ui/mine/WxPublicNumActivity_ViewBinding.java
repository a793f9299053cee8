/*
 * Binds WxPublicNumActivity's views and click targets after the base binding. The four text views
 * and the Fresco image view are looked up as required views of the expected type. tv_copy's click
 * calls saveCopyClick and tv_save's click calls saveCodeImgClick, each through a debouncing
 * listener. Both clickable views are kept in fields so unbind can detach their listeners. unbind
 * clears every reference exactly once and throws if called again.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.FrescoImageView;

public class WxPublicNumActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WxPublicNumActivity target;

    /**
     * The tv_copy view, kept so its listener can be removed.
     */
    private View view2131297014;
    /**
     * The tv_save view, kept so its listener can be removed.
     */
    private View view2131297142;

    @UiThread
    public WxPublicNumActivity_ViewBinding(WxPublicNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it.
     */
    @UiThread
    public WxPublicNumActivity_ViewBinding(final WxPublicNumActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.titleSubTv = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'titleSubTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
        target.codeImg = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'codeImg'", FrescoImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'saveCopyClick'");
        view2131297014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveCopyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveCodeImgClick'");
        view2131297142 = view;
        // Debouncing also limits repeated image fetches and save attempts from quick double taps
        // on tv_save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveCodeImgClick();
            }
        });
    }

    @Override
    public void unbind() {
        WxPublicNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before releasing views is what lets the guard above detect a repeated
        // unbind.
        this.target = null;

        target.titleTv = null;
        target.titleSubTv = null;
        target.contentTv = null;
        target.desTv = null;
        target.codeImg = null;

        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131297142.setOnClickListener(null);
        view2131297142 = null;

        // The base binding is released after this class's own fields and listeners.
        super.unbind();
    }
}
