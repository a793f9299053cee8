/*
 * Binds RegisterActivity's views and click handlers in the form Butter Knife generates. The
 * constructor finds each required view under the source view and stores it in the activity's
 * package-visible fields. It also wires four clickable views to the activity's methods through
 * DebouncingOnClickListener. unbind undoes this by nulling the fields and detaching the listeners,
 * and it can succeed only once. The activity's view fields are null until this constructor has
 * run, and a view id missing from the layout makes Utils throw instead of leaving a null.
 */
package com.jalvivio.nhx.ui.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.ClearEditText;

/**
 * 类描述：注册页面
 */

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {

    private RegisterActivity target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View btnCompleteView, btnCodeView, userProtocolView, chooseCountryView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        // One lookup fills both the field and the click target; the description string appears in
        // the exception if the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", CheckedTextView.class);
        btnCompleteView = view;
        // The debouncing listener makes a rapid double tap call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.tv= Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tv'", TextView.class);

        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'sendCode'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendCode();
            }
        });
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
        target.box_eye = Utils.findRequiredViewAsType(source, R.id.box_eye, "field 'box_eye'", CheckBox.class);
        target.countryName = Utils.findRequiredViewAsType(source,R.id.tv_country_name,"field 'countryName'",TextView.class);
        target.countryNumber = Utils.findRequiredViewAsType(source,R.id.tv_country_number,"field 'countryNumber'",TextView.class);

        view = Utils.findRequiredView(source,R.id.tv_user_protocol,"field 'userProtocol' and method 'onClickUserProtocol'");
        target.userProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'userProtocol'", TextView.class);
        userProtocolView = view;
        userProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserProtocol();
            }
        });

        // layout_choose_country gets only a click listener, with no field on the activity.
        chooseCountryView = Utils.findRequiredView(source,R.id.layout_choose_country,"method 'chooseCountry'");
        chooseCountryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCountry();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPassword = null;
        target.btnComplete = null;
        target.tv = null;
        target.edtCode = null;
        target.btnCode = null;
        target.edtPhone = null;
        target.box_eye = null;
        target.countryName = null;
        target.countryNumber = null;
        target.userProtocol = null;

        // Each anonymous listener captures target, so clearing them stops the views from holding
        // on to the activity.
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;

        // The base class unbinds last, after this class's own fields and listeners.
        super.unbind();
    }
}
