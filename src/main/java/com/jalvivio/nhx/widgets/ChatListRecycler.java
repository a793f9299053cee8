/*
 * Shows a vertical chat message list that keeps itself scrolled to the newest message. It creates
 * its own layout manager and ChatListAdapter, and passes adapter settings and the listener through
 * to that adapter.
 */
package com.jalvivio.nhx.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jalvivio.nhx.adapter.ChatListAdapter;
import com.jalvivio.nhx.listener.OnChatListListener;

import io.rong.imlib.model.MessageContent;

/**
 * 直播间聊天列表：内部用 ChatListAdapter，新消息加在末尾并滚动到底部。
 */
public class ChatListRecycler extends RecyclerView {

    /**
     * Created once in the constructor; every public method works through it.
     */
    private final ChatListAdapter adapter;

    public ChatListRecycler(Context context) {
        this(context, null);
    }

    public ChatListRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Few messages sit at the bottom, next to the input bar.
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        adapter = new ChatListAdapter(context);
        setAdapter(adapter);
    }

    public void addItem(MessageContent content) {
        adapter.add(content);
        // The last index is read after the add, so the scroll lands on the message just added.
        smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void setIsBroadCast(boolean isBroadCast) {
        adapter.setIsBroadCast(isBroadCast);
    }

    public void setListListener(OnChatListListener listener) {
        adapter.setListListener(listener);
    }
}
