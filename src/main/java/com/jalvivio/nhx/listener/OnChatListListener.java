package com.jalvivio.nhx.listener;

/**
 * Passes the group id as a string.
 */
public interface OnChatListListener {
    void onChatClick(String groupId);
}
