/*
 * Binds LiveActionFragment to its layout through ButterKnife. The constructor finds each view by
 * id in source, checks its type, stores it in the fragment's field, and wires click listeners to
 * the fragment's handler methods. unbind undoes all of this: it nulls the fragment's view fields
 * and detaches every listener. The description strings name the field or method, and they appear
 * in the exception thrown when an id is missing or has the wrong type.
 */
package com.jalvivio.nhx.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.widgets.ChatListRecycler;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.HeartLayout;

public class LiveActionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. It is cleared in unbind, and that is how a second unbind is detected.
     */
    private LiveActionFragment target;

    /**
     * Each view that has a click handler is kept here so unbind can remove its listener. btn_send
     * and img_input are held only here, because the fragment has no field for them.
     */
    private View viewBottomLayout;
    private View viewImgGift;
    private View viewTvFollow;
    private View viewImgAvatar;
    private View viewImgMore;
    private View viewImgClose;
    private View viewImgPraise;
    private View viewImgGoods;
    private View viewImgCollect;
    private View viewBtnSend;
    private View viewImgInput;

    /**
     * Must run on the UI thread. Every id looked up here must exist in source, or the lookup
     * throws and binding stops partway.
     */
    @UiThread
    public LiveActionFragment_ViewBinding(final LiveActionFragment target, View source) {
        this.target = target;

        View view;
        target.chatListRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'chatListRecycler'", ChatListRecycler.class);
        target.heartLayout = Utils.findRequiredViewAsType(source, R.id.llayout_heart, "field 'heartLayout'", HeartLayout.class);
        target.messageSendEdt = Utils.findRequiredViewAsType(source, R.id.edt_send_input, "field 'messageSendEdt'", EditText.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_live, "field 'liveLayout'", RelativeLayout.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.llayout_input, "field 'inputLayout'", LinearLayout.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.llayout_bottom_container, "field 'containerLayout'", LinearLayout.class);
        // A view that has both a field and a click handler is found once as a plain View. castView
        // then checks its type, and the same instance is kept for unbind.
        view = Utils.findRequiredView(source, R.id.llayout_bottom, "field 'bottomLayout' and method 'liveClick'");
        target.bottomLayout = Utils.castView(view, R.id.llayout_bottom, "field 'bottomLayout'", LinearLayout.class);
        viewBottomLayout = view;
        // The debouncing listener drops taps that arrive before the next frame after a handled
        // tap. The block is shared across all such listeners, so two buttons tapped together fire
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.liveClick();
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.llayout_info, "field 'topLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift' and method 'showGiftLayout'");
        target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
        viewImgGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGiftLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'followTv' and method 'followOnClick'");
        target.followTv = Utils.castView(view, R.id.tv_follow, "field 'followTv'", TextView.class);
        viewTvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_avatar, "field 'avatarImg' and method 'onAvatarClick'");
        target.avatarImg = Utils.castView(view, R.id.img_avatar, "field 'avatarImg'", FrescoImageView.class);
        viewImgAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onMoreClick'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        viewImgMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only the more and close handlers receive the clicked view, matching their View
                // parameters. The other handlers take no arguments.
                target.onMoreClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onCloseClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_praise, "field 'praiseImg' and method 'praiseClick'");
        target.praiseImg = Utils.castView(view, R.id.img_praise, "field 'praiseImg'", ImageView.class);
        viewImgPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praiseClick();
            }
        });
        target.roomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'roomTitle'", TextView.class);
        target.currentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'currentNumTv'", TextView.class);
        target.broadName = Utils.findRequiredViewAsType(source, R.id.tv_broad_name, "field 'broadName'", TextView.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
        target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'goodsNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_goods, "field 'goodsImg' and method 'onGoodsClick'");
        target.goodsImg = Utils.castView(view, R.id.img_goods, "field 'goodsImg'", ImageView.class);
        viewImgGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoodsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'collectImg' and method 'collectClick'");
        target.collectImg = Utils.castView(view, R.id.img_collect, "field 'collectImg'", ImageView.class);
        viewImgCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });
        target.diamondCountTv = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'diamondCountTv'", TextView.class);
        // Click binding only: the view is stored solely so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendMsgClick'");
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMsgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_input, "method 'inputClick'");
        viewImgInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputClick();
            }
        });
    }

    /**
     * Subclass overrides must call super so these fields and listeners are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        LiveActionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatListRecycler = null;
        target.heartLayout = null;
        target.messageSendEdt = null;
        target.liveLayout = null;
        target.inputLayout = null;
        target.containerLayout = null;
        target.bottomLayout = null;
        target.topLayout = null;
        target.imgGift = null;
        target.followTv = null;
        target.avatarImg = null;
        target.imgMore = null;
        target.imgClose = null;
        target.praiseImg = null;
        target.roomTitle = null;
        target.currentNumTv = null;
        target.broadName = null;
        target.idTv = null;
        target.goodsNumTv = null;
        target.goodsImg = null;
        target.collectImg = null;
        target.diamondCountTv = null;

        // Removing the listeners stops views that are still held elsewhere from calling back into
        // the unbound fragment.
        viewBottomLayout.setOnClickListener(null);
        viewBottomLayout = null;
        viewImgGift.setOnClickListener(null);
        viewImgGift = null;
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewImgAvatar.setOnClickListener(null);
        viewImgAvatar = null;
        viewImgMore.setOnClickListener(null);
        viewImgMore = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgPraise.setOnClickListener(null);
        viewImgPraise = null;
        viewImgGoods.setOnClickListener(null);
        viewImgGoods = null;
        viewImgCollect.setOnClickListener(null);
        viewImgCollect = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewImgInput.setOnClickListener(null);
        viewImgInput = null;
    }
}
