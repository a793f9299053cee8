/*
 * Connects a NewWebViewActivity's layout views to its fields and click handlers, and undoes all of
 * it on unbind. The constructor first lets the base binding do its own work. It then looks up each
 * required view by id under source, casts it, and stores it on the activity. For each clickable
 * view it keeps a private reference and attaches a DebouncingOnClickListener, which drops taps
 * that follow too closely after an earlier one. unbind nulls the activity fields, detaches every
 * listener and finally calls the base unbind, so it may run only once per binding.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class NewWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind uses a null value here to detect a second call.
     */
    private NewWebViewActivity target;

    /**
     * These references exist only so unbind can detach the click listeners; img_back and img_close
     * have no field on the activity at all.
     */
    private View actionSendView;
    private View tvWriteCommentLayoutView;
    private View actionViewCommentView;
    private View actionCommontLayoutView;
    private View actionFavorView;
    private View actionRepostView;
    private View imgBackView;
    private View imgCloseView;

    @UiThread
    public NewWebViewActivity_ViewBinding(NewWebViewActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWebViewActivity_ViewBinding(final NewWebViewActivity target, View source) {
        // The base binding runs before any field here is set; unbind reverses this by calling
        // super last.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given class;
        // the quoted text only names the field in that error message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CommRecyclerView.class);
        target.mCommentToolBar = Utils.findRequiredViewAsType(source, R.id.comment_tool_bar, "field 'mCommentToolBar'", LinearLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", LinearLayout.class);
        target.mWriteCommentLayout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'mWriteCommentLayout'", EditText.class);
        // A single lookup serves both the field and the listener, so the description lists every
        // use for the error message.
        View view = Utils.findRequiredView(source, R.id.action_send, "field 'mActionSend', method 'onClick', and method 'onsendClicked'");
        target.mActionSend = Utils.castView(view, R.id.action_send, "field 'mActionSend'", TextView.class);
        actionSendView = view;
        // Each accepted tap runs onClick(p0) first and then onsendClicked; both see the same
        // debounced event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onsendClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_comment_layout, "field 'mTvWriteCommentLayout' and method 'onClick'");
        target.mTvWriteCommentLayout = Utils.castView(view, R.id.tv_write_comment_layout, "field 'mTvWriteCommentLayout'", TextView.class);
        tvWriteCommentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mActionViewUp = Utils.findRequiredViewAsType(source, R.id.action_view_up, "field 'mActionViewUp'", ImageView.class);
        // This view's click runs only onPraiseClick and not the shared onClick handler.
        view = Utils.findRequiredView(source, R.id.action_view_comment, "field 'mActionViewComment' and method 'onPraiseClick'");
        target.mActionViewComment = Utils.castView(view, R.id.action_view_comment, "field 'mActionViewComment'", CheckedTextView.class);
        actionViewCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraiseClick();
            }
        });
        target.mActionCommentCount = Utils.findRequiredViewAsType(source, R.id.action_comment_count, "field 'mActionCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_commont_layout, "field 'mActionCommontLayout' and method 'onClick'");
        target.mActionCommontLayout = Utils.castView(view, R.id.action_commont_layout, "field 'mActionCommontLayout'", FrameLayout.class);
        actionCommontLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewCommentLayout = Utils.findRequiredViewAsType(source, R.id.view_comment_layout, "field 'mViewCommentLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.action_favor, "field 'mActionFavor', method 'onClick', and method 'onLikeClick'");
        target.mActionFavor = Utils.castView(view, R.id.action_favor, "field 'mActionFavor'", CheckedTextView.class);
        actionFavorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onLikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_repost, "field 'mActionRepost', method 'onClick', and method 'onshareClick'");
        target.mActionRepost = Utils.castView(view, R.id.action_repost, "field 'mActionRepost'", ImageView.class);
        actionRepostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onshareClick();
            }
        });
        // Only a listener is bound here; the view is kept in imgBackView so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'rightClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewWebViewActivity target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as spent, so any later unbind call
        // throws.
        this.target = null;

        target.progressBar = null;
        target.titleTv = null;
        target.mRecyclerView = null;
        target.mCommentToolBar = null;
        target.mToolBar = null;
        target.mWriteCommentLayout = null;
        target.mActionSend = null;
        target.mTvWriteCommentLayout = null;
        target.mActionViewUp = null;
        target.mActionViewComment = null;
        target.mActionCommentCount = null;
        target.mActionCommontLayout = null;
        target.mViewCommentLayout = null;
        target.mActionFavor = null;
        target.mActionRepost = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable.
        actionSendView.setOnClickListener(null);
        actionSendView = null;
        tvWriteCommentLayoutView.setOnClickListener(null);
        tvWriteCommentLayoutView = null;
        actionViewCommentView.setOnClickListener(null);
        actionViewCommentView = null;
        actionCommontLayoutView.setOnClickListener(null);
        actionCommontLayoutView = null;
        actionFavorView.setOnClickListener(null);
        actionFavorView = null;
        actionRepostView.setOnClickListener(null);
        actionRepostView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;

        // The base unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
