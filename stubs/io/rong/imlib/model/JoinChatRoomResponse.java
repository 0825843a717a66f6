/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.model.JoinChatRoomResponse. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.model;

public class JoinChatRoomResponse {
    private final String chatRoomId;
    private final long createTime;
    private final int memberCount;

    public JoinChatRoomResponse(String chatRoomId, long createTime, int memberCount) {
        this.chatRoomId = chatRoomId;
        this.createTime = createTime;
        this.memberCount = memberCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public String toString() {
        return "JoinChatRoomResponse{chatRoomId='" + chatRoomId + "', createTime=" + createTime
                + ", memberCount=" + memberCount + "}";
    }
}
