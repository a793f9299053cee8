// Stand-in for RongCloud IMLib's client: connects to the in-process imserver.ChatRoomServer, joins and
// quits chat rooms, sends messages (encode() + @MessageTag value) and rebuilds received ones through the
// registered type's byte[] constructor. Callbacks and received messages arrive on the main thread.
// The static API acts on a default client; further clients (a second participant in a test) are
// made with new RongIMClient().
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import imserver.ChatRoomServer;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient implements ChatRoomServer.Member {
    private static final String TAG = "RongIMClient";

    private static final Map<String, Constructor<? extends MessageContent>> messageTypes = new HashMap<>();
    private static RongIMClient defaultClient;
    /** The client whose sendMessage is publishing on this thread. */
    private static final ThreadLocal<RongIMClient> sendingClient = new ThreadLocal<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> chatRooms = new LinkedHashSet<>();
    private String userId;
    private volatile OnReceiveMessageListener receiveListener;

    public enum ErrorCode {
        UNKNOWN(-1, "未知错误"),
        NOT_CONNECTED(30001, "未连接聊天服务器"),
        NOT_IN_CHATROOM(23406, "不在聊天室中"),
        PARAMETER_ERROR(33003, "参数错误"),
        MESSAGE_TYPE_NOT_REGISTERED(30007, "消息类型未注册");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left = messages still queued behind this one (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    /** Starts over with a fresh default client; the previous one is disconnected. */
    public static synchronized void init(Context context, String appKey) {
        if (defaultClient != null) {
            defaultClient.disconnect();
        }
        defaultClient = new RongIMClient();
    }

    public static synchronized RongIMClient getInstance() {
        if (defaultClient == null) {
            defaultClient = new RongIMClient();
        }
        return defaultClient;
    }

    /** Connects the default client. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        RongIMClient client = getInstance();
        client.open(token, callback);
        return client;
    }

    /** Makes a type receivable: messages whose object name equals its @MessageTag value are decoded with it. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        try {
            Constructor<? extends MessageContent> ctor = type.getDeclaredConstructor(byte[].class);
            ctor.setAccessible(true);
            synchronized (messageTypes) {
                messageTypes.put(tag.value(), ctor);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no byte[] constructor", e);
        }
    }

    /**
     * Connects this client. The stand-in server accepts any non-empty token and reports it back as
     * the connection's user id; an empty token is reported as incorrect.
     */
    public void open(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return;
        }
        synchronized (this) {
            userId = token;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    /** Leaves every room and drops the connection. */
    public void disconnect() {
        synchronized (this) {
            for (String roomId : chatRooms) {
                ChatRoomServer.quit(roomId, this);
            }
            chatRooms.clear();
            userId = null;
        }
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    /** defMessageCount (history to fetch on join) is ignored: the server keeps no history. */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            if (userId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (TextUtils.isEmpty(chatRoomId)) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                chatRooms.add(chatRoomId);
                ChatRoomServer.join(chatRoomId, this);
            }
        }
        result(callback, error);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            if (chatRoomId == null || !chatRooms.remove(chatRoomId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            } else {
                ChatRoomServer.quit(chatRoomId, this);
            }
        }
        result(callback, error);
    }

    /** Publishes to a room this client is in; every other member receives it (as with the real SDK, a
     *  client's own sent messages don't come back through its receive listener). */
    public void sendMessage(String chatRoomId, MessageContent content, OperationCallback callback) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        String sender;
        boolean inRoom;
        synchronized (this) {
            sender = userId;
            inRoom = chatRoomId != null && chatRooms.contains(chatRoomId);
        }
        if (tag == null) {
            result(callback, ErrorCode.PARAMETER_ERROR);
        } else if (sender == null) {
            result(callback, ErrorCode.NOT_CONNECTED);
        } else if (!inRoom) {
            result(callback, ErrorCode.NOT_IN_CHATROOM);
        } else {
            if (content.getUserInfo() != null && content.getUserInfo().getUserId() != null) {
                sender = content.getUserInfo().getUserId();
            }
            sendingClient.set(this);
            try {
                ChatRoomServer.publish(chatRoomId, tag.value(), content.encode(), sender);
            } finally {
                sendingClient.remove();
            }
            result(callback, null);
        }
    }

    /** Called by the server (any thread): decodes with the registered type, hands over on the main thread. */
    @Override
    public void deliver(final String roomId, final String objectName, final byte[] content, final String senderUserId) {
        if (sendingClient.get() == this) {
            return; // publish() runs in the sending thread: skip the sender's own copy
        }
        Constructor<? extends MessageContent> ctor;
        synchronized (messageTypes) {
            ctor = messageTypes.get(objectName);
        }
        if (ctor == null) {
            Log.w(TAG, "dropped message of unregistered type " + objectName);
            return;
        }
        final MessageContent decoded;
        try {
            decoded = ctor.newInstance((Object) content);
        } catch (Exception e) {
            Log.w(TAG, "cannot decode " + objectName, e);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = receiveListener;
                boolean inRoom;
                synchronized (RongIMClient.this) {
                    inRoom = chatRooms.contains(roomId);
                }
                if (listener != null && inRoom) {
                    listener.onReceived(new Message(roomId, senderUserId, objectName, decoded), 0);
                }
            }
        });
    }

    private void result(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
