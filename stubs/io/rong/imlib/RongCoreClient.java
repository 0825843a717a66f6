/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.RongCoreClient. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;

/** The core-client face of RongIMClient: the same connected user and in-process store. */
public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    private static IRongCoreEnum.CoreErrorCode core(RongIMClient.ErrorCode code) {
        if (code == RongIMClient.ErrorCode.IPC_DISCONNECT) return IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT;
        if (code == RongIMClient.ErrorCode.PARAMETER_ERROR) return IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        return IRongCoreEnum.CoreErrorCode.UNKNOWN;
    }

    private static <T> RongIMClient.ResultCallback<T> wrap(IRongCoreCallback.ResultCallback<T> callback) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (callback != null) callback.onSuccess(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(core(errorCode));
            }
        };
    }

    public void getConversationListByPage(IRongCoreCallback.ResultCallback<List<Conversation>> callback, long timeStamp,
                                          int count, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationListByPage(wrap(callback), timeStamp, count, types);
    }

    public void getConversationList(IRongCoreCallback.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(wrap(callback), types);
    }

    public void getTotalUnreadCount(IRongCoreCallback.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(wrap(callback));
    }

    public void setConversationNotificationLevel(Conversation.ConversationType type, String targetId,
                                                 IRongCoreEnum.PushNotificationLevel level,
                                                 IRongCoreCallback.OperationCallback callback) {
        RongIMClient client = RongIMClient.getInstance();
        if (!client.isConnected()) {
            if (callback != null) InProcessServer.postLater(() -> callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT));
            return;
        }
        client.setNotificationLevel(type, targetId, level);
        if (callback != null) InProcessServer.postLater(callback::onSuccess);
    }

    public void getConversationNotificationLevel(Conversation.ConversationType type, String targetId,
                                                 IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel> callback) {
        RongIMClient client = RongIMClient.getInstance();
        if (!client.isConnected()) {
            if (callback != null) InProcessServer.postLater(() -> callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT));
            return;
        }
        IRongCoreEnum.PushNotificationLevel level = client.getNotificationLevel(type, targetId);
        if (callback != null) InProcessServer.postLater(() -> callback.onSuccess(level));
    }
}
