/*
 * Shared base screen for a live video room, run by broadcaster and audience subclasses. It shows a
 * two-page pager, connects to a RongCloud chat room and draws Agora video surfaces. initChatRoom
 * connects with the stored token or asks the subclass for a new one. A failed connect goes through
 * reConnect, which waits longer on each try and stops after five. Chat events reach handleMessage
 * through handler and are routed by type to the action fragment and the gift overlay.
 * showLiveFragment must run before onInitData, which uses actionFragment without a null check.
 */
package com.jalvivio.nhx.ui.live;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.LivePagerAdapter;
import com.jalvivio.nhx.base.BaseLivingActivity;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.listener.LivePageListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.rongcloud.LiveKit;
import com.jalvivio.nhx.rongcloud.message.ChatMessage;
import com.jalvivio.nhx.rongcloud.message.GiftMessage;
import com.jalvivio.nhx.rongcloud.message.JoinMessage;
import com.jalvivio.nhx.rongcloud.message.LeaveMessage;
import com.jalvivio.nhx.rongcloud.message.LikesMessage;
import com.jalvivio.nhx.rongcloud.message.NotificationMessage;
import com.jalvivio.nhx.rongcloud.message.SystemMessage;
import com.jalvivio.nhx.rongcloud.message.ThanksMessage;
import com.jalvivio.nhx.utils.UserHelper;
import com.jalvivio.nhx.widgets.GifView;
import com.jalvivio.nhx.widgets.dialog.SelectDialog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class LiveRoomActivity<T extends BasePresenter> extends BaseLivingActivity implements LivePageListener {
    /**
     * Retry cap: reConnect stops asking for a new token once mCurRefreshTokenTimes reaches this
     * value.
     */
    private static final int MAX_REFRESH_TOKEN_TIMES = 5;

    /**
     * Maps an Agora uid to its rendered surface. A surface stored under key 0 is moved to the real
     * uid when onJoinChannelSuccess reports it.
     */
    protected SparseArray<SurfaceView> surfaceViews = new SparseArray<>(4);

    @BindView(R.id.vt_bg)
    public ViewStub audienceImageBg;
    @BindView(R.id.small_video_view_dock)
    public ViewStub videoStub;
    @BindView(R.id.flayout_video)
    public FrameLayout videoLayout;
    @BindView(R.id.vp_action)
    public ViewPager pagerLayout;
    @BindView(R.id.gift_show)
    public GifView mGiftShow;

    public T mPresenter;
    /**
     * Static, so it is shared by every instance: it is set in onCreate and cleared in onDestroy.
     */
    public static boolean isLive = false;
    /**
     * Holds only the latest pending retry. It is disposed in onDestroy so no token refresh fires
     * after the screen is gone.
     */
    private Disposable reconnectDisposable;
    /**
     * The hide action currently posted on mGiftShow. It is kept so a newer animation can cancel it
     * before posting its own.
     */
    protected Runnable giftHideTask;
    protected LiveEmptyFragment emptyFragment;
    protected LiveActionFragment actionFragment;
    protected LiveRoomEntity liveEntity;

    /**
     * Counts connect failures in a row. It is reset to 0 on a successful connect.
     */
    private int mCurRefreshTokenTimes = 0;
    /**
     * The activity itself is the callback, so chat events posted to this handler end up in
     * handleMessage on the thread that built the activity.
     */
    private Handler handler = new Handler(this);

    @Override
    protected int createLayout() {
        return R.layout.activity_broad_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLive = true;
        // The presenter is created and attached before super.onCreate runs, so it already exists
        // for anything the base class calls from there.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewAndData() {
        // The launching intent must carry extras with a serializable LiveRoomEntity under "item".
        // Without extras, getExtras() returns null and this line throws.
        liveEntity = (LiveRoomEntity) getIntent().getExtras().getSerializable("item");
    }

    @Override
    public void onInitData() {
        // The host gets role 1 and its own profile. The audience gets role 2, the host's profile
        // from liveEntity.users and a follow state. Any nonzero is_follow or is_collect counts as
        // true.
        if (isBroadcaster()) {
            actionFragment.initRole(1);
            actionFragment.setAvatarImg(userInfoEntity.avatar_small);
            actionFragment.setHostName(userInfoEntity.nickname);
            actionFragment.initGoodsNum(liveEntity.relation_goods);
        } else {
            actionFragment.initRole(2);
            actionFragment.setAvatarImg(liveEntity.users.avatar_small);
            actionFragment.setHostName(liveEntity.users.nickname);
            actionFragment.initFollow(liveEntity.is_follow != 0);
        }
        actionFragment.initCollect(liveEntity.is_collect != 0);
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLive = false;
        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        releaseViews();
    }

    protected void updateRongToken(String rongToken, String chatId, String joinMsg) {
        // The new token is kept both on the in-memory user and in storage through UserHelper, then
        // used at once to connect.
        userInfoEntity.rong_token = rongToken;
        UserHelper.saveRongToken(this, rongToken);
        chatRoomConnect(userInfoEntity.rong_token, chatId, joinMsg);
    }

    protected void initChatRoom(String chatId, final String joinMsg) {
        // A null or empty token skips the connect attempt and goes straight to the subclass's
        // refreshToken.
        if (userInfoEntity.rong_token != null && !userInfoEntity.rong_token.isEmpty()) {
            chatRoomConnect(userInfoEntity.rong_token, chatId, joinMsg);
        } else {
            refreshToken();
        }
    }

    private void chatRoomConnect(String token, final String chatId, final String joinMsg) {
        // A wrong token and any other error both go to reConnect. On success the counter is reset
        // and the current user is set. The event handler is registered before joining, so messages
        // after the join reach handleMessage.
        LiveKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                reConnect();
            }

            @Override
            public void onSuccess(String userId) {
                Log.i("ttt", "join room success");
                mCurRefreshTokenTimes = 0;
                setUserInfo();
                LiveKit.addEventHandler(handler);
                joinChatRoom(chatId, joinMsg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showToast(errorCode.getMessage());
                Log.i("ttt", "join room fail");
                reConnect();
            }
        });
    }

    private void reConnect() {
        // The wait grows by 500 ms with each failure: 500, 1000, 1500, 2000, then 2500 ms. It is
        // measured on the io scheduler and completes on the main thread.
        Observable.just("connect")
                .delay((mCurRefreshTokenTimes + 1) * 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        reconnectDisposable = d;
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The counter rises after the wait. Failures one to four each lead to
                        // refreshToken. The fifth leaves the counter at 5 and stops retrying.
                        mCurRefreshTokenTimes++;
                        if (mCurRefreshTokenTimes == MAX_REFRESH_TOKEN_TIMES) {
                            return;
                        }
                        refreshToken();
                    }
                });

    }

    private void setUserInfo() {
        if (userInfoEntity != null) {
            LiveKit.setCurrentUser(new UserInfo(String.valueOf(userInfoEntity.id), userInfoEntity.nickname, Uri.parse(userInfoEntity.avatar_small)));
        }
    }

    protected void showLiveFragment() {
        // The action fragment gets the host flag and the room entity, and reports its clicks back
        // to this activity through LivePageListener.
        actionFragment = new LiveActionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_host", isBroadcaster());
        bundle.putSerializable("item", liveEntity);
        actionFragment.setArguments(bundle);
        actionFragment.setLivePageListener(this);

        emptyFragment = new LiveEmptyFragment();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(emptyFragment);
        fragments.add(actionFragment);
        LivePagerAdapter adapter = new LivePagerAdapter(getSupportFragmentManager(), fragments);
        pagerLayout.setAdapter(adapter);
        // Page 0 is the empty fragment and page 1 the action overlay. The pager opens on the
        // overlay, and swiping back shows the video with no controls.
        pagerLayout.setCurrentItem(1);
    }

    /**
     * Teardown order: leave the video channel, unregister both event handlers, drop the surface
     * map, then quit the chat room. The quit result is ignored.
     */
    protected void releaseViews() {
        doLeaveChannel();
        event().removeEventHandler(this);
        surfaceViews.clear();
        LiveKit.removeEventHandler(handler);
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    protected void doLeaveChannel() {
        worker().leaveChannel(config().mChannel);
        worker().preview(false, null, 0);
    }

    protected void doRenderRemoteUi(final int uid) {
        // Runs on the UI thread and does nothing once the activity is finishing. The surface is
        // bound as local video when uid is this client's own uid, otherwise as remote video. It is
        // then passed to the renderRemoteUi hook before the stream type request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
                surfaceViews.put(uid, surface);
                if (config().mUid == uid) {
                    rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                } else {
                    rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                }

                renderRemoteUi(surface, uid);
                requestRemoteStreamType(uid);
            }
        });
    }

    private void requestRemoteStreamType(final int stream) {
        rtcEngine().setRemoteVideoStreamType(stream, 0);
    }

    /**
     * A hook for subclasses to place the surface in the layout. It does nothing here.
     */
    protected void renderRemoteUi(SurfaceView surface, int uid) {

    }

    protected void doRemoveRemoteUi(final int uid) {
        // Hides and forgets the surface for uid. An unknown uid is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                SurfaceView surface = surfaceViews.get(uid);
                if (surface != null) {
                    surfaceViews.remove(uid);
                    surface.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        doRenderRemoteUi(uid);
    }

    protected void joinChatRoom(final String chatId, final String joinMsg) {
        LiveKit.joinChatRoom(chatId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Only audience members see the join text as a system chat line. A failed join is
                // ignored.
                if (!isBroadcaster()) {
                    actionFragment.addChatItems(new SystemMessage(joinMsg));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        // Returns early if the activity is finishing or uid already has a surface, so a repeated
        // callback does nothing. Otherwise it records uid as this client's uid, re-keys the
        // surface stored under 0 to uid, then calls the joinLiveSuccess hook.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (surfaceViews.get(uid, null) != null) {
                    return;
                }
                worker().getEngineConfig().mUid = uid;

                SurfaceView surface = surfaceViews.get(0);
                surfaceViews.remove(0);
                if (surface != null) {
                    surfaceViews.put(uid, surface);
                }
                joinLiveSuccess(channel);
            }
        });
    }

    protected void joinLiveSuccess(String channel) {

    }

    @Override
    public void onCollectClick() {

    }

    @Override
    public void onGoodsClick() {

    }

    @Override
    public void onLikeClick() {

    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void onFollowClick() {

    }

    /**
     * Subclasses fetch a new chat token here. It is called when no token is stored and on each
     * retry.
     */
    protected abstract void refreshToken();

    protected void sendNotifyMsg(int resources) {
        LiveKit.sendMessage(new NotificationMessage(getResources().getString(resources)));
    }

    @Override
    public void onSendMsgClick(EditText editText) {
        // Input is trimmed. Text that is blank or only spaces is neither sent nor cleared from the
        // field.
        String message = editText.getText().toString().trim();
        if (!message.isEmpty()) {
            editText.setText("");
            LiveKit.sendMessage(new ChatMessage(message));
        }
    }

    @Override
    public void onSendGiftClick() {

    }

    @Override
    public void onDialogFollow() {

    }

    protected void showAlertDialog(String msg, SelectDialogListener listener) {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing()) {
            new SelectDialog(this).setTitle(msg).setListener(listener).showDialog();
        }
    }

    protected void showHearts(LikesMessage message) {
        if (actionFragment != null) {
            actionFragment.showLikeHearts(message);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages with no payload or with what == -1 are dropped. A NotificationMessage is shown
        // only when what is 0. The method returns false on every path.
        if (message.obj == null || message.what == -1) {
            return false;
        }
        if (message.obj instanceof LikesMessage) {
            showHearts((LikesMessage) message.obj);
        } else if (message.obj instanceof GiftMessage) {
            GiftMessage giftMsg = (GiftMessage) message.obj;

            // Gifts without an audience_id are ignored. Otherwise the sender's id and name are
            // attached so the chat line can show who sent the gift.
            if (giftMsg != null && !TextUtils.isEmpty(giftMsg.audience_id)) {
                giftMsg.setUserInfo(new UserInfo(giftMsg.audience_id, giftMsg.audience_name, null));
                //展示礼物动画
                showGiftMsg(giftMsg);
            }
        } else if (message.obj instanceof NotificationMessage && message.what == 0) {
            addToChatRoom((NotificationMessage) message.obj);
        } else if (message.obj instanceof ChatMessage) {
            addToChatRoom((ChatMessage) message.obj);
        } else if (message.obj instanceof JoinMessage) {
            if (actionFragment != null) {
                actionFragment.renderJoin((JoinMessage) message.obj);
            }
            NotificationMessage nm = new NotificationMessage(getString(R.string.live_tips_join));
            JoinMessage jm = (JoinMessage) message.obj;
            // The join notice is added to chat only when the attendee id is present, but
            // renderJoin above runs either way.
            if (jm != null && !TextUtils.isEmpty(jm.attend_id)) {
                nm.setUserInfo(new UserInfo(jm.attend_id, jm.attend_name, null));
                addToChatRoom(nm);
            }
        } else if (message.obj instanceof LeaveMessage) {
            if (actionFragment != null) {
                actionFragment.renderLeave();
            }
        } else if (message.obj instanceof ThanksMessage) {
            // A thanks message needs the host's profile. It plays the host-avatar animation and
            // posts the thanks text as a chat line from the host.
            if (liveEntity != null && liveEntity.users != null) {
                showThanksMsg((ThanksMessage) message.obj);
                ChatMessage chatMessage = new ChatMessage(((ThanksMessage) message.obj).message);
                chatMessage.setUserInfo(new UserInfo(String.valueOf(liveEntity.users.id), liveEntity.users.nickname, null));
                addToChatRoom(chatMessage);
            }
        }
        return false;
    }

    protected void showGiftMsg(GiftMessage giftMsg) {
        // Any animation still playing is stopped at once. The new one starts only after Glide
        // finishes downloading the image file.
        if (mGiftShow.isPlaying()) {
            mGiftShow.pause();
            mGiftShow.setVisibility(View.GONE);
        }
        Glide.with(this)
                .downloadOnly()
                .load(giftMsg.getGift_image())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        mGiftShow.setGifResource(resource);
                        mGiftShow.play();
                        mGiftShow.setVisibility(View.VISIBLE);
                        // Cancelling the earlier hide task gives the newest animation a full 2000
                        // ms before it is hidden.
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
        // The diamond total and the chat line update at once, without waiting for the download.
        if (actionFragment != null) {
            actionFragment.renderDiamond(giftMsg.earn_diamond);
        }
        addToChatRoom(giftMsg);
    }

    /**
     * Uses the same overlay and 2000 ms hide timer as showGiftMsg, but with no diamond or chat
     * update.
     */
    public void showThanksMsg(ThanksMessage thanksMsg) {
        Glide.with(this)
                .downloadOnly()
                .load(thanksMsg.getHost_avatar())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        mGiftShow.setGifResource(resource);
                        mGiftShow.play();
                        mGiftShow.setVisibility(View.VISIBLE);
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

    private void addToChatRoom(MessageContent msg) {
        // Messages that arrive before showLiveFragment creates the action fragment are dropped.
        if (actionFragment != null) {
            actionFragment.addChatItems(msg);
        }
    }

    @Override
    public void onMoreBtnClick(View view) {

    }
}
