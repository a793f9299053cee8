/*
 * Carries one content string, set by the constructor in a public field.
 */
package com.jalvivio.nhx.event;

public class PostCommentEvent {
    public String content;

    public PostCommentEvent(String content) {
        this.content = content;
    }
}
