/*
 * Runs the viewer side of a live room. Setup registers with EventBus, shows a loading dialog, sets
 * the video engine to the audience role, asks the presenter to join the channel and loads the gift
 * list. When the join succeeds, the activity joins the video channel with the returned key and
 * builds the live fragment and chat room. Gift, recharge, collect and follow actions go through
 * the presenter, and its callbacks update the stored user info and the action fragment. Remote
 * video replaces the background image when it arrives, and the room-closed dialog appears when the
 * room owner's uid goes offline.
 */
package com.jalvivio.nhx.ui.live;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.CoinsEntity;
import com.jalvivio.nhx.entity.GiftEntity;
import com.jalvivio.nhx.entity.JoinLiveEntity;
import com.jalvivio.nhx.entity.LiveGoodsEntity;
import com.jalvivio.nhx.entity.RechargePayEntity;
import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.event.LiveExitEvent;
import com.jalvivio.nhx.event.RechargePayEvent;
import com.jalvivio.nhx.listener.LiveGoodsListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.retrofit.CoinsResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.rongcloud.LiveKit;
import com.jalvivio.nhx.rongcloud.message.LikesMessage;
import com.jalvivio.nhx.ui.goods.GoodsHomeActivity;
import com.jalvivio.nhx.ui.shop.PayMainActivity;
import com.jalvivio.nhx.ui.vip.VipModel;
import com.jalvivio.nhx.utils.TaoBaoUtils;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.CustomToast;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.dialog.ProgressIconDialog;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.agora.rtc.Constants;

/**
 * 第三人称观看
 */
public class AudienceActivity extends LiveRoomActivity<AudiencePresenter> implements LiveRoomContract.AudienceView {

    /**
     * Starts empty and is replaced through getGiftListSuccess, which may run twice: once with the
     * cached list and once with the fresh list. It is handed to the gift dialog each time that
     * dialog opens.
     */
    private List<GiftEntity> mGiftList;
    private ProgressIconDialog loadingIconDialog;
    private SelectDialog selectDialog;
    private GiftDisplayDialog mGiftDisplayDialog;
    /**
     * Gift picked in the gift dialog, held until the server confirms the send so sendGiftSuccess
     * knows what to render.
     */
    private GiftEntity mCurOperateGift;
    private RechargeDialog mRechargeDialog;

    /**
     * Coins picked in the recharge dialog, kept here while payment happens in another screen. A
     * RechargePayEvent adds them to the stored balance and resets this to 0; for example, picking
     * 100 coins with a balance of 50 leaves 150.
     */
    private int mCurReChargeCoin = 0;
    private VipModel vipModel;
    /**
     * Stays null until the first fetch; onClickGetCoin uses the null to decide whether to fetch
     * before showing the recharge dialog.
     */
    private List<CoinsEntity> coinsEntityList;

    /**
     * Set in joinRoomSuccess; its channel id and welcome message are reused when the chat token is
     * refreshed.
     */
    private JoinLiveEntity joinLiveEntity;

    @Override
    protected AudiencePresenter createPresenter() {
        return new AudiencePresenter();
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

        // Paired with unregister in onDestroy; onWxPaySuccessEvent only fires while registered.
        EventBus.getDefault().register(this);

        // Created before the null check so joinRoomFail and liveRoomClosed always have a dialog to
        // show.
        selectDialog = new SelectDialog(this, true);
        // Without a room entity there is no channel to join, so the screen closes and the return
        // skips the remaining setup.
        if (liveEntity == null) {
            finish();
            return;
        }
        //加入直播间
        showLoading(null);

        // The role is set before the join request so the engine is ready when joinRoomSuccess
        // joins the video channel.
        doConfigEngine(Constants.CLIENT_ROLE_AUDIENCE);
        mPresenter.joinLiveRoom(liveEntity.channel_id);

        // Inflates the placeholder image that stays visible until renderRemoteUi adds a video
        // surface and hides it.
        audienceImageBg.inflate();
        FrescoImageView bgImageView = (FrescoImageView) findViewById(R.id.img_bg);
        if (liveEntity.photo != null) {
            bgImageView.setImageURI(liveEntity.photo.large);
        }
        mGiftList = new ArrayList<>();
        mPresenter.getGiftList();

        vipModel = new VipModel();
    }


    @Override
    public void joinRoomSuccess(JoinLiveEntity joinLiveEntity) {
        hideLoading();
        // Stored before initLayout, which returns early while joinLiveEntity is null.
        this.joinLiveEntity = joinLiveEntity;
        // The channel key comes from the server's join response, and the viewer joins under the
        // logged-in user's user_id.
        worker().joinChannel(joinLiveEntity.channel_key, liveEntity.channel_id, userInfoEntity.user_id);

        initLayout();
    }

    @Override
    public void joinRoomFail(String message) {
        Log.i("ttt",message);
        hideLoading();
        // Only the left button closes the screen; the right button leaves the viewer in the room
        // with nothing joined.
        selectDialog.setTitle(getString(R.string.live_join_fail));
        selectDialog.setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        selectDialog.showDialog();
    }

    @Override
    public void leaveRoomSuccess() {
        finish();
    }

    @Override
    public void addCartSuccess() {
        sendNotifyMsg(R.string.live_tips_cart);
        CustomToast.showToast(this, getString(R.string.shop_cart_toast));
    }


    @Override
    protected void refreshToken() {
        mPresenter.getRongToken();
    }

    @Override
    public void rongTokenSuccess(String token) {
        // Reads joinLiveEntity, so it depends on joinRoomSuccess having run first.
        updateRongToken(token, joinLiveEntity.channel_id, joinLiveEntity.welcome_message);
    }

    @Override
    public void getGiftListSuccess(List<GiftEntity> mGiftList) {
        this.mGiftList = mGiftList;
    }

    @Override
    public void sendGiftSuccess() {
        // The field is cleared after rendering so a later confirmation does not replay the same
        // gift.
        if (null != mCurOperateGift) {
            renderSendGiftSuccess(mCurOperateGift);
            mCurOperateGift = null;
        }
    }

    @Override
    public void collectSuccess() {
        if (actionFragment != null) {
            // The flag is updated together with the button; onCollectClick reads it to choose
            // between collecting and uncollecting.
            liveEntity.is_collect = 1;
            actionFragment.initCollect(true);
        }
    }

    @Override
    public void unCollectSuccess() {
        if (actionFragment != null) {
            liveEntity.is_collect = 0;
            actionFragment.initCollect(false);
        }
    }

    @Override
    public void followSuccess() {
        if (actionFragment != null && liveEntity != null) {
            liveEntity.is_follow = 1;
            actionFragment.initFollow(true);
        }
    }

    @Override
    public void onLeaveRoomClick() {
        if (liveEntity != null) {
            // The presenter calls leaveRoomSuccess on both success and failure, so the screen
            // closes once the request ends.
            mPresenter.leaveLiveRoom(liveEntity.channel_id);
        }
    }

    @Override
    public void onGoodsClick() {
        actionFragment.showGoods(liveEntity.relation_goods, true, new LiveGoodsListener() {
            @Override
            public void leftClick(LiveGoodsEntity entity, int amount) {
                // Adds the chosen amount to the cart, tagged with the source "live" and this
                // channel id.
                mPresenter.addShopCart(entity.goods_id, amount, "live", liveEntity.channel_id);
            }

            @Override
            public void rightClick(LiveGoodsEntity entity) {
                // A value of 0 opens the in-app goods page by goods_id, and 1 opens the item's
                // link through TaoBaoUtils; any other value does nothing.
                switch (entity.outside_goods) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putInt("good_id", entity.goods_id);
                        startActivity(GoodsHomeActivity.class, bundle);
                        break;
                    case 1:
                        TaoBaoUtils.launchTaoBao(AudienceActivity.this,entity.link);
                        break;
                }
            }
        });
    }

    @Override
    public void onFollowClick() {
        if (liveEntity != null && liveEntity.users != null) {
            mPresenter.follow(String.valueOf(liveEntity.users.user_id));
        }
    }

    @Override
    public void onGiftClick() {

        // The dialog is built once, but its list and delegate are set again on every open so it
        // shows the latest gift list.
        if (null == mGiftDisplayDialog) {
            mGiftDisplayDialog = new GiftDisplayDialog(this);
        }
        mGiftDisplayDialog.setGiftList(mGiftList);
        mGiftDisplayDialog.setDelegate(new GiftDisplayDialog.Delegate() {
            @Override
            public void onClickGiveGift(GiftEntity curSelectGift) {
                mGiftDisplayDialog.dismiss();
                // Saved before the request so the success callback can find the gift.
                mCurOperateGift = curSelectGift;
                mPresenter.sendGift(liveEntity.channel_id, curSelectGift.id);
            }

            @Override
            public void onClickGetCoin() {
                // The first tap fetches the coin packages and initCoinsList opens the dialog;
                // later taps reuse the fetched list.
                if (coinsEntityList == null) {
                    initCoinsList();
                } else {
                    showRecharge();
                }
            }
        });
        mGiftDisplayDialog.show();
    }


    private void showRecharge() {
        // A new dialog is built each time and kept in the field so a payment event can dismiss it.
        mRechargeDialog = new RechargeDialog(this, coinsEntityList);
        mRechargeDialog.setDelegate(new RechargeDialog.Delegate() {
            @Override
            public void onClickToPay(final int coin, int price) {
                // Only the price goes to the pay screen; the coin count waits here until the
                // payment event adds it.
                mCurReChargeCoin = coin;
                RechargePayEntity rechargeEntry = new RechargePayEntity();
                rechargeEntry.price = String.valueOf(price);
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargeEntry", rechargeEntry);
                bundle.putInt("flag", PayMainActivity.FLAG_FROM_CHARGE);
                startActivity(PayMainActivity.class, bundle);
            }
        });
        mRechargeDialog.show();
    }

    @Override
    public void onSendGiftClick() {

    }

    /**
     * Deducts the gift's price from the stored coin balance (500 minus a 30-coin gift leaves 470),
     * updates the fragment's count, then downloads the gift animation as a file and plays it for 2
     * seconds.
     */
    private void renderSendGiftSuccess(GiftEntity giftEntity) {
        //重新更新个人信息
        UserDetailEntity userDetailEntity = UserHelper.getUserInfo(this);
        userDetailEntity.coin -= giftEntity.price_coin;
        UserHelper.updateUserInfo(this, userDetailEntity);
        actionFragment.renderRecevieGiftDiamond(giftEntity.price_coin);

        Glide.with(this)
                .downloadOnly()
                .load(giftEntity.dynamic_image) // 要加载的 URL
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        mGiftShow.setGifResource(resource);
                        mGiftShow.play();
                        mGiftShow.setVisibility(View.VISIBLE);
                        // Removing the earlier hide task means a second gift within 2 seconds
                        // restarts the 2000 ms timer instead of being hidden early by the first
                        // one.
                        mGiftShow.removeCallbacks(giftHideTask);
                        giftHideTask = new Runnable() {
                            @Override
                            public void run() {
                                mGiftShow.pause();
                                mGiftShow.setVisibility(View.GONE);
                            }
                        };
                        mGiftShow.postDelayed(giftHideTask, 2000);
                    }
                });
    }

    @Override
    public void onLikeClick() {
        LiveKit.sendMessage(new LikesMessage());
    }

    @Override
    public void onUserPeekSuccess(String message) {

    }

    @Override
    public void showDialog(String message) {

    }

    @Override
    protected void renderRemoteUi(SurfaceView surface, int uid) {
        // A null surface or uid 0 is ignored, so the placeholder stays until a real remote stream
        // arrives.
        if (surface == null || uid == 0) return;
        videoLayout.addView(surface);
        audienceImageBg.setVisibility(View.GONE);
    }

    @Override
    public void onAvatarClick() {

    }


    private void initLayout() {
        if (liveEntity == null || joinLiveEntity == null) return;
        showLiveFragment();
        if (actionFragment != null) {
            actionFragment.renderDiamond(joinLiveEntity.earn_diamond);
            actionFragment.renderViewTotalNum(joinLiveEntity.audience_count);
        }
        // The chat room opens with the welcome message from the join response.
        initChatRoom(liveEntity.channel_id, joinLiveEntity.welcome_message);
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        // Moved to the UI thread because liveRoomClosed shows a dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveEntity == null) return;
                // Only the room owner's uid ends the room for viewers; other users going offline
                // are ignored.
                if (liveEntity.users.user_id == uid) {
                    liveRoomClosed();
                }
            }
        });
    }

    @Override
    protected void onBackKeyPressed() {
        // Back goes through the leave request rather than closing directly.
        onLeaveRoomClick();
    }

    /**
     * 主播关闭了直播间
     */
    protected void liveRoomClosed() {
        if (selectDialog != null) {
            selectDialog.setTitle(getString(R.string.live_end_title));
        }
        // The left button closes the screen; the right button keeps the viewer on the ended room.
        selectDialog.setListener(new SelectDialogListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        selectDialog.showDialog();
    }

    @Override
    public void showLoading(String message) {

        // Built on first use and reused; the isShowing check keeps a second showLoading call from
        // showing it twice.
        if (loadingIconDialog == null) {
            loadingIconDialog = new ProgressIconDialog(this);
        }
        if (!loadingIconDialog.isShowing()) {
            loadingIconDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingIconDialog != null && loadingIconDialog.isShowing()) {
            loadingIconDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // LiveExitEvent is posted before this activity unregisters.
        EventBus.getDefault().post(new LiveExitEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Any RechargePayEvent adds the pending coins; with none pending it
     * adds 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccessEvent(RechargePayEvent event) {
        if (null != event) {
            UserDetailEntity userInfoEntity = UserHelper.getUserInfo(this);
            userInfoEntity.coin += mCurReChargeCoin;
            mCurReChargeCoin = 0;
            UserHelper.saveUserInfo(this,userInfoEntity);
            if (mRechargeDialog != null) {
                mRechargeDialog.dismiss();
            }
            if (mGiftDisplayDialog != null) {
                // The gift dialog is dismissed and shown again after recharging.
                mGiftDisplayDialog.dismiss();
                mGiftDisplayDialog.show();
            }
        }
    }

    private void initCoinsList() {
        // On failure coinsEntityList stays null, so the next coin tap tries the fetch again.
        addSubscriber(vipModel.coinList(), new BaseSubscriber<HttpResult<CoinsResult>>() {
            @Override
            protected void onSuccess(HttpResult<CoinsResult> result) {

                coinsEntityList = result.data.list;
                showRecharge();
            }

            @Override
            protected void onFail(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onCollectClick() {
        if (liveEntity != null && liveEntity.users != null) {
            // 0 sends a collect request and any other value sends uncollect; the success callbacks
            // then flip the flag.
            if (liveEntity.is_collect == 0) {
                mPresenter.collectLiveRoom(String.valueOf(liveEntity.users.user_id));
            } else {
                mPresenter.unCollectLiveRoom(String.valueOf(liveEntity.users.user_id));
            }

        }
    }

    @Override
    public void onDialogFollow() {

    }


}
