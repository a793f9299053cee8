/*
 * Runs the overlay of a live room: the chat list, floating hearts, the message input row, viewer
 * and diamond counters, and the action buttons. Each button and editor action is handed to the
 * LivePageListener, and every call checks it for null, so actions do nothing until
 * setLivePageListener has run. initRole picks which buttons show for role 1 or 2, and initViews
 * reads that role once for the chat list flag and the input hint. A layout-change listener on
 * liveLayout reads shifts of its bottom edge as the keyboard opening or closing, and swaps the
 * input row with the bottom bar. The counters are updated by parsing the number already shown in
 * their labels.
 */
package com.jalvivio.nhx.ui.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseFragment;
import com.jalvivio.nhx.entity.LiveGoodsEntity;
import com.jalvivio.nhx.listener.LiveGoodsListener;
import com.jalvivio.nhx.listener.LivePageListener;
import com.jalvivio.nhx.listener.OnChatListListener;
import com.jalvivio.nhx.listener.UserInfoChangedEvent;
import com.jalvivio.nhx.rongcloud.message.JoinMessage;
import com.jalvivio.nhx.rongcloud.message.LikesMessage;
import com.jalvivio.nhx.widgets.ChatListRecycler;
import com.jalvivio.nhx.widgets.FrescoImageView;
import com.jalvivio.nhx.widgets.HeartLayout;
import com.jalvivio.nhx.widgets.dialog.BottomGoodsLayout;

import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveActionFragment extends BaseFragment implements View.OnLayoutChangeListener {

    @BindView(R.id.recycler_chat)
    public ChatListRecycler chatListRecycler;
    @BindView(R.id.llayout_heart)
    public HeartLayout heartLayout;
    @BindView(R.id.edt_send_input)
    public EditText messageSendEdt;
    @BindView(R.id.rlayout_live)
    public RelativeLayout liveLayout;
    @BindView(R.id.llayout_input)
    public LinearLayout inputLayout;
    @BindView(R.id.llayout_bottom_container)
    public LinearLayout containerLayout;
    @BindView(R.id.llayout_bottom)
    public LinearLayout bottomLayout;
    @BindView(R.id.llayout_info)
    public LinearLayout topLayout;
    @BindView(R.id.img_gift)
    public ImageView imgGift;
    @BindView(R.id.tv_follow)
    public TextView followTv;
    @BindView(R.id.img_avatar)
    public FrescoImageView avatarImg;
    @BindView(R.id.img_more)
    public ImageView imgMore;
    @BindView(R.id.img_close)
    public ImageView imgClose;
    @BindView(R.id.img_praise)
    public ImageView praiseImg;
    @BindView(R.id.tv_room_title)
    public TextView roomTitle;
    @BindView(R.id.tv_total_num)
    public TextView currentNumTv;
    @BindView(R.id.tv_broad_name)
    public TextView broadName;
    @BindView(R.id.tv_id)
    public TextView idTv;
    @BindView(R.id.tv_cart_num)
    public TextView goodsNumTv;
    @BindView(R.id.img_goods)
    ImageView goodsImg;
    @BindView(R.id.img_collect)
    ImageView collectImg;
    @BindView(R.id.tv_diamond_count)
    TextView diamondCountTv;
	
	/**
	 * Threshold in pixels for a bottom-edge shift to count as the keyboard. At 0, any shift that
	 * is not zero counts.
	 */
	protected int keyHeight = 0;
    /**
     * Built on the first non-empty showGoods call and then reused, so the canBuy flag from that
     * first call stays in force for later calls.
     */
    private BottomGoodsLayout goodsLayout;
    /**
     * Must be set before initViews runs for onInitData to be called there.
     */
    public LivePageListener livePageListener;

    public void setLivePageListener(LivePageListener livePageListener) {
        this.livePageListener = livePageListener;
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_live_actionbar;
    }

    @Override
    public void initViews() {
        imgClose.setVisibility(View.VISIBLE);
        // The keyboard's send action hands the EditText itself to the listener, which reads the
        // text from it. Returning true consumes the send action; any other action returns false
        // and keeps its default handling.
        messageSendEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                if (id == EditorInfo.IME_ACTION_SEND) {
                    if (livePageListener != null) {
                        livePageListener.onSendMsgClick(messageSendEdt);
                    }
                    return true;
                }
                return false;
            }
        });
        
        liveLayout.addOnLayoutChangeListener(this);
        // Skipped if no listener is set yet, and it is not retried later.
        if (livePageListener != null) {
            livePageListener.onInitData();
        }

        // Role 1 marks the broadcaster. mRole is read at this moment, so a role set after
        // initViews leaves this flag and the hint below unchanged.
        chatListRecycler.setIsBroadCast(mRole == 1);
        chatListRecycler.setListListener(new OnChatListListener() {
            @Override
            public void onChatClick(String userId) {
                if (livePageListener != null) {
                    livePageListener.showDialog(userId);
                }
            }
        });

        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        if (mRole == 1) {
            messageSendEdt.setHint(R.string.broadcast_live_edit_hint);
        } else {
            messageSendEdt.setHint(R.string.live_edit_hint);
        }
    }
    
    /**
     * Stays 0, which matches neither branch, until initRole runs with bound views.
     */
    private int mRole;

    /**
     * 根据主播和观众身份显示操作
     */
    public void initRole(int role) {
        // If views are not bound yet, nothing happens and the role is not stored. A role other
        // than 1 or 2 is stored but changes no visibility.
        if (imgGift != null) {
            mRole = role;
            switch (role) {
                case 1:
                    imgGift.setVisibility(View.GONE);
                    followTv.setVisibility(View.GONE);
                    imgMore.setVisibility(View.VISIBLE);
                    collectImg.setVisibility(View.GONE);
                    break;
                case 2:
                    imgGift.setVisibility(View.VISIBLE);
                    goodsImg.setVisibility(View.VISIBLE);
                    praiseImg.setVisibility(View.VISIBLE);
                    followTv.setVisibility(View.GONE);
                    collectImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * A null or empty list shows a toast and returns before the goods layout is created.
     */
    public void showGoods(List<LiveGoodsEntity> id, boolean canBuy, LiveGoodsListener goodsId) {
        if (id == null || id.isEmpty()) {
            showToast(getString(R.string.live_none_goods));
            return;
        }
        if (goodsLayout == null) {
            goodsLayout = new BottomGoodsLayout(getContext(), canBuy);
        }
        goodsLayout.showGoods(id, goodsId);
    }

    public void initGoodsNum(List<LiveGoodsEntity> id) {
        // For a null or empty list, the badge keeps whatever visibility and text it had before.
        if (id != null && !id.isEmpty()) {
            goodsNumTv.setVisibility(View.VISIBLE);
            goodsNumTv.setText(String.valueOf(id.size()));
        }
    }

    public void initCollect(boolean follow) {
        if (collectImg != null) {
            // follow true shows ic_collect_live2, and false shows ic_collect_live.
            collectImg.setBackgroundResource(follow ? R.drawable.ic_collect_live2 : R.drawable.ic_collect_live);
        }
    }

    public void initFollow(boolean follow) {
        if (followTv != null) {//是否关注
            followTv.setVisibility(follow ? View.GONE : View.VISIBLE);
        }
    }

    public void setAvatarImg(String img) {
        avatarImg.setImageURI(img);
    }

    public void setHostName(String name) {
        broadName.setText(name);
    }

    @OnClick(R.id.img_more)
    public void onMoreClick(View v) {
        if (livePageListener != null) {
            livePageListener.onMoreBtnClick(v);
        }
    }

    @OnClick(R.id.img_close)
    public void onCloseClick(View v) {
        if (livePageListener != null) {
            livePageListener.onLeaveRoomClick();
        }
    }

    @OnClick(R.id.img_avatar)
    public void onAvatarClick() {
        if (livePageListener != null) {
            livePageListener.onAvatarClick();
        }
    }

    @OnClick(R.id.img_gift)
    public void showGiftLayout() {
        if (livePageListener != null) {
            livePageListener.onGiftClick();
        }
    }

    @OnClick(R.id.tv_follow)
    public void followOnClick() {
        if (livePageListener != null) {
            livePageListener.onFollowClick();
        }
    }

    @OnClick(R.id.img_praise)
    public void praiseClick() {
        if (livePageListener != null) {
            livePageListener.onLikeClick();
        }
    }

    @OnClick(R.id.img_goods)
    public void onGoodsClick() {
        if (livePageListener != null) {
            livePageListener.onGoodsClick();
        }
    }

    /**
     * Hides the keyboard before handing over the input. The resulting layout growth then restores
     * the bottom bar through onLayoutChange.
     */
    @OnClick(R.id.btn_send)
    public void sendMsgClick() {
        if (livePageListener != null) {
            hideSoftKeyBoard(messageSendEdt);
            livePageListener.onSendMsgClick(messageSendEdt);
        }
    }

    /**
     * Swaps the bottom bar for the input row first, so the EditText is visible when it asks for
     * focus.
     */
    @OnClick(R.id.img_input)
    public void inputClick() {
        if (livePageListener != null) {
            containerLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            showSoftKeyBoard(messageSendEdt);
        }
    }

    /**
     * Tapping the bottom area only dismisses the keyboard. The bottom bar returns through the
     * layout change that follows.
     */
    @OnClick(R.id.llayout_bottom)
    public void liveClick() {
        if (livePageListener != null) {
            hideSoftKeyBoard(messageSendEdt);
        }
    }

    @OnClick(R.id.img_collect)
    public void collectClick() {
        if (livePageListener != null) {
            livePageListener.onCollectClick();
        }
    }

    /**
     * Adds one heart per call. post queues addHeart on the UI thread, so this may be called from a
     * thread that is not the UI thread.
     */
    public void showLikeHearts(LikesMessage likes) {
        if (heartLayout != null) {
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    heartLayout.addHeart();
                }
            });
        }
    }

    /**
     * Does nothing when the views are unbound.
     */
    public void addChatItems(MessageContent content) {
        if (chatListRecycler != null) {
            chatListRecycler.addItem(content);
        }
    }

    protected void renderDiamond(int num) {
        diamondCountTv.setText(String.valueOf(num));
    }

    /**
     * Adds gift diamonds to the number shown, so "120" with diamond 30 gives "150". If the text
     * does not parse, the label stays unchanged and the trace is printed. The event is posted in
     * both cases.
     */
    protected void renderRecevieGiftDiamond(int diamond){
        String text = diamondCountTv.getText().toString();
        try{
            int i = Integer.parseInt(text);
            diamondCountTv.setText(String.valueOf(i + diamond));
        }catch (Exception e){
            e.printStackTrace();
        }
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    protected void renderViewTotalNum(int num) {
        currentNumTv.setText(String.valueOf(num));
    }

    protected void renderJoin(JoinMessage joinMessage) {
        // Replaces the label with the audience count from the message instead of adding one.
        currentNumTv.setText(String.valueOf(joinMessage.audience_count));
    }

    /**
     * Subtracts one from the shown count, so "15" becomes "14", and "0" becomes "-1" because there
     * is no floor. If the text does not parse, the label stays as it is.
     */
    protected void renderLeave() {
        String text = currentNumTv.getText().toString();
        try{
            int i = Integer.parseInt(text);
            currentNumTv.setText(String.valueOf(i - 1));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches from liveLayout before the base class tears down.
        liveLayout.removeOnLayoutChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        liveLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves up means liveLayout shrank, so the keyboard opened. For
        // example, oldBottom 1920 and bottom 1100 gives 820 > 0, which calls onShowKeyBoard. A
        // move down calls onHideKeyBoard. A zero on either side is skipped because there is no
        // earlier layout to compare against.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            onShowKeyBoard();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            onHideKeyBoard();
        }
    }

    public void onHideKeyBoard() {
        inputLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of onHideKeyBoard. Only one of the input row and the bottom bar is visible at a time.
     */
    public void onShowKeyBoard() {
        inputLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏软键盘
     */
    public final void hideSoftKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 mean no special hide behaviour. The focus is cleared afterwards, so the cursor
        // leaves the field too.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    //显示软键盘并获得焦点
    public void showSoftKeyBoard(final EditText view) {
        // If the view cannot take focus, for example because it is still gone, the keyboard is not
        // requested. Posting to the main looper defers the request until the current UI work has
        // finished.
        view.requestFocus();
        if (view.hasFocus()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            });
        }
    }

    /**
     * 设置底部操作可见
     */
    public void setBottomVisible(int visible) {
        // Asks for focus on the bottom layout before changing its visibility. The value passed is
        // a View visibility constant: VISIBLE, INVISIBLE or GONE.
        bottomLayout.requestFocus();
        bottomLayout.setVisibility(visible);
    }
}
