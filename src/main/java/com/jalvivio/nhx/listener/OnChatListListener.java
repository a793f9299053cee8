package com.jalvivio.nhx.listener;

/**
 * Passes the user id as a string.
 */
public interface OnChatListListener {
    void onChatClick(String userId);
}
