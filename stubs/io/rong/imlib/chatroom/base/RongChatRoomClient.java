/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.chatroom.base.RongChatRoomClient. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.chatroom.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.InProcessServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.JoinChatRoomResponse;

/**
 * Chatrooms of the in-process server: join and quit for the connected user, and the rooms'
 * key/value entries, whose changes reach every KVStatusListener of a member.
 */
public class RongChatRoomClient {

    public interface KVStatusListener {
        /** The room's entries were handed over after a join. */
        void onChatRoomKVSync(String chatRoomId);

        void onChatRoomKVUpdate(String chatRoomId, Map<String, String> chatRoomKvMap);

        void onChatRoomKVRemove(String chatRoomId, Map<String, String> chatRoomKvMap);
    }

    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();
    private static final List<KVStatusListener> KV_LISTENERS = new CopyOnWriteArrayList<>();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    public static void addKVStatusListener(KVStatusListener listener) {
        if (listener != null && !KV_LISTENERS.contains(listener)) KV_LISTENERS.add(listener);
    }

    public static void removeKVStatusListener(KVStatusListener listener) {
        KV_LISTENERS.remove(listener);
    }

    /** Stand-in only: called by the connected client's session, on the main thread. */
    public void dispatchKV(String chatRoomId, Map<String, String> entries, int kind) {
        for (KVStatusListener listener : KV_LISTENERS) {
            if (kind == 0) {
                listener.onChatRoomKVSync(chatRoomId);
            } else if (kind == 1) {
                listener.onChatRoomKVUpdate(chatRoomId, new HashMap<>(entries));
            } else {
                listener.onChatRoomKVRemove(chatRoomId, new HashMap<>(entries));
            }
        }
    }

    private static String user() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    private static void post(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }

    /** messageCount: how many earlier room messages to fetch; rooms keep none here. */
    public void joinExistChatRoom(String chatRoomId, int messageCount,
                                  IRongCoreCallback.ResultCallback<JoinChatRoomResponse> callback) {
        joinChatRoom(chatRoomId, messageCount, callback);
    }

    public void joinChatRoom(String chatRoomId, int messageCount,
                             IRongCoreCallback.ResultCallback<JoinChatRoomResponse> callback) {
        String userId = user();
        if (userId == null) {
            if (callback != null) post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT));
            return;
        }
        if (chatRoomId == null || chatRoomId.isEmpty()) {
            if (callback != null) post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR));
            return;
        }
        int members = InProcessServer.joinChatRoom(userId, chatRoomId);
        JoinChatRoomResponse response = new JoinChatRoomResponse(chatRoomId, System.currentTimeMillis(), members);
        if (callback != null) post(() -> callback.onSuccess(response));
    }

    public void quitChatRoom(String chatRoomId, IRongCoreCallback.OperationCallback callback) {
        String userId = user();
        if (userId == null) {
            if (callback != null) post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT));
            return;
        }
        InProcessServer.quitChatRoom(userId, chatRoomId);
        if (callback != null) post(callback::onSuccess);
    }

    /** The entry under key, as a one-entry map (empty when unset). */
    public void getChatRoomEntry(String chatRoomId, String key,
                                 IRongCoreCallback.ResultCallback<Map<String, String>> callback) {
        if (callback == null) return;
        if (chatRoomId == null || key == null) {
            post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR));
            return;
        }
        Map<String, String> all = InProcessServer.chatRoomEntries(chatRoomId);
        Map<String, String> result = new HashMap<>();
        if (all.containsKey(key)) result.put(key, all.get(key));
        post(() -> callback.onSuccess(result));
    }

    public void getAllChatRoomEntries(String chatRoomId,
                                      IRongCoreCallback.ResultCallback<Map<String, String>> callback) {
        if (callback == null) return;
        Map<String, String> all = InProcessServer.chatRoomEntries(chatRoomId);
        post(() -> callback.onSuccess(all));
    }

    /**
     * In this stub sendNotification, autoDelete and notificationExtra are ignored and only the
     * key/value pair is stored, whereas in the SDK these control whether a chatroom notification
     * message is sent and whether the entry is deleted when the user who set it leaves the room.
     */
    public void setChatRoomEntry(String chatRoomId, String key, String value, boolean sendNotification,
                                 boolean autoDelete, String notificationExtra,
                                 IRongCoreCallback.OperationCallback callback) {
        Map<String, String> entries = new HashMap<>();
        entries.put(key, value);
        InProcessServer.setChatRoomEntries(chatRoomId, entries, false);
        if (callback != null) post(callback::onSuccess);
    }

    /**
     * As in setChatRoomEntry, sendNotification and notificationExtra are ignored here, so removing
     * an entry never sends the chatroom notification message that the SDK can send.
     */
    public void removeChatRoomEntry(String chatRoomId, String key, boolean sendNotification,
                                    String notificationExtra, IRongCoreCallback.OperationCallback callback) {
        Map<String, String> entries = new HashMap<>();
        entries.put(key, null);
        InProcessServer.setChatRoomEntries(chatRoomId, entries, true);
        if (callback != null) post(callback::onSuccess);
    }
}
