/*
 * Shows an article web page in an embedded WebView with a like count, a short comment list, a
 * comment box, favourite and praise toggles and a share board. initViews reads the intent extras,
 * asks the presenter for article details, praise count and the first page of reviews, sets up the
 * WebView and loads the URL. Presenter callbacks then update the toggles and the comment list.
 * Whether the comment section shows is decided jointly by the WebView progress callback and
 * getReviewsListSuccess, which both use the progress bar's visibility as the page-loaded signal.
 * Sharing passes through a runtime permission request and the share board, and results are
 * reported to CustomShareListener.
 */
package com.jalvivio.nhx.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.CommentAdapter;
import com.jalvivio.nhx.adapter.WebViewCommentMoreAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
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
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.ui.home.view.MoreCommentListActivity;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.utils.WebUrlInterceptor;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for DetailsPresenter. Of the HomeDetailView callbacks, only article details,
 * reviews, comment, collect and praise results change the screen; the others are empty bodies.
 */
public class WebCommentDetailActivity extends BaseMvpActivity<DetailsPresenter> implements OnItemClickListener, HomeContract.HomeDetailView {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pb_web)
    ProgressBar mPbWeb;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_title_comment)
    TextView mTvTitleComment;
    @BindView(R.id.recyclerView)
    CommRecyclerView mRecyclerView;
    @BindView(R.id.tv_write_comment_layout)
    TextView mTvWriteCommentLayout;
    @BindView(R.id.tool_bar)
    LinearLayout mToolBar;
    @BindView(R.id.action_favor)
    CheckedTextView mActionFavor;
    @BindView(R.id.action_view_comment)
    CheckedTextView mActionViewComment;
    @BindView(R.id.action_repost)
    ImageView mActionRepost;
    @BindView(R.id.action_view_up)
    ImageView mActionViewUp;
    @BindView(R.id.action_cancel)
    TextView mActionCancel;
    @BindView(R.id.action_send)
    TextView mActionSend;
    @BindView(R.id.write_comment_layout)
    EditText mWriteCommentLayout;
    @BindView(R.id.comment_tool_bar)
    LinearLayout mCommentToolBar;
    @BindView(R.id.action_commont_layout)
    RelativeLayout mActionCommontLayout;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.line_title_white)
    View mLineTitleWhite;
    @BindView(R.id.recyclerView_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.tv_footer_comment)
    TextView mTvFooterComment;
    @BindView(R.id.emptylayout)
    RelativeLayout mEmptylayout;
    @BindView(R.id.ll_subscribe_btn_layout)
    LinearLayout mLlSubscribeBtnLayout;
    @BindView(R.id.subscribe_btn_layout)
    RelativeLayout mSubscribeBtnLayout;
    @BindView(R.id.view_comment_layout)
    LinearLayout mViewCommentLayout;
    /**
     * Read from the "item" extra only when the extras carry no "url" key.
     */
    private CategoryItem categoryItem;
    private WebViewCommentMoreAdapter mWebViewCommentMoreAdapter;


    private UserDetailEntity userInfo;


    private String url;

    /**
     * Like count parsed from the "praise" extra and shown when the page opens; onPraiseClick
     * recomputes the shown number from the praise string, not from this field.
     */
    private long mPraise;
    private CommentAdapter adapter;


    /**
     * Full review list from the last successful load. The WebView progress callback reads it to
     * choose between the comment list and the subscribe layout, and it stays null until reviews
     * arrive.
     */
    private List<Reviews> mReviewItemList;
    /**
     * When more than three reviews are loaded, holds the first three as a subList view of the
     * loaded list.
     */
    private List<Reviews> newReviews;
    private String id;
    private String title;
    private String is_praise = "-1";
    private String is_collection = "-1";
    private String praise;
    private String object_type;



    private static final String TAG = "WebCommentDetailActivity";

    private ShareAction mShareAction;
    private CustomShareListener mShareListener;
    /**
     * Set by CustomShareListener's constructor to a weak reference to this activity.
     */
    private WeakReference mActivity;
    private SelectDialog dialog;
    /**
     * The server's praise flag for this user, taken from the article details. It stays -1 until
     * they arrive, and onPraiseClick treats any value other than 1 as not yet praised.
     */
    private int mIsPraise = -1;

    /**
     * 创建详情页的 Presenter
     */
    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    /**
     * 加载布局文件
     */
    @Override
    protected int createLayout() {
        return R.layout.activity_all_webview_layout;
    }

    /**
     * 初始化页面
     */
    @Override
    public void initViews() {
        super.initViews();
        // Followers are requested only for a logged-in user; the success callback for them does
        // nothing in this class.
        userInfo = UserHelper.getUserInfo(this);
        if (userInfo != null) {
            mPresenter.getFollowers(userInfo.user_id);
        }

        Intent intent = getIntent();


        // Each extra may be null. Later handlers parse id with Long.parseLong, so they need it to
        // be a numeric string.
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        object_type = intent.getStringExtra("object_type");
        title = intent.getStringExtra("title");
        is_praise = intent.getStringExtra("is_praise");
        praise = intent.getStringExtra("praise");
        // A missing "praise" extra leaves the like count as laid out; a present one must be
        // numeric or parsing throws here.
        if (praise != null) {
            mPraise = Long.parseLong(praise);
            mTvLikeNum.setText(mPraise + "");
        }
        is_collection = intent.getStringExtra("is_collection");


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The three presenter requests run only when the extras contain "url" and id parses as
            // a number. A non-numeric id is caught and skips all three, but the page below still
            // loads.
            if (bundle.containsKey("url")) {

                try {
                    if (id != null) {
                        mPresenter.getArticleShowDetails(Long.parseLong(id));
                        mPresenter.getPraiseCount(Long.parseLong(id));
                        mPresenter.getReviewsList(Long.parseLong(id), 1);

                    }
                } catch (NumberFormatException e) {

                }

            } else {
                categoryItem = (CategoryItem) bundle.getSerializable("item");
            }
        }

        // The listener is kept in a field so that every share started from the board reports to
        // the same callbacks.
        mShareListener = new CustomShareListener(this);


        /** 设置下划线 **/

        mTvFooterComment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /** 抗锯齿 **/
        mTvFooterComment.getPaint().setAntiAlias(true);

        WebSettings webSettings = mWebview.getSettings();
        // Wide viewport together with overview mode scales the page to the screen width.
        webSettings.setUseWideViewPort(true);
        // 告诉WebView启用JavaScript执行。默认的是false。
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Passing false lets the WebView fetch images over the network while the page loads.
        webSettings.setBlockNetworkImage(false);

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links whose URL contains "_appbiz" are handed to WebUrlInterceptor with this
                // activity. Every other link is loaded in this same WebView. Both branches return
                // true, so the WebView never handles the navigation on its own.
                if (url.contains("_appbiz")) {
                    WebUrlInterceptor.dispatch(WebCommentDetailActivity.this, url);
                    return true;
                } else {
                    webView.loadUrl(url);
                    return true;
                }

            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {

            @SuppressLint("LongLogTag")
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The null check covers progress callbacks that arrive when the bound progress bar
                // is absent.
                if (mPbWeb != null) {
                    mPbWeb.setProgress(newProgress);

                    // Reaching 100 marks the page as loaded: hiding the progress bar is the flag
                    // that getReviewsListSuccess checks. If reviews have already arrived, the list
                    // and its title appear, and the footer link appears only for more than three.
                    // Otherwise the subscribe layout shows. Example: 2 reviews loaded first gives
                    // a visible list and title with a hidden footer.
                    if (newProgress == 100) {
                        mPbWeb.setVisibility(View.GONE);
                        mLineTitleWhite.setVisibility(View.VISIBLE);
                        if (mReviewItemList != null && mReviewItemList.size() > 0) {
                            mRecyclerView.getHeaderSize();
                            mRecyclerViewComment.setVisibility(View.VISIBLE);

                            mTvTitleComment.setVisibility(View.VISIBLE);

                        } else {
                            mTvTitleComment.setVisibility(View.GONE);
                            mRecyclerViewComment.setVisibility(View.GONE);
                            mLlSubscribeBtnLayout.setVisibility(View.VISIBLE);

                        }

                        if (mReviewItemList != null && mReviewItemList.size() > 3) {
                            mTvFooterComment.setVisibility(View.VISIBLE);

                        } else {
                            mTvFooterComment.setVisibility(View.GONE);

                        }

                    }
                }

                // Runs after the visibility updates so the base client still sees every progress
                // step.
                super.onProgressChanged(view, newProgress);
            }

        });

        // Loads whatever "url" extra was passed, whether or not the presenter requests above were
        // made.
        mWebview.loadUrl(url);
    }

    /**
     * 列表里点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(final int position) {

    }


    /**
     * 页面显示加载
     */
    @Override
    public void showLoading(String msg) {

    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 请求失败
     */
    @Override
    public void showFail(String msg) {

    }

    /**
     * 添加购物车成功后
     */
    @Override
    public void addCartSuccess() {

    }

    /**
     * 关注成功后
     */
    @Override
    public void followSuccess() {

    }

    /**
     * 取消关注成功后
     */
    @Override
    public void unFollowSuccess() {

    }

    /**
     * 获取点赞数量成功后
     */
    @Override
    public void getPraiseCountSuccess() {

    }

    /**
     * 获取更多分类数据后
     *
     * @param paged
     */
    @Override
    public void getCategoryMore(Paged paged) {

    }

    /**
     * 获取文章详情成功后
     */
    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult result) {
        // A null result leaves both toggles and mIsPraise unchanged. mActionViewComment carries
        // the praise state and mActionFavor carries the collection state; in each case only 1
        // counts as set.
        if (result != null) {
            mIsPraise = result.is_praise;
            mActionViewComment.setChecked(result.is_praise == 1);
            mActionFavor.setChecked(result.is_collection == 1);
        }
    }

    /**
     * 获取了搜索列表成功后
     *
     * @param result
     */
    @Override
    public void getVideoSearchListSuccess(List<SearchResult> result) {

    }

    /**
     * 获取关注列表成功后
     */
    @Override
    public void getFollowersSuccess(final FollowListEntity item) {

    }

    /**
     * 评论 发表成功后
     */
    @Override
    public void sendCommentSuccess() {
        // Clearing the input and reloading page 1 happen only here, after the server accepts the
        // comment. getReviewsListSuccess then rebuilds the adapter. id is non-null here because
        // onsendClicked sends only when it has one.
        showToast("评论成功");
        mWriteCommentLayout.setText("");
        mPresenter.getReviewsList(Long.parseLong(id), 1);
        mRecyclerViewComment.setVisibility(View.VISIBLE);

    }

    /**
     * 评论评价 发表失败后
     */
    @Override
    public void sendCommentFail(String msg) {
        showToast("" + msg);
    }

    /**
     * 收藏成功后
     */
    @Override
    public void collectSuccess() {
        // The favourite box changes only once the server confirms. onLikeClick reads this checked
        // state to pick between collect and unCollect.
        mActionFavor.setChecked(true);

    }

    /**
     * 取消收藏成功后
     */
    @Override
    public void unCollectSuccess() {
        mActionFavor.setChecked(false);

    }

    /**
     * 获取更多商品
     *
     * @param result
     */
    @Override
    public void getMoreGoodsListSuccess(List<Products> result) {

    }

    /**
     * 点赞
     */
    @Override
    public void getPraiseSuccess() {
        // The praise box is checked only on server success, while onPraiseClick has already
        // updated the count text before the request.
        mActionViewComment.setChecked(true);


    }

    /**
     * 取消点赞
     */
    @Override
    public void getUnPraiseSuccess() {
        // Unchecking here makes the next tap on the praise box send getPraise again.
        mActionViewComment.setChecked(false);
    }

    /**
     * 拿到评论数据后
     *
     * @param result
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getReviewsListSuccess(List<Reviews> result) {
        Log.e(TAG, "getReviewsListSuccess: " + (result == null ? 0 : result.size()));
        if (result != null) {
            mReviewItemList = result;
            mLlSubscribeBtnLayout.setVisibility(View.GONE);
            // Before the page has loaded, the footer link is hidden here and onProgressChanged
            // reaching 100 decides. After that, the list, title and footer follow this result.
            boolean pageLoaded = mPbWeb.getVisibility() == View.GONE;
            mTvFooterComment.setVisibility(pageLoaded && result.size() > 3 ? View.VISIBLE : View.GONE);
            if (pageLoaded && result.size() > 0) {
                mRecyclerViewComment.setVisibility(View.VISIBLE);
                mTvTitleComment.setVisibility(View.VISIBLE);
            }
            // A new layout manager and a new adapter are created on every call and replace the
            // previous ones, so a reload after commenting starts from fresh state.
            final FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 1);
            layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(false);
            mRecyclerViewComment.setLayoutManager(layoutManager);
            mRecyclerViewComment.setHasFixedSize(false);
            mRecyclerViewComment.setNestedScrollingEnabled(false);
            // Only the first three reviews are shown inline. Example: with 5 results the adapter
            // gets the first 3, and once the page has loaded the footer link leads to the full
            // list.
            if (result.size() > 3) {
                newReviews = mReviewItemList;
                newReviews = result.subList(0, 3);
                mWebViewCommentMoreAdapter = new WebViewCommentMoreAdapter(this, newReviews);
                mRecyclerViewComment.setAdapter(mWebViewCommentMoreAdapter);
            } else {
                mWebViewCommentMoreAdapter = new WebViewCommentMoreAdapter(this, mReviewItemList);
                mRecyclerViewComment.setAdapter(mWebViewCommentMoreAdapter);
            }


            // The adapter has just been created with its list, and this call refreshes the list
            // view with that data.
            mWebViewCommentMoreAdapter.notifyDataSetChanged();

            /** 点击WebView 评论更多 **/
            mTvFooterComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(MoreCommentListActivity.class, bundle);
                    }
                }
            });
        } else {
            // A null result shows the subscribe layout and leaves any list already shown
            // untouched.
            mLlSubscribeBtnLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取商品成功后
     *
     * @param result
     */
    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> result) {

    }

    @OnClick({R.id.img_back, R.id.img_close})
    public void backClick(View view) {
        // Both buttons first hide the keyboard and restore the main toolbar in place of the
        // comment bar.
        switch (view.getId()) {
            case R.id.img_back:

                hideSoftKeyBoard(mWriteCommentLayout);
                mCommentToolBar.setVisibility(View.GONE);
                mToolBar.setVisibility(View.VISIBLE);
                break;

            case R.id.img_close:

                hideSoftKeyBoard(mWriteCommentLayout);
                mCommentToolBar.setVisibility(View.GONE);
                mToolBar.setVisibility(View.VISIBLE);
                break;
        }
        // After the switch, either button steps back in web history or closes the screen.
        goBackClick();

    }

    @Override
    public void onBackPressed() {

        // The system back key moves back through the WebView history first and finishes the
        // activity only when there is no page to go back to.
        goBackClick();

    }

    private void goBackClick() {
        // Example: after following two links inside the page, two presses go back page by page and
        // a third closes the screen.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            rightClick();
        }
    }

    @OnClick({R.id.img_close})
    public void rightClick() {
        // Also called by goBackClick when the WebView has no history left.
        finish();
    }

    @OnClick({R.id.action_repost})
    public void onshareClick() {
        // On Android 6.0 and later the share board opens only after the permission result arrives
        // in onRequestPermissionsResult, which matches request code 123. On older versions it
        // opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 及以上需要动态申请应用的权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}, 123);
        } else {
            startShare();
        }
    }

    @OnClick(R.id.action_favor)
    public void onLikeClick() {
        // A logged-out user is sent to login and nothing is requested. Otherwise the current
        // checked state picks collect or unCollect; id and object_type come from the intent
        // extras.
        if (checkLogin()) {

            if (!mActionFavor.isChecked()) {
                mPresenter.collect(Long.parseLong(id), object_type);

            } else {
                mPresenter.unCollect(Long.parseLong(id), object_type);

            }

        }
    }

    @OnClick(R.id.action_view_comment)
    public void onPraiseClick() {
        if (checkLogin()) {

            // The count text is set from the original "praise" extra before the server answers,
            // adjusted for whether the article was already praised. Example with praise "10": when
            // not praised before, checking shows 11 and unchecking shows 10. When already praised,
            // checking shows 10 and unchecking shows 9, unless praise is "0".
            if (!mActionViewComment.isChecked()) {
                if (mIsPraise == 1) {
                    mTvLikeNum.setText(Long.parseLong(praise) + "");
                } else {
                    mTvLikeNum.setText(Long.parseLong(praise) + 1 + "");
                }
                mPresenter.getPraise(Long.parseLong(id));

            } else {
                if (mIsPraise == 1) {
                    if (!praise.equals("0")) {
                        mTvLikeNum.setText(Long.parseLong(praise) - 1 + "");
                    }
                } else {
                    mTvLikeNum.setText(Long.parseLong(praise) + "");

                }
                mPresenter.getUnPraise(Long.parseLong(id));

            }
        }
    }

    @Override
    protected void onDestroy() {
        //与Activity的生命周期同步
        if (mWebview != null) {
            mWebview.destroy();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();

    }

    //判断是否登录
    public boolean checkLogin() {
        // An empty token counts as logged out: the login screen is started and the caller receives
        // false.
        if (UserHelper.getToken(this).isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }


    @OnClick({R.id.action_cancel, R.id.action_send, R.id.tv_write_comment_layout})
    public void onClick(View view) {
        // action_send has no case in this switch, so this handler does nothing for it;
        // onsendClicked does the sending. The write box swaps the main toolbar for the comment
        // bar, and cancel swaps them back.
        switch (view.getId()) {

            case R.id.tv_write_comment_layout:
                showSoftKeyBoard(mWriteCommentLayout);
                mCommentToolBar.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.GONE);
                break;
            case R.id.action_cancel:
                hideSoftKeyBoard(mWriteCommentLayout);
                mCommentToolBar.setVisibility(View.GONE);
                mToolBar.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * 点击发送按钮后
     */
    @OnClick(R.id.action_send)
    public void onsendClicked() {
        // Only an empty string is rejected, so whitespace-only text is sent. The bar is hidden
        // right away, before the server answers. The input is cleared and the list refreshes in
        // sendCommentSuccess, so a failed send keeps the text.
        String content = mWriteCommentLayout.getText().toString();
        if (id != null) {
            if (checkLogin()) {
                // The text is checked for emptiness only after the id and login checks pass.
                if (content.isEmpty()) {
                    showToast("评价内容不能为空哦！");
                } else {
                    mPresenter.sendComment(Long.parseLong(id), 1, content, 1);
                    hideSoftKeyBoard(mWriteCommentLayout);
                    mCommentToolBar.setVisibility(View.GONE);
                    mToolBar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Each toast calls showToast on the enclosing activity directly. The weak reference built in
     * the constructor is only stored in the outer mActivity field.
     */
    private class CustomShareListener implements UMShareListener {


        private CustomShareListener(WebCommentDetailActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Platforms in the exclusion list get no handling. Of the rest, only Moments, WeChat,
            // QQ and Sina Weibo produce a success toast; these are also the only four on the share
            // board.
            if (!platform.name().equals("WEIXIN_FAVORITE") && platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    showToast("朋友圈分享成功啦！");
                }
                if (platform == SHARE_MEDIA.WEIXIN) {

                    showToast("微信分享成功啦！");
                }

                if (platform == SHARE_MEDIA.QQ) {

                    showToast("QQ分享成功啦！");
                }

                if (platform == SHARE_MEDIA.SINA) {
                    showToast("新浪微博分享成功啦！");
                }
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            com.umeng.socialize.utils.Log.e(TAG, "onError: " + platform);
            // The same exclusion list is used as in onResult, apart from the favourites check. For
            // allowed platforms the failure toast is shown for the four board platforms, and the
            // throwable's message is logged when one is given.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    showToast("朋友圈分享失败啦！");
                }
                if (platform == SHARE_MEDIA.WEIXIN) {
                    showToast("微信分享失败啦！");
                }

                if (platform == SHARE_MEDIA.QQ) {
                    showToast("QQ分享失败啦！");
                }

                if (platform == SHARE_MEDIA.SINA) {
                    showToast("新浪微博分享失败啦！");
                }

                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                }

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is logged for every platform without an exclusion check, and a toast is
            // shown only for the four board platforms.
            com.umeng.socialize.utils.Log.e(TAG, "onCancel: " + platform);
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showToast("朋友圈分享取消啦！");
            }
            if (platform == SHARE_MEDIA.WEIXIN) {
                showToast("微信分享取消啦！");
            }
            if (platform == SHARE_MEDIA.QQ) {
                showToast("QQ分享取消啦！");
            }
            if (platform == SHARE_MEDIA.SINA) {
                showToast("新浪微博分享取消啦！");
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
// 判断请求码
        if (requestCode == 123) {

            // Only the first result is read, which belongs to WRITE_EXTERNAL_STORAGE as the first
            // requested permission, so the outcome for the other permissions does not change the
            // branch. An empty results array does nothing.
            if (grantResults.length >= 1) {
                boolean writeExternalStorageAccepted = grantResults[0]
                        == PackageManager.PERMISSION_GRANTED;
                if (writeExternalStorageAccepted) {
                    //权限通过去做的事
                    startShare();
                } else {
                    //权限被拒绝
                    AskForPermission();
                }
            }
        }
    }

    /**
     * 去分享页面
     */
    private void startShare() {
        // initShare rebuilds the share action each time, so every opening uses the current url and
        // title.
        initShare();
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setIndicatorVisibility(false);
        config.setShareboardPostion(ShareBoardConfig.BG_SHAPE_NONE);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // If no share action exists, the permission dialog is shown instead of the board.
        if (mShareAction == null) {
            AskForPermission();
        } else {
            mShareAction.open(config);
        }
    }

    private void AskForPermission() {
        // The dialog is built once and reused on later calls. It cannot be dismissed by touching
        // outside or pressing back, only by its buttons.
        if (dialog == null) {
            dialog = new SelectDialog(this, true);
            dialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
                    // The right button opens this app's system details page through a "package:"
                    // URI so the user can grant storage there. The dialog stays open afterwards.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            dialog.setLeftAndRightText("取消", "设置");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("当前应用缺少“存储的权限”,请去设置界面打开");
        }

        dialog.showDialog();
    }

    private void initShare() {
        // The board lists four platforms. Picking one runs the callback below rather than sharing
        // directly.
        mShareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The shared link is the page URL, and title serves as both the link title
                        // and its description, with the launcher icon as the thumbnail. The chosen
                        // platform shares through a second ShareAction that reports to
                        // mShareListener.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);//标题
                        web.setDescription(title);
                        UMImage image = new UMImage(WebCommentDetailActivity.this, R.mipmap.ic_launcher);
                        web.setThumb(image);
                        new ShareAction(WebCommentDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish shares that return through another app's
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
