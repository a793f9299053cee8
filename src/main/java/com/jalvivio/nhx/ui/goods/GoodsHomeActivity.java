/*
 * Shows one product, whose id comes from the launching intent's "good_id" extra, across three
 * pager pages, each tied to a title strip entry: info, description and comments. initData asks
 * GoodsPresenter for details, the first comment page and recommendations. The presenter answers
 * through the GoodsContract.View callbacks, which pass each result to whichever fragment already
 * exists. Like, add-to-cart, buy and comment actions check for a login token first. EventBus
 * events from the pages drive comment paging, page switches and comment posting. Sharing builds a
 * share board from the loaded details after a runtime permission request on API 23 and up.
 * EventBus registration in initViews is paired with unregistration in onDestroy.
 */
package com.jalvivio.nhx.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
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
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.anim.ShopCartAnim;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.CommentEntity;
import com.jalvivio.nhx.entity.GoodsDetailsEntity;
import com.jalvivio.nhx.entity.GoodsListEntity;
import com.jalvivio.nhx.event.CartAddEvent;
import com.jalvivio.nhx.event.PostCommentEvent;
import com.jalvivio.nhx.listener.AnimListener;
import com.jalvivio.nhx.listener.GoodsHomeListener;
import com.jalvivio.nhx.listener.GoodsPageChangeEvent;
import com.jalvivio.nhx.listener.PageChangeListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.retrofit.CommentsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.ui.home.model.HomeModel;
import com.jalvivio.nhx.ui.login.LoginActivity;
import com.jalvivio.nhx.ui.shop.OrderHomeActivity;
import com.jalvivio.nhx.ui.shop.ShopCartActivity;
import com.jalvivio.nhx.utils.KeyboardUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CustomToast;
import com.jalvivio.nhx.widgets.HorizontalListView;
import com.jalvivio.nhx.widgets.NoScrollViewPager;
import com.jalvivio.nhx.widgets.dialog.GoodsAttrsDialog;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the callback target of its pages: attribute clicks,
 * second-page visibility and page changes all land here.
 */
public class GoodsHomeActivity extends BaseMvpActivity<GoodsPresenter> implements
        GoodsContract.View, GoodsHomeListener, PageChangeListener {

    private static final String TAG = "GoodsHomeActivity";

    /**
     * Holds the three pages; besides the title strip, a type-3 GoodsPageChangeEvent can move it.
     */
    @BindView(R.id.pager_content)
    NoScrollViewPager scrollViewPager;

    /**
     * The length of this array sets the adapter's page count, so it must stay in step with the
     * cases in createFragment: a fourth title would make getItem return null at position 3.
     */
    @BindArray(R.array.goods_top_titles)
    String[] goodTitles;

    @BindView(R.id.recycler_titles)
    HorizontalListView titleList;

    @BindView(R.id.cb_cart)
    CheckedTextView cartCb;

    /**
     * Cart badge, made visible only when the add-to-cart animation finishes.
     */
    @BindView(R.id.tv_cart_num)
    TextView cartNumTv;

    /**
     * The three page fragments stay null until built; the info page is the exception and is made
     * in initViews. A presenter result for a page that doesn't exist yet is dropped, except
     * details, which the description page copies when it is created.
     */
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDetailFragment detailFragment;
    private CommentsFragment commentsFragment;
    /**
     * Last loaded product details, null until getDetailsSuccess. Buy, share, the attribute dialog
     * and the cart animation all read it.
     */
    private GoodsDetailsEntity detailsEntity;

    /**
     * Passed to ShopCartAnim together with rootLayout and cartCb when an add-to-cart succeeds.
     */
    @BindView(R.id.img)
    View imgView;
    @BindView(R.id.rl_root)
    RelativeLayout rootLayout;
    /**
     * Created on the first call to AskForPermission and reused after that.
     */
    private SelectDialog dialog;
    /**
     * A value of 0 means no product was given, and initData then sends no requests.
     */
    private int good_id;
    private HomeModel homeModel;


    @BindView(R.id.box_like)
    CheckedTextView likeBox;

    private ShareAction mShareAction;
    /**
     * Set by the CustomShareListener constructor; the favourite toast reads it.
     */
    private java.lang.ref.WeakReference<GoodsHomeActivity> mActivity;

    private UMShareListener mShareListener;

    private ImageView btn_share;

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_goods_detail_layout;
    }

    @Override
    public void initViews() {
        // Registering here, before the pager builds any page, lets the activity receive events
        // from the pages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        titleList.initMenus(goodTitles);
        homeModel = new HomeModel();
        goodsInfoFragment = new GoodsInfoFragment();
        // The adapter reuses this same instance at position 0 because the field is already
        // non-null, so the listener set here stays on the page that is shown.
        goodsInfoFragment.setPageChangeListener(this);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        scrollViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every built page attached, so the fragment fields
        // keep pointing at live pages.
        scrollViewPager.setOffscreenPageLimit(2);
        titleList.setupWithViewPager(scrollViewPager);

        // The constructor also fills mActivity.
        mShareListener = new CustomShareListener(this);
    }

    /**
     * Called on every startShare, so mShareAction is rebuilt from the current details each time.
     * Tapping a board entry makes a web share from share_url with the product name as title and
     * description. The thumbnail is photo.thumb, or the launcher icon when there is no photo. The
     * share is sent through a second ShareAction that reports to mShareListener.
     */
    private void initShare(final GoodsDetailsEntity data) {
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(data.share_url);
                        web.setTitle(data.name);//标题
                        web.setDescription(data.name);//描述
                        if (data.photo != null && null != data.photo) {
                            web.setThumb(new UMImage(GoodsHomeActivity.this, data.photo.thumb));  //缩略图
                        } else {
                            web.setThumb(new UMImage(GoodsHomeActivity.this, R.mipmap.ic_launcher));
                        }
                        new ShareAction(GoodsHomeActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }


    /**
     * Turns share SDK callbacks into toasts for the four platforms offered on the board.
     */
    private class CustomShareListener implements UMShareListener {

        private CustomShareListener(GoodsHomeActivity activity) {
            mActivity = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourite case is matched by the enum's name string rather than by a constant.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Only the four checks inside produce a toast. For example, WEIXIN passes this
                // exclusion list and then matches the second check, while TUMBLR is excluded and
                // shows nothing.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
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

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every failure is logged. The throwable's message is logged further down, but only
            // for platforms that pass the same exclusion list.
            Log.e(TAG, "onError: " + platform);
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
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
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancels are logged for any platform but toasted only for the four board platforms,
            // with no exclusion list.
            Log.e(TAG, "onCancel: " + platform);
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initData() {
        // With no extras, good_id keeps its default of 0 and nothing is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            good_id = bundle.getInt("good_id", 0);
        }
        if (good_id != 0) {
            mPresenter.getGoodsDetails(good_id);
            // The boolean is false here and after posting a comment, and true when a page event
            // asks for a later page.
            mPresenter.getCommentList(false, good_id, 1);
            mPresenter.getRecommendList(good_id);
        }
    }

    /**
     * 点击喜欢
     */
    @OnClick(R.id.box_like)
    public void onLikeClick() {
        // The box state is only read here; it changes only in likeSuccess or unLikeSuccess, so a
        // failed request leaves it as it was.
        if (!checkLogin()) {
            return;
        }
        if (likeBox.isChecked()) {
            mPresenter.unLike(good_id);
        } else {
            mPresenter.like(good_id);
        }

    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.btn_buy_now)
    public void addShopCart() {
        if (!checkLogin()) {
            return;
        }
        // Always adds a quantity of 1 of the current product.
        mPresenter.addShopCart(good_id, 1, "suppliers");
    }

    @OnClick(R.id.btn_cart)
    public void onCartClick() {
        // Opens the cart with type 4 and needs no login check.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        startActivity(ShopCartActivity.class, bundle);
    }

    /**
     * 立即购买
     */
    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        // Buying needs both a login and loaded details, because the whole entity is passed on as a
        // Serializable.
        if (!checkLogin() || detailsEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", detailsEntity);
        bundle.putInt("type", 4);

        startActivity(OrderHomeActivity.class, bundle);
    }

    /**
     * With an empty token this opens the login screen and returns false, and the caller drops the
     * action; nothing resumes it after login.
     */
    public boolean checkLogin() {
        if (UserHelper.getToken(this).isEmpty()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChangeEvent(GoodsPageChangeEvent event) {
        if (event != null) {
            // Type 2 loads the requested comment page, type 3 moves the pager to the given index,
            // and any other type is ignored.
            switch (event.getType()) {
                case 2:
                    //load comments
                    mPresenter.getCommentList(true, good_id, event.getPage());
                    break;
                case 3:
                    scrollViewPager.setCurrentItem(event.getPage());
                    break;
            }
        }
    }

    /**
     * 发表评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCommentEvent(PostCommentEvent event) {
        if (event != null) {
            // Hides the keyboard before the request so the comment box does not stay open while it
            // is sent.
            KeyboardUtils.hideSoftInput(this);
            this.addSubscriber(homeModel.sendComment(good_id, 0, event.content, 0), new
                    BaseSubscriber<HttpResult<CoinsEntity>>() {
                        @Override
                        protected void onSuccess(HttpResult<CoinsEntity> result) {
                            showToast("评论成功");
                            //load last comment
                            mPresenter.getCommentList(false, good_id, 1);
                            // The coin value from the response is passed to UserHelper for the
                            // current user.
                            UserHelper.updateCoinsSuccess(GoodsHomeActivity.this, result.data.coin);
                        }

                        @Override
                        protected void onFail(String error) {
                            showToast(error);
                        }
                    });
        }
    }


    @Override
    public void getDetailsSuccess(GoodsDetailsEntity entity) {
        if (entity != null) {
            detailsEntity = entity;
            // The like box is set only alongside the info page; goodsInfoFragment is assigned in
            // initViews, so this branch runs in normal use.
            if (goodsInfoFragment != null) {
                goodsInfoFragment.setGoodsDetails(entity);
                likeBox.setChecked(entity.is_liked == 1);
            }
            if (detailFragment != null) {
                // If the description page has not been built yet, createFragment applies the same
                // goods_desc when it makes it.
                detailFragment.setUrl(entity.goods_desc);
            }
        }
    }

    @Override
    public void getDetailsFail(String error) {
        showToast(error);
        // Without details the screen cannot be used, so a failure closes it.
        finish();
    }

    @Override
    public void addCartSuccess() {
        // This runs before the check below, so it happens even when the animation, toast and badge
        // are skipped.
        UserHelper.saveShopCartNum(this, 1);
        // Without details or a photo there is no animation. That also means no toast, no badge and no
        // CartAddEvent.
        if (detailsEntity == null || detailsEntity.photos == null || detailsEntity.photos.isEmpty()) {
            return;
        }
        ShopCartAnim.addShopCart(this, detailsEntity.photos.get(0).thumb, rootLayout, imgView, cartCb, new AnimListener() {
            @Override
            public void onAnimEnd() {
                // The animation can end after the screen has started closing; the guard stops the
                // toast, badge and event from firing then.
                if (isFinishing()) {
                    return;
                }
                CustomToast.showToast(GoodsHomeActivity.this, getString(R.string.shop_cart_toast));
                cartNumTv.setVisibility(View.VISIBLE);
                // Tells other EventBus subscribers that an item was added.
                EventBus.getDefault().post(new CartAddEvent());
            }
        });
    }

    @Override
    public void showFail(String error) {
        showToast(error);
    }

    @Override
    public void getCommentsSuccess(CommentsResult result) {
        if (commentsFragment != null) {
            // Full comment results go to the comments page.
            commentsFragment.setData(result);
        }
    }

    @Override
    public void getGoodsCommentsSuccess(List<CommentEntity> list) {
        if (goodsInfoFragment != null) {
            // A comment list for the info page, kept apart from the comments page's result.
            goodsInfoFragment.setCommentsData(list);
        }
    }

    @Override
    public void likeSuccess() {
        likeBox.setChecked(true);
        showToast(getResources().getString(R.string.like_success));
    }

    @Override
    public void unLikeSuccess() {
        likeBox.setChecked(false);
        showToast(getResources().getString(R.string.unLike_success));
    }

    @Override
    public void getRecommendSuccess(List<GoodsListEntity> list) {
        if (goodsInfoFragment != null) {
            goodsInfoFragment.setRecommendSuccess(list);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page has no fragment yet, and createFragment
     * also returns the field instance so that the fields and the pager refer to the same objects.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodTitles[position];
        }

        @Override
        public int getCount() {
            return goodTitles == null ? 0 : goodTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        private Fragment createFragment(int position) {
            // Positions 0 to 2 map to info, description and comments; any other position gets
            // null.
            switch (position) {
                case 0:
                    if (goodsInfoFragment == null) {
                        goodsInfoFragment = new GoodsInfoFragment();
                    }
                    return goodsInfoFragment;
                case 1:
                    if (detailFragment == null) {
                        detailFragment = new GoodsDetailFragment();
                        // Details that came before this page was made (a quick network).
                        if (detailsEntity != null) detailFragment.setUrl(detailsEntity.goods_desc);
                    }
                    return detailFragment;
                case 2:
                    if (commentsFragment == null) {
                        commentsFragment = new CommentsFragment();
                    }
                    return commentsFragment;
            }
            return null;
        }
    }

    /**
     * 属性选择
     */
    @Override
    public void onAttrClick() {
        // The dialog is shown before it gets detailsEntity, which is still null if details have
        // not loaded.
        GoodsAttrsDialog dialog = new GoodsAttrsDialog(this);
        dialog.show();
        dialog.setData(detailsEntity);
    }

    @Override
    public void onSecondPageShow(boolean needResize) {
        if (titleList != null) {
            // needResize true selects title 1; false selects title 0.
            titleList.selectIndex(needResize ? 1 : 0);
        }
    }

    @OnClick(R.id.btn_share)
    public void onshareClick() {
        // On API 23 and up the share waits for the permission result, matched by request code 123.
        // Below that, install-time permissions apply and sharing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
        } else {
            startShare();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus holds no reference to a destroyed
        // activity; the share SDK is released as well.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(GoodsHomeActivity.this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // An empty result array means no decision was made, so nothing happens.
            if (grantResults.length >= 1) {
                // Only the first result is read, which belongs to WRITE_EXTERNAL_STORAGE, the
                // first permission in the request array; the other results are ignored.
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (writeGranted) {
                    startShare();
                } else {
                    // On denial the user is sent to the dialog that links to this app's settings.
                    AskForPermission();
                    //用户拒绝申请权限
                }
            }
        }
    }

    private void startShare() {
        // Does nothing until details have loaded, because the share content comes from them.
        if (detailsEntity != null) {
            initShare(detailsEntity);
            // Board settings: a title, cancel text, no page indicator, and no background shape for
            // the board or its items.
            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleText("分享至");
            config.setCancelButtonText("取消");
            config.setIndicatorVisibility(false);
            config.setShareboardPostion(ShareBoardConfig.BG_SHAPE_NONE);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            if (mShareAction == null) {
                AskForPermission();
            } else {
                mShareAction.open(config);
            }

        }
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user must pick a button. The left button
     * dismisses it. The right button opens the system app-details screen for this package, where
     * the storage permission can be granted.
     */
    private void AskForPermission() {
        if (dialog == null) {
            dialog = new SelectDialog(this, true);
            dialog.setListener(new SelectDialogListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse(new StringBuilder("package:").append(getPackageName()).toString()));
                    startActivity(localIntent);
                }
            });
            dialog.setLeftAndRightText("取消", "设置");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("当前应用缺少“存储的权限”,请去设置界面打开");
        }
        // Shown again on each call; the listener and texts are set only when the dialog is first
        // made.
        dialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the results that the platform apps return to this activity in order
        // to finish a share and call the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
