package com.jalvivio.nhx.rongcloud;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalvivio.nhx.rongcloud.message.ChatMessage;
import com.jalvivio.nhx.rongcloud.message.GiftMessage;
import com.jalvivio.nhx.rongcloud.message.JoinMessage;
import com.jalvivio.nhx.rongcloud.message.LeaveMessage;
import com.jalvivio.nhx.rongcloud.message.LikesMessage;
import com.jalvivio.nhx.rongcloud.message.NotificationMessage;
import com.jalvivio.nhx.rongcloud.message.SystemMessage;
import com.jalvivio.nhx.rongcloud.message.ThanksMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat-room facade over the IM client for the live screens. Every message received from the current
 * room reaches the registered handlers as android.os.Message with what = 0 and obj = the message;
 * an own message once sent comes back with what = 1, one that fails with what = -1.
 */
public class LiveKit {
    private static final int MSG_RECEIVED = 0;
    private static final int MSG_SENT = 1;
    private static final int MSG_SEND_ERROR = -1;

    private static final List<Handler> eventHandlers = new CopyOnWriteArrayList<>();
    private static String currentRoomId;
    private static UserInfo currentUser;

    private static final RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {
            String roomId = currentRoomId;
            if (roomId != null && roomId.equals(message.getTargetId())) {
                handleEvent(MSG_RECEIVED, message.getContent());
            }
            return false;
        }
    };

    /**
     * Called once by the Application: starts the IM client and registers the app's message types.
     */
    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        RongIMClient.registerMessageType(ChatMessage.class);
        RongIMClient.registerMessageType(GiftMessage.class);
        RongIMClient.registerMessageType(JoinMessage.class);
        RongIMClient.registerMessageType(LeaveMessage.class);
        RongIMClient.registerMessageType(LikesMessage.class);
        RongIMClient.registerMessageType(NotificationMessage.class);
        RongIMClient.registerMessageType(SystemMessage.class);
        RongIMClient.registerMessageType(ThanksMessage.class);
        eventHandlers.clear();
        currentRoomId = null;
        currentUser = null;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback).setOnReceiveMessageListener(receiveListener);
    }

    public static void addEventHandler(Handler handler) {
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    /**
     * Joins the room and remembers it as the current one once the join succeeded.
     */
    public static void joinChatRoom(final String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                currentRoomId = roomId;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    /**
     * Quits the current room; with none joined the callback gets NOT_IN_CHATROOM.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        String roomId = currentRoomId;
        currentRoomId = null;
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /**
     * Sends to the current room as the current user; the sender's own copy is handed to the
     * handlers once sent.
     */
    public static void sendMessage(final MessageContent content) {
        if (currentUser != null) {
            content.setUserInfo(currentUser);
        }
        RongIMClient.getInstance().sendMessage(currentRoomId, content, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                handleEvent(MSG_SENT, content);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                handleEvent(MSG_SEND_ERROR, content);
            }
        });
    }

    private static void handleEvent(int what, Object obj) {
        for (Handler handler : eventHandlers) {
            Message message = Message.obtain(handler, what, obj);
            handler.sendMessage(message);
        }
    }
}
