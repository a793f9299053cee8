/*
 * Connects the views of a NewVideoActivity layout to the activity's fields and handlers in the
 * ButterKnife binding style. The constructor looks up each id under the source view, checks its
 * type and stores it in the target. For seven of these views it also attaches a listener that
 * calls a target method, and it keeps those seven views so that unbind can detach the listeners.
 * unbind clears the fields, removes the listeners and then releases the base binding, and it can
 * run only once per binding.
 */
package com.jalvivio.nhx.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity_ViewBinding;
import com.jalvivio.nhx.ui.home.view.MyCommonVideoView;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.video.CommonVideoView;

public class NewVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private NewVideoActivity target;

  /**
   * Views that received listeners in the constructor, kept only so that unbind can remove those
   * listeners. Views with no listener are not stored here.
   */
  private View mLlTvHintView;
  private View mActionCancelView;
  private View mActionSendView;
  private View mActionFavorView;
  private View mActionPraiseView;
  private View mActionFollowView;
  private View mBoxFollowView;

  @UiThread
  public NewVideoActivity_ViewBinding(NewVideoActivity target) {
    // Searches the whole window's decor view, so it must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoActivity_ViewBinding(final NewVideoActivity target, View source) {
    // The base binding is set up before any of this class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent, and
    // castView fails the same way if the view is not a LinearLayout. A layout change that drops or
    // retypes a view therefore breaks binding at construction rather than later.
    view = Utils.findRequiredView(source, R.id.ll_tv_hint, "field 'mLlTvHint' and method 'mTvHintClick'");
    target.mLlTvHint = Utils.castView(view, R.id.ll_tv_hint, "field 'mLlTvHint'", LinearLayout.class);
    mLlTvHintView = view;
    // The debouncing listener drops a click that arrives right after another one, so rapid taps do
    // not call mTvHintClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvHintClick();
      }
    });
    // Views without handlers are fetched and type-checked in one step and are not kept by the
    // binding itself.
    target.mRlAllGooddsTitle = Utils.findRequiredViewAsType(source, R.id.rl_all_goodds_title, "field 'mRlAllGooddsTitle'", RelativeLayout.class);
    target.mTvHintTwo = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'mTvHintTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'mActionCancel' and method 'cancelClick'");
    target.mActionCancel = Utils.castView(view, R.id.action_cancel, "field 'mActionCancel'", TextView.class);
    mActionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    target.mTvTitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_header, "field 'mTvTitleHeader'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVideoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContent'", CommonVideoView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyCommonVideoView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CommRecyclerView.class);
    target.mRecyclerViewAllGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_goods, "field 'mRecyclerViewAllGoods'", RecyclerView.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mRecyclerViewGoodsMore = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods_more, "field 'mRecyclerViewGoodsMore'", RecyclerView.class);
    // The comment input is bound as an EditText, so the layout element with this id must be an
    // EditText or a subclass of it.
    target.mWriteCommentLayout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'mWriteCommentLayout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_send, "field 'mActionSend' and method 'sendClick'");
    target.mActionSend = Utils.castView(view, R.id.action_send, "field 'mActionSend'", TextView.class);
    mActionSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    target.mCommentToolBar = Utils.findRequiredViewAsType(source, R.id.comment_tool_bar, "field 'mCommentToolBar'", LinearLayout.class);
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptylayout'", LinearLayout.class);
    // Favor, praise and follow are CheckedTextViews, but their handlers receive no view or state.
    // Any checked state must be read through the target's fields.
    view = Utils.findRequiredView(source, R.id.action_favor, "field 'mActionFavor' and method 'onLikeClick'");
    target.mActionFavor = Utils.castView(view, R.id.action_favor, "field 'mActionFavor'", CheckedTextView.class);
    mActionFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_praise, "field 'mActionPraise' and method 'onPraiseClick'");
    target.mActionPraise = Utils.castView(view, R.id.action_praise, "field 'mActionPraise'", CheckedTextView.class);
    mActionPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_follow, "field 'mActionFollow' and method 'onFollowClick'");
    target.mActionFollow = Utils.castView(view, R.id.action_follow, "field 'mActionFollow'", CheckedTextView.class);
    mActionFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    // The checkbox uses a checked-change listener, not a debounced click listener, so
    // onBoxFollowClick also runs when setChecked changes the state in code. The new state passed
    // as p1 is ignored.
    view = Utils.findRequiredView(source, R.id.box_follow, "field 'mBoxFollow' and method 'onBoxFollowClick'");
    target.mBoxFollow = Utils.castView(view, R.id.box_follow, "field 'mBoxFollow'", CheckBox.class);
    mBoxFollowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBoxFollowClick();
      }
    });
    // The remaining views are plain lookups. Like every field above, they stay set on the target
    // until unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", FrescoImageView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mLlMoreComment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'mLlMoreComment'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    NewVideoActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of working on
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the view tree. The activity must
    // not use them after unbind.
    target.mLlTvHint = null;
    target.mRlAllGooddsTitle = null;
    target.mTvHintTwo = null;
    target.mActionCancel = null;
    target.mTvTitleHeader = null;
    target.mTvTitle = null;
    target.mVideoContent = null;
    target.mVideo = null;
    target.mRecyclerView = null;
    target.mRecyclerViewAllGoods = null;
    target.mRecyclerViewComment = null;
    target.mRecyclerViewGoodsMore = null;
    target.mWriteCommentLayout = null;
    target.mActionSend = null;
    target.mCommentToolBar = null;
    target.mEmptylayout = null;
    target.mActionFavor = null;
    target.mActionPraise = null;
    target.mActionFollow = null;
    target.mBoxFollow = null;
    target.mTvName = null;
    target.mImgHeader = null;
    target.mTvCommentNum = null;
    target.mLlMoreComment = null;
    target.mTvHint = null;

    // Each stored view has its listener detached, including the checkbox's checked-change
    // listener, because the anonymous listeners capture target and would otherwise keep it
    // reachable from the views.
    mLlTvHintView.setOnClickListener(null);
    mLlTvHintView = null;
    mActionCancelView.setOnClickListener(null);
    mActionCancelView = null;
    mActionSendView.setOnClickListener(null);
    mActionSendView = null;
    mActionFavorView.setOnClickListener(null);
    mActionFavorView = null;
    mActionPraiseView.setOnClickListener(null);
    mActionPraiseView = null;
    mActionFollowView.setOnClickListener(null);
    mActionFollowView = null;
    ((CompoundButton) mBoxFollowView).setOnCheckedChangeListener(null);
    mBoxFollowView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
