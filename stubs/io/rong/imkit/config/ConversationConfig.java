/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.config.ConversationConfig. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.IConversationUIRenderer;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** Settings of the conversation screen: message row providers, bars, click listener. */
public class ConversationConfig {
    private final ProviderManager<UiMessage> messageListProvider = new ProviderManager<>();

    {
        messageListProvider.addProvider(new ImageMessageItemProvider()); // the kit's own picture bubble
    }
    private final List<IConversationUIRenderer> viewProcessors = new ArrayList<>();
    private ConversationClickListener conversationClickListener;
    private boolean showNewMessageBar = true;
    private boolean showHistoryMessageBar = true;
    private boolean showNewMentionMessageBar = true;

    public ProviderManager<UiMessage> getMessageListProvider() {
        return messageListProvider;
    }

    public void addMessageProvider(IMessageProvider<?> provider) {
        messageListProvider.addProvider(provider);
    }

    /** Puts provider in place of the provider of the given class, or adds it. */
    public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
        messageListProvider.replaceProvider(oldProviderClass, provider);
    }

    public List<IConversationUIRenderer> getViewProcessors() {
        return viewProcessors;
    }

    public void addViewProcessor(IConversationUIRenderer renderer) {
        if (renderer != null && !viewProcessors.contains(renderer)) viewProcessors.add(renderer);
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public boolean isShowNewMessageBar(Conversation.ConversationType type) {
        return showNewMessageBar && type != Conversation.ConversationType.CHATROOM;
    }

    public void setShowNewMessageBar(boolean show) {
        showNewMessageBar = show;
    }

    public boolean isShowHistoryMessageBar(Conversation.ConversationType type) {
        return showHistoryMessageBar && type != Conversation.ConversationType.CHATROOM;
    }

    public void setShowHistoryMessageBar(boolean show) {
        showHistoryMessageBar = show;
    }

    public boolean isShowNewMentionMessageBar(Conversation.ConversationType type) {
        return showNewMentionMessageBar && type == Conversation.ConversationType.GROUP;
    }

    public void setShowNewMentionMessageBar(boolean show) {
        showNewMentionMessageBar = show;
    }

    /** The one-line summary of a content, from the provider that shows its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        if (content == null) return new SpannableString("");
        for (IViewProvider<UiMessage> provider : messageListProvider.getProviders()) {
            if (provider instanceof IMessageProvider && ((IMessageProvider) provider).isMessageViewType(content)) {
                Spannable summary = ((IMessageProvider) provider).getSummarySpannable(context, content);
                if (summary != null) return summary;
            }
        }
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return new SpannableString(text == null ? "" : text);
        }
        String name = MessageContent.objectNameOf(content.getClass());
        return new SpannableString(name == null ? "" : "[" + name + "]");
    }
}
