/*
 * Shows a web page named by the launching intent in a Tencent X5 WebView, placed as the first
 * header of a comment list, with a bottom toolbar for praising, collecting, commenting and
 * sharing. initViews reads the intent extras and asks DetailsPresenter for followers and the
 * review list. processLogic then builds the WebView header and an empty-state header, and
 * getReviewsListSuccess later adds the fetched reviews as another header. Praise, collect and
 * comment taps pass checkLogin before reaching the presenter, and the toggle buttons change state
 * in the presenter's success callbacks. Sharing asks for runtime permissions on API 23 and later,
 * then opens a Umeng share board whose outcomes come back to CustomShareListener.
 */
package com.jalvivio.nhx.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.jalvivio.nhx.adapter.WebViewCommentAdapter;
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
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.utils.WebUrlInterceptor;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.MaxRecyclerView;
import com.jalvivio.nhx.widgets.MyDivider;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the screen and the HomeDetailView that DetailsPresenter reports to.
 */
public class NewWebViewActivity extends BaseMvpActivity<DetailsPresenter> implements OnItemClickListener, HomeContract.HomeDetailView {
    private static final String TAG = "NewWebViewActivity";

    @BindView(R.id.tv_title)
    public TextView titleTv;

    @BindView(R.id.recyclerView)
    public CommRecyclerView mRecyclerView;

    @BindView(R.id.pb_web)
    public ProgressBar progressBar;
    /**
     * Not bound by ButterKnife, because it lives in the inflated header layout. processLogic
     * assigns it, so it is null before then, and the lifecycle methods check for that.
     */
    public WebView mWebview;
    /**
     * Read from the "url" extra, loaded into the WebView and reused as the shared link.
     */
    private String url;
    private String title;

    @BindView(R.id.tool_bar)
    LinearLayout mToolBar;

    @BindView(R.id.comment_tool_bar)
    LinearLayout mCommentToolBar;

    @BindView(R.id.action_send)
    TextView mActionSend;
    @BindView(R.id.action_comment_count)
    TextView mActionCommentCount;
    @BindView(R.id.action_favor)
    CheckedTextView mActionFavor;
    @BindView(R.id.action_repost)
    ImageView mActionRepost;
    @BindView(R.id.action_view_comment)
    CheckedTextView mActionViewComment;
    @BindView(R.id.action_commont_layout)
    FrameLayout mActionCommontLayout;
    @BindView(R.id.action_view_up)
    ImageView mActionViewUp;
    @BindView(R.id.write_comment_layout)
    EditText mWriteCommentLayout;
    @BindView(R.id.tv_write_comment_layout)
    TextView mTvWriteCommentLayout;
    @BindView(R.id.view_comment_layout)
    FrameLayout mViewCommentLayout;
    private CategoryItem categoryItem;
    private List<Reviews> mReviewItemList;
    private CommentAdapter adapter;
    /**
     * Article id kept as a string and parsed with Long.parseLong for each presenter call.
     */
    private String id;
    private View headerView;
    /**
     * The "-1" default is replaced in initViews by the intent extra, which may be null; only "1"
     * is acted on.
     */
    private String is_praise = "-1";
    private String praise;
    private String is_collection;
    private String object_type;
    private View emptyView;
    /**
     * Assigned by CustomShareListener's constructor with a weak reference to this activity.
     */
    private WeakReference mActivity;
    private ShareAction mShareAction;
    private CustomShareListener mShareListener;
    private SelectDialog dialog;
    /**
     * Reassigned on every initComment call, so it holds the nested list of the most recent review
     * header.
     */
    private MaxRecyclerView mMoreRecyclerview;
    private UserDetailEntity userInfo;

    @Override
    public void initViews() {
        // A non-null user means someone is logged in; only then are followers requested and the
        // intent's praise and collect flags applied.
        userInfo = UserHelper.getUserInfo(this);
        if (userInfo != null) {
            mPresenter.getFollowers(userInfo.user_id);
        }
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        object_type = intent.getStringExtra("object_type");
        title = intent.getStringExtra("title");
        is_praise = intent.getStringExtra("is_praise");
        praise = intent.getStringExtra("praise");
        is_collection = intent.getStringExtra("is_collection");
        // The button starts checked only for a logged-in user when the intent flag is "1". A null
        // flag or a missing user leaves it unchecked.
        if ("1".equals(is_praise) && userInfo != null) {
            mActionViewComment.setChecked(true);
        }
        if ("1".equals(is_collection) && userInfo != null) {
            mActionFavor.setChecked(true);
        }
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("url")) {
                try {
                    // A null or non-numeric id makes parseLong throw NumberFormatException, which
                    // is caught so the page still loads without reviews. The request goes out
                    // before the adapter exists; getReviewsListSuccess checks that the adapter is
                    // set before using the reply.
                    mPresenter.getReviewsList(Long.parseLong(id), 1);
                } catch (NumberFormatException e) {

                }

            } else {
                // Without a "url" extra, the screen reads a serialized CategoryItem stored under
                // "item" instead.
                categoryItem = (CategoryItem) mBundle.getSerializable("item");
            }

        }
        adapter = new CommentAdapter(this, R.layout.item_comment_layout);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mShareListener = new CustomShareListener(this);
        // Runs last because it loads url, which must already be read from the intent.
        processLogic();
    }


    private void initShare() {
        // The board lists four platforms. Picking one builds a second ShareAction aimed at just
        // that platform, with the page url as link, the title as heading and description, and the
        // launcher icon as thumbnail. Results go to mShareListener, which initViews must have
        // created first.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(title);//描述
                UMImage thumb = new UMImage(NewWebViewActivity.this, R.mipmap.ic_launcher);
                web.setThumb(thumb);  //缩略图
                new ShareAction(NewWebViewActivity.this)
                        .withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(mShareListener)
                        .share();
            }
        });
    }

    protected void processLogic() {
        // The WebView is inflated inside a header view so it scrolls together with the comments
        // below it in mRecyclerView.
        headerView = View.inflate(this, R.layout.layout_webview, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebview = (WebView) headerView.findViewById(R.id.webview);

        //x5 添加 初始化WEBVIEW
        WebSettings webSetting = mWebview.getSettings();
        // Wide viewport plus overview mode fit wide pages to the screen width; JavaScript is on
        // and network images are not blocked.
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBlockNetworkImage(false);

        mWebview.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果链接中包含'_appbiz', 则拦截
                if (url.contains("_appbiz")) {
                    WebUrlInterceptor.dispatch(NewWebViewActivity.this, url);
                    // Both branches return true, so the WebView never navigates on its own. Marked
                    // links go to WebUrlInterceptor and load nothing; other links are loaded here
                    // through view.loadUrl.
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                // At 100 the bar hides, and the empty-state header shows only when no reviews have
                // arrived; below 100 the bar stays visible. For example, if three reviews arrived
                // while the page was at 60, reaching 100 keeps emptyView hidden.
                if (progressBar != null) {

                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        if (mReviewItemList != null && mReviewItemList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            Log.e(TAG, "onProgressChanged: headerSize" + mRecyclerView.getHeaderSize());

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebview.loadUrl(url);
        // Header order follows call order: the WebView header first, then the empty view from
        // noComment, then any review header that initComment adds.
        mRecyclerView.addHeader(headerView);
        noComment();
    }

    private void noComment() {
        // Assigns emptyView, which onProgressChanged and getReviewsListSuccess toggle; as
        // inflated, it starts visible.
        emptyView = View.inflate(this, R.layout.subscribe_list_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addHeader(emptyView);
    }

    private void initComment(List<Reviews> goodList) {
        // Builds a fresh header holding a nested list of reviews with dividers. Each call adds
        // another header, and nothing here removes an earlier one.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_video_goods_recycle_more, null);
        mMoreRecyclerview = (MaxRecyclerView) headerView.findViewById(R.id.more_recycler_view);

        // A grid with one column lays items out as a plain vertical list. With nested scrolling
        // off, the outer mRecyclerView does all the scrolling.
        FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(this, 1);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGridLayoutManager.setSmoothScrollbarEnabled(false);
        mMoreRecyclerview.setLayoutManager(mGridLayoutManager);
        mMoreRecyclerview.setHasFixedSize(false);
        mMoreRecyclerview.setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration itemDecoration = new MyDivider(this, LinearLayoutManager.VERTICAL);
        mMoreRecyclerview.addItemDecoration(itemDecoration);

        WebViewCommentAdapter adapter = new WebViewCommentAdapter(this, goodList);
        mMoreRecyclerview.setAdapter(adapter);
        mRecyclerView.addHeader(headerView);
    }

    @OnClick({R.id.iv_back})
    public void backClick() {
        goBackClick();
    }

    @Override
    public void onBackPressed() {
        goBackClick();
    }

    private void goBackClick() {
        // Back first steps through the WebView's own page history; only when no earlier page
        // exists does it finish the activity through rightClick.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            rightClick();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_new_webview_layout;
    }

    @OnClick({R.id.action_commont_layout, R.id.action_favor, R.id.action_repost, R.id.tv_write_comment_layout, R.id.action_send})
    public void onClick(View view) {
        // Tapping the write-comment text swaps the main toolbar for the comment toolbar, and
        // action_send swaps it back. action_favor and action_repost are bound here too but have no
        // case, so this switch ignores them.
        switch (view.getId()) {
            case R.id.action_send:
                mCommentToolBar.setVisibility(View.GONE);
                mToolBar.setVisibility(View.VISIBLE);
                break;
            case R.id.action_commont_layout:

                break;
            case R.id.tv_write_comment_layout:
                mCommentToolBar.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bound to a view through a literal id and also called from goBackClick; either way it
     * finishes the activity.
     */
    @OnClick({2131296503})
    public void rightClick() {
        finish();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume.
        if (mWebview != null) {
            mWebview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();
        }
    }
    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView first, then unregisters from EventBus and releases the share API's
        // hold on this activity.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * This callback and the other empty HomeDetailView callbacks below leave the screen unchanged
     * when the presenter reports those results.
     */
    @Override
    public void showFail(String msg) {

    }

    /**
     * 获取文章详情成功
     *
     * @param data
     */
    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult data) {

    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getMoreGoodsListSuccess(List<Products> productList) {

    }

    @Override
    public void addCartSuccess() {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> searchResultList) {

    }

    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> relationGoodResult) {

    }

    @Override
    public void getReviewsListSuccess(List<Reviews> reviewsList) {
        // Needs both the adapter and a non-null list. An empty list still hides emptyView and adds
        // an empty review header. If the page finishes loading afterwards, onProgressChanged sees
        // size 0 and shows emptyView again.
        if (adapter != null && reviewsList != null) {
            mReviewItemList = reviewsList;
            emptyView.setVisibility(View.GONE);
            initComment(mReviewItemList);
        }
    }


    @Override
    public void sendCommentSuccess() {
        showToast("评论成功");
    }

    @Override
    public void sendCommentFail(String err_msg) {
        // The empty-string prefix turns a null message into the text "null" rather than failing.
        showToast("" + err_msg);
    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void unFollowSuccess() {

    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @OnClick({R.id.action_repost})
    public void onshareClick() {
        // On API 23 and later, sharing waits for the reply under request code 123 in
        // onRequestPermissionsResult; older versions share at once.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
        } else {
            startShare();
        }
    }

    @OnClick({R.id.action_favor})
    public void onLikeClick() {
        // The current checked state picks the call: unchecked collects, checked uncollects.
        // UserHelper's value is updated at once, while the button itself flips only in
        // collectSuccess or unCollectSuccess.
        if (checkLogin()) {
            if (!mActionFavor.isChecked()) {//点击喜欢
                mPresenter.collect(Long.parseLong(id), object_type);
                UserHelper.updateCollection(this, 1);
            } else {
                mPresenter.unCollect(Long.parseLong(id), object_type);
                UserHelper.updateCollection(this, 0);
            }

        }
    }


    @OnClick({R.id.action_view_comment})
    public void onPraiseClick() {
        if (checkLogin()) {
            // Same pattern as collecting: the request depends on the current state, and
            // getPraiseSuccess or getUnPraiseSuccess later sets the check mark.
            if (!mActionViewComment.isChecked()) {//点赞
                mPresenter.getPraise(Long.parseLong(id));
                UserHelper.updatePraise(this, 1);
            } else {
                mPresenter.getUnPraise(Long.parseLong(id));
                UserHelper.updatePraise(this, 0);
            }
        }
    }

    @OnClick({R.id.action_send})
    public void onsendClicked() {
        String content = mWriteCommentLayout.getText().toString();
        // The empty check runs first, so tapping send with no text never opens the login screen.
        if (!content.isEmpty() && checkLogin()) {
            mPresenter.sendComment(Long.parseLong(id), 1, content, 1);
        }
    }

    public boolean checkLogin() {
        // An empty token counts as logged out: the login screen opens, and false stops the
        // caller's action.
        String token = UserHelper.getToken(this);
        if (token.isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void collectSuccess() {
        // The four success callbacks here and below are where the favor and praise buttons change
        // state after startup.
        mActionFavor.setChecked(true);
    }

    @Override
    public void unCollectSuccess() {
        mActionFavor.setChecked(false);
    }

    @Override
    public void getPraiseSuccess() {
        mActionViewComment.setChecked(true);
    }

    @Override
    public void getUnPraiseSuccess() {
        mActionViewComment.setChecked(false);
    }


    @Override
    public void getFollowersSuccess(FollowListEntity followListEntity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides the outcome. It belongs to WRITE_EXTERNAL_STORAGE, first in
        // the array sent from onshareClick. A grant starts sharing, a denial opens the settings
        // dialog, and an empty result array does nothing.
        if (requestCode == 123) {
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                if (writeGranted) {

                    startShare();
                } else {
                    AskForPermission();
                }
            }
        }
    }

    private void startShare() {
        // initShare runs on every share, so each call builds a new ShareAction. The board config
        // sets a title, cancel text, circular item backgrounds and no page indicator.
        initShare();


        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        if (mShareAction == null) {
            AskForPermission();
        } else {
            mShareAction.open(config);
        }
    }

    private void AskForPermission() {
        // Built once and then reused. Touch and back cannot dismiss it; the left button closes it,
        // and the right one opens this app's system details page through a "package:" URI.
        if (dialog == null) {
            dialog = new SelectDialog(this, true);
            dialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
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

    /**
     * Turns share outcomes into toasts; only the four platforms shown on the board ever produce
     * one.
     */
    private class CustomShareListener implements UMShareListener {


        private CustomShareListener(NewWebViewActivity activity) {
            // Stores a weak reference to the activity in the outer mActivity field.
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // WEIXIN_FAVORITE is matched by enum name and, like the listed platforms, gets no
            // toast. Any other platform gets a success toast only if it is one of the four on the
            // board.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                //收藏

            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {

            } else {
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
            com.umeng.socialize.utils.Log.e("NewWebViewActivity", "onError: " + platform);
            // Every error is logged. The listed platforms stop there; the four board platforms get
            // a failure toast, and the throwable's message is logged when present.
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
            // Unlike onResult and onError, this checks no exclusion list, but only the four board
            // platforms produce a toast.
            com.umeng.socialize.utils.Log.e("NewWebViewActivity", "onCancel: " + platform);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK receives the outcome of activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
