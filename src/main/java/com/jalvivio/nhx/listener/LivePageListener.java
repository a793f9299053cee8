/*
 * Callbacks for a live page. Most take no arguments, but onSendMsgClick gets the EditText,
 * onUserPeekSuccess a user id, showDialog a message and onMoreBtnClick its View.
 */
package com.jalvivio.nhx.listener;

import android.view.View;
import android.widget.EditText;

public interface LivePageListener {
    void onInitData();

    void onFollowClick();

    void onUserPeekSuccess(String userId);

    void onLeaveRoomClick();

    void onSendMsgClick(EditText editText);

    void onSendGiftClick();

    void onCollectClick();

    void onLikeClick();

    void onGoodsClick();

    void onGiftClick();

    void showDialog(String msg);

    void onDialogFollow();

    void onAvatarClick();

    void onMoreBtnClick(View view);
}
