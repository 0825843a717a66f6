/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.RongIMClient. The real SDK needs native
 * code and RongCloud's servers, which are not available here; this is a small in-process
 * replacement holding only the members the app calls, written from the app's callers.
 *
 * How it works here:
 * - init(context, appKey) records the key; nothing is checked against it.
 * - connect(token, callback) accepts any non-empty token. The user id comes from
 *   InProcessServer.userIdOf(token): a token registered with InProcessServer.registerToken(token,
 *   userId) is that user; otherwise the token is read as "<userId>:<anything>", and a token
 *   without ':' is taken whole as the user id. Connecting a second user first disconnects the first.
 * - Messages go through InProcessServer, the "server" of this process: a message sent by user A
 *   to B reaches B's receive listeners when B is the connected user, and is stored in B's
 *   conversation (with its unread count) either way; messages that arrive while B is not
 *   connected are handed to B's listeners on connect, marked offline.
 * - Every callback runs on the main looper (android.os.Handler(Looper.getMainLooper())).
 * - Everything is kept in memory for the life of the process.
 */
package io.rong.imlib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SendMessageOption;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_MSG_RESP_TIMEOUT(30003, "timeout"),
        NOT_IN_CHATROOM(23406, "not in chatroom"),
        RC_MESSAGE_NOT_EXIST(33006, "message not exist");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public int getCode() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_TOKEN_EXPIRE(31020);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback extends ResultCallback<Object> {
        public abstract void onSuccess();

        @Override
        public final void onSuccess(Object o) {
            onSuccess();
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public void onDatabaseOpened(DatabaseOpenStatus status) {
        }
    }

    /** Receives every message that reaches the connected user. */
    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left    messages still to come in this batch (offline messages come as a batch)
         * @param offline the message arrived while the user was not connected
         * @return true when the message was handled
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            UNCONNECTED,
            SIGN_OUT,
            TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    /**
     * Stand-in only (no SDK counterpart): how the kit layer (io.rong.imkit) hears of local changes
     * so its lists follow sends, reads and deletions.
     */
    public interface LocalChangeListener {
        void onMessageAttached(Message message);

        void onMessageSent(Message message, boolean success);

        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<LocalChangeListener> LOCAL_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<ConnectionStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static Context context;
    private static String appKey;

    private volatile String currentUserId;
    private volatile ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private InProcessServer.Session session;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        init(context, appKey, true);
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        RongIMClient.context = context == null ? null : context.getApplicationContext();
        RongIMClient.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Context getContext() {
        return context;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        InProcessServer.registerMessageType(type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) InProcessServer.registerMessageType(type);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !RECEIVE_LISTENERS.contains(listener)) RECEIVE_LISTENERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        STATUS_LISTENERS.clear();
        if (listener != null) STATUS_LISTENERS.add(listener);
    }

    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null) STATUS_LISTENERS.add(listener);
    }

    public static void removeConnectionStatusListener(ConnectionStatusListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    public static void addLocalChangeListener(LocalChangeListener listener) {
        if (listener != null && !LOCAL_LISTENERS.contains(listener)) LOCAL_LISTENERS.add(listener);
    }

    public static void removeLocalChangeListener(LocalChangeListener listener) {
        LOCAL_LISTENERS.remove(listener);
    }

    // ---- connection ----

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        final String userId = InProcessServer.userIdOf(token);
        if (userId == null || userId.isEmpty()) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) InProcessServer.postLater(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        synchronized (this) {
            if (userId.equals(currentUserId) && session != null) {
                if (callback != null) InProcessServer.postLater(() -> callback.onSuccess(userId));
                return;
            }
            detachSession();
            currentUserId = userId;
            session = new InProcessServer.Session() {
                @Override
                public String getUserId() {
                    return userId;
                }

                @Override
                public void onMessage(Message message, int left, boolean offline) {
                    dispatchReceived(message, left, offline);
                }

                @Override
                public void onChatRoomKV(String chatRoomId, Map<String, String> entries, int kind) {
                    RongChatRoomClient.getInstance().dispatchKV(chatRoomId, entries, kind);
                }
            };
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        final InProcessServer.Session attached = session;
        InProcessServer.postLater(() -> {
            // A later connect, a disconnect or a logout came first: this session is never attached
            synchronized (this) {
                if (session != attached) return;
            }
            if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) callback.onSuccess(userId);
            InProcessServer.attach(attached);
        });
    }

    private void detachSession() {
        if (session != null) InProcessServer.detach(session);
        session = null;
    }

    private void dispatchReceived(Message message, int left, boolean offline) {
        for (OnReceiveMessageWrapperListener listener : RECEIVE_LISTENERS) {
            listener.onReceived(message, left, false, offline);
        }
        for (LocalChangeListener listener : LOCAL_LISTENERS) {
            listener.onConversationChanged(message.getConversationType(), message.getTargetId());
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        InProcessServer.post(() -> {
            for (ConnectionStatusListener listener : STATUS_LISTENERS) listener.onChanged(newStatus);
        });
    }

    public void disconnect() {
        synchronized (this) {
            detachSession();
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        synchronized (this) {
            detachSession();
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    private boolean connected() {
        return currentUserId != null && session != null;
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, null, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, SendMessageOption option,
                            IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || message.getTargetId() == null) {
            if (callback != null) InProcessServer.postLater(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        final String sender = currentUserId;
        if (!connected()) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) InProcessServer.postLater(() -> callback.onError(message, ErrorCode.IPC_DISCONNECT));
            return;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !InProcessServer.isInChatRoom(sender, message.getTargetId())) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) InProcessServer.postLater(() -> callback.onError(message, ErrorCode.NOT_IN_CHATROOM));
            return;
        }
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        final Message sent = InProcessServer.send(sender, message);
        message.setSentStatus(Message.SentStatus.SENDING);
        InProcessServer.postLater(() -> {
            for (LocalChangeListener listener : LOCAL_LISTENERS) listener.onMessageAttached(sent);
            if (callback != null) callback.onAttached(sent);
            sent.setSentStatus(Message.SentStatus.SENT);
            for (LocalChangeListener listener : LOCAL_LISTENERS) {
                listener.onMessageSent(sent, true);
                listener.onConversationChanged(sent.getConversationType(), sent.getTargetId());
            }
            if (callback != null) callback.onSuccess(sent);
        });
    }

    // ---- local store of the connected user ----

    private <T> void answer(ResultCallback<T> callback, T value) {
        if (callback != null) InProcessServer.postLater(() -> callback.onSuccess(value));
    }

    private <T> boolean notConnected(ResultCallback<T> callback) {
        if (connected()) return false;
        if (callback != null) InProcessServer.postLater(() -> callback.onError(ErrorCode.IPC_DISCONNECT));
        return true;
    }

    private void changed(Conversation.ConversationType type, String targetId) {
        InProcessServer.postLater(() -> {
            for (LocalChangeListener listener : LOCAL_LISTENERS) listener.onConversationChanged(type, targetId);
        });
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        Message message = InProcessServer.message(currentUserId, messageId);
        if (message != null) message.setExtra(value);
        answer(callback, message != null);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        Message message = InProcessServer.message(currentUserId, messageId);
        if (message != null) message.setReceivedStatus(status);
        answer(callback, message != null);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.message(currentUserId, messageId));
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.draft(currentUserId, type, targetId));
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        InProcessServer.setDraft(currentUserId, type, targetId, content);
        answer(callback, true);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.conversations(currentUserId, 0, 0, types));
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.conversations(currentUserId, timeStamp, count, types));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.conversation(currentUserId, type, targetId));
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.history(currentUserId, type, targetId, oldestMessageId, count));
    }

    public List<Message> getHistoryMessagesNow(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                               int count) {
        if (!connected()) return new ArrayList<>();
        return InProcessServer.history(currentUserId, type, targetId, oldestMessageId, count);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        InProcessServer.clearUnread(currentUserId, type, targetId);
        changed(type, targetId);
        answer(callback, true);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.unread(currentUserId, type, targetId));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        answer(callback, InProcessServer.totalUnread(currentUserId));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean result = InProcessServer.deleteMessages(currentUserId, type, targetId);
        changed(type, targetId);
        answer(callback, result);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean result = false;
        for (int id : messageIds) result |= InProcessServer.deleteMessage(currentUserId, id);
        changed(null, null);
        answer(callback, result);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean result = InProcessServer.removeConversation(currentUserId, type, targetId);
        changed(type, targetId);
        answer(callback, result);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        InProcessServer.setTop(currentUserId, type, targetId, isTop);
        changed(type, targetId);
        answer(callback, true);
    }

    void setNotificationLevel(Conversation.ConversationType type, String targetId,
                              IRongCoreEnum.PushNotificationLevel level) {
        InProcessServer.setLevel(currentUserId, type, targetId, level);
    }

    IRongCoreEnum.PushNotificationLevel getNotificationLevel(Conversation.ConversationType type, String targetId) {
        return InProcessServer.level(currentUserId, type, targetId);
    }

    boolean isConnected() {
        return connected();
    }
}
