// Stand-in for RongCloud IMLib: one received message (room, sender, type name and decoded content).
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final String senderUserId;
    private final String objectName;
    private final MessageContent content;

    public Message(String targetId, String senderUserId, String objectName, MessageContent content) {
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.objectName = objectName;
        this.content = content;
    }

    /** The chat room id. */
    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }
}
