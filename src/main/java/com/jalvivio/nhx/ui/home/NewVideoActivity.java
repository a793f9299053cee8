/*
 * Shows one video with its author, reviews and goods lists, and lets the user follow the author,
 * praise, collect, comment, add goods to the cart and share. initData reads a SearchResult,
 * CategoryItem or Articles from the intent extras into one of three fields and asks
 * DetailsPresenter for details, reviews, related goods and more goods. The presenter answers
 * through the HomeDetailView callbacks, which fill the recycler views and set the checked states
 * of the action views. Every user action first passes checkLogin. Each action is routed to
 * whichever of searchResult, categoryItem and articles is non-null. Sharing asks for runtime
 * permissions on API 23 and up, then opens a share board built by the matching initShare overload.
 */
package com.jalvivio.nhx.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.VideoCommentListAdapter;
import com.jalvivio.nhx.adapter.VideoFooterGoodsAdapter;
import com.jalvivio.nhx.adapter.VideoGoodsNormalAdapter;
import com.jalvivio.nhx.adapter.VideoMoreGoodsAllAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.Articles;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.OnItemFooterClickListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.ui.home.view.MoreCommentListActivity;
import com.jalvivio.nhx.ui.home.view.MyCommonVideoView;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.CustomToast;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;
import com.jalvivio.nhx.widgets.video.CommonVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements OnItemClickListener for clicks in the related-goods list and
 * OnItemFooterClickListener for clicks in the two-column more-goods grid.
 */
public class NewVideoActivity extends BaseMvpActivity<DetailsPresenter> implements OnItemClickListener, OnItemFooterClickListener, HomeContract.HomeDetailView {

    private static final String TAG = "NewVideoActivity";
    /**
     * Holds the orientation last reported to onConfigurationChanged: true after a landscape
     * change, false after any other.
     */
    private boolean isLandscape = false;
    private String title;
    @BindView(R.id.video)
    MyCommonVideoView mVideo;
    @BindView(R.id.video_content)
    CommonVideoView mVideoContent;
    @BindView(R.id.img_header)
    FrescoImageView mImgHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title_header)
    TextView mTvTitleHeader;
    @BindView(R.id.recyclerView)
    CommRecyclerView mRecyclerView;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_hint_two)
    TextView mTvHintTwo;
    @BindView(R.id.recyclerView_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.recyclerView_goods_more)
    RecyclerView mRecyclerViewGoodsMore;
    @BindView(R.id.action_send)
    TextView mActionSend;
    @BindView(R.id.action_cancel)
    TextView mActionCancel;
    /**
     * Draft comment text: it is cleared by cancelClick and by sendCommentSuccess, and kept when a
     * send fails.
     */
    @BindView(R.id.write_comment_layout)
    EditText mWriteCommentLayout;
    /**
     * Comment input bar: hidden in initViews, shown by tapping tv_hint, hidden again on cancel,
     * send success or send failure.
     */
    @BindView(R.id.comment_tool_bar)
    LinearLayout mCommentToolBar;
    @BindView(R.id.emptylayout)
    LinearLayout mEmptylayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Follow checkbox: the code changes it only through setBoxFollowChecked, so that
     * onBoxFollowClick can tell code changes from user taps.
     */
    @BindView(R.id.box_follow)
    CheckBox mBoxFollow;
    @BindView(R.id.recyclerView_all_goods)
    RecyclerView mRecyclerViewAllGoods;
    @BindView(R.id.rl_all_goodds_title)
    RelativeLayout mRlAllGooddsTitle;
    @BindView(R.id.ll_more_comment)
    LinearLayout mLlMoreComment;
    @BindView(R.id.ll_tv_hint)
    LinearLayout mLlTvHint;
    /**
     * The three checked views below mirror server state: the click handlers read them to pick a
     * request, and only the success callbacks change them.
     */
    @BindView(R.id.action_follow)
    CheckedTextView mActionFollow;
    @BindView(R.id.action_praise)
    CheckedTextView mActionPraise;
    @BindView(R.id.action_favor)
    CheckedTextView mActionFavor;


    /**
     * Assigned by the CustomShareListener constructor, which holds this activity weakly.
     */
    private WeakReference mActivity;
    /**
     * Built on the first AskForPermission call and reused on later calls.
     */
    private SelectDialog mDialog;
    /**
     * Goods adapter for mRecyclerView; its clicks go to onItemClick.
     */
    private VideoGoodsNormalAdapter adapter;
    /**
     * Set from the "item" extra when neither "articles_item" nor "CategoryItem" is present.
     */
    private SearchResult searchResult;
    /**
     * Passed as the callback to every share started from the share board.
     */
    private CustomShareListener mShareListener;
    /**
     * Replaced by each initShare call and stays null until startShare finds an item, so when more
     * than one item field is set, the last overload called wins.
     */
    private ShareAction mShareAction;
    private VideoGoodsNormalAdapter mAdapter;

    private boolean isFollow = false;
    /**
     * True only while setBoxFollowChecked is running, which makes onBoxFollowClick return without
     * sending a request.
     */
    private boolean mUpdatingFollowBox = false;
    /**
     * Cached user, or null. initData needs it to fetch followers, so initViews must run first.
     */
    private UserDetailEntity userInfo;
    private List<RelationGoodEntity> mRelationGoodEntity;
    private VideoMoreGoodsAllAdapter mMoreGoodsAdapter;
    private List<Products> mProducts;
    private VideoFooterGoodsAdapter mVideoFooterGoodsAdapter;
    private List<Reviews> mReviews;
    private CategoryItem categoryItem;
    private String item;
    private Articles articles;
    /**
     * Holds the first three reviews as a subList view over the full list, so it changes if that
     * list changes.
     */
    private List<Reviews> newReviews;


    /**
     * Supplies the presenter that answers through the HomeDetailView callbacks in this class.
     */
    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_new_video_home_layout;
    }

    /**
     * Prepares views and listeners. It also loads userInfo, which initData reads.
     */
    @Override
    public void initViews() {
        super.initViews();
        mCommentToolBar.setVisibility(View.GONE);
        userInfo = UserHelper.getUserInfo(this);
        mAdapter = new VideoGoodsNormalAdapter(this);
        adapter = new VideoGoodsNormalAdapter(this);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Player height is one third of the screen height, so a 1920-pixel-tall screen gives a
        // 640-pixel player with integer division.
        mVideo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(this) / 3));
        mVideo.setOnFinishListener(new MyCommonVideoView.OnFinishListener() {
            @Override
            public void setFinish() {
                finish();
            }
        });
        mVideo.setOnShareListener(new MyCommonVideoView.OnShareListener() {
            @Override
            public void setShare() {
                // On API 23 and up the share waits for onRequestPermissionsResult with request
                // code 123; on older versions it opens at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked in
                    // onRequestPermissionsResult, so it must stay first in this array.
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(NewVideoActivity.this, mPermissionList, 123);
                } else {
                    startShare();
                }

            }
        });
        // Created once and shared by every share started from this screen.
        mShareListener = new CustomShareListener(this);

    }


    @Override
    public void initData() {
        // Requested only when a cached user exists; getFollowersSuccess ignores the reply.
        if (userInfo != null) {
            mPresenter.getFollowers(userInfo.user_id);
        }
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // With a "url" extra none of the three item fields is set, so nothing below loads.
            if (!extras.containsKey("url")) {
                // The keys are checked in order "articles_item", "CategoryItem", then "item", so
                // initData sets at most one item field.
                if (extras.containsKey("articles_item")) {
                    articles = (Articles) extras.getSerializable("articles_item");
                    mPresenter.getRelativeGoods(articles.id);
                    // These request arguments are the same constants in all three branches and are
                    // passed through as they are.
                    mPresenter.getMoreGoodsList(4L, 1);
                    // A NumberFormatException from these two calls is caught and ignored, so
                    // initData goes on running.
                    try {
                        mPresenter.getReviewsList(articles.id, 1);
                        mPresenter.getArticleShowDetails(articles.id);

                    } catch (NumberFormatException e) {
                    }
                } else if (extras.containsKey("CategoryItem")) {
                    categoryItem = (CategoryItem) extras.getSerializable("CategoryItem");
                } else {
                    item = "item";
                    // If the "item" key is missing, getSerializable returns null, searchResult
                    // stays null and the block below is skipped.
                    searchResult = (SearchResult) extras.getSerializable("item");
                }

            }
        }


        // Each block asks for details, which set the checked states, then reviews, related goods
        // and more goods. It then loads the video and the header at once; the replies arrive later
        // through the callbacks.
        if (searchResult != null) {
            mPresenter.getArticleShowDetails(searchResult.id);
            mPresenter.getReviewsList(searchResult.id, 1);
            mPresenter.getRelativeGoods(searchResult.id);
            mPresenter.getMoreGoodsList(4L, 1);
            initVideoView(searchResult);
            initUI(searchResult);

        }

        if (categoryItem != null) {
            mPresenter.getArticleShowDetails(categoryItem.id);
            mPresenter.getReviewsList(categoryItem.id, 1);
            mPresenter.getRelativeGoods(categoryItem.id);
            mPresenter.getMoreGoodsList(4L, 1);
            initVideoViewCategoryItem(categoryItem);
            initUICategoryItem(categoryItem);
        }
        if (articles != null) {
            mPresenter.getArticleShowDetails(articles.id);
            mPresenter.getReviewsList(articles.id, 1);
            mPresenter.getRelativeGoods(articles.id);
            mPresenter.getMoreGoodsList(4L, 1);
            initArticlesVideoView(articles);
            initArticlesUI(articles);

        }
    }

    /**
     * 详情内容
     *
     * @param item
     */
    private void initUICategoryItem(CategoryItem item) {
        if (item.title != null) {
            mTvTitleHeader.setText(item.title);
        }
        mImgHeader.setImageURI(item.user.avatar_small);
        if (item.user.nickname != null) {
            mTvName.setText(item.user.nickname);
        } else {
            mTvName.setText(item.user.username);
        }
    }

    /**
     * 加载视频
     */
    private void initVideoViewCategoryItem(CategoryItem item) {
        if (item.media_info != null) {
            Uri uri = Uri.parse(item.media_info.url);
            mVideo.setVideoUri(uri);
        }
    }

    /**
     * 详情内容
     *
     * @param articles
     */
    private void initArticlesUI(Articles articles) {
        if (articles.title != null) {
            mTvTitleHeader.setText(articles.title);
        }
        mImgHeader.setImageURI(articles.user.avatar_small);
        if (articles.user.nickname != null) {
            mTvName.setText(articles.user.nickname);
        } else {
            mTvName.setText(articles.user.username);
        }
    }

    /**
     * 加载视频
     */
    private void initArticlesVideoView(Articles articles) {
        if (articles.media_info != null) {
            Uri uri = Uri.parse(articles.media_info.url);
            mVideo.setVideoUri(uri);
        }
    }

    /**
     * 详情内容
     *
     * @param result
     */
    private void initUI(SearchResult result) {
        if (result.title != null) {
            mTvTitleHeader.setText(result.title);
        }
        mImgHeader.setImageURI(result.user.avatar_small);
        if (result.user.nickname != null) {
            mTvName.setText(result.user.nickname);
        } else {
            mTvName.setText(result.user.username);

        }

    }

    /**
     * Called from getReviewsListSuccess with a non-empty list. A non-empty list hides tv_hint and
     * shows tv_hint_two.
     */
    private void initComment(final List<Reviews> reviews) {
        if (reviews.size() == 0) {
            mLlMoreComment.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.GONE);
            mTvHintTwo.setVisibility(View.VISIBLE);
        }
        // Each call replaces this listener, so the list from the latest reviews reply decides the
        // result. Only more than three reviews opens MoreCommentListActivity; otherwise the tap
        // shows a toast.
        mLlMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reviews.size() > 3) {
                    // The id is sent as a String under "id", and one screen opens for each
                    // non-null item field.
                    if (searchResult != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(searchResult.id));
                        startActivity(MoreCommentListActivity.class, bundle);
                    }
                    if (categoryItem != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(categoryItem.id));
                        startActivity(MoreCommentListActivity.class, bundle);
                    }
                    if (articles != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(articles.id));
                        startActivity(MoreCommentListActivity.class, bundle);
                    }

                } else {
                    showToast("没有更多了");
                }
            }
        });
        // One-column grid with auto-measure on and nested scrolling off, so the list takes its
        // height from its content and does not scroll by itself.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        manager.setAutoMeasureEnabled(true);
        // 设置RecyclerView 布局
        mRecyclerViewComment.setLayoutManager(manager);
        mRecyclerViewComment.setHasFixedSize(false);
        mRecyclerViewComment.setNestedScrollingEnabled(false);
        // 设置Adapter

        if (reviews.size() > 3) {
            mTvCommentNum.setText("" + reviews.size());
            newReviews = reviews;
            newReviews = reviews.subList(0, 3);
            VideoCommentListAdapter adapter1 = new VideoCommentListAdapter(this, newReviews);
            mRecyclerViewComment.setAdapter(adapter1);
        } else {
            mTvCommentNum.setText("" + reviews.size());
            VideoCommentListAdapter adapter1 = new VideoCommentListAdapter(this, reviews);
            mRecyclerViewComment.setAdapter(adapter1);
        }


    }

    /**
     * A new adapter is built on every reply, in a one-column grid; its taps reach onItemClick.
     */
    private void initMoreGoods(List<RelationGoodEntity> result) {
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        manager.setAutoMeasureEnabled(true);
        // 设置RecyclerView 布局
        mRecyclerViewAllGoods.setLayoutManager(manager);
        mRecyclerViewAllGoods.setHasFixedSize(false);
        mRecyclerViewAllGoods.setNestedScrollingEnabled(false);
        // 设置Adapter
        mMoreGoodsAdapter = new VideoMoreGoodsAllAdapter<RelationGoodEntity>(NewVideoActivity.this, result);
        mMoreGoodsAdapter.setItemClickListener(this);
        mRecyclerViewAllGoods.setAdapter(mMoreGoodsAdapter);
    }

    /**
     * Builds a two-column grid of products; its taps reach onItemFooterClick.
     */
    private void intFooter(List<Products> result) {
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        manager.setAutoMeasureEnabled(true);
        // 设置RecyclerView 布局
        mRecyclerViewGoodsMore.setLayoutManager(manager);
        mRecyclerViewGoodsMore.setHasFixedSize(false);
        mRecyclerViewGoodsMore.setNestedScrollingEnabled(false);
        // 设置Adapter
        mVideoFooterGoodsAdapter = new VideoFooterGoodsAdapter<Products>(this, result);
        mVideoFooterGoodsAdapter.setItemFooterClickListener(this);
        mRecyclerViewGoodsMore.setAdapter(mVideoFooterGoodsAdapter);

    }

    /**
     * 加载视频
     */
    private void initVideoView(SearchResult result) {
        if (result.media_info != null) {
            Uri uri = Uri.parse(result.media_info.url);
            mVideo.setVideoUri(uri);
        }
    }

    @Override
    public void onItemClick(int pos) {
        if (mMoreGoodsAdapter != null) {
            if (checkLogin()) {
                RelationGoodEntity item = (RelationGoodEntity) mMoreGoodsAdapter.getItem(pos);
                mPresenter.addShopCart(item.goods_id, 1, "video");
            }
        }

    }


    @Override
    public void onItemFooterClick(int pos) {
        if (mVideoFooterGoodsAdapter != null) {
            if (checkLogin()) {
                Products item = (Products) mVideoFooterGoodsAdapter.getItem(pos);
                mPresenter.addShopCart(item.id, 1, "video");
            }
        }
    }

    @Override
    public void addCartSuccess() {
        CustomToast.showToast(this, getString(R.string.shop_cart_toast));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoContent.setFullScreen(title);
            isLandscape = true;
        } else {//portrait 竖屏
            mVideoContent.setNormalScreen();
            isLandscape = false;
        }
    }

    @Override
    public void onBackPressed() {
        //如果是全屏的时候先退出全屏
        if (mVideo.isFullScreen()) {
            mVideo.setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards a player that was never bound before suspend is called.
        if (mVideo != null) {
            mVideo.suspend();
        }
    }

    @OnClick(R.id.action_send)
    public void sendClick() {
        String content = mWriteCommentLayout.getText().toString();
        if (searchResult != null) {
            if (checkLogin()) {
                if (content.isEmpty()) {
                    showToast("评价内容不能为空哦！");
                } else {
                    hideSoftKeyBoard(mWriteCommentLayout);
                    mPresenter.sendComment(searchResult.id, 1, content, 1);
                    // The input is cleared in sendCommentSuccess, so a failed send keeps the text.
                }
            }
        }

        if (categoryItem != null) {
            if (checkLogin()) {
                if (content.isEmpty()) {
                    showToast("评价内容不能为空哦！");
                } else {
                    hideSoftKeyBoard(mWriteCommentLayout);
                    mPresenter.sendComment(categoryItem.id, 1, content, 1);
                }
            }
        }

        if (articles != null) {
            if (checkLogin()) {
                if (content.isEmpty()) {
                    showToast("评价内容不能为空哦！");
                } else {
                    hideSoftKeyBoard(mWriteCommentLayout);
                    mPresenter.sendComment(articles.id, 1, content, 1);
                }
            }
        }

    }

    @OnClick(R.id.action_cancel)
    public void cancelClick() {
        mWriteCommentLayout.setText("");
        mCommentToolBar.setVisibility(View.GONE);
        hideSoftKeyBoard(mWriteCommentLayout);
    }

    @OnClick(R.id.tv_hint)
    public void mTvHintClick() {
        mCommentToolBar.setVisibility(View.VISIBLE);
        showSoftKeyBoard(mWriteCommentLayout);

    }

    /**
     * Butter Knife binds this to the checked-change listener, so it runs on every change of
     * mBoxFollow's state. Changes made through setBoxFollowChecked are ignored; every other
     * change sends a follow or unFollow request.
     */
    @OnCheckedChanged(R.id.box_follow)
    public void onBoxFollowClick() {
        // Returning here stops follow and unfollow callbacks, which update the box in code, from
        // sending a second request.
        if (mUpdatingFollowBox) {
            return;
        }
        // If the user is not logged in, the login screen opens and the box keeps the state the
        // user just gave it.
        if (checkLogin()) {
            if (searchResult != null) {
                if (mBoxFollow.isChecked()) {
                    mPresenter.follow(searchResult.user.id);
                } else {
                    mPresenter.unFollow(searchResult.user.id);
                }
            }
            if (categoryItem != null) {
                if (mBoxFollow.isChecked()) {
                    mPresenter.follow(categoryItem.user.id);
                } else {
                    mPresenter.unFollow(categoryItem.user.id);
                }
            }

            if (articles != null) {
                if (mBoxFollow.isChecked()) {
                    mPresenter.follow(articles.user.id);
                } else {
                    mPresenter.unFollow(articles.user.id);
                }
            }

        }
    }

    @OnClick(R.id.action_follow)
    public void onFollowClick() {
        if (checkLogin()) {
            if (searchResult != null) {
                if (!mActionFollow.isChecked()) {
                    mPresenter.follow(searchResult.user.id);
                } else {
                    mPresenter.unFollow(searchResult.user.id);
                }
            }
            if (categoryItem != null) {
                if (!mActionFollow.isChecked()) {
                    mPresenter.follow(categoryItem.user.id);
                } else {
                    mPresenter.unFollow(categoryItem.user.id);
                }
            }

            if (articles != null) {
                if (!mActionFollow.isChecked()) {
                    mPresenter.follow(articles.user.id);
                } else {
                    mPresenter.unFollow(articles.user.id);
                }
            }

        }
    }

    @OnClick(R.id.action_favor)
    public void onLikeClick() {
        if (checkLogin()) {
            if (searchResult != null) {
                if (!mActionFavor.isChecked()) {
                    mPresenter.collect(searchResult.id, searchResult.object_type);
                } else {
                    mPresenter.unCollect(searchResult.id, searchResult.object_type);
                }
            }
            if (categoryItem != null) {
                if (!mActionFavor.isChecked()) {
                    mPresenter.collect(categoryItem.id, categoryItem.object_type);
                } else {
                    mPresenter.unCollect(categoryItem.id, categoryItem.object_type);
                }
            }

            if (articles != null) {
                if (!mActionFavor.isChecked()) {
                    mPresenter.collect(articles.id, articles.object_type);
                } else {
                    mPresenter.unCollect(articles.id, articles.object_type);
                }
            }

        }
    }

    @OnClick(R.id.action_praise)
    public void onPraiseClick() {
        if (checkLogin()) {
            if (searchResult != null) {
                if (!mActionPraise.isChecked()) {
                    mPresenter.getPraise(searchResult.id);
                } else {
                    mPresenter.getUnPraise(searchResult.id);
                }
            }
            if (categoryItem != null) {
                if (!mActionPraise.isChecked()) {
                    mPresenter.getPraise(categoryItem.id);
                } else {
                    mPresenter.getUnPraise(categoryItem.id);
                }
            }

            if (articles != null) {
                if (!mActionPraise.isChecked()) {
                    mPresenter.getPraise(articles.id);
                } else {
                    mPresenter.getUnPraise(articles.id);
                }
            }

        }
    }


    /**
     * An empty token opens LoginActivity and returns false. The token from getToken must be
     * non-null, because isEmpty is called on it.
     */
    public boolean checkLogin() {
        String token = UserHelper.getToken(this);
        if (token.isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> result) {
        //获得关联商品
        if (result != null && result.size() > 0) {
            mRelationGoodEntity = result;
            initMoreGoods(result);
        } else {
            mRlAllGooddsTitle.setVisibility(View.GONE);
            mRecyclerViewAllGoods.setVisibility(View.GONE);
        }

    }


    @Override
    public void unFollowSuccess() {
        // Updates both follow controls; the box goes through setBoxFollowChecked, so no new
        // request is sent.
        setBoxFollowChecked(false);
        mActionFollow.setChecked(false);

    }

    /**
     * setChecked calls the checked-change listener on the same thread before it returns, so the
     * flag covers that call. If the box already has the given state, no callback runs.
     */
    private void setBoxFollowChecked(boolean checked) {
        mUpdatingFollowBox = true;
        mBoxFollow.setChecked(checked);
        mUpdatingFollowBox = false;
    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @Override
    public void followSuccess() {
        setBoxFollowChecked(true);
        mActionFollow.setChecked(true);
    }

    @Override
    public void getFollowersSuccess(FollowListEntity result) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> result) {

    }

    @Override
    public void getCategoryMore(Paged result) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> result) {
        //评论
        if (result != null) {
            mReviews = result;
            if (result.size() > 0) {
                initComment(result);
            }
        }
    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> result) {
        //更多商品列表
        if (result != null) {
            mProducts = result;
            intFooter(result);
        }
    }

    @Override
    public void sendCommentSuccess() {
        mCommentToolBar.setVisibility(View.GONE);
        mWriteCommentLayout.setText("");
        if (articles != null) {
            mPresenter.getReviewsList(articles.id, 1);
        }
        if (categoryItem != null) {
            mPresenter.getReviewsList(categoryItem.id, 1);
        }
        if (searchResult != null) {
            mPresenter.getReviewsList(searchResult.id, 1);
        }

    }

    @Override
    public void sendCommentFail(String message) {
        // Concatenating with an empty string turns a null message into "null". The bar is hidden,
        // but the draft stays in the field.
        showToast("" + message);
        mCommentToolBar.setVisibility(View.GONE);

    }

    @Override
    public void collectSuccess() {
        mActionFavor.setChecked(true);
    }

    @Override
    public void unCollectSuccess() {
        mActionFavor.setChecked(false);
    }

    @Override
    public void getPraiseSuccess() {

        mActionPraise.setChecked(true);
    }

    @Override
    public void getUnPraiseSuccess() {

        mActionPraise.setChecked(false);

    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult result) {
        if (result != null) {
            // Only the value 1 counts as set; any other value unchecks the view. Setting
            // mBoxFollow here sends no follow request.
            mActionPraise.setChecked(result.is_praise == 1);
            mActionFavor.setChecked(result.is_collection == 1);
            mActionFollow.setChecked(result.is_follow == 1);
            setBoxFollowChecked(result.is_follow == 1);
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String string) {

    }

    /**
     * Loading and failure reports from the presenter are ignored on this screen.
     */
    @Override
    public void showFail(String message) {

    }

    /**
     * 分享回调
     */
    private class CustomShareListener implements UMShareListener {
        private CustomShareListener(NewVideoActivity activity) {
            // Stores the given activity weakly in the outer mActivity field.
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            if (!share_media.name().equals("WEIXIN_FAVORITE")) {
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR && share_media != SHARE_MEDIA.FOURSQUARE
                        && share_media != SHARE_MEDIA.TUMBLR && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST
                        && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                    if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        showToast("朋友圈分享成功啦！");
                    }
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        showToast("微信分享成功啦！");
                    }
                    if (share_media == SHARE_MEDIA.QQ) {
                        showToast("QQ分享成功啦！");
                    }
                    if (share_media == SHARE_MEDIA.SINA) {
                        showToast("新浪微博分享成功啦！");
                    }

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e(TAG, "onError: " + share_media);
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST
                    && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    showToast("朋友圈分享失败啦！");
                }
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    showToast("微信分享失败啦！");
                }
                if (share_media == SHARE_MEDIA.QQ) {
                    showToast("QQ分享失败啦！");
                }
                if (share_media == SHARE_MEDIA.SINA) {
                    showToast("新浪微博分享失败啦！");
                }

                if (throwable != null) {
                    Log.d("throw", "throw:" + throwable.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e(TAG, "onCancel: " + share_media);
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showToast("朋友圈分享取消啦！");
            }
            if (share_media == SHARE_MEDIA.WEIXIN) {
                showToast("微信分享取消啦！");
            }
            if (share_media == SHARE_MEDIA.QQ) {
                showToast("QQ分享取消啦！");
            }
            if (share_media == SHARE_MEDIA.SINA) {
                showToast("新浪微博分享取消啦！");
            }

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }

    private void initShare(SearchResult result) {
        // Shows four platforms. A tap builds a web share of the video URL with the title as both
        // title and description and the launcher icon as thumbnail, then shares it through a new
        // ShareAction.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Reads the field at tap time, not the parameter, so searchResult must
                        // still be non-null when a platform is chosen.
                        // A null media_info skips the share, as initVideoView skips loading.
                        if (searchResult.media_info == null) {
                            return;
                        }
                        UMWeb web = new UMWeb(searchResult.media_info.url);
                        web.setTitle(searchResult.title);
                        web.setDescription(searchResult.title);
                        web.setThumb(new UMImage(NewVideoActivity.this, R.mipmap.ic_launcher));
                        new ShareAction(NewVideoActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123, from the share listener, is handled. An empty grantResults array
        // does nothing, and only the first result, the storage permission, decides whether to
        // share or show the settings dialog.
        switch (requestCode) {
            case 123:
                if (grantResults.length >= 1) {
                    int writeResult = grantResults[0];
                    boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                    if (writeGranted) {
                        //如果读写内存权限同意，则直接跳转分享
                        startShare();
                    } else {
                        //未授予读写内存权限，弹dialog提示用户去设置界面打开权限
                        AskForPermission();
                    }
                }
                break;
        }
    }

    private void startShare() {
        // Each non-null item field rebuilds mShareAction, so the last overload called decides what
        // is shared.
        if (searchResult != null) {
            initShare(searchResult);
        }

        if (categoryItem != null) {
            initShare(categoryItem);
        }

        if (articles != null) {
            initShare(articles);
        }
        // Board with its own title and cancel text and no page indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setIndicatorVisibility(false);
        config.setShareboardPostion(ShareBoardConfig.BG_SHAPE_NONE);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // With no item field set, no share action exists, and the permission dialog is shown
        // instead of a board.
        if (mShareAction == null) {
            AskForPermission();
        } else {
            mShareAction.open(config);
        }
    }

    private void initShare(Articles articles) {
        // Same board as the SearchResult overload, reading the articles field when a platform is
        // tapped.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Uses the articles field at tap time; nothing is shared when its
                        // media_info is null.
                        if (NewVideoActivity.this.articles.media_info == null) {
                            return;
                        }
                        UMWeb web = new UMWeb(NewVideoActivity.this.articles.media_info.url);
                        web.setTitle(NewVideoActivity.this.articles.title);
                        web.setDescription(NewVideoActivity.this.articles.title);
                        web.setThumb(new UMImage(NewVideoActivity.this, R.mipmap.ic_launcher));
                        new ShareAction(NewVideoActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });
    }

    private void initShare(CategoryItem item) {
        // Same board as the SearchResult overload, reading the categoryItem field when a platform
        // is tapped.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Uses the categoryItem field at tap time; nothing is shared when its
                        // media_info is null.
                        if (categoryItem.media_info == null) {
                            return;
                        }
                        UMWeb web = new UMWeb(categoryItem.media_info.url);
                        web.setTitle(categoryItem.title);
                        web.setDescription(categoryItem.title);
                        web.setThumb(new UMImage(NewVideoActivity.this, R.mipmap.ic_launcher));
                        new ShareAction(NewVideoActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });
    }

    private void AskForPermission() {
        // The dialog cannot be cancelled by back or an outside touch, so the left button is the
        // only way to close it.
        if (mDialog == null) {
            mDialog = new SelectDialog(this, true);
            mDialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    mDialog.dismiss();
                }

                @Override
                public void rightClick() {
                    // Opens this app's system details screen, where permissions can be granted;
                    // the dialog is not dismissed here.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
            mDialog.setLeftAndRightText("取消", "设置");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setTitle("当前应用缺少“存储的权限”,请去设置界面打开");
        }
        mDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


}
