/*
 * Part of the stand-in for the RongCloud IM SDK (io.rong.imlib). The real SDK needs native code
 * and RongCloud's servers, which are not available here. This class plays the server, in this
 * process: it keeps each user's conversations and messages in memory, fans a sent message out to
 * its receivers (private peer, group members, chatroom members), holds messages for users who are
 * not connected until they connect, and keeps the chatroom key/value entries.
 *
 * Who is who: RongIMClient.connect(token) asks userIdOf(token). A token registered with
 * registerToken(token, userId) maps to that user; any other token is read as "<userId>:<rest>"
 * (a token without ':' is the user id itself). Group members come from joinGroup (the backend
 * stand-in or the app side fills them); a sender is always counted as a member of the group it
 * writes to. Chatrooms exist from their first join.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class InProcessServer {

    /** A connected user: where the server delivers messages and chatroom entry changes. */
    public interface Session {
        String getUserId();

        /** Called on the main thread. */
        void onMessage(Message message, int left, boolean offline);

        /** Called on the main thread. kind: 0 sync, 1 update, 2 remove. */
        void onChatRoomKV(String chatRoomId, Map<String, String> entries, int kind);
    }

    static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean top;
        String draft;
        IRongCoreEnum.PushNotificationLevel level = IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT;
        long time;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    static final class Box {
        final LinkedHashMap<String, Conv> convs = new LinkedHashMap<>();
        final List<Message> pending = new ArrayList<>();
    }

    static final class Room {
        final Set<String> members = new LinkedHashSet<>();
        final LinkedHashMap<String, String> entries = new LinkedHashMap<>();
        final long createTime = System.currentTimeMillis();
    }

    /**
     * All users, conversations, pending messages, groups and chatrooms live only in static maps of
     * this process, so they are lost when the process ends. In the real RongCloud service,
     * messages go through its servers and the SDK keeps conversations in a local database.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<String, Session> SESSIONS = new HashMap<>();
    private static final Map<String, Box> BOXES = new HashMap<>();
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static int nextMessageId = 1;
    private static long lastTime;

    private InProcessServer() {
    }

    static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    static void postLater(Runnable runnable) {
        MAIN.post(runnable);
    }

    // ---- users and tokens ----

    public static synchronized void registerToken(String token, String userId) {
        TOKENS.put(token, userId);
    }

    public static synchronized String userIdOf(String token) {
        if (token == null || token.isEmpty()) return null;
        String userId = TOKENS.get(token);
        if (userId != null) return userId;
        int colon = token.indexOf(':');
        return colon > 0 ? token.substring(0, colon) : token;
    }

    // ---- message types ----

    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        String name = MessageContent.objectNameOf(type);
        if (name != null) TYPES.put(name, type);
    }

    /** Rebuilds a content from its encoded bytes through the registered type's (byte[]) constructor. */
    static MessageContent decode(MessageContent content) {
        if (content == null) return null;
        Class<? extends MessageContent> type;
        synchronized (InProcessServer.class) {
            type = TYPES.get(MessageContent.objectNameOf(content.getClass()));
        }
        if (type == null) type = content.getClass();
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            MessageContent copy = constructor.newInstance((Object) content.encode());
            copy.setUserInfo(content.getUserInfo());
            return copy;
        } catch (Exception e) {
            return content;
        }
    }

    // ---- sessions ----

    static void attach(Session session) {
        final List<Message> pending;
        synchronized (InProcessServer.class) {
            SESSIONS.put(session.getUserId(), session);
            Box box = box(session.getUserId());
            pending = new ArrayList<>(box.pending);
            box.pending.clear();
        }
        postLater(() -> {
            for (int i = 0; i < pending.size(); i++) {
                session.onMessage(pending.get(i), pending.size() - 1 - i, true);
            }
        });
    }

    static void detach(Session session) {
        synchronized (InProcessServer.class) {
            if (SESSIONS.get(session.getUserId()) == session) SESSIONS.remove(session.getUserId());
            for (Room room : ROOMS.values()) room.members.remove(session.getUserId());
        }
    }

    public static synchronized boolean isConnected(String userId) {
        return SESSIONS.containsKey(userId);
    }

    // ---- sending ----

    private static synchronized long now() {
        long time = System.currentTimeMillis();
        if (time <= lastTime) time = lastTime + 1;
        lastTime = time;
        return time;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    private static Box box(String userId) {
        Box box = BOXES.get(userId);
        if (box == null) {
            box = new Box();
            BOXES.put(userId, box);
        }
        return box;
    }

    private static Conv conv(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        Box box = box(userId);
        Conv conv = box.convs.get(key(type, targetId));
        if (conv == null && create) {
            conv = new Conv(type, targetId);
            box.convs.put(key(type, targetId), conv);
        }
        return conv;
    }

    /**
     * Sends a message from senderId: stores the sender's copy (when its type is persisted), and
     * gives each receiver a copy decoded from the encoded content. Returns the sender's copy.
     * The backend stand-in may call this too, e.g. for SYSTEM messages.
     */
    public static Message send(String senderId, Message message) {
        MessageContent content = message.getContent();
        int flag = content == null ? MessageTag.NONE : MessageContent.flagOf(content.getClass());
        boolean persisted = (flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
        boolean counted = (flag & MessageTag.ISCOUNTED) != 0;
        Conversation.ConversationType type = message.getConversationType();
        boolean chatroom = type == Conversation.ConversationType.CHATROOM;
        long time = now();
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (InProcessServer.class) {
            message.setSenderUserId(senderId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setUId(UUID.randomUUID().toString());
            message.setSentTime(time);
            message.setSentStatus(Message.SentStatus.SENT);
            if (message.getMessageId() == 0) message.setMessageId(nextMessageId++);
            // a push-service conversation is only the receiver's (the server pushes into it)
            if (persisted && !chatroom && type != Conversation.ConversationType.PUSH_SERVICE) {
                Conv conv = conv(senderId, type, message.getTargetId(), true);
                if (!conv.messages.contains(message)) conv.messages.add(message);
                conv.time = time;
                conv.draft = null;
            }
            for (String receiver : receivers(senderId, type, message.getTargetId())) {
                Message copy = new Message();
                copy.setConversationType(type);
                copy.setTargetId(chatroom || type == Conversation.ConversationType.GROUP
                        ? message.getTargetId() : senderId);
                copy.setChannelId(message.getChannelId());
                copy.setMessageId(nextMessageId++);
                copy.setUId(message.getUId());
                copy.setSenderUserId(senderId);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setSentStatus(Message.SentStatus.SENT);
                copy.setSentTime(time);
                copy.setReceivedTime(System.currentTimeMillis());
                copy.setContent(decode(content));
                copy.setObjectName(message.getObjectName());
                if (message.getExpansion() != null) copy.setExpansion(new HashMap<>(message.getExpansion()));
                if (persisted && !chatroom) {
                    Conv conv = conv(receiver, type, copy.getTargetId(), true);
                    conv.messages.add(copy);
                    conv.time = time;
                    if (counted) conv.unread++;
                }
                Session session = SESSIONS.get(receiver);
                if (session != null) {
                    deliveries.add(() -> session.onMessage(copy, 0, false));
                } else if (!chatroom) {
                    box(receiver).pending.add(copy);
                }
            }
        }
        for (Runnable delivery : deliveries) postLater(delivery);
        return message;
    }

    /**
     * The server side sends a message of a type the app registered, given by its object name and
     * encoded form (the backend stand-in, e.g. app:transfer after a coin transfer). Null when the
     * app registered no such type.
     */
    public static Message sendEncoded(String senderId, Conversation.ConversationType type, String targetId,
                                      String objectName, byte[] data) {
        Class<? extends MessageContent> cls;
        synchronized (InProcessServer.class) {
            cls = TYPES.get(objectName);
        }
        if (cls == null) return null;
        try {
            Constructor<? extends MessageContent> constructor = cls.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return send(senderId, Message.obtain(targetId, type, constructor.newInstance((Object) data)));
        } catch (Exception e) {
            return null;
        }
    }

    private static List<String> receivers(String senderId, Conversation.ConversationType type, String targetId) {
        List<String> result = new ArrayList<>();
        if (targetId == null) return result;
        if (type == Conversation.ConversationType.GROUP) {
            Set<String> members = GROUPS.get(targetId);
            if (members == null) {
                members = new LinkedHashSet<>();
                GROUPS.put(targetId, members);
            }
            members.add(senderId);
            result.addAll(members);
        } else if (type == Conversation.ConversationType.CHATROOM) {
            Room room = ROOMS.get(targetId);
            if (room != null) result.addAll(room.members);
        } else {
            result.add(targetId);
        }
        result.remove(senderId);
        return result;
    }

    // ---- groups ----

    public static synchronized void joinGroup(String groupId, String... userIds) {
        Set<String> members = GROUPS.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            GROUPS.put(groupId, members);
        }
        Collections.addAll(members, userIds);
    }

    public static synchronized void quitGroup(String groupId, String userId) {
        Set<String> members = GROUPS.get(groupId);
        if (members != null) members.remove(userId);
    }

    // ---- conversations of one user ----

    static synchronized List<Conversation> conversations(String userId, long before, int count,
                                                        Conversation.ConversationType... types) {
        List<Conv> list = new ArrayList<>();
        for (Conv conv : box(userId).convs.values()) {
            if (types != null && types.length > 0) {
                boolean match = false;
                for (Conversation.ConversationType type : types) match |= type == conv.type;
                if (!match) continue;
            }
            if (before > 0 && conv.time >= before) continue;
            list.add(conv);
        }
        Collections.sort(list, (a, b) -> {
            if (a.top != b.top) return a.top ? -1 : 1;
            return Long.compare(b.time, a.time);
        });
        List<Conversation> result = new ArrayList<>();
        for (Conv conv : list) {
            if (count > 0 && result.size() >= count) break;
            result.add(snapshot(conv));
        }
        return result;
    }

    static synchronized Conversation conversation(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        return conv == null ? null : snapshot(conv);
    }

    private static Conversation snapshot(Conv conv) {
        Conversation conversation = Conversation.obtain(conv.type, conv.targetId, null);
        conversation.setUnreadMessageCount(conv.unread);
        conversation.setTop(conv.top);
        conversation.setDraft(conv.draft);
        conversation.setNotificationLevel(conv.level);
        conversation.setSentTime(conv.time);
        if (!conv.messages.isEmpty()) {
            Message last = conv.messages.get(conv.messages.size() - 1);
            conversation.setLatestMessage(last.getContent());
            conversation.setLatestMessageId(last.getMessageId());
            conversation.setObjectName(last.getObjectName());
            conversation.setSenderUserId(last.getSenderUserId());
            conversation.setSentTime(last.getSentTime());
            conversation.setReceivedTime(last.getReceivedTime());
        }
        return conversation;
    }

    /** Messages older than oldestMessageId (-1 or 0: from the newest), newest first. */
    static synchronized List<Message> history(String userId, Conversation.ConversationType type, String targetId,
                                              int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        Conv conv = conv(userId, type, targetId, false);
        if (conv == null) return result;
        for (int i = conv.messages.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
            Message message = conv.messages.get(i);
            if (oldestMessageId > 0 && message.getMessageId() >= oldestMessageId) continue;
            result.add(message);
        }
        return result;
    }

    static synchronized int clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        if (conv == null) return 0;
        int cleared = conv.unread;
        conv.unread = 0;
        for (Message message : conv.messages) message.getReceivedStatus().setRead();
        return cleared;
    }

    static synchronized int unread(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        return conv == null ? 0 : conv.unread;
    }

    static synchronized int totalUnread(String userId) {
        int total = 0;
        for (Conv conv : box(userId).convs.values()) total += conv.unread;
        return total;
    }

    static synchronized boolean deleteMessages(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        if (conv == null) return false;
        conv.messages.clear();
        conv.unread = 0;
        return true;
    }

    static synchronized boolean deleteMessage(String userId, int messageId) {
        for (Conv conv : box(userId).convs.values()) {
            for (int i = 0; i < conv.messages.size(); i++) {
                if (conv.messages.get(i).getMessageId() == messageId) {
                    conv.messages.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    static synchronized boolean removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        return box(userId).convs.remove(key(type, targetId)) != null;
    }

    static synchronized Message message(String userId, int messageId) {
        for (Conv conv : box(userId).convs.values()) {
            for (Message message : conv.messages) {
                if (message.getMessageId() == messageId) return message;
            }
        }
        return null;
    }

    static synchronized void setTop(String userId, Conversation.ConversationType type, String targetId, boolean top) {
        conv(userId, type, targetId, true).top = top;
    }

    static synchronized void setDraft(String userId, Conversation.ConversationType type, String targetId, String draft) {
        Conv conv = conv(userId, type, targetId, draft != null && !draft.isEmpty());
        if (conv != null) conv.draft = draft;
    }

    static synchronized String draft(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        return conv == null ? null : conv.draft;
    }

    static synchronized void setLevel(String userId, Conversation.ConversationType type, String targetId,
                                      IRongCoreEnum.PushNotificationLevel level) {
        conv(userId, type, targetId, true).level = level;
    }

    static synchronized IRongCoreEnum.PushNotificationLevel level(String userId, Conversation.ConversationType type,
                                                                  String targetId) {
        Conv conv = conv(userId, type, targetId, false);
        return conv == null ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT : conv.level;
    }

    // ---- chatrooms ----

    /** Joins userId to the room (made on first join); its session then gets the room's entries. */
    public static int joinChatRoom(String userId, String chatRoomId) {
        final Map<String, String> entries;
        final Session session;
        final int members;
        synchronized (InProcessServer.class) {
            Room room = ROOMS.get(chatRoomId);
            if (room == null) {
                room = new Room();
                ROOMS.put(chatRoomId, room);
            }
            room.members.add(userId);
            entries = new LinkedHashMap<>(room.entries);
            session = SESSIONS.get(userId);
            members = room.members.size();
        }
        if (session != null) {
            postLater(() -> {
                session.onChatRoomKV(chatRoomId, entries, 0);
                if (!entries.isEmpty()) session.onChatRoomKV(chatRoomId, entries, 1);
            });
        }
        return members;
    }

    static synchronized long chatRoomCreateTime(String chatRoomId) {
        Room room = ROOMS.get(chatRoomId);
        return room == null ? 0 : room.createTime;
    }

    public static synchronized void quitChatRoom(String userId, String chatRoomId) {
        Room room = ROOMS.get(chatRoomId);
        if (room != null) room.members.remove(userId);
    }

    public static synchronized boolean isInChatRoom(String userId, String chatRoomId) {
        Room room = ROOMS.get(chatRoomId);
        return room != null && room.members.contains(userId);
    }

    /** Sets or removes (value null) entries of a room and tells every member's session. */
    public static void setChatRoomEntries(String chatRoomId, Map<String, String> entries, boolean remove) {
        final List<Session> targets = new ArrayList<>();
        final Map<String, String> changed = new LinkedHashMap<>(entries);
        synchronized (InProcessServer.class) {
            Room room = ROOMS.get(chatRoomId);
            if (room == null) {
                room = new Room();
                ROOMS.put(chatRoomId, room);
            }
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                if (remove) {
                    String old = room.entries.remove(entry.getKey());
                    changed.put(entry.getKey(), old);
                } else {
                    room.entries.put(entry.getKey(), entry.getValue());
                }
            }
            for (String member : room.members) {
                Session session = SESSIONS.get(member);
                if (session != null) targets.add(session);
            }
        }
        postLater(() -> {
            for (Session session : targets) session.onChatRoomKV(chatRoomId, changed, remove ? 2 : 1);
        });
    }

    public static synchronized Map<String, String> chatRoomEntries(String chatRoomId) {
        Room room = ROOMS.get(chatRoomId);
        return room == null ? new HashMap<>() : new HashMap<>(room.entries);
    }
}
