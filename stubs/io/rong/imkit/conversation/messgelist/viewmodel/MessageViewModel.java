/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.MessageClickType;
import io.rong.imkit.event.Event;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.event.uievent.ScrollEvent;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent;
import io.rong.imkit.model.MessageItemLongClickBean;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.VoiceMessage;

/**
 * The state of one open conversation: its messages (newest last, as the list shows them), the
 * counts of new/unread/mention messages for the bars, and page events for the screen. It follows
 * the connected user's store: received, sent and deleted messages show up at once.
 */
public class MessageViewModel extends AndroidViewModel implements RongIMClient.LocalChangeListener {
    private static final int PAGE = 20;

    private final MutableLiveData<List<UiMessage>> uiMessageLiveData = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<PageEvent> pageEventLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> newMessageUnreadLiveData = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> historyMessageUnreadLiveData = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> newMentionMessageUnreadLiveData = new MutableLiveData<>(0);
    private final List<UiMessage> uiMessages = new ArrayList<>();
    private ConversationIdentifier identifier;
    private Bundle bundle;
    private boolean foreground;
    private boolean atBottom = true;
    private int newUnread;
    private int shown = PAGE;
    private MediaPlayer player;
    private UiMessage playing;

    private final RongIMClient.OnReceiveMessageWrapperListener receiver = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (!inConversation(message.getConversationType(), message.getTargetId())) return false;
            shown++;
            if (foreground) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(identifier.getType(), identifier.getTargetId(), null);
            }
            if (!atBottom) {
                newUnread++;
                set(newMessageUnreadLiveData, newUnread);
                if (mentionsMe(message)) set(newMentionMessageUnreadLiveData, count(newMentionMessageUnreadLiveData) + 1);
            }
            return false;
        }
    };

    public MessageViewModel(@NonNull Application application) {
        super(application);
        RongIMClient.addOnReceiveMessageListener(receiver);
        RongIMClient.addLocalChangeListener(this);
    }

    private static int count(LiveData<Integer> data) {
        return data.getValue() == null ? 0 : data.getValue();
    }

    /** A received message whose mentions name the connected user. */
    private static boolean mentionsMe(Message message) {
        MentionedInfo mentioned = message.getContent() == null ? null : message.getContent().getMentionedInfo();
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE && mentioned != null
                && mentioned.mentions(RongIMClient.getInstance().getCurrentUserId());
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    private boolean inConversation(Conversation.ConversationType type, String targetId) {
        return identifier != null && identifier.getType() == type && identifier.getTargetId() != null
                && identifier.getTargetId().equals(targetId);
    }

    public LiveData<List<UiMessage>> getUiMessageLiveData() {
        return uiMessageLiveData;
    }

    public LiveData<PageEvent> getPageEventLiveData() {
        return pageEventLiveData;
    }

    public LiveData<Integer> getNewMessageUnreadLiveData() {
        return newMessageUnreadLiveData;
    }

    public LiveData<Integer> getHistoryMessageUnreadLiveData() {
        return historyMessageUnreadLiveData;
    }

    public LiveData<Integer> getNewMentionMessageUnreadLiveData() {
        return newMentionMessageUnreadLiveData;
    }

    public Conversation.ConversationType getCurConversationType() {
        return identifier == null ? null : identifier.getType();
    }

    public String getCurTargetId() {
        return identifier == null ? null : identifier.getTargetId();
    }

    public ConversationIdentifier getConversationIdentifier() {
        return identifier;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public List<UiMessage> getUiMessages() {
        return uiMessages;
    }

    /** Shows the newest messages of the conversation and reads how many were unread. */
    public void bindConversation(ConversationIdentifier identifier, Bundle bundle) {
        this.identifier = identifier;
        this.bundle = bundle;
        shown = PAGE;
        newUnread = 0;
        RongIMClient.addOnReceiveMessageListener(receiver);
        RongIMClient.addLocalChangeListener(this);
        if (identifier == null) return;
        RongIMClient.getInstance().getUnreadCount(identifier.getType(), identifier.getTargetId(),
                new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        set(historyMessageUnreadLiveData, count == null ? 0 : count);
                        int mentions = 0; // the unread messages that mention the user
                        for (Message message : RongIMClient.getInstance().getHistoryMessagesNow(identifier.getType(),
                                identifier.getTargetId(), -1, count == null ? 0 : count)) {
                            if (mentionsMe(message)) mentions++;
                        }
                        set(newMentionMessageUnreadLiveData, mentions);
                        RongIMClient.getInstance().clearMessagesUnreadStatus(
                                identifier.getType(), identifier.getTargetId(), null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        reload();
        set(pageEventLiveData, new ScrollToEndEvent());
    }

    /** Rebuilds the list from the store, keeping the display state of messages already shown. */
    private void reload() {
        if (identifier == null) return;
        Map<Integer, UiMessage> old = new HashMap<>();
        for (UiMessage message : uiMessages) old.put(message.getMessageId(), message);
        List<Message> messages = RongIMClient.getInstance().getHistoryMessagesNow(identifier.getType(),
                identifier.getTargetId(), -1, Math.max(shown, PAGE));
        Collections.reverse(messages);
        uiMessages.clear();
        for (Message message : messages) {
            UiMessage ui = old.get(message.getMessageId());
            if (ui == null || ui.getMessage() != message) {
                ui = new UiMessage(message);
            }
            uiMessages.add(ui);
        }
        set(uiMessageLiveData, new ArrayList<>(uiMessages));
    }

    @Override
    public void onMessageAttached(Message message) {
        if (!inConversation(message.getConversationType(), message.getTargetId())) return;
        shown++;
        reload();
        set(pageEventLiveData, new ScrollToEndEvent());
    }

    @Override
    public void onMessageSent(Message message, boolean success) {
        if (inConversation(message.getConversationType(), message.getTargetId())) reload();
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (type == null || inConversation(type, targetId)) reload();
    }

    /** Loads older messages above the ones shown. */
    public void onRefresh() {
        int before = uiMessages.size();
        shown = before + PAGE;
        reload();
        int added = uiMessages.size() - before;
        set(pageEventLiveData, new Event.RefreshEvent(RefreshState.RefreshFinish));
        if (added > 0) set(pageEventLiveData, new ScrollEvent(added));
    }

    /** Everything newer is shown already; this only ends the load-more. */
    public void onLoadMore() {
        set(pageEventLiveData, new Event.RefreshEvent(RefreshState.LoadFinish));
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy, int headerCount, int footerCount) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = manager.findLastVisibleItemPosition() - headerCount;
        atBottom = last < 0 || last >= uiMessages.size() - 1;
        if (atBottom && newUnread > 0) {
            newUnread = 0;
            set(newMessageUnreadLiveData, 0);
        }
        int first = manager.findFirstVisibleItemPosition() - headerCount;
        Integer history = historyMessageUnreadLiveData.getValue();
        if (history != null && history > 0 && first >= 0 && uiMessages.size() - first >= history) {
            set(historyMessageUnreadLiveData, 0);
        }
    }

    public void newMessageBarClick() {
        newUnread = 0;
        set(newMessageUnreadLiveData, 0);
        set(pageEventLiveData, new ScrollToEndEvent());
    }

    /** Shows the first unread message, loading older messages when it is not shown yet. */
    public void unreadBarClick() {
        Integer history = historyMessageUnreadLiveData.getValue();
        int count = history == null ? 0 : history;
        if (count > uiMessages.size()) {
            shown = count;
            reload();
        }
        set(historyMessageUnreadLiveData, 0);
        set(pageEventLiveData, new ScrollEvent(Math.max(0, uiMessages.size() - count)));
    }

    public void newMentionMessageBarClick() {
        set(newMentionMessageUnreadLiveData, 0);
        set(pageEventLiveData, new ScrollToEndEvent());
    }

    public void onViewClick(int clickType, UiMessage data) {
        if (data == null) return;
        ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
        Message message = data.getMessage();
        if (clickType == MessageClickType.USER_PORTRAIT_CLICK) {
            if (listener != null) {
                listener.onUserPortraitClick(getApplication(), message.getConversationType(), user(data),
                        message.getTargetId());
            }
        } else if (clickType == MessageClickType.AUDIO_CLICK) {
            playVoice(data);
        } else if (clickType == MessageClickType.READ_RECEIPT_CLICK) {
            if (listener != null) listener.onReadReceiptStateClick(getApplication(), message);
        } else {
            if (listener != null && listener.onMessageClick(getApplication(), null, message)) return;
            if (message.getContent() instanceof VoiceMessage) playVoice(data);
        }
    }

    private static UserInfo user(UiMessage data) {
        return data.getUserInfo() != null ? data.getUserInfo() : new UserInfo(data.getSenderUserId(), null, null);
    }

    public boolean onViewLongClick(int clickType, UiMessage data) {
        if (data == null) return false;
        ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
        Message message = data.getMessage();
        if (clickType == MessageClickType.USER_PORTRAIT_LONG_CLICK) {
            return listener != null && listener.onUserPortraitLongClick(getApplication(),
                    message.getConversationType(), user(data), message.getTargetId());
        }
        if (listener != null && listener.onMessageLongClick(getApplication(), null, message)) return true;
        List<MessageItemLongClickAction> actions =
                MessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(data);
        if (actions.isEmpty()) return false;
        set(pageEventLiveData, new ShowLongClickDialogEvent(new MessageItemLongClickBean(actions, data)));
        return true;
    }

    /** Plays a voice message (a second click stops it) and marks it listened. */
    private void playVoice(UiMessage data) {
        boolean same = playing == data;
        stopVoice();
        if (same || !(data.getMessage().getContent() instanceof VoiceMessage)) return;
        VoiceMessage voice = (VoiceMessage) data.getMessage().getContent();
        if (voice.getUri() == null) return;
        Message message = data.getMessage();
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && !message.getReceivedStatus().isListened()) {
            message.getReceivedStatus().setListened();
            RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(getApplication(), voice.getUri());
            player.setOnCompletionListener(mp -> stopVoice());
            player.prepare();
            player.start();
            playing = data;
            data.setPlaying(true);
        } catch (Exception e) {
            stopVoice();
        }
        set(uiMessageLiveData, new ArrayList<>(uiMessages));
    }

    private void stopVoice() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        if (playing != null) {
            playing.setPlaying(false);
            playing = null;
            set(uiMessageLiveData, new ArrayList<>(uiMessages));
        }
    }

    /**
     * Sends the long-pressed message to each conversation in the result's
     * "ConversationIdentifier" parcelable list.
     */
    public void forwardMessage(Intent data) {
        Message source = MessageItemLongClickActionManager.getInstance().getLongClickMessage();
        if (data == null || source == null) return;
        ArrayList<ConversationIdentifier> targets = data.getParcelableArrayListExtra("ConversationIdentifier");
        if (targets == null) return;
        for (ConversationIdentifier target : targets) {
            IMCenter.getInstance().sendMessage(Message.obtain(target.getTargetId(), target.getType(),
                    source.getContent()), null, null, null);
        }
    }

    public void onResume() {
        foreground = true;
        if (identifier != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(identifier.getType(), identifier.getTargetId(), null);
        }
    }

    public void onPause() {
        foreground = false;
        stopVoice();
    }

    public void onStop() {
        foreground = false;
    }

    public boolean onBackPressed() {
        // Always false, since this stub has no multi-select mode; the IMKit view model returns
        // true after it leaves an active edit mode.
        return false;
    }

    public void onDestroy() {
        stopVoice();
        RongIMClient.removeOnReceiveMessageListener(receiver);
        RongIMClient.removeLocalChangeListener(this);
    }

    @Override
    protected void onCleared() {
        onDestroy();
        super.onCleared();
    }
}
