/*
 * Looks up the views of WebCommentDetailActivity by id, stores them in its fields, and routes taps
 * on eight views to its handler methods through debouncing listeners. Two of these views each call
 * two handlers in a fixed order. unbind reverses the work: it clears every field, detaches the
 * eight listeners and can succeed only once.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.widgets.CommRecyclerView;

public class WebCommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind reads null here as a sign that it already
     * ran.
     */
    private WebCommentDetailActivity target;

    /**
     * This and the other view fields below each hold a view that got a click listener, so unbind
     * can detach it later; nothing else uses them.
     */
    private View view2131296270;

    private View view2131296497;

    private View view2131296503;

    private View view2131296286;

    private View view2131297205;

    private View view2131296288;

    private View view2131296276;

    private View view2131296285;

    @UiThread
    public WebCommentDetailActivity_ViewBinding(WebCommentDetailActivity target) {
        // With no root view given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebCommentDetailActivity_ViewBinding(final WebCommentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw an exception that names
        // the field, so the layout must contain every one of these views.
        target.mTvTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'mTvTitleComment'", TextView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
        target.mTvFooterComment = Utils.findRequiredViewAsType(source, R.id.tv_footer_comment, "field 'mTvFooterComment'", TextView.class);
        // A clickable view is fetched untyped, cast for its field, then kept for its listener; the
        // description string only appears in error messages.
        view = Utils.findRequiredView(source, R.id.action_cancel, "field 'mActionCancel' and method 'onClick'");
        target.mActionCancel = Utils.castView(view, R.id.action_cancel, "field 'mActionCancel'", TextView.class);
        view2131296270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onClick can tell the cancel, send and
                // write-comment views apart, since all three call it.
                target.onClick(p0);
            }
        });
        target.mActionCommontLayout = Utils.findRequiredViewAsType(source, R.id.action_commont_layout, "field 'mActionCommontLayout'", RelativeLayout.class);
        target.mViewCommentLayout = Utils.findRequiredViewAsType(source, R.id.view_comment_layout, "field 'mViewCommentLayout'", LinearLayout.class);
        // This field is a plain View, so no cast is needed.
        target.mLineTitleWhite = Utils.findRequiredView(source, R.id.line_title_white, "field 'mLineTitleWhite'");
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'backClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose', method 'backClick', and method 'rightClick'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One tap on the close icon runs backClick first and then rightClick.
                target.backClick(p0);
                target.rightClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CommRecyclerView.class);
        target.mWriteCommentLayout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'mWriteCommentLayout'", EditText.class);
        view = Utils.findRequiredView(source, R.id.action_send, "field 'mActionSend', method 'onClick', and method 'onsendClicked'");
        target.mActionSend = Utils.castView(view, R.id.action_send, "field 'mActionSend'", TextView.class);
        view2131296286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Send runs the shared onClick with the send view before onsendClicked.
                target.onClick(p0);
                target.onsendClicked();
            }
        });
        target.mCommentToolBar = Utils.findRequiredViewAsType(source, R.id.comment_tool_bar, "field 'mCommentToolBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_write_comment_layout, "field 'mTvWriteCommentLayout' and method 'onClick'");
        target.mTvWriteCommentLayout = Utils.castView(view, R.id.tv_write_comment_layout, "field 'mTvWriteCommentLayout'", TextView.class);
        view2131297205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The write-comment label calls the same onClick as cancel and send.
                target.onClick(p0);
            }
        });
        target.mActionViewUp = Utils.findRequiredViewAsType(source, R.id.action_view_up, "field 'mActionViewUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.action_view_comment, "field 'mActionViewComment' and method 'onPraiseClick'");
        target.mActionViewComment = Utils.castView(view, R.id.action_view_comment, "field 'mActionViewComment'", CheckedTextView.class);
        view2131296288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Praise and favour taps call handlers that take no arguments, so the view is not
                // passed.
                target.onPraiseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_favor, "field 'mActionFavor' and method 'onLikeClick'");
        target.mActionFavor = Utils.castView(view, R.id.action_favor, "field 'mActionFavor'", CheckedTextView.class);
        view2131296276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_repost, "field 'mActionRepost' and method 'onshareClick'");
        target.mActionRepost = Utils.castView(view, R.id.action_repost, "field 'mActionRepost'", ImageView.class);
        view2131296285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The repost icon calls onshareClick with no arguments.
                target.onshareClick();
            }
        });
        // These last views are only stored and get no listeners.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", LinearLayout.class);
        target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", RelativeLayout.class);
        target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
        target.mSubscribeBtnLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_btn_layout, "field 'mSubscribeBtnLayout'", RelativeLayout.class);
        target.mLlSubscribeBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_btn_layout, "field 'mLlSubscribeBtnLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebCommentDetailActivity target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails at the check above.
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mTvTitleComment = null;
        target.mTvLikeNum = null;
        target.mTvFooterComment = null;
        target.mActionCancel = null;
        target.mActionCommontLayout = null;
        target.mViewCommentLayout = null;
        target.mLineTitleWhite = null;
        target.mImgBack = null;
        target.mImgClose = null;
        target.mTvTitle = null;
        target.mPbWeb = null;
        target.mWebview = null;
        target.mRecyclerView = null;
        target.mWriteCommentLayout = null;
        target.mActionSend = null;
        target.mCommentToolBar = null;
        target.mTvWriteCommentLayout = null;
        target.mActionViewUp = null;
        target.mActionViewComment = null;
        target.mActionFavor = null;
        target.mActionRepost = null;
        target.mToolBar = null;
        target.mEmptylayout = null;
        target.mRecyclerViewComment = null;
        target.mSubscribeBtnLayout = null;
        target.mLlSubscribeBtnLayout = null;

        // Each stored view loses its listener, which releases the hold the anonymous listeners
        // keep on the activity through target.
        view2131296270.setOnClickListener(null);
        view2131296270 = null;
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
        view2131296288.setOnClickListener(null);
        view2131296288 = null;
        view2131296276.setOnClickListener(null);
        view2131296276 = null;
        view2131296285.setOnClickListener(null);
        view2131296285 = null;

        // The base class clears its own bindings last, after this class's bindings.
        super.unbind();
    }
}
