// Stand-in for the chat-room IM service's server side (RongCloud chat rooms): keeps rooms and their
// members in this process and fans every published message out to all members of the room.
package imserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatRoomServer {

    /** A connected client that sits in rooms (io.rong.imlib.RongIMClient implements it). */
    public interface Member {
        void deliver(String roomId, String objectName, byte[] content, String senderUserId);
    }

    private static final Map<String, Set<Member>> rooms = new HashMap<>();

    private ChatRoomServer() {
    }

    /** Adds the member to the room, creating the room on first join. */
    public static synchronized void join(String roomId, Member member) {
        Set<Member> members = rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashSet<>();
            rooms.put(roomId, members);
        }
        members.add(member);
    }

    /** Removes the member; an empty room is dropped. Returns false when it was not in the room. */
    public static synchronized boolean quit(String roomId, Member member) {
        Set<Member> members = rooms.get(roomId);
        if (members == null || !members.remove(member)) {
            return false;
        }
        if (members.isEmpty()) {
            rooms.remove(roomId);
        }
        return true;
    }

    public static synchronized boolean isMember(String roomId, Member member) {
        Set<Member> members = rooms.get(roomId);
        return members != null && members.contains(member);
    }

    /**
     * Sends a message to every member of the room, the sender included. objectName is the message
     * type (the @MessageTag value, e.g. "APP:JOIN"), content its encode() bytes (UTF-8 JSON).
     * A room nobody is in swallows the message.
     */
    public static void publish(String roomId, String objectName, byte[] content, String senderUserId) {
        List<Member> members;
        synchronized (ChatRoomServer.class) {
            Set<Member> set = rooms.get(roomId);
            if (set == null) {
                return;
            }
            members = new ArrayList<>(set);
        }
        for (Member member : members) {
            member.deliver(roomId, objectName, content, senderUserId);
        }
    }

    /** Empties every room (for test isolation: the rooms outlive a test's Application). */
    public static synchronized void reset() {
        rooms.clear();
    }
}
