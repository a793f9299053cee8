/*
 * Connects MineHomeFragment's injected fields and click handlers to a root view, then disconnects
 * them again. The constructor looks up each required view by id in source and casts it into the
 * matching fragment field. For every clickable view it also keeps the View in a private field and
 * attaches a DebouncingOnClickListener that calls the fragment's handler. unbind reverses this: it
 * nulls the fragment fields, detaches every listener and drops the stored views. One binding can
 * be unbound only once; a second unbind throws IllegalStateException.
 */
package com.jalvivio.nhx.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class MineHomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as its already-unbound flag.
     */
    private MineHomeFragment target;

    /**
     * One field per view that receives a click listener, kept only so unbind can detach that
     * listener later.
     */
    private View view2131296296;
    private View view2131296487;
    private View view2131296511;
    private View view2131296517;
    private View view2131296972;
    private View view2131296976;
    private View view2131296979;
    private View view2131297004;
    private View view2131297006;
    private View view2131297012;
    private View view2131297033;
    private View view2131297074;
    private View view2131297081;
    private View view2131297083;
    private View view2131297113;
    private View view2131297126;
    private View view2131297148;
    private View view2131297150;
    private View view2131297207;

    /**
     * Must run on the main thread, since it touches views and sets listeners.
     */
    @UiThread
    public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source or has the wrong type, the lookup fails, and the quoted
        // text names the field in the error.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        // A view that is both a field and a click target is found once, then cast into the field,
        // stored, and given its listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTv' and method 'onAvatarClicked'");
        target.loginTv = Utils.castView(view, R.id.tv_login, "field 'loginTv'", TextView.class);
        view2131297083 = view;
        // The debouncing listener filters rapid repeat taps before doClick reaches the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live, "field 'liveTv' and method 'onLiveClick'");
        target.liveTv = Utils.castView(view, R.id.tv_live, "field 'liveTv'", TextView.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveClick();
            }
        });
        target.payNumTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'payNumTv'", TextView.class);
        target.sendNumTv = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'sendNumTv'", TextView.class);
        target.evaluateNumTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'evaluateNumTv'", TextView.class);
        target.receiveNumTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'receiveNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onFrameLayoutClicked'");
        target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", FrescoImageView.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFrameLayoutClicked();
            }
        });
        target.imageAvatarVip = Utils.findRequiredViewAsType(source, R.id.image_avatar_vip, "field 'imageAvatarVip'", FrescoImageView.class);
        target.vipStatusImg = Utils.findRequiredViewAsType(source, R.id.img_vip_status, "field 'vipStatusImg'", ImageView.class);
        target.vipAvatarStatusImg2 = Utils.findRequiredViewAsType(source, R.id.img_avatar_status2, "field 'vipAvatarStatusImg2'", ImageView.class);
        // The banner and the go-vip image both route to onVipClick.
        view = Utils.findRequiredView(source, R.id.img_me_banner, "field 'bannerImg' and method 'onVipClick'");
        target.bannerImg = Utils.castView(view, R.id.img_me_banner, "field 'bannerImg'", ImageView.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipClick();
            }
        });
        // Same handler as the banner, so either tap opens the same VIP flow.
        view = Utils.findRequiredView(source, R.id.img_go_vip, "field 'goImg' and method 'onVipClick'");
        target.goImg = Utils.castView(view, R.id.img_go_vip, "field 'goImg'", ImageView.class);
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'settingImg' and method 'onViewClicked'");
        target.settingImg = Utils.castView(view, R.id.tv_setting, "field 'settingImg'", ImageView.class);
        view2131297150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The list and header container are bound as fields but get no click listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_mine, "field 'recyclerView'", CommRecyclerView.class);
        target.flMine = Utils.findRequiredViewAsType(source, R.id.fl_mine, "field 'flMine'", RelativeLayout.class);
        // This view has no fragment field and is looked up only for its click. It is still
        // required, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.tv_coins, "method 'recharge'");
        view2131297004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diamond, "method 'withdrawals'");
        view2131297033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawals();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "method 'onLikeClick'");
        view2131297074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'aboutUsOnclick'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUsOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_public, "method 'wxPublicOnclick'");
        view2131297207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxPublicOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "method 'contactOnclick'");
        view2131297012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'attentionOnclick'");
        view2131296979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attentionOnclick();
            }
        });
        // The five order entries share orderDetailClick and pass the tapped view, so the fragment
        // can switch on its id.
        view = Utils.findRequiredView(source, R.id.all_orders, "method 'orderDetailClick'");
        view2131296296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDetailClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'orderDetailClick'");
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDetailClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'orderDetailClick'");
        view2131297148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDetailClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'orderDetailClick'");
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDetailClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'orderDetailClick'");
        view2131297006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderDetailClick(p0);
            }
        });
        // The address entry has no field; only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.tv_address, "method 'onAddressClicked'");
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineHomeFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference views already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding as unbound before anything else is cleared.
        this.target = null;

        // After this, fragment code that touches these fields meets null, so no view access may
        // follow unbind.
        target.nameTv = null;
        target.loginTv = null;
        target.liveTv = null;
        target.payNumTv = null;
        target.sendNumTv = null;
        target.evaluateNumTv = null;
        target.receiveNumTv = null;
        target.imageAvatar = null;
        target.imageAvatarVip = null;
        target.vipStatusImg = null;
        target.vipAvatarStatusImg2 = null;
        target.bannerImg = null;
        target.goImg = null;
        target.settingImg = null;
        target.recyclerView = null;
        target.flMine = null;

        // The anonymous listeners hold the fragment, so detaching them and dropping the stored
        // views stops destroyed views from keeping it reachable.
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131297150.setOnClickListener(null);
        view2131297150 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
        view2131297074.setOnClickListener(null);
        view2131297074 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297012.setOnClickListener(null);
        view2131297012 = null;
        view2131296979.setOnClickListener(null);
        view2131296979 = null;
        view2131296296.setOnClickListener(null);
        view2131296296 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
        view2131297006.setOnClickListener(null);
        view2131297006 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
    }
}
