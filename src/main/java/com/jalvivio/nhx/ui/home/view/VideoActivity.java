/*
 * Shows a video detail screen: the video comes from a serialized CategoryItem in the intent, and
 * everything below it is built as a series of header views inside one CommRecyclerView. initViews
 * and initUI start DetailsPresenter requests. Their success callbacks store lists in fields and
 * post messages to mHandler, and the message code (0 to 3) picks which header builder runs, so
 * sections are appended in the order their messages are handled. Follow, favourite and praise
 * state live on checkable views that change through presenter calls, and UserHelper supplies the
 * login state. Sharing first asks for runtime permissions on API 23 and above, then opens a share
 * board whose outcomes CustomShareListener reports as toasts.
 */
package com.jalvivio.nhx.ui.home.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jalvivio.nhx.adapter.SelectVideoAdapter;
import com.jalvivio.nhx.adapter.VideoCommentAdapter;
import com.jalvivio.nhx.adapter.VideoFooterSmallAdapter;
import com.jalvivio.nhx.adapter.VideoGoodsNormalAdapter;
import com.jalvivio.nhx.adapter.VideoGoodsOneAdapter;
import com.jalvivio.nhx.adapter.VideoGoodsSmallAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.ArticlesResult;
import com.jalvivio.nhx.entity.CategoryItem;
import com.jalvivio.nhx.entity.FollowListEntity;
import com.jalvivio.nhx.entity.Paged;
import com.jalvivio.nhx.entity.Products;
import com.jalvivio.nhx.entity.RecommendEntity;
import com.jalvivio.nhx.entity.RelationGoodEntity;
import com.jalvivio.nhx.entity.Reviews;
import com.jalvivio.nhx.entity.SearchResult;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.listener.RefreshListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.ui.home.model.HomeContract;
import com.jalvivio.nhx.ui.home.presenter.DetailsPresenter;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.utils.DisplayUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;
import com.jalvivio.nhx.widgets.CustomToast;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.FullyGridLayoutManager;
import com.jalvivio.nhx.widgets.MaxRecyclerView;
import com.jalvivio.nhx.widgets.MyDivider;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;
import com.jalvivio.nhx.widgets.dialog.VideoBottomDialog;
import com.jalvivio.nhx.widgets.video.CommonVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频详情
 */
public class VideoActivity extends BaseMvpActivity<DetailsPresenter> implements OnItemClickListener, HomeContract.HomeDetailView, RefreshListener {
    private static final String TAG = "VideoActivity";
    /**
     * Main player. It is sized in initViews, reports finish and share taps through listeners, and
     * onBackPressed uses it to leave fullscreen.
     */
    @BindView(R.id.video)
    MyCommonVideoView mVideo;
    /**
     * Used only in onConfigurationChanged, which switches it between fullscreen and normal layout.
     */
    @BindView(R.id.video_content)
    CommonVideoView contentVideo;
    /**
     * Host list for the whole page. Each section is added with addHeader, and its own adapter is
     * the one in the field named adapter.
     */
    @BindView(R.id.recycler_video)
    CommRecyclerView recyclerView;
    /**
     * 多个商品
     */
    private VideoGoodsNormalAdapter mVideoGoodsNormalAdapter;
    private VideoGoodsNormalAdapter mAdapter;
    /**
     * 显示多条数据的recycelerview
     */
    private MaxRecyclerView mMoreRecyclerview;
    /**
     * 相关商品的adapter
     */
    private VideoGoodsSmallAdapter mMoreGoodsAdapter;
    /**
     * 底部关联商品的adapter
     */
    private VideoFooterSmallAdapter mVideoFooterSmallAdapter;
    /**
     * The adapter actually attached to recyclerView. Its item clicks go to onItemClick.
     */
    private VideoGoodsNormalAdapter adapter;
    //选中商品的弹框
    private VideoBottomDialog dialog;
    /**
     * Link to the full comment list. It is hidden whenever the latest review list is empty.
     */
    private LinearLayout mLlMoreComment;
    //缺少权限的提示dialog
    private SelectDialog mDialog;
    private VideoGoodsOneAdapter mVideoGoodsOneAdapter;
    private boolean isLandscape = false;
    /**
     * Read from the "item" extra only when the extras have no "url" key. Otherwise it stays null,
     * and initData, sharing and comment sending then do nothing.
     */
    private CategoryItem categoryItem;
    //评论条数
    private TextView mCommentNum;
    //评论列表
    private MaxRecyclerView mCommentRecyclerview;
    /**
     * Latest non-null review list from getReviewsListSuccess. Handler cases 1 and 2 read this
     * field, not the message object.
     */
    private List<Reviews> mReviews;
    /**
     * Set on every getGoodsSuccess, including to null, and then read by handler case 0.
     */
    private List<RelationGoodEntity> mRelationGoodEntity;
    /**
     * Footer goods read by handler case 3. A null response leaves the previous value in place.
     */
    private List<Products> mProducts;
    /**
     * Rebuilt by initShare on every startShare call.
     */
    private ShareAction mShareAction;
    @BindView(R.id.write_comment_layout)
    EditText mWriteCommentLayout;
    @BindView(R.id.action_send)
    TextView mSctionSend;
    //评论布局
    @BindView(R.id.comment_tool_bar)
    LinearLayout mCommentToolBar;
    /**
     * View of the first three reviews, used when there are more than three.
     */
    private List<Reviews> newReviews;
    public CheckedTextView mActionFavor;
    private CheckedTextView mActionPraise;
    /**
     * Created at the end of initViews and passed as the callback to every share started from the
     * board.
     */
    private UMShareListener mShareListener;
    private CommRecyclerView mMoreRecyclerviewFooter;
    private SelectVideoAdapter selectVideoAdapte;
    /**
     * Read once in initViews. Null means no logged-in user: follow toggling then only shows a
     * toast, and the favourite and praise views never start checked.
     */
    private UserDetailEntity userInfo;
    private CheckBox box_follow;
    private CheckBox tv_collect;
    private boolean isFollow=false;
    /**
     * True after the user unchecks the follow box. While it is true, getFollowersSuccess will not
     * check the box again, even if the stale follower list still contains the author. Checking the
     * box resets it.
     */
    private boolean isUnFollowing=false;
    /**
     * Raised only around the programmatic setChecked in getFollowersSuccess. The box listener
     * returns early while it is set, so syncing the box never sends a follow request.
     */
    private boolean syncingFollow=false;
    private WeakReference mActivity;
    /**
     * Copied from categoryItem in initUI and passed to the fullscreen player on landscape. It is
     * null until initUI runs.
     */
    private String title;
    @BindView(R.id.ll_all_video)
    LinearLayout mLlAllVideo;
    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video_home_layout;
    }

    /**
     * Prepares views and starts requests. Followers are fetched for a logged-in user so the follow
     * box can later be synced. Footer goods and reviews are requested only when an item arrived.
     * Results come back through the HomeDetailView callbacks below.
     */
    @Override
    public void initViews() {

        // Hidden until the hint in the comment heading is tapped. It is hidden again after a send
        // succeeds or fails.
        mCommentToolBar.setVisibility(View.GONE);
        userInfo = UserHelper.getUserInfo(this);
        if (userInfo!=null){
            mPresenter.getFollowers(userInfo.user_id);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (!extras.containsKey("url")) {
                categoryItem = (CategoryItem) extras.getSerializable("item");
                Log.e(TAG, "initViews:is_praise " + categoryItem.is_praise);
                // Fixed arguments. The response arrives in getMoreGoodsListSuccess, which posts
                // message 3.
                mPresenter.getMoreGoodsList(4L, 1);
                //添加评价数据
                try {
                    // A NumberFormatException from this call is caught and ignored, which leaves
                    // reviews unrequested until onRefresh or a sent comment asks again.
                    mPresenter.getReviewsList(categoryItem.id, 1);
                } catch (NumberFormatException e) {
                }
            }

        }

        // Two separate instances. Only the second is attached to recyclerView; mAdapter just
        // receives related goods in getGoodsSuccess.
        mAdapter = new VideoGoodsNormalAdapter(this);
        adapter = new VideoGoodsNormalAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Width -1 is MATCH_PARENT, and the height is a third of the screen by integer division,
        // e.g. 1920 px screen gives 640 px, 2000 px gives 666 px.
        mVideo.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.getScreenHeight(this) / 3));
        mVideo.setOnFinishListener(new MyCommonVideoView.OnFinishListener() {
            @Override
            public void setFinish() {
                finish();
            }
        });
        // A share tap on the player goes through the permission request first on API 23 and above.
        // The answer arrives in onRequestPermissionsResult with request code 123.
        mVideo.setOnShareListener(new MyCommonVideoView.OnShareListener() {
            @Override
            public void setShare() {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only grantResults[0] is checked later, so the first entry,
                    // WRITE_EXTERNAL_STORAGE, alone decides whether sharing starts.
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(VideoActivity.this, mPermissionList, 123);
                } else {
                    startShare();
                }

            }
        });

        mShareListener = new VideoActivity.CustomShareListener(this);
    }

    @OnClick(R.id.action_send)
    public void sendClick() {
        String content = mWriteCommentLayout.getText().toString();
        // checkLogin opens LoginActivity when the user is not logged in. Empty text is never sent
        // and gets the empty-text toast. Otherwise the text is sent as it is when there is an item
        // and a login.
        if (!content.isEmpty() && categoryItem != null && checkLogin()) {
            Log.e(TAG, "sendClick: categoryItem.id" + categoryItem.id);
            // The response arrives in sendCommentSuccess, which reloads page 1 of the reviews, or
            // in sendCommentFail, which shows the message.
            mPresenter.sendComment(categoryItem.id, 1, content, 1);
        } else {
            if (content.isEmpty()) {
                showToast("评价内容不能为空哦！");
            } else {
                // Also shown when the text is not empty but categoryItem is null, because that
                // case falls into this branch too.
                showToast("登录后才能评价哦！");
            }
        }


    }

    /**
     * Does nothing unless categoryItem is set, which in the code here happens only in initViews,
     * so initViews must have run first.
     */
    @Override
    public void initData() {

        if (categoryItem != null) {
            initVideoView(categoryItem);
            initUI(categoryItem);
        }

    }

    /**
     * Builds the related goods section as a one-column vertical list inside a header view. Nested
     * scrolling is turned off so the outer recyclerView does all the scrolling. Each handler
     * message 0 adds another such header and replaces mMoreRecyclerview and mMoreGoodsAdapter.
     */
    private void initMoreGoods(List<RelationGoodEntity> list) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_recycle_more, null);
        mMoreRecyclerview = (MaxRecyclerView) view.findViewById(R.id.more_recycler_view);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        mMoreRecyclerview.setLayoutManager(manager);
        mMoreRecyclerview.setHasFixedSize(false);
        mMoreRecyclerview.setNestedScrollingEnabled(false);
        mMoreRecyclerview.addItemDecoration(new MyDivider(this, DividerItemDecoration.VERTICAL));
        //多个商品
        mMoreGoodsAdapter = new VideoGoodsSmallAdapter(this, list);
        // Once this adapter exists, onItemClick resolves every position against it, including
        // clicks from the footer grid, which has no listener set here.
        mMoreGoodsAdapter.setItemClickListener(this);
        mMoreRecyclerview.setAdapter(mMoreGoodsAdapter);
        recyclerView.addHeader(view);
    }


    /**
     * The player is suspended after the base teardown, and only if the view binding produced it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideo != null) {
            mVideo.suspend();
        }
    }
    /**
     * 设置视频
     */
    private void initVideoView(CategoryItem categoryItem) {
        if (categoryItem.media_info != null) {
            Uri uri = Uri.parse(categoryItem.media_info.url);
            mVideo.setVideoUri(uri);

        }
    }

    /**
     * Has a side effect: an empty token opens LoginActivity before returning false. Callers that
     * put it last in a condition, as sendClick does, open the login screen only when the earlier
     * checks pass.
     */
    public boolean checkLogin() {
        if (UserHelper.getToken(this).isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }


    /**
     * 评价  包含评论条数
     */
    private void intAppraise(List<Reviews> list) {
        // Once shown, a later fetch (after a comment is sent, or a pull) updates the heading and
        // its comment list instead of adding them again.
        if (mCommentNum != null) {
            // If the comment list was never built because earlier fetches were empty, message 2
            // builds it now. Otherwise the count and the first three reviews are refreshed in
            // place, e.g. 5 reviews show "5" with subList(0, 3).
            mLlMoreComment.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            if (mCommentRecyclerview == null) {
                if (list.size() > 0) mHandler.sendEmptyMessage(2);
            } else {
                mCommentNum.setText(list.size() + "");
                mCommentRecyclerview.setAdapter(new VideoCommentAdapter(this, list.size() > 3 ? list.subList(0, 3) : list));
            }
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_middle, null);
        TextView tvAppraise = (TextView) view.findViewById(R.id.tv_hint);
        mCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        mLlMoreComment = (LinearLayout) view.findViewById(R.id.ll_more_comment);
        // Tapping the hint is the only way the comment input toolbar becomes visible.
        tvAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentToolBar.setVisibility(View.VISIBLE);
            }
        });
        if (list.size() == 0) {
            mLlMoreComment.setVisibility(View.GONE);
        }
        mLlMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryItem != null) {
                    Bundle bundle = new Bundle();
                    // MoreCommentListActivity receives the item id as a string under the key "id".
                    bundle.putString("id", String.valueOf(categoryItem.id));
                    startActivity(MoreCommentListActivity.class, bundle);
                }

            }
        });
        recyclerView.addHeader(view);
        //评论条数不为0的时候，添加评论数据
        if (mReviews != null && mReviews.size() > 0) {
            Message message = mHandler.obtainMessage();
            message.what = 2;
            message.obj = mRelationGoodEntity;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Builds the first-comments section and stores it in both mMoreRecyclerview and
     * mCommentRecyclerview. The non-null mCommentRecyclerview tells later intAppraise calls to
     * refresh in place instead of building again.
     */
    private void initComment(List<Reviews> list) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_recycle_more, null);
        mMoreRecyclerview = (MaxRecyclerView) view.findViewById(R.id.more_recycler_view);
        mCommentRecyclerview = mMoreRecyclerview;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        mMoreRecyclerview.setLayoutManager(manager);
        mMoreRecyclerview.setHasFixedSize(false);
        mMoreRecyclerview.setNestedScrollingEnabled(false);
        mMoreRecyclerview.addItemDecoration(new MyDivider(this, DividerItemDecoration.VERTICAL));
        // The count always shows the full size while the list shows at most three, e.g. 7 reviews
        // give "7" with reviews 0 to 2 displayed.
        if (list.size() > 3) {
            mCommentNum.setText(list.size() + "");
            newReviews = list;
            newReviews = list.subList(0, 3);
            VideoCommentAdapter adapter = new VideoCommentAdapter(this, newReviews);
            mMoreRecyclerview.setAdapter(adapter);
        } else {
            mCommentNum.setText(list.size() + "");
            VideoCommentAdapter adapter = new VideoCommentAdapter(this, list);
            mMoreRecyclerview.setAdapter(adapter);
        }
        recyclerView.addHeader(view);

    }
    /**
     * Adds the heading above the footer goods. Handler case 3 calls this and intFooter together,
     * so every message 3 adds one more heading and grid.
     */
    private void intFooterTitle() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_footer_title, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_hint);
        recyclerView.addHeader(view);
    }
    /**
     * 底部相关商品的数据显示
     */
    private void intFooter(List<Products> list) {
        //底部商品
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_recycle_more
                , null);
        mMoreRecyclerview = (MaxRecyclerView) view.findViewById(R.id.more_recycler_view);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        mMoreRecyclerview.setLayoutManager(manager);
        mMoreRecyclerview.setHasFixedSize(false);
        mMoreRecyclerview.setNestedScrollingEnabled(false);
        mVideoFooterSmallAdapter = new VideoFooterSmallAdapter(this, list);
        mMoreRecyclerview.setAdapter(mVideoFooterSmallAdapter);
        recyclerView.addHeader(view);
    }

    /**
     * 头部
     */
    private void initUI(CategoryItem categoryItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_goods_header, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        FrescoImageView imgHeader = (FrescoImageView) view.findViewById(R.id.img_header);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        //判断收藏按钮
        mActionFavor = (CheckedTextView) view.findViewById(R.id.action_favor);
        //判断点赞
        mActionPraise = (CheckedTextView) view.findViewById(R.id.action_praise);

        box_follow = (CheckBox) view.findViewById(R.id.box_follow);

        tvTitle.setText(categoryItem.title);
        title=categoryItem.title;

        imgHeader.setImageURI(categoryItem.user.avatar_small);
        // Falls back to username only when nickname is null; an empty nickname is still shown.
        if (categoryItem.user.nickname!=null){
            tvName.setText(categoryItem.user.nickname);
        }else {
            tvName.setText(categoryItem.user.username);
        }
        /**
         * 关系商品
         */
        mPresenter.getRelativeGoods(categoryItem.id);
        /**
         * 关注和取消关注逻辑
         * 1、登录了；2、用户没有登录；
         */
        box_follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made by getFollowersSuccess while it syncs the box.
                if (syncingFollow){
                    return;
                }
                // Needs both an author and a login. Without a login only a toast is shown, yet the
                // box keeps its new checked state. With a login but no author nothing happens.
                if (categoryItem.user!=null&&userInfo!=null){
                    if (isChecked){
                        //关注
                        isUnFollowing=false;
                        // The follower list is requested right after follow or unfollow, so
                        // getFollowersSuccess can store the new count.
                        mPresenter.follow(categoryItem.user.id);
                        if (userInfo!=null){
                            mPresenter.getFollowers(userInfo.user_id);
                        }

                    }else {
                        //取消关注
                        isUnFollowing=true;
                        mPresenter.unFollow(categoryItem.user.id);
                        if (userInfo!=null){
                            mPresenter.getFollowers(userInfo.user_id);
                        }


                    }
                }else if (userInfo==null){
                    showToast("还没有登录，请登录");
                }
            }
        });

        // The box starts checked only for a logged-in user when the item flag equals 1.
        // Any other value leaves it unchecked.
        if (categoryItem!=null&&categoryItem.is_collection==1&&userInfo!=null){
            mActionFavor.setChecked(true);
        }
        mActionFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {

                    // The choice depends on the current checked state. The view is not toggled
                    // here; only collectSuccess and unCollectSuccess change it. UserHelper is
                    // updated before any reply arrives, with 1 when collecting and 0 when
                    // uncollecting.
                    if (!mActionFavor.isChecked()) {
                        //收藏
                        mPresenter.collect(categoryItem.id,categoryItem.object_type);
                        UserHelper.updateCollection(VideoActivity.this,1);

                    } else {
                        //取消收藏
                        mPresenter.unCollect(categoryItem.id,categoryItem.object_type);
                        UserHelper.updateCollection(VideoActivity.this,0);

                    }

                }

            }
        });
        // Same rule as for the favourite button.
        if (categoryItem!=null&&categoryItem.is_praise==1&&userInfo!=null){
            mActionPraise.setChecked(true);
        }
        mActionPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    // Same pattern as favourites: getPraiseSuccess and getUnPraiseSuccess set the
                    // checked state, and UserHelper gets 1 or 0 at once.
                    if (!mActionPraise.isChecked()) {
                        //点赞
                        mPresenter.getPraise(categoryItem.id);
                        UserHelper.updatePraise(VideoActivity.this,1);


                    } else {
                        //取消点赞
                        mPresenter.getUnPraise(categoryItem.id);
                        UserHelper.updatePraise(VideoActivity.this,0);



                    }

                }

            }
        });

        recyclerView.addHeader(view);

    }



    /**
     * The position is looked up in the related goods adapter when it exists, otherwise in the
     * footer adapter. Adding related goods to the cart needs login; footer goods are added
     * without that check.
     */
    @Override
    public void onItemClick(int position) {
        if (mMoreGoodsAdapter != null) {
            if (checkLogin()) {
                RelationGoodEntity relationGoodEntity = (RelationGoodEntity) mMoreGoodsAdapter.getItem(position);
                // Quantity is always 1, with the source label "video". addCartSuccess shows the
                // toast.
                mPresenter.addShopCart(relationGoodEntity.goods_id, 1, "video");

            }
        } else if (mVideoFooterSmallAdapter != null) {
            Products moreGoods = (Products) mVideoFooterSmallAdapter.getItem(position);
            mPresenter.addShopCart(moreGoods.id, 1, "video");
        }
    }


    @Override
    public void addCartSuccess() {
        CustomToast.showToast(this, getString(R.string.shop_cart_toast));
    }

    /**
     * Switches contentVideo, not the main player, using the title stored by initUI. This callback
     * runs only for configuration changes the activity is declared to handle itself; otherwise
     * Android recreates the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            contentVideo.setFullScreen(title);
            isLandscape = true;
        } else {

            contentVideo.setNormalScreen();
            isLandscape = false;
        }


    }

    /**
     * The first back press while the player is fullscreen only leaves fullscreen. The next one
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mVideo.isFullScreen()) {
            mVideo.setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * run on the main thread after the current callback returns. Codes: 0 related goods, 1 comment
     * heading, 2 first comments, 3 footer title and grid. Every case reads fields, never msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    initMoreGoods(mRelationGoodEntity);
                    break;
                //评价
                case 1:
                    intAppraise(mReviews);
                    break;
                //添加评论数据
                case 2:
                    initComment(mReviews);
                    break;
                //显示底部的商品
                case 3:
                    intFooterTitle();
                    intFooter(mProducts);
                    break;

            }
        }
    };

    /**
     * Both branches do the same: store the list, post message 0 and replace mAdapter's data. A
     * null response also reaches initMoreGoods, which then passes null to the adapter.
     */
    @Override
    public void getGoodsSuccess(List<RelationGoodEntity> relationGoodsList) {

        if (relationGoodsList != null) {
            mRelationGoodEntity=relationGoodsList;
            Message message = mHandler.obtainMessage();
            message.what = 0;
            message.obj = mRelationGoodEntity;
            mHandler.sendMessage(message);
            mAdapter.replaceAll(relationGoodsList);
        }else {
            mRelationGoodEntity=relationGoodsList;
            Message message = mHandler.obtainMessage();
            message.what = 0;
            message.obj = mRelationGoodEntity;
            mHandler.sendMessage(message);
            mAdapter.replaceAll(relationGoodsList);
        }
    }



    /**
     * 关注成功
     */
    @Override
    public void followSuccess() {

    }

    /**
     * 取消关注成功
     */
    @Override
    public void unFollowSuccess() {

    }

    /**
     * Marks each returned entry as followed and stores the number of follows through UserHelper. A
     * null entity leaves everything unchanged.
     */
    @Override
    public void getFollowersSuccess(FollowListEntity entity) {
            if (entity!=null){
                for (RecommendEntity follow : entity.follows) {
                    follow.isFollow=true;
                    // The match is by user_id against the video's author. Skipped without
                    // categoryItem and box_follow, which initUI sets, or once the user unchecked
                    // the box. Checking the box here sends no follow request.
                    if (!isUnFollowing&&categoryItem!=null&&box_follow!=null&&follow.user_id==categoryItem.user.user_id){
                        isFollow=true;
                        syncingFollow=true;
                        box_follow.setChecked(true);
                        syncingFollow=false;
                    }
                }
                UserHelper.updateFollowers(this,entity.follows.size());
            }

    }

    @Override
    public void showFail(String content) {
    }

    @Override
    public void getCategoryMore(Paged paged) {

    }

    @Override
    public void getVideoSearchListSuccess(List<SearchResult> list) {

    }

    @Override
    public void getArticleShowDetailsSuccess(ArticlesResult item) {

    }

    /**
     * A null list is ignored and the previous mReviews is kept. Both branches post message 1, so
     * an empty list still builds the heading, with the more-comments link hidden.
     */
    @Override
    public void getReviewsListSuccess(List<Reviews> list) {

        if (list != null) {
            Log.e(TAG, "getReviewsListSuccess: " + list.size());
            mReviews=list;
            if (mReviews.size() > 0) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = mReviews;
                mHandler.sendMessage(message);
            }else {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = mReviews;
                mHandler.sendMessage(message);
            }
        }

    }

    /**
     * A non-empty list posts message 3. An empty non-null list posts nothing. A null list leaves
     * mProducts as it was and still posts message 3, so on a first null response intFooter
     * receives null.
     */
    @Override
    public void getMoreGoodsListSuccess(List<Products> productsList) {
        if (productsList != null) {
            //底部商品不为空的时候才添加到底部
            mProducts = productsList;
            if (mProducts.size() > 0) {
                Message message = mHandler.obtainMessage();
                message.what = 3;
                message.obj = mRelationGoodEntity;
                mHandler.sendMessage(message);
            }
        } else {

            Message message = mHandler.obtainMessage();
            message.what = 3;
            message.obj = mRelationGoodEntity;
            mHandler.sendMessage(message);
        }
    }
    /**
     * Reloading page 1 leads back through getReviewsListSuccess and message 1, where intAppraise
     * updates the existing heading and list.
     */
    @Override
    public void sendCommentSuccess() {
        mCommentToolBar.setVisibility(View.GONE);
        //发表评论成功的时候，重新刷接口数据
        mPresenter.getReviewsList(categoryItem.id, 1);
    }

    @Override
    public void sendCommentFail(String content) {
        // String concatenation turns a null message into the text "null".
        showToast("" + content);
        mCommentToolBar.setVisibility(View.GONE);
    }


    /**
     * The praise and favourite views change state only in these success callbacks, never in their
     * click handlers.
     */
    @Override
    public void getPraiseSuccess() {
        mActionPraise.setChecked(true);
    }

    @Override
    public void getPraiseCountSuccess() {

    }

    @Override
    public void getUnPraiseSuccess() {
        mActionPraise.setChecked(false);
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
    public void onLoadMore() {

    }

    /**
     * Pull-to-refresh reloads only the first page of reviews; other sections are not refetched.
     */
    @Override
    public void onRefresh() {
        mPresenter.getReviewsList(categoryItem.id,1);
    }

    /**
     * Inner class, so it can call the activity's showToast. The constructor stores a weak
     * reference to the activity in the outer mActivity field.
     */
    private class CustomShareListener implements UMShareListener {
        private CustomShareListener(VideoActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Matched by enum name; this platform gets no toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

            } else {

                // The listed platforms give no toast. Of the rest, only the four offered on the
                // share board get a success message.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {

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
        }

        /**
         * Always logs the platform. The throwable's message is logged at debug level only for
         * platforms outside the excluded list.
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            com.umeng.socialize.utils.Log.e(TAG, "onError: " + platform);

            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {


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

        /**
         * No exclusion list here, but only the four board platforms get a cancel toast.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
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

    /**
     * Limits the board to four platforms. A tap builds a web link from the video URL, uses the
     * title for both title and description with the launcher icon as thumbnail, and shares it
     * through mShareListener. It relies on startShare having checked categoryItem and media_info.
     */
    private void initShare() {

        mShareAction = new ShareAction(VideoActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        UMWeb web = new UMWeb(categoryItem.media_info.url);
                        web.setTitle(categoryItem.title);//标题
                        web.setDescription(categoryItem.title);//描述
                        web.setThumb(new UMImage(VideoActivity.this, R.mipmap.ic_launcher));  //缩略图

                        new ShareAction(VideoActivity.this).withMedia(web).setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 123 matches the request made by the share listener in initViews. With an
        // empty result array nothing happens.
        if (requestCode == 123 && grantResults.length >= 1) {// 分享的权限请求
            // Only the first result, storage, decides. A denial opens the settings prompt rather
            // than asking again.
            boolean grantShareFlag = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grantShareFlag) {
                startShare();
            } else {
                AskForPermission();
            }
        }

    }

    /**
     * Does nothing without categoryItem or its media info, since the shared link and title come
     * from them. A fresh ShareAction is built on each call.
     */
    private void startShare() {
        if (categoryItem != null && categoryItem.media_info != null) {
            initShare();
            // Board appearance: custom title and cancel text, no indicator, circular item
            // backgrounds.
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

    }

    //请求权限dailog
    private void AskForPermission() {

        if (mDialog == null) {
            mDialog = new SelectDialog(this, true);
            mDialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    mDialog.dismiss();
                }

                @Override
                public void rightClick() {
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" scheme with this app's package name is what
                    // ACTION_APPLICATION_DETAILS_SETTINGS uses to open the details of the given
                    // app.
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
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
        // Forwards results to the share API so it can finish shares handed off to other apps and
        // then call mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
