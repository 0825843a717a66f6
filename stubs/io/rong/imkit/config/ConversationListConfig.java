/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.config.ConversationListConfig. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

/** Settings of the conversation list: its row providers and the conversation types it shows. */
public class ConversationListConfig {
    private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();
    private io.rong.imlib.model.Conversation.ConversationType[] supportedTypes = {
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
            io.rong.imlib.model.Conversation.ConversationType.GROUP,
            io.rong.imlib.model.Conversation.ConversationType.SYSTEM,
            io.rong.imlib.model.Conversation.ConversationType.PUSH_SERVICE,
            io.rong.imlib.model.Conversation.ConversationType.CUSTOMER_SERVICE
    };

    private ConversationListBehaviorListener behaviorListener;

    public ConversationListBehaviorListener getListener() {
        return behaviorListener;
    }

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListConfig() {
        providerManager.setDefaultProvider(new BaseConversationProvider());
    }

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return providerManager;
    }

    public io.rong.imlib.model.Conversation.ConversationType[] getSupportedTypes() {
        return supportedTypes;
    }

    public void setSupportedTypes(io.rong.imlib.model.Conversation.ConversationType... types) {
        supportedTypes = types;
    }
}
