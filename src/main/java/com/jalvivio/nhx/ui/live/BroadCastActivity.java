/*
 * Runs the broadcaster side of a live room. Setup shows a start dialog with the room title, sets
 * the engine to the broadcaster role, puts a local camera preview into the video layout and loads
 * gifts. Confirming the dialog asks the presenter to start the room; the returned entity replaces
 * liveEntity, starts the dialog timer and is used to join the video channel. joinLiveSuccess then
 * opens the chat room and live fragment. Leaving needs a confirmation that ends the room, and the
 * end callback closes the screen.
 */
package com.jalvivio.nhx.ui.live;

import android.view.SurfaceView;
import android.view.View;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.entity.LiveRoomEntity;
import com.jalvivio.nhx.listener.LiveMoreListener;
import com.jalvivio.nhx.listener.SelectDialogListener;
import com.jalvivio.nhx.listener.StartLiveDialogListener;
import com.jalvivio.nhx.widgets.LiveMorePopWindow;
import com.jalvivio.nhx.widgets.dialog.StartLiveDialog;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 直播界面
 */
public class BroadCastActivity extends LiveRoomActivity<BroadCastPresenter> implements StartLiveDialogListener,LiveRoomContract.BroadCastView {

    private StartLiveDialog startDialog;
    private LiveMorePopWindow morePopWindow;

    @Override
    protected BroadCastPresenter createPresenter() {
        return new BroadCastPresenter();
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

        // The start dialog only appears when a room entity came in; the camera preview below is
        // set up either way.
        if(liveEntity != null ){
            startDialog = new StartLiveDialog(this);
            startDialog.setLiveDialogListener(this);
            startDialog.setTitle(liveEntity.title);
            startDialog.show();
        }

        doConfigEngine(Constants.CLIENT_ROLE_BROADCASTER);

        //本地跟主播的ui 摆好，作为占位ui
        SurfaceView mCaptureView = RtcEngine.CreateRendererView(getApplicationContext());
        rtcEngine().setupLocalVideo(new VideoCanvas(mCaptureView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        surfaceViews.put(0, mCaptureView);
        videoLayout.addView(mCaptureView, 0);
        // The preview starts before any channel join, so the broadcaster sees the camera while the
        // start dialog is open.
        worker().preview(true, mCaptureView, 0);

        mPresenter.getGiftList();
    }

    @Override
    public void onStartLive() {
        mPresenter.startLiveRoom();
    }

    @Override
    public void startRoomSuccess(LiveRoomEntity liveRoomEntity) {
        // The server's room entity replaces the one passed in, so the channel id and key used from
        // here on come from it.
        liveEntity = liveRoomEntity;
        if(startDialog != null){
            startDialog.showTimer();
        }
        //加入agora channel 声音和视频
        worker().joinChannel(liveEntity.channel_key, liveEntity.channel_id, userInfoEntity.id);
    }

    @Override
    protected void joinLiveSuccess(String joinLiveResult) {
        //直播间可以互动了 开启会话
        initChatRoom(liveEntity.channel_id,null);
        showLiveFragment();
    }

    @Override
    public void startRoomError(String msg) {
        showToast(msg);
    }

    @Override
    public void liveEndSuccess() {
        finish();
    }

    @Override
    protected void refreshToken() {
        mPresenter.getRongToken();
    }

    @Override
    public void rongTokenSuccess(String token) {
        // Uses a null welcome message, matching the initial chat room setup.
        updateRongToken(token,liveEntity.channel_id,null);
    }

    @Override
    public void onMoreBtnClick(View v) {
        // The popup is built once; its listener switches the camera or toggles the pre-processor,
        // and isBeauty is passed each time so the popup shows the current state.
        if(morePopWindow == null ){
            morePopWindow = new LiveMorePopWindow(this);
            morePopWindow.setLiveMoreListener(new LiveMoreListener() {
                @Override
                public void switchCamera() {
                     worker().getRtcEngine().switchCamera();
                }

                @Override
                public void beautySwitch(boolean beauty) {
                    if(beauty){
                        worker().enablePreProcessor();
                    }else{
                        worker().disablePreProcessor();
                    }
                }
            });
        }
        morePopWindow.showPopWindow(v,worker().isBeauty);
    }

    @Override
    public void onGoodsClick() {
        actionFragment.showGoods(liveEntity.relation_goods,false,null);
    }

    @Override
    public void onLeaveRoomClick() {
        // Only the left button sends the end request; the right button keeps the broadcast
        // running.
        showAlertDialog(getString(R.string.close_living), new SelectDialogListener() {
            @Override
            public void leftClick() {
                mPresenter.liveRoomEnd(liveEntity);
            }
            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void onDialogFollow() {

    }

    @Override
    public void onGiftClick() {

    }

    @Override
    public void onUserPeekSuccess(String topId) {

    }

    @Override
    public void showDialog(String message) {

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        //非主播离开了
        if(worker().getEngineConfig().mUid != uid){
            doRemoveRemoteUi(uid);
        }
    }

    @Override
    protected void onBackKeyPressed() {
        // Back asks for the same confirmation as the leave button.
        onLeaveRoomClick();
    }

    @Override
    public void onClosed() {
        finish();
    }

}
